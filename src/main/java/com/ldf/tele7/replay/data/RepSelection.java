/*
 * Turns one JSON object from a selection list into a serializable RepSelection that holds its
 * values under the JSON key names, with getters and setters for each. The static parse method
 * reads every key with opt and casts it, except that the channel id is normalised to an Integer,
 * the program duration becomes whole minutes, and the show encoding name defaults to an empty
 * string. The broadcast date is kept as the raw string. One static SimpleDateFormat is shared by
 * all calls to parse.
 */
package com.ldf.tele7.replay.data;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Fields are named after the JSON keys, underscores included, except thumbnail and
 * showEncodingName.
 */
public class RepSelection implements Serializable {

    /**
     * Reads program_duration as a time of day so that parse can turn hours and minutes into
     * minutes.
     */
    private final static SimpleDateFormat durationParser = new SimpleDateFormat("HH:mm:ss");

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 41L;

    private Integer auto;
    private String category_encoding_name;
    private String category_singular_name;
    private String channel_encoding_name;
    private String channel_name;
    private Integer channel_plurimedia_id;
    private String description;
    private Integer nb_ratings;
    private Integer position;
    /**
     * Raw text from the JSON; unlike the duration it is stored without parsing.
     */
    private String program_broadcast_date;
    /**
     * Whole minutes, or -1 when program_duration is missing or malformed.
     */
    private int program_duration;
    private Integer program_id;
    private Integer rating;
    private String rating_smiley;
    private Integer show_id;
    private Integer show_is_docudrama;
    private Integer status;
    private String subtitle;
    private String tele7_critic;
    private Integer tele7_mark;
    private String thumbnail;
    private String title;
    private String url;
    private String showEncodingName;

    /**
     * Keys absent from the object give null, which the casts keep, so those fields stay null; a
     * value of another type than the cast expects throws ClassCastException out of parse, since
     * only the duration step is guarded.
     */
    public static RepSelection parse(final JSONObject jsonObject) {
        final RepSelection toReturn = new RepSelection();

            toReturn.setChannel_name((String) jsonObject.opt("channel_name"));
            toReturn.setAuto((Integer) jsonObject.opt("auto"));
            // The JSON key is thumbnail_url while the field is thumbnail.
            toReturn.setThumbnail((String) jsonObject.opt("thumbnail_url"));
            toReturn.setProgram_broadcast_date((String) jsonObject.opt("program_broadcast_date"));
            toReturn.setShow_id((Integer) jsonObject.opt("show_id"));
            toReturn.setCategory_encoding_name((String) jsonObject.opt("category_encoding_name"));

            // optString turns a number or a string into text and gives "0" when the key is absent;
            // the leading "0" keeps an empty string parseable. For example "12" becomes "012" and
            // parses to 12, while "" becomes "0" and an absent key becomes "00", both giving 0.
            // Non-numeric text still makes parseInt throw.
            toReturn.setChannel_plurimedia_id(Integer.parseInt("0" + jsonObject.optString("channel_plurimedia_id", "0")));
            toReturn.setProgram_id((Integer) jsonObject.opt("program_id"));
            toReturn.setRating((Integer) jsonObject.opt("rating"));
            toReturn.setDescription((String) jsonObject.opt("description"));
            toReturn.setChannel_encoding_name((String) jsonObject.opt("channel_encoding_name"));
            toReturn.setTele7_critic((String) jsonObject.opt("tele7_critic"));
            toReturn.setTitle((String) jsonObject.opt("title"));
            toReturn.setUrl((String) jsonObject.opt("url"));


        try {
            // A value of 00:52:30 gives 0 * 60 + 52 = 52 minutes; the seconds are dropped.
            final Date date = durationParser.parse((String) jsonObject.opt("program_duration"));
            toReturn.setProgram_duration(date.getHours() * 60 + date.getMinutes());
        } catch (Exception e) {
            // Any failure, such as a missing key, stores -1 and parse carries on.
            toReturn.setProgram_duration(-1);
        }

            toReturn.setSubtitle((String) jsonObject.opt("subtitle"));
            toReturn.setNb_ratings((Integer) jsonObject.opt("nb_ratings"));
            toReturn.setRating_smiley((String) jsonObject.opt("rating_smiley"));
            toReturn.setPosition((Integer) jsonObject.opt("position"));
            toReturn.setTele7_mark((Integer) jsonObject.opt("tele7_mark"));
            toReturn.setShow_is_docudrama((Integer) jsonObject.opt("show_is_docudrama"));
            toReturn.setCategory_singular_name((String) jsonObject.opt("category_singular_name"));
            toReturn.setStatus((Integer) jsonObject.opt("status"));
            // optString with no default returns an empty string for an absent key, so this field
            // is never null after parse.
            toReturn.setShowEncodingName(jsonObject.optString("show_encoding_name"));
        return toReturn;
    }

    public Integer getAuto() {
        return this.auto;
    }

    public String getCategory_encoding_name() {
        return this.category_encoding_name;
    }

    public String getCategory_singular_name() {
        return this.category_singular_name;
    }

    public String getChannel_encoding_name() {
        return this.channel_encoding_name;
    }

    public String getChannel_name() {
        return this.channel_name;
    }

    /**
     * After parse this is never null, and it is 0 when the key was missing or empty.
     */
    public Integer getChannel_plurimedia_id() {
        return this.channel_plurimedia_id;
    }

    public String getDescription() {
        return this.description;
    }

    public Integer getNb_ratings() {
        return this.nb_ratings;
    }

    public Integer getPosition() {
        return this.position;
    }

    /**
     * Returns the string exactly as received, or null if the key was absent.
     */
    public String getProgram_broadcast_date() {
        return this.program_broadcast_date;
    }

    /**
     * Minutes as computed by parse, or -1 when unknown.
     */
    public int getProgram_duration() {
        return this.program_duration;
    }

    public Integer getProgram_id() {
        return this.program_id;
    }

    public Integer getRating() {
        return this.rating;
    }

    public String getRating_smiley() {
        return this.rating_smiley;
    }

    public String getShowEncodingName() {
        return this.showEncodingName;
    }

    public Integer getShow_id() {
        return this.show_id;
    }

    public Integer getShow_is_docudrama() {
        return this.show_is_docudrama;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTele7_critic() {
        return this.tele7_critic;
    }

    public Integer getTele7_mark() {
        return this.tele7_mark;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAuto(Integer auto) {
        this.auto = auto;
    }

    public void setCategory_encoding_name(String category_encoding_name) {
        this.category_encoding_name = category_encoding_name;
    }

    public void setCategory_singular_name(String category_singular_name) {
        this.category_singular_name = category_singular_name;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNb_ratings(Integer nb_ratings) {
        this.nb_ratings = nb_ratings;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setProgram_broadcast_date(String program_broadcast_date) {
        this.program_broadcast_date = program_broadcast_date;
    }

    public void setProgram_duration(int program_duration) {
        this.program_duration = program_duration;
    }

    public void setProgram_id(Integer program_id) {
        this.program_id = program_id;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setRating_smiley(String rating_smiley) {
        this.rating_smiley = rating_smiley;
    }

    public void setShowEncodingName(String showEncodingName) {
        this.showEncodingName = showEncodingName;
    }

    public void setShow_id(Integer show_id) {
        this.show_id = show_id;
    }

    public void setShow_is_docudrama(Integer show_is_docudrama) {
        this.show_is_docudrama = show_is_docudrama;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTele7_critic(String tele7_critic) {
        this.tele7_critic = tele7_critic;
    }

    public void setTele7_mark(Integer tele7_mark) {
        this.tele7_mark = tele7_mark;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
