/*
 * Holds one broadcast slot of a TV programme: its ids, duration, start time, technical flags and
 * an attached Emission with episode and credit details. The JSON constructor reads each key on its
 * own and substitutes 0, "" or "0" when a key is absent or has the wrong type. It then derives the
 * duration label, the display times and a packed flag string. The display times depend on both the
 * start Calendar and the duration, so setDatediffusion and setDuree each recompute what they can
 * from the other. The text getters combine Emission data with Android string resources, and
 * instances sort by start time.
 */
package com.ldf.tele7.dao;

import android.content.Context;

import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.ChaineManager;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Diffusion implements Comparable<Diffusion> {
    /**
     * Day/month/year pattern used by getDateJourString and getDateSlashString; this pattern and
     * the hour pattern below are shared by every instance.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat(
            "dd/MM/yyyy");
    /**
     * Hour:minute pattern for end times, and for the start time when the JSON carries no date.
     */
    private static SimpleDateFormat dateformat = new SimpleDateFormat(
            "HH:mm", Locale.FRANCE);
    private int iddiffusion;
    private int idemission;
    private int idchaine;
    /**
     * Duration in minutes: it is added to the start with Calendar.MINUTE and split by 60 into
     * hours for the label.
     */
    private int dureediffusion;
    private int csa;
    private int primetime;
    private int idEvent;

    private String idlive;
    private String titrediffusion;
    private String soustitrediffusion;
    private String textediffusion;
    private String surtitrediffusion;
    /**
     * Start time text. When a date is set, it is the screen form with every "h" turned into ":";
     * in the constructor's fallback path it comes from dateformat instead.
     */
    private String heureDiffString;
    private String heureFinDiff;
    private String heureStartEndFromDiffusion;
    private String heureForScreen;
    /**
     * Duration label built by initDureeHeureMin; null means it has not been built yet.
     */
    private String dureeheuremin;
    private String son;
    private String ratio;
    private String direct;
    private String inedit;
    private String vmultilingue;
    private String hd;
    private String soustitrage;
    private String vost;
    // Flags by position: inedit, en clair, direct, sous-titrage, vost, multilingue, hd
    private String allbooleans;
    private String urlLive;
    private String rang;
    private String langue;
    private Calendar datediffusion;

    private Emission emission;

    /**
     * Stays -1 until set, and setCanalchaine(String) falls back to -1 when parsing fails.
     */
    private int canalchaine = -1;

    /**
     * Leaves allbooleans null, so the is... flag getters need setAllbooleans before they are
     * called.
     */
    public Diffusion() {
    }

    /** The watch's programme, as the phone sends it: its title on a channel id. */
    public Diffusion(String titre, String idchaine) {
        this.titrediffusion = titre;
        // Integer.parseInt throws NumberFormatException when the id text is not a plain integer.
        this.idchaine = Integer.parseInt(idchaine);
    }

    /** The watch's channel of this programme (from the list the phone sent), or null. */
    public Chaine getChaine() {
        // Linear scan of ChaineManager's list; the first channel whose id equals idchaine is
        // returned.
        for (Chaine chaine : ChaineManager.getListChaine()) {
            if (chaine.getId() == idchaine) {
                return chaine;
            }
        }
        return null;
    }

    /**
     * Each key is read in its own try block, so one missing or mistyped value falls back to a
     * default without aborting the rest of the parsing.
     */
    public Diffusion(JSONObject d) {
        try {
            iddiffusion = d.getInt("id");
        } catch (JSONException ee) {
            iddiffusion = 0;
        }

        try {
            idemission = d.getInt("idemission");
        } catch (JSONException ee) {
            idemission = 0;
        }

        try {
            idchaine = d.getInt("idchaine");
        } catch (JSONException ee) {
            idchaine = 0;
        }

        try {
            dureediffusion = d.getInt("duree");
        } catch (JSONException ee) {
            dureediffusion = 0;
        }
        // The duration must already be read here and before the date block, because both the label
        // and the end time use it.
        initDureeHeureMin();

        try {
            // setDatediffusion derives the end time and screen strings from this Calendar, using
            // the dureediffusion read above.
            Calendar cal = UtilString.getCalendarFromString(d.getString("datediffusion"));
            setDatediffusion(cal);
        } catch (JSONException ee) {
            // Without a date, the slot uses UtilString.getCalendar() and fills the same display
            // fields by hand, but heureDiffString comes straight from dateformat rather than from
            // the screen form.
            datediffusion = UtilString.getCalendar();

            // Cloned so that adding the duration does not move the start itself; for example, a
            // start of 20:50 plus 110 minutes gives an end of 22:40.
            Calendar endCalendar = (Calendar) datediffusion.clone();
            endCalendar.add(Calendar.MINUTE, dureediffusion);
            heureFinDiff = dateformat.format(endCalendar.getTime());
            heureDiffString = dateformat.format(datediffusion.getTime());
            heureForScreen = UtilString.getHeureForScreen(datediffusion);
            heureStartEndFromDiffusion = UtilString.getHeureStartEndFromDiffusion(datediffusion);
        }

        try {
            titrediffusion = d.getString("titre");
        } catch (JSONException ee) {
            titrediffusion = "";
        }

        try {
            soustitrediffusion = d.getString("soustitre");
        } catch (JSONException ee) {
            soustitrediffusion = "";
        }

        try {
            csa = d.getInt("csa");
        } catch (JSONException ee) {
            csa = 0;
        }

        try {
            son = d.getString("son");
        } catch (JSONException ee) {
            son = "";
        }

        try {
            ratio = d.getString("ratio");
        } catch (JSONException ee) {
            ratio = "";
        }

        try {
            direct = d.getString("direct");
        } catch (JSONException ee) {
            // Flag strings default to "0" rather than "", so a missing flag still takes up one
            // position in allbooleans.
            direct = "0";
        }

        try {
            inedit = d.getString("inedit");
        } catch (JSONException ee) {
            inedit = "0";
        }

        try {
            primetime = d.getInt("primetime");
        } catch (JSONException ee) {
            primetime = 0;
        }

        try {
            vmultilingue = d.getString("vmultilingue");
        } catch (JSONException ee) {
            vmultilingue = "0";
        }

        try {
            hd = d.getString("hd");
        } catch (JSONException ee) {
            hd = "0";
        }

        try {
            soustitrage = d.getString("soustitrage");
        } catch (JSONException ee) {
            soustitrage = "0";
        }

        try {
            vost = d.getString("vost");
        } catch (JSONException ee) {
            vost = "0";
        }

        // The positions line up with the is... getters only when each flag string is one character
        // long; the second position is the literal "0", so isEnClair is false for slots built from
        // JSON. For example, inedit "1" with all other flags "0" gives "1000000".
        allbooleans = inedit + "0" + direct + soustitrage + vost + vmultilingue + hd;

        // The programme details come from the same JSON object; missing keys fall back to 0 or "",
        // as for the slot fields.
        Emission emi = new Emission();

        try {
            emi.setTexte(d.getString("resume"));
        } catch (JSONException ee) {
            emi.setTexte("");
        }

        try {
            emi.setNumsaison(d.getInt("numsaison"));
        } catch (JSONException ee) {
            emi.setNumsaison(0);
        }

        try {
            emi.setNbepisode(d.getInt("nbepisode"));
        } catch (JSONException ee) {
            emi.setNbepisode(0);
        }

        try {
            emi.setNumepisode(d.getInt("numsepisode"));
        } catch (JSONException ee) {
            emi.setNumepisode(0);
        }

        try {
            emi.setNumsousepisode(d.getInt("numsousepisode"));
        } catch (JSONException ee) {
            emi.setNumsousepisode(0);
        }

        try {
            emi.setNbsousepisode(d.getInt("nbsousepisode"));
        } catch (JSONException ee) {
            emi.setNbsousepisode(0);
        }

        try {
            // This uses the same "duree" key as dureediffusion, so the Emission and the slot start
            // with equal durations.
            emi.setDuree(d.getInt("duree"));
        } catch (JSONException ee) {
            emi.setDuree(0);
        }

        try {
            emi.setPhoto(d.getString("image"));
        } catch (JSONException ee) {
            emi.setPhoto("");
        }

        try {
            emi.setAnneerealisation(d.getInt("anneerealisation"));
        } catch (JSONException ee) {
            emi.setAnneerealisation(0);
        }

        try {
            emi.setIdgenre(d.getInt("idgenre"));
        } catch (JSONException ee) {
            emi.setIdgenre(0);
        }

        try {
            emi.setIdserie(d.getInt("idserie"));
        } catch (JSONException ee) {
            emi.setIdserie(0);
        }

        try {
            emi.setTitreoriginal(d.getString("titreoriginal"));
        } catch (JSONException ee) {
            emi.setTitreoriginal("");
        }

        try {
            emi.setPilote(d.getInt("pilote"));
        } catch (JSONException ee) {
            emi.setPilote(0);
        }

        try {
            emi.setParticipations(d.getString("participation"));
        } catch (JSONException ee) {
            emi.setParticipations("");
        }

        try {
            emi.setSoustitreoriginal(d.getString("soustitreoriginal"));
        } catch (JSONException ee) {
            emi.setSoustitreoriginal("");
        }

        try {
            emi.setIdnature(d.getInt("idnature"));
        } catch (JSONException ee) {
            emi.setIdnature(0);
        }

        try {
            emi.setMNatureName(d.getString("labelnature"));
        } catch (JSONException ee) {
            emi.setMNatureName("");
        }

        try {
            emi.setAppreciation(d.getInt("apreciation"));
        } catch (JSONException ee) {
            emi.setAppreciation(0);
        }

        setEmission(emi);

    }

    /**
     * Builds the label once and leaves an existing one untouched; setDuree clears it to force a
     * rebuild. Examples: 5 gives "05 min", 45 gives "45 min", 60 gives "60 min", 65 gives "1 h 05
     * min", 120 gives "2 h 00 min", 130 gives "2 h 10 min", and 0 gives "00 min".
     */
    private void initDureeHeureMin() {
        if (dureeheuremin == null) {
            int heures = dureediffusion / 60;
            if (heures > 0) {
                if (heures == 1) {
                    int max = 60;
                    // An exact hour is shown in minutes, while 61 to 119 minutes use the hour
                    // form, e.g. 90 gives "1 h 30 min".
                    if (dureediffusion == max) {
                        dureeheuremin = "60 min";
                    } else {
                        dureeheuremin = heures + " h ";
                        int minutes = dureediffusion % max;
                        if (minutes < 10) {
                            dureeheuremin = dureeheuremin + "0" + minutes + " min";
                        } else {
                            dureeheuremin = dureeheuremin + minutes + " min";
                        }
                    }
                } else {
                    dureeheuremin = heures + " h ";
                    int minutes = dureediffusion % 60;
                    if (minutes < 10) {
                        dureeheuremin = dureeheuremin + "0" + minutes + " min";
                    } else {
                        dureeheuremin = dureeheuremin + minutes + " min";
                    }
                }
            } else {
                int minutes = dureediffusion % 60;
                if (minutes < 10) {
                    dureeheuremin = "0" + minutes + " min";
                } else {
                    dureeheuremin = minutes + " min";
                }
            }
        }
    }

    @Override
    public int compareTo(Diffusion aThat) {
        // Orders slots by start instant, earliest first; both slots need a non-null datediffusion.
        return Long.compare(this.datediffusion.getTimeInMillis(), aThat.datediffusion.getTimeInMillis());
    }

    public String getAllbooleans() {
        return allbooleans;
    }

    public int getCanalchaine() {
        return canalchaine;
    }

    public int getCsa() {
        return csa;
    }

    public String getDateJourString() {
        // Placeholder returned when no date has been set.
        String res = "00/00/0000";
        if (datediffusion != null) {
            res = "" + format.format(datediffusion.getTime());
        }
        return res;
    }

    public String getDateSimpleString() {
        String res = "";
        if (datediffusion != null) {
            // Day number without padding, then UtilString's month name; the result is empty when
            // no date is set.
            res = datediffusion.get(Calendar.DAY_OF_MONTH) + " " + UtilString.getMois(datediffusion.get(Calendar.MONTH));
        }
        return res;
    }

    public String getDateSlashString() {
        // Needs a date: unlike getDateJourString, it has no placeholder for a null datediffusion.
        return String.valueOf(format.format(datediffusion.getTime())).toUpperCase();
    }

    public String getDateString() {
        String res = "";
        if (datediffusion != null) {
            // Weekday, day and month, lowercased as a whole; getMAJDateString uppercases the same
            // text.
            res = UtilString.getJour(datediffusion.get(Calendar.DAY_OF_WEEK))
                    + " " + datediffusion.get(Calendar.DAY_OF_MONTH) + " " + UtilString.getMois(datediffusion.get(Calendar.MONTH));
        }
        return res.toLowerCase();
    }

    public Calendar getDatediffusion() {
        return datediffusion;
    }

    public int getDuree() {
        return dureediffusion;
    }

    public String getDureeHeureMin() {
        return dureeheuremin;
    }

    public Emission getEmission() {
        return emission;
    }

    public String getFulldDateString() {
        String res = "";
        if (datediffusion != null) {
            // Unlike getDateString, this keeps UtilString's casing and appends " à " followed by
            // the screen time.
            res = UtilString.getJour(datediffusion.get(Calendar.DAY_OF_WEEK))
                    + " " + datediffusion.get(Calendar.DAY_OF_MONTH) + " " + UtilString.getMois(datediffusion.get(Calendar.MONTH))
                    + " à " + getHeureForScreen();
        }
        return res;
    }

    public String getHeureDiff() {
        return this.heureDiffString;
    }

    public String getHeureFinDiff() {
        return heureFinDiff;
    }

    public String getHeureForScreen() {
        return heureForScreen;
    }

    public String getHeureStartEndFromDiffusion() {
        return heureStartEndFromDiffusion;
    }

    public int getIdDiffusion() {
        return iddiffusion;
    }

    public int getIdEmission() {
        return idemission;
    }

    public int getIdEvent() {
        return idEvent;
    }

    public int getIdchaine() {
        return idchaine;
    }

    public String getIdlive() {
        return idlive;
    }

    /**
     * Builds an HTML fragment: the genre, then season and episode, then the original titles, and a
     * final line of technical items joined by " / ". For example, csa 12 with the hd flag and
     * ratio "16/9" ends with "CSA : 12 ans / HD / 16/9". The Emission must be non-null.
     */
    public String getInfoDiffusionTexte(Context context) {
        String info = "";
        // Putting the literal first lets a null name pass the equals tests without throwing, and
        // the text "null" is treated as absent.
        if (!"".equals(getEmission().getMGenreName())
                && !"null".equals(getEmission().getMGenreName())
                && getEmission().getMGenreName() != null) {
            info += getEmission().getMGenreName();
        }
        if (getEmission().getNumsaison() > 0) {
            info += "<br><font color=\"#AEAEAE\">"
                    + context.getString(R.string.info_saison)
                    + "</font> "
                    + getEmission().getNumsaison();
        }
        if (getEmission().getNumepisode() > 0) {
            info += ", <font color=\"#AEAEAE\">"
                    + context.getString(R.string.info_episode)
                    + "</font> "
                    + getEmission().getNumepisode();
        }
        // The total is appended whenever it is positive, independently of whether an episode
        // number was written.
        if (getEmission().getNbepisode() > 0) {
            info += "/" + getEmission().getNbepisode();
        }

        if (!"".equals(getEmission().getTitreoriginal())
                && !"null".equals(getEmission().getTitreoriginal())
                && getEmission().getTitreoriginal() != null) {
            info += "<br><font color=\"#AEAEAE\">"
                    + context
                    .getString(R.string.info_titre_original)
                    + "</font> "
                    + getEmission().getTitreoriginal();
        }
        if (!"".equals(getEmission().getSoustitreoriginal())
                && !"null".equals(getEmission().getSoustitreoriginal())
                && getEmission().getSoustitreoriginal() != null) {
            info += " - " + getEmission().getSoustitreoriginal();
        }
        // A line break always separates the descriptive part from the technical line, even when
        // either part is empty.
        info += "<br>";
        String technicalInfo = "";
        // Each later item adds " / " only when something already precedes it, so the separator
        // never leads the line.
        if (getCsa() != 0) {
            technicalInfo = "CSA : " + getCsa() + " ans";
        }
        if (isHighDefinition()) {
            if (!technicalInfo.equals("")) {
                technicalInfo += " / ";
            }
            technicalInfo += "HD";
        }
        if (getRatio() != null && !getRatio().equals("")) {
            if (!technicalInfo.equals("")) {
                technicalInfo += " / ";
            }
            technicalInfo += getRatio();
        }
        if (getSon() != null && !getSon().equals("")) {
            if (!technicalInfo.equals("")) {
                technicalInfo += " / ";
            }
            technicalInfo += getSon();
        }
        if (isVersionOriginale()) {
            if (!technicalInfo.equals("")) {
                technicalInfo += " / ";
            }
            technicalInfo += "V.O.S.T.";
        }
        if (isVersionMixte()) {
            if (!technicalInfo.equals("")) {
                technicalInfo += " / ";
            }
            technicalInfo += "Version Multilingue";
        }
        if (isSousTitrage()) {
            if (!technicalInfo.equals("")) {
                technicalInfo += " / ";
            }
            technicalInfo += "Sous-titrage";
        }
        if (isEnClair()) {
            if (!technicalInfo.equals("")) {
                technicalInfo += " / ";
            }
            technicalInfo += "En Clair";
        }
        info += technicalInfo;

        return info;
    }

    public String getLangue() {
        return langue;
    }

    public String getMAJDateString() {
        String res = getDateString();
        return res.toUpperCase();
    }

    public int getPrimetime() {
        return primetime;
    }

    public String getRang() {
        return rang;
    }

    public String getRatio() {
        return ratio;
    }

    public String getReal(Context context) {
        String reponse = "";

        try {
            // Splits the credits on the resource separator and keeps the seventh field without its
            // last character. Fewer than seven fields or an empty seventh field gives "". Any
            // exception, such as a null participations string, is logged and also yields "".
            String[] participation = getEmission().getParticipations().split(context.getString(R.string.split_string));
            if (participation.length > 6) {
                if (!participation[6].equals("")) {
                    participation[6] = participation[6].substring(0, participation[6].length() - 1);
                    reponse = "" + participation[6];
                }
                if (!reponse.equals("")) {
                } else {
                }
            }
        } catch (Exception e) {
            DataManager.showLogException(e);
        }

        return reponse;
    }

    /**
     * The episode comes first, and its total is shown only when the episode itself is positive;
     * the season is then joined with " - " only if something precedes it.
     */
    public String getSerieTexte(Context context) {
        String info = "";

        if (getEmission().getNumepisode() > 0) {
            info += context.getString(R.string.info_episode_maj)
                    + " "
                    + getEmission().getNumepisode();
        }
        if (getEmission().getNumepisode() > 0 && getEmission().getNbepisode() > 0) {
            info += "/" + getEmission().getNbepisode();
        }
        if (getEmission().getNumsaison() > 0) {
            info += (info.isEmpty() ? "" : " - ")
                    + context.getString(R.string.info_saison)
                    + " "
                    + getEmission().getNumsaison();
        }

        return info;
    }

    public String getSon() {
        return son;
    }

    public String getSoustitre(Context context) {
        String st = "";
        try {

            // Only nature type 1 tries the credits-based form, genre + " de " + the trimmed
            // seventh credits field. Any other case, an empty field or an exception falls through
            // to the stored subtitle.
            if (getEmission().getMNatureIntType() == 1) {

                String[] participation = getEmission().getParticipations().split(context.getString(R.string.split_string));
                st = "";
                if (participation.length > 6) {
                    if (!participation[6].equals("")) {
                        participation[6] = participation[6].substring(0, participation[6].length() - 1);
                        st = getEmission().getMGenreName() + " de " + participation[6];
                    }
                    if (!st.equals("")) {
                        return st;
                    }

                }
            }
        } catch (Exception e) {
            DataManager.showLogException(e);
        }
        st = this.soustitrediffusion;
        return st;
    }

    public String getSurtitre() {
        return surtitrediffusion;
    }

    public String getTexte() {
        return textediffusion;
    }

    public String getTitre() {
        // Never returns null; a missing title becomes "".
        String result = "";
        if (titrediffusion != null) {
            result = titrediffusion;
        }
        return result;
    }

    /**
     * Returns the stored subtitle directly, without the credits-based form that getSoustitre can
     * build.
     */
    public String getTitreBis() {
        return soustitrediffusion;
    }

    public String getUrlLive() {
        return urlLive;
    }

    /**
     * Each flag getter tests one character of allbooleans for '1', and any other character reads
     * as false. A null string, or one too short for the index, throws.
     */
    public boolean isDirect() {
        boolean res = false;
        if ('1' == allbooleans.charAt(2)) {
            res = true;
        }
        return res;
    }

    public boolean isEnClair() {
        boolean res = false;
        if ('1' == allbooleans.charAt(1)) {
            res = true;
        }
        return res;
    }

    public boolean isHighDefinition() {
        boolean res = false;
        // Index 6 is the last position, so HD needs all seven characters to be present.
        if ('1' == allbooleans.charAt(6)) {
            res = true;
        }
        return res;
    }

    public boolean isInedit() {
        boolean res = false;
        if ('1' == allbooleans.charAt(0)) {
            res = true;
        }
        return res;
    }

    public boolean isSousTitrage() {
        boolean res = false;
        if ('1' == allbooleans.charAt(3)) {
            res = true;
        }
        return res;
    }

    public boolean isVersionMixte() {
        boolean res = false;
        if ('1' == allbooleans.charAt(5)) {
            res = true;
        }
        return res;
    }

    public boolean isVersionOriginale() {
        boolean res = false;
        if ('1' == allbooleans.charAt(4)) {
            res = true;
        }
        return res;
    }

    /**
     * setDirect and setInedit do not touch this string, so the flag getters change only through
     * this setter or the JSON constructor.
     */
    public void setAllbooleans(String allbooleans) {
        this.allbooleans = allbooleans;
    }

    public void setCanalchaine(int canalchaine) {
        this.canalchaine = canalchaine;
    }

    public void setCanalchaine(String canalchaine) {
        try {
            // Non-numeric or null input resets the value to -1 instead of throwing.
            this.canalchaine = Integer.parseInt(canalchaine);
        } catch (Exception e) {
            this.canalchaine = -1;
        }
    }

    public void setCsa(int csa) {
        this.csa = csa;
    }

    /**
     * Keeps the caller's Calendar itself, so later changes to it move this slot's start, and a
     * null argument throws on clone. The end time uses the current dureediffusion; setDuree
     * recomputes it when a date exists, so either call order ends consistent.
     */
    public void setDatediffusion(Calendar datediffusion) {
        this.datediffusion = datediffusion;

        Calendar endCalendar = (Calendar) this.datediffusion.clone();
        endCalendar.add(Calendar.MINUTE, dureediffusion);
        heureFinDiff = dateformat.format(endCalendar.getTime());
        heureForScreen = UtilString.getHeureForScreen(this.datediffusion);
        // Follows whatever format UtilString.getHeureForScreen produces, swapping each "h" for
        // ":".
        heureDiffString = heureForScreen.replace("h", ":");
        heureStartEndFromDiffusion = UtilString.getHeureStartEndFromDiffusion(this.datediffusion);
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    /**
     * Recomputes the end time only when a date is already set. The duration label is rebuilt.
     */
    public void setDuree(int dureediffusion) {
        this.dureediffusion = dureediffusion;
        // Cleared because initDureeHeureMin skips any non-null label; without this, the old text
        // would remain.
        dureeheuremin = null;
        initDureeHeureMin();

        if (datediffusion != null) {
            Calendar endCalendar = (Calendar) datediffusion.clone();
            endCalendar.add(Calendar.MINUTE, this.dureediffusion);
            heureFinDiff = dateformat.format(endCalendar.getTime());
        }
    }

    public void setEmission(Emission emission) {
        this.emission = emission;
    }

    public void setIdDiffusion(int iddiffusion) {
        this.iddiffusion = iddiffusion;
    }

    public void setIdEvent(int idEvent) {
        this.idEvent = idEvent;
    }

    public void setIdchaine(int idchaine) {
        this.idchaine = idchaine;
    }

    public void setIdemission(int idemission) {
        this.idemission = idemission;
    }

    public void setIdlive(String idlive) {
        this.idlive = idlive;
    }

    public void setInedit(String inedit) {
        this.inedit = inedit;
    }

    public void setLangue(String langue) {
        this.langue = langue;
    }

    public void setPrimetime(int primetime) {
        this.primetime = primetime;
    }

    public void setRang(String rang) {
        this.rang = rang;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setSon(String son) {
        this.son = son;
    }

    public void setSoustitre(String stitre) {
        this.soustitrediffusion = stitre;
    }

    public void setSurtitre(String surtitrediffusion) {
        this.surtitrediffusion = surtitrediffusion;
    }

    public void setTexte(String textediffusion) {
        this.textediffusion = textediffusion;
    }

    public void setTitre(String titre) {
        this.titrediffusion = titre;
    }

    public void setUrlLive(String urlLive) {
        this.urlLive = urlLive;
    }

}
