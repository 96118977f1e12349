/*
 * Parses one audience result from JSON into a plain holder: audience share, title, channel and
 * broadcast ids, viewer count text and an optional photo set. parse turns badly formatted share
 * and id values into defaults instead of exceptions, so the list adapter always has a number to
 * draw.
 */
package com.ldf.tele7.audience.data;

import org.json.JSONObject;

public class Audience {

    private float pdm;
    private String title;
    private int idchaine;
    private String photo;
    private Photos photos;
    private String telespectateurs;
    private String id;
    private int iddiffusion;
    private String priority;
    private Boolean is_default;
    private String url;

    public static Audience parse(JSONObject json) {
        Audience row = new Audience();
        try {
            // First tries the text as a float, so "12.5" gives 12.5.
            row.setPDM(Float.parseFloat((String) json.opt("PDM")));
        }catch (Exception e) {
            try {
                // Fall back to the leading digits of the value
                String PDM = (String) json.opt("PDM");
                // Keeps the first two characters when they are digits, using 0 for a non-digit
                // first character: "12,5" gives 12, "5%" gives 5 and "x9" gives 9. A null or
                // one-character value throws here, and the share becomes 0.
                row.setPDM(Integer.parseInt("" + (Character.isDigit(PDM.charAt(0))?PDM.charAt(0):"0") + (Character.isDigit(PDM.charAt(1))?PDM.charAt(1):"")));
            }catch (Exception ed) {
                row.setPDM(0);
            }
        }
        row.setTitle((String) json.opt("Title"));
        String idChaine = json.optString("idChaine","0");
        // The "0" prefix makes an empty value parse as 0 and a value like "12" parse as 012, that
        // is 12; non-numeric text still throws out of parse.
        row.setIdChaine(Integer.parseInt("0" + idChaine));
        row.setPhoto((String) json.opt("Photo"));
        row.setTelespectateurs((String) json.opt("Telespectateurs"));
        row.setId((String) json.opt("id"));
        String idDiffusion = json.optString("idDiffusion","0");
        // Uses the same zero prefix as idChaine, so a missing or empty idDiffusion becomes 0.
        row.setIdDiffusion(Integer.parseInt("0" + idDiffusion));
        row.setPriority((String) json.opt("priority"));
        row.setIs_default((Boolean) json.opt("is_default"));
        try {
            // A missing photos object makes Photos.parse throw; the exception is logged and photos
            // stays null, which the adapter checks before loading a photo.
            row.setPhotos(Photos.parse((JSONObject) json.opt("photos")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        row.setUrl((String) json.opt("url"));
        return row;
    }

    public String getId() {
        return id;
    }

    public int getIdChaine() {
        return idchaine;
    }

    public int getIdDiffusion() {
        return iddiffusion;
    }

    public Boolean getIs_default() {
        return is_default;
    }

    public float getPDM() {
        return pdm;
    }

    public String getPhoto() {
        return photo;
    }

    public Photos getPhotos() {
        return photos;
    }

    public String getPriority() {
        return priority;
    }

    public String getTelespectateurs() {
        return telespectateurs;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdChaine(int idChaine) {
        this.idchaine = idChaine;
    }

    public void setIdDiffusion(int idDiffusion) {
        this.iddiffusion = idDiffusion;
    }

    public void setIs_default(Boolean is_default) {
        this.is_default = is_default;
    }

    public void setPDM(float pdm) {
        this.pdm = pdm;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotos(Photos photos) {
        this.photos = photos;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setTelespectateurs(String telespectateurs) {
        this.telespectateurs = telespectateurs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
