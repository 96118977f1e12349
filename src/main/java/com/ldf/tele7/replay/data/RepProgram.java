/*
 * Turns one JSON object describing a replay program into a serializable RepProgram whose fields
 * mirror the object's keys, then exposes them through plain getters and setters. The static parse
 * method is the entry point: it reads every key with opt, casts the value to the field type, and
 * converts three values on the way: the broadcast timestamp to epoch milliseconds, the HH:mm:ss
 * duration to whole minutes, and whole-number ratings to Double. The four SimpleDateFormat
 * instances are static, so every instance and every call to parse or getBroadcastDate share them.
 * Identity, hashing and ordering all rest on the id alone.
 */
package com.ldf.tele7.replay.data;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Static fields are not serialized, so the shared formatters never travel with a serialized
 * instance; only the instance fields below do.
 */
public class RepProgram implements Serializable, Comparable<RepProgram> {

    /**
     * Reads the duration key as a time of day; parse turns its hours and minutes into a count of
     * minutes.
     */
    private static final SimpleDateFormat durationParser = new SimpleDateFormat("HH:mm:ss");
    /**
     * Parses broadcastDate; the trailing 'Z' is quoted, so it is matched as a literal character
     * and the time is read in the default time zone.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /**
     * formatHour and formatDay build the two halves of the text returned by getBroadcastDate, such
     * as 20h45 and 05/03.
     */
    private static final SimpleDateFormat formatHour = new SimpleDateFormat("HH'h'mm");
    private static final SimpleDateFormat formatDay = new SimpleDateFormat("dd/MM");

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 42L;

    private Double absoluterating;
    /**
     * Epoch milliseconds from broadcastDate; stays 0 when that value cannot be parsed, which
     * getBroadcastDate treats as no date.
     */
    private long broadcastdate;
    private String categoryencodingname;
    private String categoryname;
    private String categorypriority;
    private String categorysingularname;
    private String channelencodingname;
    private String channelname;
    private int channelplurimedia;
    private String channelpriority;
    private String channelwebsite;
    private String description;
    /**
     * Length in whole minutes with seconds dropped, or -1 when the duration value is missing or
     * does not parse.
     */
    private int duration;
    private String encodingtitle;
    private String expirationdate;
    private String group;
    /**
     * Sole key for equals, hashCode and compareTo.
     */
    private Integer id;
    private Integer nbabsoluteratings;
    private Integer nbabsoluteviews;
    private Integer nbcomments;
    private Integer nbrelativeratings;
    private Integer nbrelativeviews;
    private Double relativerating;
    private Integer score;
    private String showencodingname;
    private String showid;
    private Integer showisdocudrama;
    private String showname;
    private Integer shownbprograms;
    private String subtitle;
    private String tagsencodingstring;
    private String tagshtmlstring;
    private String tele7critic;
    private Integer tele7mark;
    private Thumbnails thumbnails;
    private String title;
    private String url;
    private Long _version_;

