/*
 * Holds one replay show together with the details of its first program, built from a JSON object
 * by parse. Each field is read with opt and cast, so a missing key leaves it null. Parse failures
 * in the program part are printed and leave that field at its default. Identity, ordering and
 * hashing all rest on show_id alone, so two objects for the same show compare equal whatever their
 * program data.
 */
package com.ldf.tele7.replay.data;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepShow implements Serializable, Comparable<RepShow> {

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

    private Date program_date;

    private Thumbnails thumbnails;

    /**
     * Builds a show from one JSON item. A value of a different JSON type than the cast expects,
     * such as a numeric show_id, throws ClassCastException out of this method.
     */
    public static RepShow parse(JSONObject object) {

        RepShow s = new RepShow();

        s.setShow_id((String) object.opt("show_id"));
        s.setShow_encoding_name((String) object.opt("show_encoding_name"));
        s.setShow_name((String) object.opt("show_name"));
        s.setShow_nb_programs((Integer) object.opt("show_nb_programs"));
        s.setChannel_name((String) object.opt("channel_name"));
        s.setChannel_encoding_name((String) object.opt("channel_encoding_name"));
        s.setChannel_plurimedia_id((Integer) object.opt("channel_plurimedia_id"));
        // The category name comes from the category_singular_name key, not from a category_name
        // key.
        s.setCategory_name((String) object.opt("category_singular_name"));
        s.setCategory_encoding_name((String) object.opt("category_encoding_name"));

        JSONObject program = null;
        try {
            JSONArray programs = (JSONArray) object.opt("programs");
            // Only the first program is used. An empty array throws JSONException, which leaves
            // program null, so every program field keeps its default and duration stays 0.
            program = programs.getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (program != null) {
            s.setProgram_id((String) program.opt("program_id"));
            s.setProgram_title((String) program.opt("program_title"));
            s.setProgram_encoding_title((String) program.opt("program_encoding_title"));
            try {
                Integer duration = (Integer) program.opt("duration");
                // The JSON duration is in seconds and is stored as whole minutes: 5,430 seconds
                // becomes 90, and 59 seconds becomes 0.
                duration /= 60;
                s.setDuration(duration);
            } catch (Exception e) {
                // A missing duration fails on unboxing and a non-Integer value fails on the cast;
                // both store -1.
                s.setDuration(-1);
            }
            s.setNb_views((Integer) program.opt("nb_views"));
            s.setStatus((Integer) program.opt("status"));
            s.setRating((Integer) program.opt("rating"));
            s.setNb_ratings((Integer) program.opt("nb_ratings"));

            try {
                // The program's thumbnails object is handed to Thumbnails.parse, and any exception
                // leaves thumbnails null.
                s.setThumbnails(Thumbnails.parse((JSONObject) program.opt("thumbnails")));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // The pattern expects a value like "2014-01-31 20:45:00" and is read in the device's
            // default locale and time zone.
            SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            try {
                s.setProgram_date(formatDate.parse((String) program.opt("program_date")));
            } catch (ParseException e) {
                // An unparseable date leaves program_date null.
                e.printStackTrace();
            }
        }

        return s;

    }

    /**
     * Orders shows by show_id. A null argument sorts before this object.
     */
    @Override
    public int compareTo(RepShow another) {
        if (another == null)
            return 1;
        // Compares ids as strings, so "10" sorts before "9".
        return getShow_id().compareTo(another.getShow_id());
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only show_id, which matches compareTo and hashCode.
        return o != null && o instanceof RepShow &&
                ((RepShow) o).getShow_id().equals(getShow_id());
    }

    @Override
    public int hashCode() {
        // A null show_id hashes to 0.
        return getShow_id() == null ? 0 : getShow_id().hashCode();
    }

    public String getCategory_encoding_name() {
        return category_encoding_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getChannel_encoding_name() {
        return channel_encoding_name;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public Integer getChannel_plurimedia_id() {
        return channel_plurimedia_id;
    }

    /**
     * Minutes as computed by parse, or -1 when the JSON duration was missing or not an Integer.
     */
    public int getDuration() {
        return duration;
    }

    public Integer getNb_ratings() {
        return nb_ratings;
    }

    public Integer getNb_views() {
        return nb_views;
    }

    /**
     * Null when the program date was missing from the JSON or could not be parsed.
     */
    public Date getProgram_date() {
        return program_date;
    }

    public String getProgram_encoding_title() {
        return program_encoding_title;
    }

    public String getProgram_id() {
        return program_id;
    }

    public String getProgram_title() {
        return program_title;
    }

    public Integer getRating() {
        return rating;
    }

    public String getShow_encoding_name() {
        return show_encoding_name;
    }

    public String getShow_id() {
        return show_id;
    }

    public String getShow_name() {
        return show_name;
    }

    public Integer getShow_nb_programs() {
        return show_nb_programs;
    }

    public Integer getStatus() {
        return status;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public void setCategory_encoding_name(String category_encoding_name) {
        this.category_encoding_name = category_encoding_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setChannel_encoding_name(String channel_encoding_name) {
        this.channel_encoding_name = channel_encoding_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannel_plurimedia_id(Integer channel_plurimedia_id) {
        this.channel_plurimedia_id = channel_plurimedia_id;
    }

    /**
     * Setters store their values unchecked, so values that did not come through parse are not
     * converted to minutes.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setNb_ratings(Integer nb_ratings) {
        this.nb_ratings = nb_ratings;
    }

    public void setNb_views(Integer nb_views) {
        this.nb_views = nb_views;
    }

    public void setProgram_date(Date program_date) {
        this.program_date = program_date;
    }

    public void setProgram_encoding_title(String program_encoding_title) {
        this.program_encoding_title = program_encoding_title;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public void setProgram_title(String program_title) {
        this.program_title = program_title;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setShow_encoding_name(String show_encoding_name) {
        this.show_encoding_name = show_encoding_name;
    }

    public void setShow_id(String show_id) {
        this.show_id = show_id;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public void setShow_nb_programs(Integer show_nb_programs) {
        this.show_nb_programs = show_nb_programs;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Null is allowed and is what parse leaves when the thumbnails could not be read.
     */
    public void setThumbnails(Thumbnails thumbnails) {
        this.thumbnails = thumbnails;
    }
}
