package com.ldf.tele7.replay.data;

import androidx.annotation.NonNull;

import com.ldf.tele7.dao.mobile.News;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Identity for equals and compareTo is node_id alone, so every instance compared must have a
 * non-null node_id.
 */
public class RepNews implements Serializable, Comparable<RepNews> {

	/**
	 * Changing this id stops previously serialized instances from being read back.
	 */
	private static final long serialVersionUID = 42L;

	/**
	 * Parses values like 2014-03-05T20:45:00+0100 into an absolute instant.
	 */
	private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
	/**
	 * k counts hours 1 to 24, so 20:45 prints 20h45 and five past midnight prints 24h05.
	 */
	private static final SimpleDateFormat formatHour = new SimpleDateFormat("kk'h'mm");
	/**
	 * Used both for display and for the same-day test in getPublishedString, both in the default
	 * time zone.
	 */
	private static final SimpleDateFormat formatDay = new SimpleDateFormat("dd/MM/yyyy");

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
	 * Every field but the three dates and image follows the cast rule: absent keys give null, a
	 * key of another JSON type throws ClassCastException.
	 */
	public static RepNews parse(JSONObject json) {
		RepNews cat = new RepNews();
		// A missing or non-object image is caught and leaves image null; getNews handles that
		// case.
		try {
			cat.setImage(Image.parse((JSONObject) json.opt("image")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		cat.setClass_identifier((String) json.opt("class_identifier"));
		cat.setTitre((String) json.opt("titre"));
		cat.setRemote_id((String) json.opt("remote_id"));
		cat.setClass_id((Integer) json.opt("class_id"));
		// A missing or unparseable date is swallowed and leaves the field null, so each date here
		// is optional.
		try {
			cat.setPubli_prog(format.parse((String) json.opt("publi_prog")));
		} catch (Exception e) {
		}
		cat.setCredit_photo((String) json.opt("credit_photo"));
		try {
			cat.setPublished(format.parse((String) json.opt("published")));
		} catch (Exception e) {
		}
		cat.setCorps_de_texte((String) json.opt("corps_de_texte"));
		cat.setPriority((Integer) json.opt("priority"));
		cat.setType((String) json.opt("type"));
		cat.setFin_de_texte((String) json.opt("fin_de_texte"));
		cat.setObject_id((String) json.opt("object_id"));
		cat.setParent_node_id((Integer) json.opt("parent_node_id"));
		cat.setUrl_alias((String) json.opt("url_alias"));
		cat.setDepth((Integer) json.opt("depth"));
		cat.setName((String) json.opt("name"));
		cat.setChapo((String) json.opt("chapo"));
		try {
			cat.setModified(format.parse((String) json.opt("modified")));
		} catch (Exception e) {
		}
		cat.setNode_id((String) json.opt("node_id"));
		return cat;
	}

	/**
	 * @return the chapo
	 */
	public String getChapo() {
		return this.chapo;
	}

	/**
	 * @return the class_id
	 */
	public Integer getClass_id() {
		return this.class_id;
	}

	/**
	 * @return the class_identifier
	 */
	public String getClass_identifier() {
		return class_identifier;
	}

	/**
	 * @return the corps_de_texte
	 */
	public String getCorps_de_texte() {
		return corps_de_texte;
	}

	/**
	 * @return the credit_photo
	 */
	public String getCredit_photo() {
		return this.credit_photo;
	}

	/**
	 * @return the depth
	 */
	public Integer getDepth() {
		return this.depth;
	}

	/**
	 * @return the fin_de_texte
	 */
	public String getFin_de_texte() {
		return this.fin_de_texte;
	}

	/**
	 * @return the image
	 */
	public Image getImage() {
		return this.image;
	}

	/**
	 * @return the modified
	 */
	public Date getModified() {
		return this.modified;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Converts to the News type keyed by node_id. Without a published date the timestamp is the
	 * current time, and without an image the image is an empty string.
	 */
	public News getNews() {
		News news = new News(this.getNode_id());
		if (this.getPublished() != null)
			news.setDate(new Timestamp(this.getPublished().getTime()));
		else
			news.setDate(new Timestamp(new Date().getTime()));
		news.setTitre(this.titre);
		if (image != null)
			news.setImage(this.image.getNews_full());
		else
			news.setImage("");
		return news;
	}
	/**
	 * @return the node_id
	 */
	public String getNode_id() {
		return this.node_id;
	}

	/**
	 * @return the object_id
	 */
	public String getObject_id() {
		return this.object_id;
	}

	/**
	 * @return the parent_node_id
	 */
	public Integer getParent_node_id() {
		return parent_node_id;
	}

	/**
	 * @return the priority
	 */
	public Integer getPriority() {
		return this.priority;
	}

	/**
	 * @return the publi_prog
	 */
	public Date getPubli_prog() {
		return this.publi_prog;
	}

	/**
	 * @return the published
	 */
	public Date getPublished() {
		return this.published;
	}

	/**
	 * @return the published date, as an hour when it falls on the same day as the given date
	 */
	public String getPublishedString(Date date) {
		if (published == null)
			return "";
		if (formatDay.format(published).equals(formatDay.format(date)))
			return formatHour.format(published);
		else
			return formatDay.format(published);
	}

	/**
	 * @return the remote_id
	 */
	public String getRemote_id() {
		return remote_id;
	}

	/**
	 * @return the titre
	 */
	public String getTitre() {
		return this.titre;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * @return the url_alias
	 */
	public String getUrl_alias() {
		return this.url_alias;
	}

	/**
	 * @param chapo
	 *            the chapo to set
	 */
	public void setChapo(String chapo) {
		this.chapo = chapo;
	}

	/**
	 * @param class_id
	 *            the class_id to set
	 */
	public void setClass_id(Integer class_id) {
		this.class_id = class_id;
	}

	/**
	 * @param class_identifier
	 *            the class_identifier to set
	 */
	public void setClass_identifier(String class_identifier) {
		this.class_identifier = class_identifier;
	}

	/**
	 * @param corps_de_texte
	 *            the corps_de_texte to set
	 */
	public void setCorps_de_texte(String corps_de_texte) {
		this.corps_de_texte = corps_de_texte;
	}

	/**
	 * @param credit_photo
	 *            the credit_photo to set
	 */
	public void setCredit_photo(String credit_photo) {
		this.credit_photo = credit_photo;
	}

	/**
	 * @param depth
	 *            the depth to set
	 */
	public void setDepth(Integer depth) {
		this.depth = depth;
	}

	/**
	 * @param fin_de_texte
	 *            the fin_de_texte to set
	 */
	public void setFin_de_texte(String fin_de_texte) {
		this.fin_de_texte = fin_de_texte;
	}

	/**
	 * @param image
	 *            the image to set
	 */
	public void setImage(Image image) {
		this.image = image;
	}

	/**
	 * @param modified
	 *            the modified to set
	 */
	public void setModified(Date modified) {
		this.modified = modified;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param node_id
	 *            the node_id to set
	 */
	public void setNode_id(String node_id) {
		this.node_id = node_id;
	}

	/**
	 * @param object_id
	 *            the object_id to set
	 */
	public void setObject_id(String object_id) {
		this.object_id = object_id;
	}

	/**
	 * @param parent_node_id
	 *            the parent_node_id to set
	 */
	public void setParent_node_id(Integer parent_node_id) {
		this.parent_node_id = parent_node_id;
	}

	/**
	 * @param priority
	 *            the priority to set
	 */
	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	/**
	 * @param publi_prog
	 *            the publi_prog to set
	 */
	public void setPubli_prog(Date publi_prog) {
		this.publi_prog = publi_prog;
	}

	/**
	 * @param published
	 *            the published to set
	 */
	public void setPublished(Date published) {
		this.published = published;
	}

	/**
	 * @param remote_id
	 *            the remote_id to set
	 */
	public void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

	/**
	 * @param titre
	 *            the titre to set
	 */
	public void setTitre(String titre) {
		this.titre = titre;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param url_alias
	 *            the url_alias to set
	 */
	public void setUrl_alias(String url_alias) {
		this.url_alias = url_alias;
	}

	@Override
	public int compareTo(@NonNull RepNews another) {
		if (another == null)
			return 1;
		return getNode_id().compareTo(another.getNode_id());
	}

	@Override
	public boolean equals(Object another) {
		if (another == null || !(another instanceof RepNews))
			return false;
		return ((RepNews) another).getNode_id().equals(getNode_id());
	}

	@Override
	public int hashCode() {
		return getNode_id().hashCode();
	}
}
