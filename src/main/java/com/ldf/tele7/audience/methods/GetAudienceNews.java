package com.ldf.tele7.audience.methods;

import com.ldf.tele7.audience.data.AudNews;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methode GetAudienceNews
 */
public class GetAudienceNews implements Serializable {
    /**
     * Changing this makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 42L;
    /**
     * Liste des news d'audience
     */
    private List<AudNews> audnews;
    /**
     * Code d'erreur
     */
    private Integer errno;
    /**
     * La description de l'erreur s'il y en a une
     */
    private String strerror;
    /**
     * True pour error
     */
    private Boolean error;
    /**
     * Nombre de réponses rechercher
     */
    private Integer nbfounds;

    /**
     * Offset pour le prochain chargement d'items, -1 s'il n'y en a plus.
     */
    private int offset = -1;

    /**
     * Parse le contenu JSON qui sert à initialiser l'objet GetAudienceNews.
     *
     * @param json JSON reçu du serveur et converti en JSONObject
     * @return Retourne l'objet GetAudienceNews
     */
    public static GetAudienceNews parse(JSONObject json) {
        GetAudienceNews userProperties = new GetAudienceNews();
        // A missing key gives null. A value of another JSON type throws ClassCastException out of
        // parse.
        userProperties.setErrNo((Integer) json.opt("errNo"));
        userProperties.setStrError((String) json.opt("strError"));
        try {
            // If "datas" is missing, the NullPointerException is caught here and audnews stays
            // null.
            userProperties.setRepNews(parseJSONArrayRepNews(json.optJSONArray("datas"), 1));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        userProperties.setError((Boolean) json.opt("error"));
        userProperties.setNbFounds((Integer) json.opt("nbFounds"));
        return userProperties;
    }

    /**
     * Level 1 parses objects. Each higher level unwraps one nested array. An element of the wrong
     * type throws ClassCastException, which is not caught by the loop and abandons the whole list.
     */
    private static List parseJSONArrayRepNews(JSONArray jsonArray, int level) {
        List list = null;
        if (level <= 1) {
            list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(AudNews.parse((JSONObject) jsonArray.get(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(parseJSONArrayRepNews((JSONArray) jsonArray.get(i), level - 1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Ajoute une autre page aux réponses.
     *
     * @param offset    offset à utiliser pour la suite.
     * @param otherJson page suivante à ajouter
     */
    public synchronized void addOffset(int offset, GetAudienceNews otherJson) {
        // A page is only applied when its index matches the expected next one, so stale or
        // repeated pages are ignored.
        if (this.offset == offset && otherJson != null && otherJson.getAudNews() != null) {
            this.offset++;
            // This drops items already present, as judged by equals, so pages that overlap add no
            // duplicates.
            otherJson.getAudNews().removeAll(this.audnews);
            if (otherJson.getAudNews().isEmpty()) {
                // When a page brings nothing new, paging ends, overriding the increment above.
                this.offset = -1;
            }
            this.audnews.addAll(otherJson.getAudNews());

        }
    }

    /**
     * Get champ AudNews.
     *
     * @return la valeur du champ AudNews.
     */
    public List<AudNews> getAudNews() {
        return audnews;
    }

    /**
     * Get champ ErrNo.
     *
     * @return la valeur du champ ErrNo.
     */
    public Integer getErrNo() {
        return errno;
    }

    /**
     * Get champ Error.
     *
     * @return la valeur du champ Error.
     */
    public Boolean getError() {
        return error;
    }

    /**
     * Get champ NbFounds.
     *
     * @return la valeur du champ NbFounds.
     */
    public Integer getNbFounds() {
        return nbfounds;
    }

    /**
     * Le prochain offset où charger les items.
     *
     * @return le prochain offset ou -1 si vide
     */
    public int getNextOffset() {
        return offset;
    }

    /**
     * Get champ StrError.
     *
     * @return la valeur du champ StrError.
     */
    public String getStrError() {
        return strerror;
    }

    /**
     * Renvoi si il y a d'autres items à charger.
     *
     * @return True si il y a d'autres items.
     */
    public boolean hasMoreItems() {
        return getNextOffset() != -1;
    }

    /**
     * Call this after the first page; page 1 is the next page to request.
     */
    public void initOffset() {
        this.offset = 1;
    }

    /**
     * Set champ ErrNo.
     *
     * @param errNo La nouvelle valeur du champ ErrNo.
     */
    public void setErrNo(Integer errNo) {
        this.errno = errNo;
    }

    /**
     * Set champ Error.
     *
     * @param error La nouvelle valeur du champ Error.
     */
    public void setError(Boolean error) {
        this.error = error;
    }

    /**
     * Set champ NbFounds.
     *
     * @param nbFounds La nouvelle valeur du champ NbFounds.
     */
    public void setNbFounds(Integer nbFounds) {
        this.nbfounds = nbFounds;
    }

    /**
     * Set champ AudNews.
     *
     * @param repOK La nouvelle valeur du champ AudNews.
     */
    public void setRepNews(List<AudNews> repOK) {
        this.audnews = repOK;
    }

    /**
     * Set champ StrError.
     *
     * @param strError La nouvelle valeur du champ StrError.
     */
    public void setStrError(String strError) {
        this.strerror = strError;
    }
}
