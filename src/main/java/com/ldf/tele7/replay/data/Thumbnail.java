/*
 * Holds one thumbnail record read from JSON: parse copies five keys into a fresh instance through
 * the setters, leaving null for any key that is missing. updated_at is kept as the raw string
 * rather than parsed into a date. It implements neither Serializable nor Parcelable, unlike
 * Thumbnails.
 */
package com.ldf.tele7.replay.data;

import org.json.JSONObject;

public class Thumbnail {

    private Integer program_id;
    private Integer status;
    private Integer tmp_status;
    private String updated_at;
    private String url;

    public static Thumbnail parse(JSONObject in) {
        // Each key is read on its own, so their order here does not matter; an id or status that
        // is not an Integer throws ClassCastException.
        Thumbnail thumbnail = new Thumbnail();

        thumbnail.setTmp_status((Integer) in.opt("tmp_status"));
        thumbnail.setUpdated_at((String) in.opt("updated_at"));
        thumbnail.setProgram_id((Integer) in.opt("program_id"));
        thumbnail.setUrl((String) in.opt("url"));
        thumbnail.setStatus((Integer) in.opt("status"));

        return thumbnail;
    }

    public Integer getProgram_id() {
        return program_id;
    }

    public void setProgram_id(Integer program_id) {
        this.program_id = program_id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTmp_status() {
        return tmp_status;
    }

    public void setTmp_status(Integer tmp_status) {
        this.tmp_status = tmp_status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
