/*
 * Holds one news article read from a JSON feed; parse builds it field by field and leaves missing
 * or malformed values null. Identity rests on node_id alone: equals, hashCode and compareTo all
 * compare it, so two articles with the same node_id count as the same item in sets, maps and
 * sorted collections. getNews turns an article into a News object and fills in defaults when the
 * date or image is missing.
 */
package com.ldf.tele7.audience.data;

import androidx.annotation.NonNull;

import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.replay.data.Image;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AudNews implements Serializable, Comparable<AudNews> {
    /**
     * Fixed serial version, so serialized instances stay readable as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = 42L;

    private String chapo;
    private Integer class_id;
    private String class_identifier;
    private String corps_de_texte;
    private String credit_photo;
    private Integer depth;
    private String fin_de_texte;
    private Image image;
    private Date modified;
    private String name;
    private String node_id;
    private String object_id;
    private Integer parent_node_id;
    private Integer priority;
    private Date publi_prog;
    private Date published;
    private String remote_id;
    private String titre;
    private String type;
    private String url_alias;
    /**
     * Expects timestamps with a T between date and time and a numeric zone offset such as +0100
     * after the seconds; text that does not match fails to parse.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * Reads each key with opt, which returns null for a missing key, and casts the value to the
     * field's type. Each of the three dates is parsed inside its own try block: a missing key or
     * bad text throws, the exception is dropped, and that date stays null while the other fields
     * are still read.
     */
    public static AudNews parse(JSONObject json) {
        AudNews row = new AudNews();
        try {
            // A missing or malformed image object is logged and leaves image null; getNews and the
            // news adapter both check for that case.
            row.setImage(Image.parse((JSONObject) json.opt("image")));
        } catch (Exception e){
            e.printStackTrace();
        }
        row.setClass_identifier((String) json.opt("class_identifier"));
        row.setTitre((String) json.opt("titre"));
        row.setRemote_id((String) json.opt("remote_id"));
        row.setClass_id((Integer) json.opt("class_id"));
        try {
            row.setPubli_prog(format.parse((String) json.opt("publi_prog")));
        } catch (Exception e) {}
        row.setCredit_photo((String) json.opt("credit_photo"));
        try {
            row.setPublished(format.parse((String) json.opt("published")));
        } catch (Exception e) {}
        row.setCorps_de_texte((String) json.opt("corps_de_texte"));
        row.setPriority((Integer) json.opt("priority"));
        row.setType((String) json.opt("type"));
        row.setFin_de_texte((String) json.opt("fin_de_texte"));
        row.setObject_id((String) json.opt("object_id"));
        row.setParent_node_id((Integer) json.opt("parent_node_id"));
        row.setUrl_alias((String) json.opt("url_alias"));
        row.setDepth((Integer) json.opt("depth"));
        row.setName((String) json.opt("name"));
        row.setChapo((String) json.opt("chapo"));
        try {
            row.setModified(format.parse((String) json.opt("modified")));
        } catch (Exception e) {}
        row.setNode_id((String) json.opt("node_id"));
        return row;
    }

    @Override
    public boolean equals(Object o) {
        // Compares node_id only, so two equal articles may still differ in title, dates or any
        // other field.
        return o != null && o instanceof AudNews && ((AudNews)o).getNode_id().equals(getNode_id());
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing node_id, and returns 0 when node_id is null.
        return node_id != null ? node_id.hashCode() : 0;
    }

    public String getChapo() {
        return chapo;
    }

    public Integer getClass_id() {
        return class_id;
    }

    public String getClass_identifier() {
        return class_identifier;
    }

    public String getCorps_de_texte() {
        return corps_de_texte;
    }

    public String getCredit_photo() {
        return credit_photo;
    }

    public Integer getDepth() {
        return depth;
    }

    public String getFin_de_texte() {
        return fin_de_texte;
    }

    public Image getImage() {
        return image;
    }

    public Date getModified() {
        return modified;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds a News keyed by node_id. It is dated by the publication time when known and by the
     * current time otherwise, and it takes the article's full news image or an empty string when
     * no image was parsed.
     */
    public News getNews() {
        News news = new News(getNode_id());
        if(getPublished()!=null)
            news.setDate(new Timestamp(getPublished().getTime()));
        else
            news.setDate(new Timestamp(new Date().getTime()));
        news.setTitre(this.titre);
        if(this.image != null)
            news.setImage(this.image.getNews_full());
        else news.setImage("");
        return news;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getObject_id() {
        return object_id;
    }

    public Integer getParent_node_id() {
        return parent_node_id;
    }

    public Integer getPriority() {
        return priority;
    }

    public Date getPubli_prog() {
        return publi_prog;
    }

    public Date getPublished() {
        return published;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public String getTitre() {
        return titre;
    }

    public String getType() {
        return type;
    }

    public String getUrl_alias() {
        return url_alias;
    }

    public void setChapo(String chapo) {
        this.chapo = chapo;
    }

    public void setClass_id(Integer class_id) {
        this.class_id = class_id;
    }

    public void setClass_identifier(String class_identifier) {
        this.class_identifier = class_identifier;
    }

    public void setCorps_de_texte(String corps_de_texte) {
        this.corps_de_texte = corps_de_texte;
    }

    public void setCredit_photo(String credit_photo) {
        this.credit_photo = credit_photo;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public void setFin_de_texte(String fin_de_texte) {
        this.fin_de_texte = fin_de_texte;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public void setParent_node_id(Integer parent_node_id) {
        this.parent_node_id = parent_node_id;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setPubli_prog(Date publi_prog) {
        this.publi_prog = publi_prog;
    }

    public void setPublished(Date published) {
        this.published = published;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl_alias(String url_alias) {
        this.url_alias = url_alias;
    }

    @Override
    public int compareTo(@NonNull AudNews other) {
        // A null other sorts this article after it.
        if (other == null)
            return 1;
        // Orders items by node_id and returns 0 only when node_id matches.
        return getNode_id().compareTo(other.getNode_id());
    }
}
