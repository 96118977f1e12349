package com.ldf.tele7.audience.methods;

import com.ldf.tele7.audience.data.Audience;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methode GetAudiences
 */
public class GetAudiences {
    /**
     * Liste des audiences
     */
    private List<Audience> audience;
    /**
     * Date d'audience
     */
    private Date date;


    /**
     * Parse le contenu JSON qui sert à initialiser l'objet GetAudiences.
     *
     * @param json JSON reçu du serveur et converti en JSONObject
     * @return Retourne l'objet GetAudiences
     */
    public static GetAudiences parse(JSONObject json) {
        GetAudiences userProperties = new GetAudiences();
        try {
            // Only a malformed date string is tolerated here, and the date then stays null.
            userProperties.setDate(AudienceManager.dateParser.parse((String) json.opt("date")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            // If "audiences" is missing, the exception is caught and the audience list stays null.
            userProperties.setAudience(parseJSONArrayAudience(json.optJSONArray("audiences"), 1));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return userProperties;
    }

    /**
     * Parse un tableau d'audiences
     *
     * @param jsonArray Tableau json contenant les infos
     * @param level     Niveau du tableau à parcourir
     * @return La liste parsée.
     */
    private static List parseJSONArrayAudience(JSONArray jsonArray, int level) {
        // Level 1 parses Audience objects, and each higher level unwraps one nested array. A
        // non-JSONException, such as a wrong element type, escapes the loop and drops the whole
        // list.
        List list = null;
        if (level <= 1) {
            list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(Audience.parse((JSONObject) jsonArray.get(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(parseJSONArrayAudience((JSONArray) jsonArray.get(i), level - 1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    public List<Audience> getAudience() {
        return audience;
    }

    public void setAudience(List<Audience> audience) {
        this.audience = audience;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