    /**
     * Builds a program from one JSON object. A key absent from the object makes opt return null,
     * which the casts pass through, so that reference field stays null. A value of an unexpected
     * type throws ClassCastException from its cast, and unless a step below catches it, the
     * exception leaves parse without a result.
     */
    public static RepProgram parse(JSONObject jsonObject) {
        final RepProgram ret = new RepProgram();
        try {
            // Only ParseException is caught here, so a failed parse prints the trace and leaves
            // broadcastdate at 0; other exceptions propagate.
            ret.setBroadcastDate(format.parse((String) jsonObject.opt("broadcastDate")).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ret.setChannelEncodingName((String) jsonObject.opt("channelEncodingName"));
        ret.setTele7Mark((Integer) jsonObject.opt("tele7Mark"));
        ret.setShowEncodingName((String) jsonObject.opt("showEncodingName"));
        // channelPlurimedia must arrive as a string of digits, for example "12" giving 12; a
        // missing key or non-numeric text makes parseInt throw NumberFormatException, which is not
        // caught.
        ret.setChannelPlurimedia(Integer.parseInt((String) jsonObject.opt("channelPlurimedia")));
        ret.setDescription((String) jsonObject.opt("description"));
        ret.setNbAbsoluteViews((Integer) jsonObject.opt("nbAbsoluteViews"));
        ret.setChannelWebsite((String) jsonObject.opt("channelWebsite"));

        // Whole-number ratings arrive as Integer rather than Double
        try {
            ret.setRelativeRating((Double) jsonObject.opt("relativeRating"));
        } catch (Exception e) {
            // Multiplying by 1.0 widens the Integer to double before boxing, for example 4 becomes
            // 4.0; an absent key never gets here because null casts to Double without error.
            ret.setRelativeRating(1.0 * (Integer) jsonObject.opt("relativeRating"));
        }

        ret.setTitle((String) jsonObject.opt("title"));
        ret.setCategoryName((String) jsonObject.opt("categoryName"));
        ret.setCategoryPriority((String) jsonObject.opt("categoryPriority"));

        try {
            // A value of 01:35:00 parses to hours 1 and minutes 35, giving 1 * 60 + 35 = 95
            // minutes; the seconds are ignored.
            final Date date = durationParser.parse((String) jsonObject.opt("duration"));
            ret.setDuration(date.getHours() * 60 + date.getMinutes());
        } catch (Exception e) {
            // Any failure, including a missing key or a malformed value, is stored as -1 and parse
            // carries on.
            ret.setDuration(-1);
        }

        ret.setScore((Integer) jsonObject.opt("score"));
        ret.setShowId((String) jsonObject.opt("showId"));
        ret.setShowNbPrograms((Integer) jsonObject.opt("showNbPrograms"));
        ret.setTagsHtmlString((String) jsonObject.opt("tagsHtmlString"));
        ret.setNbRelativeRatings((Integer) jsonObject.opt("nbRelativeRatings"));
        ret.setId((Integer) jsonObject.opt("id"));
        ret.setGroup((String) jsonObject.opt("group"));
        ret.setExpirationDate((String) jsonObject.opt("expirationDate"));
        ret.setCategorySingularName((String) jsonObject.opt("categorySingularName"));
        ret.setShowName((String) jsonObject.opt("showName"));
        ret.setChannelPriority((String) jsonObject.opt("channelPriority"));
        ret.setEncodingTitle((String) jsonObject.opt("encodingTitle"));
        ret.setUrl((String) jsonObject.opt("url"));
        ret.setTele7Critic((String) jsonObject.opt("tele7Critic"));
        ret.setTagsEncodingString((String) jsonObject.opt("tagsEncodingString"));
        ret.set_version_((Long) jsonObject.opt("_version_"));
        ret.setSubtitle((String) jsonObject.opt("subtitle"));
        ret.setCategoryEncodingName((String) jsonObject.opt("categoryEncodingName"));

        try {
            ret.setAbsoluteRating((Double) jsonObject.opt("absoluteRating"));
        } catch (Exception e) {
            // Same Integer-to-Double fallback as relativeRating, so 3 is stored as 3.0.
            ret.setAbsoluteRating(1.0 * (Integer) jsonObject.opt("absoluteRating"));
        }

        ret.setNbAbsoluteRatings((Integer) jsonObject.opt("nbAbsoluteRatings"));
        ret.setChannelName((String) jsonObject.opt("channelName"));
        ret.setShowIsDocudrama((Integer) jsonObject.opt("showIsDocudrama"));
        ret.setNbComments((Integer) jsonObject.opt("nbComments"));

        try {
            // Any exception from Thumbnails.parse or the cast is printed and swallowed, leaving
            // thumbnails null while the remaining keys are still read.
            ret.setThumbnails(Thumbnails.parse((JSONObject) jsonObject.opt("thumbnails")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ret.setNbRelativeViews((Integer) jsonObject.opt("nbRelativeViews"));
        return ret;
    }

    /**
     * Two programs are equal when their ids are equal, whatever their other fields hold; the check
     * calls equals on the other object's id.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && (obj instanceof RepProgram) && ((RepProgram) obj).getId().equals(getId());
    }

    /**
     * Hashes the same id that equals compares, so equal programs share a hash; a null id hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        return getId() == null ? 0 : getId().hashCode();
    }

    public Double getAbsoluteRating() {
        return this.absoluterating;
    }

    /**
     * Formats the stored timestamp with the shared day and hour formatters, for example a
     * broadcast on 5 March at 20:45 local time gives "Diffusé le 05/03 à 20h45"; a timestamp of 0
     * returns an empty string.
     */
    public String getBroadcastDate() {
        return this.broadcastdate != 0?("Diffusé le " + formatDay.format(this.broadcastdate) + " à " + formatHour.format(this.broadcastdate)):"";
    }

    public String getCategoryEncodingName() {
        return this.categoryencodingname;
    }

    public String getCategoryName() {
        return this.categoryname;
    }

    public String getCategoryPriority() {
        return this.categorypriority;
    }

    public String getCategorySingularName() {
        return this.categorysingularname;
    }

    public String getChannelEncodingName() {
        return this.channelencodingname;
    }

    public String getChannelName() {
        return this.channelname;
    }

    public int getChannelPlurimedia() {
        return this.channelplurimedia;
    }

    public String getChannelPriority() {
        return this.channelpriority;
    }

    public String getChannelWebsite() {
        return this.channelwebsite;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Minutes as computed in parse, or -1 for an unknown duration.
     */
    public int getDuration() {
        return this.duration;
    }

    public String getEncodingTitle() {
        return this.encodingtitle;
    }

    public String getExpirationDate() {
        return this.expirationdate;
    }

    public String getGroup() {
        return this.group;
    }

        public Integer getId() {
            return this.id;
        }

        public Integer getNbAbsoluteRatings() {
            return this.nbabsoluteratings;
        }

        public Integer getNbAbsoluteViews() {
            return this.nbabsoluteviews;
        }

        public Integer getNbComments() {
            return this.nbcomments;
        }

        public Integer getNbRelativeRatings() {
            return this.nbrelativeratings;
        }

        public Integer getNbRelativeViews() {
            return this.nbrelativeviews;
        }

        public Double getRelativeRating() {
            return this.relativerating;
        }

        public Integer getScore() {
            return this.score;
        }

        public String getShowEncodingName() {
            return this.showencodingname;
        }

        public String getShowId() {
            return this.showid;
        }

        public Integer getShowIsDocudrama() {
            return this.showisdocudrama;
        }

        public String getShowName() {
            return this.showname;
        }

        public Integer getShowNbPrograms() {
            return this.shownbprograms;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getTagsEncodingString() {
            return this.tagsencodingstring;
        }

        public String getTagsHtmlString() {
            return this.tagshtmlstring;
        }

        public String getTele7Critic() {
            return this.tele7critic;
        }

        public Integer getTele7Mark() {
            return this.tele7mark;
        }

        public Thumbnails getThumbnails() {
            return this.thumbnails;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUrl() {
            return this.url;
        }

        public Long get_version_() {
            return this._version_;
        }

        public void setAbsoluteRating(Double absoluterating) {
            this.absoluterating = absoluterating;
        }

        /**
         * Takes epoch milliseconds; 0 means no broadcast date for getBroadcastDate.
         */
        public void setBroadcastDate(long broadcastdate) {
            this.broadcastdate = broadcastdate;
        }

        public void setCategoryEncodingName(String categoryencodingname) {
            this.categoryencodingname = categoryencodingname;
        }

        public void setCategoryName(String categoryname) {
            this.categoryname = categoryname;
        }

        public void setCategoryPriority(String categorypriority) {
            this.categorypriority = categorypriority;
        }

        public void setCategorySingularName(String categorysingularname) {
            this.categorysingularname = categorysingularname;
        }

        public void setChannelEncodingName(String channelencodingname) {
            this.channelencodingname = channelencodingname;
        }

        public void setChannelName(String channelname) {
            this.channelname = channelname;
        }

        public void setChannelPlurimedia(int channelplurimedia) {
            this.channelplurimedia = channelplurimedia;
        }

        public void setChannelPriority(String channelpriority) {
            this.channelpriority = channelpriority;
        }

        public void setChannelWebsite(String channelwebsite) {
            this.channelwebsite = channelwebsite;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Callers pass minutes; parse uses -1 for unknown.
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEncodingTitle(String encodingtitle) {
            this.encodingtitle = encodingtitle;
        }

        public void setExpirationDate(String expirationdate) {
            this.expirationdate = expirationdate;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setNbAbsoluteRatings(Integer nbabsoluteratings) {
            this.nbabsoluteratings = nbabsoluteratings;
        }

        public void setNbAbsoluteViews(Integer nbabsoluteviews) {
            this.nbabsoluteviews = nbabsoluteviews;
        }

        public void setNbComments(Integer nbcomments) {
            this.nbcomments = nbcomments;
        }

        public void setNbRelativeRatings(Integer nbrelativeratings) {
            this.nbrelativeratings = nbrelativeratings;
        }

        public void setNbRelativeViews(Integer nbrelativeviews) {
            this.nbrelativeviews = nbrelativeviews;
        }

        public void setRelativeRating(Double relativerating) {
            this.relativerating = relativerating;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public void setShowEncodingName(String showencodingname) {
            this.showencodingname = showencodingname;
        }

        public void setShowId(String showid) {
            this.showid = showid;
        }

        public void setShowIsDocudrama(Integer showisdocudrama) {
            this.showisdocudrama = showisdocudrama;
        }

        public void setShowName(String showname) {
            this.showname = showname;
        }

        public void setShowNbPrograms(Integer shownbprograms) {
            this.shownbprograms = shownbprograms;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTagsEncodingString(String tagsencodingstring) {
            this.tagsencodingstring = tagsencodingstring;
        }

        public void setTagsHtmlString(String tagshtmlstring) {
            this.tagshtmlstring = tagshtmlstring;
        }

        public void setTele7Critic(String tele7critic) {
            this.tele7critic = tele7critic;
        }

        public void setTele7Mark(Integer tele7mark) {
            this.tele7mark = tele7mark;
        }

        public void setThumbnails(Thumbnails thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void set_version_(Long version) {
            this._version_ = version;
        }

        /**
         * Orders programs by ascending id, for example id 3 before id 7; equal ids compare as 0,
         * and a null argument, which the annotation rules out, gives 1 so this program sorts after
         * it.
         */
        @Override
        public int compareTo(@NonNull RepProgram program) {
            int result;
            if(program == null) {
                result = 1;
            } else if(program.getId().equals(this.getId())) {
                result = 0;
            } else {
                result = this.getId().compareTo(program.getId());
            }

            return result;
        }
    }
