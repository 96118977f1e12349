/*
 * Models one replay entry: a show with its channel and category, plus the details of one program
 * of that show. parse fills a new instance through the setters. It reads the show, channel and
 * category keys from the top level and the program keys from the first element of the "programs"
 * array, and leaves fields unset when parts are absent or malformed. Equality, hashing and
 * ordering all use show_id alone, so replays of the same show count as one in sets and sorted
 * lists. Parcelling carries only five fields, written and read in one fixed order.
 */
package com.ldf.tele7.replay.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Replay implements Serializable, Comparable<Replay>, Parcelable {

    private static final SimpleDateFormat durationParser = new SimpleDateFormat("HH:mm:ss");
    private String show_id;
    private String show_encoding_name;
    private String show_name;
    private Integer show_nb_programs;
    private String channel_name;
    private String channel_encoding_name;
    private Integer channel_plurimedia_id;
    private String category_name;
    private String category_encoding_name;

    private String program_id;
    private String program_title;
    private String program_encoding_title;
    private int duration;
    private Integer nb_views;
    private Integer status;
    private Integer rating;
    private Integer nb_ratings;
    private Thumbnails thumbnails;
    private String program_subtitle;
    private Date program_date;

    /**
     * Builds a replay from values the caller already holds; every other field stays null and
     * duration stays 0.
     */
    public Replay(String channel_name, String show_id, Integer channel_plurimedia_id, String program_id, String show_encoding_name, String program_encoding_title, String program_title, String program_subtitle, Thumbnails thumbnails) {
        this.channel_name = channel_name;
        this.show_id = show_id;
        this.channel_plurimedia_id = channel_plurimedia_id;
        this.program_id = program_id;
        this.show_encoding_name = show_encoding_name;
        this.program_encoding_title = program_encoding_title;
        this.program_title = program_title;
        this.program_subtitle = program_subtitle;
        this.thumbnails = thumbnails;
    }

    /**
     * Each opt call returns null for a missing key, and the cast passes that null through. A value
     * of another Java type, such as a number where a String is expected, throws ClassCastException
     * out of this method. Top-level fields are set first so they survive the early returns below.
     */
    public static Replay parse(JSONObject in) {

        final Replay replay = new Replay();
        replay.setShow_id((String) in.opt("show_id"));
        replay.setShow_encoding_name((String) in.opt("show_encoding_name"));
        replay.setShow_name((String) in.opt("show_name"));
        replay.setShow_nb_programs((Integer) in.opt("show_nb_programs"));
        replay.setChannel_name((String) in.opt("channel_name"));
        replay.setChannel_encoding_name((String) in.opt("channel_encoding_name"));
        replay.setChannel_plurimedia_id((Integer) in.opt("channel_plurimedia_id"));
        replay.setCategory_name((String) in.opt("category_singular_name"));
        replay.setCategory_encoding_name((String) in.opt("category_encoding_name"));

        final JSONObject program;

        try {
            // getJSONObject throws JSONException when the array is empty or its first entry is not
            // an object, and the replay then comes back with only the top-level fields set.
            // Entries after the first are never read.
            program = ((JSONArray) in.opt("programs")).getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
            return replay;
        }

        if (program == null) return replay;

        replay.setProgram_id((String) program.opt("program_id"));
        replay.setProgram_title((String) program.opt("program_title"));
        replay.setProgram_encoding_title((String) program.opt("program_encoding_title"));

        try {
            // Duration arrives in seconds, and integer division truncates it to whole minutes:
            // 3599 gives 59 and 59 gives 0. A missing value fails when null is unboxed, and a
            // non-Integer value fails the cast; in both cases -1 marks the duration as unknown.
            replay.setDuration(((Integer) program.opt("duration")) / 60);

        } catch (Exception e) {
            replay.setDuration(-1);
        }

        replay.setNb_views((Integer) program.opt("nb_views"));
        replay.setStatus((Integer) program.opt("status"));
        replay.setRating((Integer) program.opt("rating"));
        replay.setNb_ratings((Integer) program.opt("nb_ratings"));

        try {
            // A missing thumbnails key passes null to Thumbnails.parse, whose opt call then
            // throws; the catch leaves thumbnails null.
            replay.setThumbnails(Thumbnails.parse((JSONObject) program.opt("thumbnails")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A fresh formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        // The text is read in the device's default time zone. Only ParseException is caught, so
        // program_date stays null when the text does not match the pattern.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            replay.setProgram_date(f.parse((String) program.opt("program_date")));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return replay;
    }

    @Override
    public boolean equals(Object obj) {
        // Two replays with the same show_id are equal even when they describe different programs,
        // which keeps this in step with hashCode and compareTo.
        return obj != null && obj instanceof Replay && ((Replay) obj).getShow_id().equals(this.getShow_id());
    }

    @Override
    public int hashCode() {
        // Hashes show_id only, matching equals; a null id hashes to 0.
        return show_id != null ? show_id.hashCode() : 0;
    }

    public String getCategory_encoding_name() {
        return category_encoding_name;
    }

    public void setCategory_encoding_name(String category_encoding_name) {
        this.category_encoding_name = category_encoding_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getChannel_encoding_name() {
        return channel_encoding_name;
    }

    public void setChannel_encoding_name(String channel_encoding_name) {
        this.channel_encoding_name = channel_encoding_name;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public Integer getChannel_plurimedia_id() {
        return channel_plurimedia_id;
    }

    public void setChannel_plurimedia_id(Integer channel_plurimedia_id) {
        this.channel_plurimedia_id = channel_plurimedia_id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Integer getNb_ratings() {
        return nb_ratings;
    }

    public void setNb_ratings(Integer nb_ratings) {
        this.nb_ratings = nb_ratings;
    }

    public Integer getNb_views() {
        return nb_views;
    }

    public void setNb_views(Integer nb_views) {
        this.nb_views = nb_views;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getProgram_encoding_title() {
        return program_encoding_title;
    }

    public void setProgram_encoding_title(String program_encoding_title) {
        this.program_encoding_title = program_encoding_title;
    }

    public String getProgram_title() {
        return program_title;
    }

    public void setProgram_title(String program_title) {
        this.program_title = program_title;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public String getShow_encoding_name() {
        return show_encoding_name;
    }

    public void setShow_encoding_name(String show_encoding_name) {
        this.show_encoding_name = show_encoding_name;
    }

    public String getShow_id() {
        return show_id;
    }

    public void setShow_id(String show_id) {
        this.show_id = show_id;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String name) {
        this.show_name = name;
    }

    public Integer getShow_nb_programs() {
        return show_nb_programs;
    }

    public void setShow_nb_programs(Integer show_nb_programs) {
        this.show_nb_programs = show_nb_programs;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(Thumbnails thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getProgram_subtitle() {
        return program_subtitle;
    }

    public void setProgram_subtitle(String program_subtitle) {
        this.program_subtitle = program_subtitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Replay(Parcel) must read these five fields in exactly this order, so a field added here
        // must be added at the same position there. All other fields are not carried.
        dest.writeString(this.program_id);
        dest.writeString(this.program_title);
        dest.writeString(this.program_subtitle);
        dest.writeParcelable(this.thumbnails, flags);
        dest.writeString(this.show_encoding_name);
    }

    @Override
    public int compareTo(@NonNull Replay o) {
        // A null argument sorts this replay after it.
        if (o == null)
            return 1;

        // Orders by show_id; returns 0 for the same show_id.
        return this.getShow_id().compareTo(o.getShow_id());
    }

    public Date getProgram_date() {
        return program_date;
    }

    public void setProgram_date(Date program_date) {
        this.program_date = program_date;
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel; it delegates to
     * Replay(Parcel).
     */
    public static final Parcelable.Creator<Replay> CREATOR = new Parcelable.Creator<Replay>() {
        @Override
        public Replay createFromParcel(Parcel source) {
            return new Replay(source);
        }

        @Override
        public Replay[] newArray(int size) {
            return new Replay[size];
        }
    };

    /**
     * Used by parse, which then fills the fields through the setters.
     */
    public Replay() {}

    /**
     * Reads the fields in the order writeToParcel wrote them. Fields that were not written keep
     * their defaults: null, and 0 for duration.
     */
    public Replay(Parcel in) {
        this.program_id = in.readString();
        this.program_title = in.readString();
        this.program_subtitle = in.readString();
        this.thumbnails = in.readParcelable(com.ldf.tele7.replay.data.Thumbnail.class.getClassLoader());
        this.show_encoding_name = in.readString();
    }
    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }
}
