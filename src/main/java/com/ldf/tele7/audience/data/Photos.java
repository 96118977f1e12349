/*
 * Holds the image references and caption data for one photo in several sizes, read from a JSON
 * object whose keys match the field names. Any missing key leaves its field null.
 */
package com.ldf.tele7.audience.data;

import org.json.JSONObject;

public class Photos {

    private String copyright;
    private String show_small;
    private String original;
    /**
     * The value the audience list passes to ImageUtils.setLogo for the show photo on non-mobile
     * layouts.
     */
    private String show_detail;
    private String name;
    private String legende;
    private String show_medium;

    /**
     * Each value is cast to String, so a key that holds another JSON type throws
     * ClassCastException out of parse. A null json also throws, and Audience.parse catches that
     * and leaves its photos null.
     */
    public static Photos parse(JSONObject json) {
        Photos row = new Photos();
        row.setCopyright((String) json.opt("copyright"));
        row.setShow_small((String) json.opt("show_small"));
        row.setOriginal((String) json.opt("original"));
        row.setShow_detail((String) json.opt("show_detail"));
        row.setName((String) json.opt("name"));
        row.setLegende((String) json.opt("legende"));
        row.setShow_medium((String) json.opt("show_medium"));
        return row;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getLegende() {
        return legende;
    }

    public String getName() {
        return name;
    }

    public String getOriginal() {
        return original;
    }

    public String getShow_detail() {
        return show_detail;
    }

    public String getShow_medium() {
        return show_medium;
    }

    public String getShow_small() {
        return show_small;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setLegende(String legende) {
        this.legende = legende;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setShow_detail(String show_detail) {
        this.show_detail = show_detail;
    }

    public void setShow_medium(String show_medium) {
        this.show_medium = show_medium;
    }

    public void setShow_small(String show_small) {
        this.show_small = show_small;
    }

}
