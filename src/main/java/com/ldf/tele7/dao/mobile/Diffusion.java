/*
 * Holds one scheduled broadcast of an Emission on a channel: its start calendar, duration in
 * minutes, flags, texts and media lists, plus display strings derived from them. setDatediffusion
 * and setDuree each recompute the "HH:mm" end time from the current start and duration, so the two
 * can be called in either order and the end time stays right. The UI reads the cached strings and
 * builds labels, coloured spans and the info line from the fields and the linked Emission.
 * Instances are ordered by start time, travel between components as a Parcel, and merge fills
 * blank fields from a second copy of the same broadcast.
 */
package com.ldf.tele7.dao.mobile;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.replay.data.Replay;
import com.ldf.tele7.view.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Diffusion implements Comparable<Diffusion>, Serializable, Parcelable
{

	private String heureForScreen;
	private int idEvent;
	private String heureDiffString;

	private String heureFinDiff;

	private String dureeheuremin;
	private String mChaineName;

	private Emission emission;
	/**
	 * Channel number; -1 means unknown, and the String setter falls back to it when parsing fails.
	 */
	private int canalchaine=-1;
    private int csa;
    private boolean direct;

	private String heureStartEndFromDiffusion;

	/**
	 * Shared formatter for the end-time strings; like the "dd/MM/yyyy" one below, it formats in
	 * the JVM default time zone, not the calendar's own zone.
	 */
	private static SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm", Locale.FRANCE);
	private static final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");


	private int iddiffusion;
	private int idemission;

	// duration in minutes
	private int dureediffusion;

	private Calendar datediffusion;
    private String titre;
    private String textediffusion;

	private String langueVO;
    private String soustitrevf;

	public Diffusion(){}

	public void setCanalchaine(int canalchaine) {
		this.canalchaine = canalchaine;
	}

	public void setCanalchaine(String canal) {
		// Integer.parseInt throws on null or non-numeric text, such as "abc", and both cases land
		// in the catch and give -1.
		try {
			canalchaine = Integer.parseInt(canal);
		} catch (Exception e) {
			canalchaine = -1;
		}
	}

	public int getCanalchaine() {
		return canalchaine;
	}

	public String getHeureDiff() {
		return heureDiffString;
	}

	public String getHeureForScreen() {
		return heureForScreen;
	}

	public String getHeureFinDiff() {
		// Turns the cached "HH:mm" end into the spoken form, e.g. "14:35" becomes "14 h 35". It
		// needs a start date to have been set first.
		return heureFinDiff.replace(":"," h ");
	}

	
	// Formats the duration as "60 min", "1 h 05 min" or "05 min"
	private void initDureeHeureMin() {
	    
        // The string is computed only while the cache is null, which is why setDuree clears it
        // before calling here.
        if(dureeheuremin ==null)
        {
            int duree = dureediffusion;
            // Durations of an hour or more. 60 gives "60 min", 65 gives "1 h 05 min", and 130
            // gives "2 h 10 min". The one-hour branch and the else branch differ only in the
            // exact-60 case.
            if(duree /60 > 0)
            {
                dureeheuremin =""; 
                if(duree/60 == 1)
                {
                    if(duree == 60)
                    {
                        dureeheuremin = "60 min";
                    }
                    else
                    {
                        dureeheuremin +=  duree/60 + " h " ;
                        int dureeMin = duree %60 ;
                        if(dureeMin < 10)
                        {
                            dureeheuremin += "0"+dureeMin  + " min";
                        }
                        else
                        {
                            dureeheuremin += duree%60 + " min";
                        }
                    }
                    
                }
                else
                {
                    dureeheuremin +=  duree/60 + " h " ;
                    int dureeMin =    duree %60;
                    if(dureeMin < 10)
                    {
                        dureeheuremin += "0"+dureeMin  + " min";
                    }
                    else
                    {
                        dureeheuremin += duree%60 + " min";
                    }
                }
            
            }
            else
            {
                // Under an hour, the minutes are zero-padded to two digits: 5 gives "05 min", 45
                // gives "45 min", and 0 gives "00 min".
                if(duree %60 < 10)
                {
                    dureeheuremin = "0" + duree %60 + " min";
                }
                else
                {
                    dureeheuremin = duree %60 + " min";
                }
            }
        }
        
    }

	public int getDuree() {
		return dureediffusion;
	}

	public String getDureeHeureMin() {
		return dureeheuremin;
	}

	public void setDuree(int duree) {
		this.dureediffusion = duree;
		// Clears the cached text so the new duration is formatted again, not the old one.
		dureeheuremin = null;
		initDureeHeureMin();
		// The end time can only be derived once a start exists. setDatediffusion repeats this step
		// with the duration known at that time.
		if (datediffusion != null) {
			Calendar tmp = (Calendar) datediffusion.clone();
			tmp.add(Calendar.MINUTE, dureediffusion);
			heureFinDiff = dateformat.format(tmp.getTime());
		}
	}

	public int getIdDiffusion() {
		return iddiffusion;
	}

	public void setIdDiffusion(int iddiffusion) {
		this.iddiffusion = iddiffusion;
	}

	public int getIdEmission() {
		return idemission;
	}

	public void setIdemission(int idemission) {
		this.idemission = idemission;
	}

	public Calendar getDatediffusion() {
		return datediffusion;
	}
	
	public void setDatediffusion(Calendar datediffusion) {
		// Keeps the caller's calendar itself; the clone below leaves it untouched while the end
		// time is computed. The argument must not be null.
		this.datediffusion = datediffusion;
		
		// end time = start time + duration
		Calendar tmp = (Calendar) datediffusion.clone();
		// Worked case: a 20:50 start with a 100-minute duration gives an end of "22:30".
		tmp.add(Calendar.MINUTE, dureediffusion);
		heureFinDiff = dateformat.format(tmp.getTime());
		
        heureForScreen = UtilString.getHeureForScreen(this.datediffusion);
        // Replaces each 'h' in the screen time with ':' to form the colon-style start string.
        heureDiffString = heureForScreen.replace("h",":");
        heureStartEndFromDiffusion = UtilString.getHeureStartEndFromDiffusion(this.datediffusion);
	}
	
	public String getDatediffusionFormat() {
		// Packs year, month and day into eight digits, with no separators.
		return  DateFormat.format("yyyyMMdd",getDatediffusion()).toString();
	}

	public String getHeureStartEndFromDiffusion() {

		return heureStartEndFromDiffusion;
	}

	public String getTextediffusion() {
		return textediffusion;
	}

	public void setTextediffusion(String textediffusion) {
		this.textediffusion = textediffusion;
	}

	public String getTitre() {
		return titre ==null ? "":titre;
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public String getSousTitre() {
		return soustitrevf;
	}

	public void setSoustitre(String soustitrevf) {
        	this.soustitrevf = soustitrevf;
	}
	public String getDateString() {

		// Weekday name, day number and month name joined by spaces and lowercased. It is "" when
		// no start date is set.
		return (getDatediffusion() != null ? 
				UtilString.getJour(getDatediffusion().get(Calendar.DAY_OF_WEEK)) +" "+getDatediffusion().get(Calendar.DAY_OF_MONTH)+" "+
				UtilString.getMois(getDatediffusion().get(Calendar.MONTH))  : "").toLowerCase();
	}

	public String getDateSlashString() {
		// Unlike getDateJourString, this has no null guard, so a start date must already be set.
		return String.valueOf(format.format(datediffusion.getTime())).toUpperCase();
	}


	public String getMAJDateString() {

		return getDateString().toUpperCase();
	}
	
	public String getFulldDateString() {

		// Same parts as getDateString with " à " and the screen time appended, and the case is
		// left as is.
		return (getDatediffusion() != null ?
				UtilString.getJour(getDatediffusion().get(Calendar.DAY_OF_WEEK)) +" "+getDatediffusion().get(Calendar.DAY_OF_MONTH)+" "+
				UtilString.getMois(getDatediffusion().get(Calendar.MONTH))  + " à "+ getHeureForScreen(): "");
	}
	public String getDateSimpleString() {

		return getDatediffusion() != null ? 
				getDatediffusion().get(Calendar.DAY_OF_MONTH)+" "+
				UtilString.getMois(getDatediffusion().get(Calendar.MONTH))  : "";
	}

	/**
	 * The day as "dd/MM/yyyy", or "00/00/0000" with no date (the programme page reads these
	 * five members).
	 */
	public String getDateJourString() {
		return datediffusion != null ? format.format(datediffusion.getTime()) : "00/00/0000";
	}

	public String getTitreBis() {
		return soustitrevf;
	}

	/** The director named in the participations, or "". */
	public String getReal(Context context) {
		// Goes through the Emission, so one must be set before calling.
		return getEmission().getDirectors(context);
	}

	/** A film's "<genre> de <director>" when the participations name one, else the subtitle. */
	public String getSoustitre(Context context) {
		// Only films look up a director. Any other type gets "", so real is empty and the plain
		// subtitle is returned.
		String real = getEmission().getMNatureIntType() == Emission.TYPE_FILM ? getReal(context) : "";
		return real.isEmpty() ? soustitrevf : getEmission().getMGenreName() + " de " + real;
	}

	/** "Épisode 3/10 - Saison 2", each part only when its number is known. */
	public String getSerieTexte(Context context) {
		Emission e = getEmission();
		// With episode 3 of 10 in season 2, the result is "<episode label> 3/10 - <season label>
		// 2". With no episode number, only "<season label> 2" is left. A total without an episode
		// number is never shown.
		String info = e.getNumepisode() > 0 ? context.getString(R.string.info_episode_maj) + " " + e.getNumepisode() : "";
		if (e.getNumepisode() > 0 && e.getNbepisode() > 0) {
			info += "/" + e.getNbepisode();
		}
		if (e.getNumsaison() > 0) {
			// The " - " separator is added only when episode text came first.
			info += (info.isEmpty() ? "" : " - ") + context.getString(R.string.info_saison) + " " + e.getNumsaison();
		}
		return info;
	}

    public boolean isCurrent() {
        Calendar dateFin = (Calendar)datediffusion.clone();
        dateFin.add(Calendar.MINUTE, getDuree());

        // True while now lies in the half-open range from start to start plus duration. The last
        // clause repeats the second.
        return (Calendar.getInstance().getTimeInMillis()  >= datediffusion.getTimeInMillis() && Calendar.getInstance().getTimeInMillis()  < dateFin.getTimeInMillis() && dateFin.getTimeInMillis() > Calendar.getInstance().getTimeInMillis());
    }

	public boolean isVersionOriginale() {
		return isVO;
	}

	public String getLangue() {
		return langueVO;
	}

	public void setLangue(String langue) {
		this.langueVO = langue;
	}

	@Override
	public int compareTo(@NonNull Diffusion comparestu) {
		// Orders by start instant. Long.compare avoids the overflow a subtraction of millis could
		// cause. Both start dates must be set.
		return Long.compare(this.datediffusion.getTimeInMillis(), comparestu.datediffusion.getTimeInMillis());
	}

	public boolean isInedit() {
		return isInedit;
	}

	public boolean isCrypte() {
		return isCrypte;
	}

	public boolean isEnClair() {
		// Plain negation of isCrypte, so the two flags never agree.
		return !isCrypte;
	}

	private boolean isInedit;
    private boolean isCrypte;
    private boolean isHD;

    public void setIdchaine(int idchaine) {
		this.idchaine = idchaine;
	}


	public String getChaineName() {
		return mChaineName;
	}

	private int idchaine;
	public Emission getEmission() {
		return emission;
	}

	public Spannable getSerieNextDiffTitre(Context context){

		// Season, episode and the subtitle, or "" when the subtitle is empty, fill the localized
		// pattern.
		String titre = String.format(context.getString(R.string.nextDiff_titre_serie), this.getEmission().getNumsaison(), this.getEmission().getNumepisode(),(this.getSousTitre().isEmpty())?"":soustitrevf);// le titre de l'épisode de la prochaine diffusion

		Spannable spannableText = new SpannableString(titre);
		// The grey span covers the last soustitrevf.length() characters. For example, a
		// 20-character text ending in a 6-character subtitle has characters 14 to 20 greyed. With
		// an empty subtitle, taille equals the length and the span is empty.
		int taille = titre.length()-soustitrevf.length();
		spannableText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gris50)), titre.substring(0,taille).length(), titre.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableText;
	}

	public Spannable getSerieSousTitre(Context context){
		String sous_titre = String.format(context.getString(R.string.sous_titre_serie), this.getEmission().getNumsaison(), this.getEmission().getNumepisode(),this.getEmission().getNbepisode(),(this.getSousTitre().isEmpty())?"":": "+soustitrevf);
		Spannable spannableText = new SpannableString(sous_titre);
		// Only the subtitle itself is greyed, so the ": " prefix added above stays in the normal
		// colour.
		int taille = sous_titre.length()-soustitrevf.length();
		spannableText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gris50)), sous_titre.substring(0,taille).length(), sous_titre.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableText;
	}

	public Spannable getTéléfilmSousTitre(Context context){
		String sous_titre = String.format(context.getString(R.string.sous_titre_telefilm), this.getEmission().getNumepisode(),this.getEmission().getNbepisode(),(this.getSousTitre().isEmpty())?"":": "+soustitrevf);
		Spannable spannableText =new SpannableString(sous_titre);
		// Same greying as the series subtitle, built from the TV-film pattern that has episode
		// numbers but no season.
		int taille = sous_titre.length()-soustitrevf.length();
		spannableText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gris50)), sous_titre.substring(0,taille).length(), sous_titre.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableText;
	}


	public int getIdchaine() {
		return idchaine;
	}

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. Casting, replays, related news, trailers, distributor, release date and the
        // possible-encrypted flag are not written, so they come back null or false.
        dest.writeInt(this.iddiffusion);
        dest.writeInt(this.idemission);
        dest.writeInt(this.idchaine);
        dest.writeInt(this.idEvent);
        dest.writeInt(this.canalchaine);
        dest.writeInt(this.dureediffusion);
        dest.writeString(this.titre);
        dest.writeString(this.soustitrevf);
        dest.writeString(this.textediffusion);
        dest.writeString(this.langueVO);
        dest.writeString(this.mChaineName);
        dest.writeInt(this.csa);
        dest.writeString(this.mSon);
        dest.writeString(this.ratio);
        // Booleans are sent as one byte each, 1 or 0, and read back as "not zero".
        dest.writeByte(this.direct ? (byte) 1 : (byte) 0);
        dest.writeInt(this.primetime);
        dest.writeParcelable(this.emission, flags);
        dest.writeString(this.heureStartEndFromDiffusion);
        dest.writeString(this.heureForScreen);
        dest.writeString(this.heureDiffString);
        // Derived display strings are copied as they are, not recomputed, so the other side sees
        // the same text even without calling the setters.
        dest.writeString(this.dureeheuremin);
        dest.writeString(this.heureFinDiff);
        dest.writeString(this.mMissedBeggining);
		dest.writeString(this.mCritic);
        dest.writeString(this.mWink);
		dest.writeStringList(this.mPhotosUrl);
		dest.writeString(this.mPartageUrl);
		dest.writeByte(this.isCrypte ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isInedit ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isHD ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isVersionMixte ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isVO ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isSousTitreMalentendant ? (byte) 1 : (byte) 0);
		dest.writeString(this.mCouleur);
		// The start calendar travels as its zone id followed by its instant, so it must be
		// non-null when writing.
		dest.writeString(this.datediffusion.getTimeZone().getID());
		dest.writeLong(this.datediffusion.getTimeInMillis());
    }

	protected Diffusion(Parcel in) {
		this.iddiffusion = in.readInt();
		this.idemission = in.readInt();
		this.idchaine = in.readInt();
		this.idEvent = in.readInt();
		this.canalchaine = in.readInt();
		this.dureediffusion = in.readInt();
		this.titre = in.readString();
		this.soustitrevf = in.readString();
		this.textediffusion = in.readString();
		this.langueVO = in.readString();
		this.mChaineName = in.readString();
		this.csa = in.readInt();
		this.mSon = in.readString();
		this.ratio = in.readString();
		this.direct = in.readByte() != 0;
		this.primetime = in.readInt();
		this.emission = in.readParcelable(Emission.class.getClassLoader());
		this.heureStartEndFromDiffusion = in.readString();
		this.heureForScreen = in.readString();
		this.heureDiffString = in.readString();
		this.dureeheuremin = in.readString();
		this.heureFinDiff = in.readString();
		this.mMissedBeggining = in.readString();
		this.mCritic = in.readString();
		this.mWink = in.readString();
		this.mPhotosUrl = in.createStringArrayList();
		this.mPartageUrl = in.readString();
		this.isCrypte = in.readByte() != 0;
		this.isInedit = in.readByte() != 0;
		this.isHD = in.readByte() != 0;
		this.isVersionMixte = in.readByte() != 0;
		this.isVO = in.readByte() != 0;
		this.isSousTitreMalentendant = in.readByte() != 0;
		this.mCouleur = in.readString();
		// Rebuilds the calendar in the sent zone before setting the instant, so field reads such
		// as DAY_OF_WEEK match the sender. Unknown ids fall back to GMT in TimeZone.getTimeZone.
		this.datediffusion = new GregorianCalendar(TimeZone.getTimeZone(in.readString()));
		this.datediffusion.setTimeInMillis(in.readLong());
    }

	public String getCouleur() {
		return mCouleur;
	}

	public void setCouleur(String couleur) {
		this.mCouleur = couleur;
	}


	public void setIdEvent(int idEvent) {
        this.idEvent = idEvent;
    }
	public int getIdEvent() {
        return idEvent;
    }

	/**
	 * Parcelable lookup hook that routes unparcelling through the protected constructor.
	 */
	public static final Creator<Diffusion> CREATOR = new Creator<Diffusion>() {
		@Override
		public Diffusion createFromParcel(Parcel source) {
			return new Diffusion(source);
		}

		@Override
		public Diffusion[] newArray(int size) {
			return new Diffusion[size];
		}
	};
	private static final String TAG = "Diffusion";
	private boolean isVersionMixte;

	private boolean isSousTitreMalentendant;


	private boolean isVO;

    private int primetime;

	public boolean isHighDefinition() {
		return isHD;
	}

	public boolean hasInfoToDisplay(FragmentActivity context)
	{
		// Needs a set Emission. A subtitle counts as info whenever it is non-null, even when it is
		// empty.
		return !getInfoDiffusionTexte(context).isEmpty()
				|| getEmission().getTitreoriginal() != null
				|| getDistributeur() != null
				|| getSortieEnSalle() != null
				|| getEmission().getNumsaison() != 0
				|| getEmission().getNumepisode() != 0
				|| getEmission().getNbepisode() != 0
				|| getSousTitre() != null;
	}

	public String getInfoDiffusionTexte(Context context) {
        String texte = "";
        // CSA above 10 reads as a ban and 1 to 10 as a warning: 12 gives "Interdit au moins de 12
        // ans" and 10 gives "Déconseillé au moins de 10 ans". 0 adds nothing.
        if(getCsa() != 0 )
        {
            if(getCsa() > 10)
            {
                texte += "Interdit au moins de "+ getCsa() + " ans";
            }
            else
            {
                texte += "Déconseillé au moins de "+ getCsa() + " ans";
            }
        }
        
        if(isSousTitreMalentendant)
        {
            // Each later part is joined with " / ". A 16 rating with HD gives "Interdit au moins
            // de 16 ans / HD", and no flags give "".
            if(!texte.equals("") )
            {
                texte += " / ";
            }
            texte += "Sous-titrage malentendants";
        }
        if(isVersionMixte())
        {
            if(!texte.equals("") )
            {
                texte += " / ";
            }
            texte+="Version Multilingue";
        }
    	if(isHD)
    	{
			if(!texte.equals("") )
			{
				texte += " / ";
			}
			texte+="HD";
    	}
        return texte;
    }


    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setCsa(int csa) {
        this.csa = csa;
    }

    public int getCsa() {
        return csa;
    }

	public int getPrimetime() {
		return primetime;
	}

	public void setPrimetime(int primetime) {
		this.primetime = primetime;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	public String getRatio() {
		return ratio;
	}

	private String ratio;

	public void setSon(String son) {
		this.mSon = son;
	}



	public String getSon() {
		return mSon;
	}

	private String mSon;

	public void setDistributeur(String distributeur) {
		this.mDistributeur = distributeur;
	}

	public void setSortieEnSalle(String sortieEnSalle) {
		this.mSortieEnSalle = sortieEnSalle;
	}

	public String getDistributeur() {
		return mDistributeur;

	}

	public String getSortieEnSalle() {
		return mSortieEnSalle;
	}

	private String mDistributeur;
	private String mSortieEnSalle;

	public void setCasting(List<Personne> casting) {
		this.mCasting = casting;
	}

	public List<Personne> getCasting() {
		return mCasting;
	}

	private List<Personne> mCasting;

	public void setWink(String wink) {
		this.mWink = wink;
	}

	public String getWink() {
		return mWink;
	}

	private String mWink;

	public void setReplays(List<Replay> replays) {
		this.mReplays = replays;

	}
	
	public List<Replay> getReplays() {
		return mReplays;
	}
	private List<Replay> mReplays;

	private String mMissedBeggining;
	private String mCritic;

	public void setMissedBeggining(String missedBeggining) {
		this.mMissedBeggining = missedBeggining;

	}

	public void setCritic(String critic) {
		this.mCritic = critic;

	}
	
	public String getMissedBeggining() {
		return mMissedBeggining;

	}

	public String getCritic() {
		return mCritic;

	}
	
	public String getPartageUrl() {
		return mPartageUrl;
	}

	public void setPartageUrl(String url) {
		this.mPartageUrl =  url;
	}
	public ArrayList<RelatedNews> getRelatedNews() {
		return mRelatedNews;
	}

	public void setRelatedNews(ArrayList<RelatedNews> relatedNews) {
		this.mRelatedNews =  relatedNews;
	}


	private ArrayList<RelatedNews> mRelatedNews;
	

	private String mPartageUrl;
	public ArrayList<String> getPhotosUrl() {
		return mPhotosUrl;
	}

	public void setPhotosUrl(ArrayList<String> photoUrl) {
		this.mPhotosUrl =  photoUrl;
	}
	private ArrayList<String> mPhotosUrl;
	


	private List<BandeAnnonce> mOthersBandeAnnonce;

	public void setOthersBandeAnnonce(List<BandeAnnonce> others) {
		this.mOthersBandeAnnonce =  others;

	}

	public BandeAnnonce getBandeAnnonce() {
		return mBandeAnnonce;
	}

	public List<BandeAnnonce> getOthersBandeAnnonce() {
		return mOthersBandeAnnonce;
	}

	public void setBandeAnnonce(BandeAnnonce bandeAnnonce ) {
		this.mBandeAnnonce = bandeAnnonce ;
	}

	private BandeAnnonce mBandeAnnonce;

	public void setChaineName(String chaineName) {
		this.mChaineName = chaineName;
		
	}

	public boolean isVersionMixte()
	{
		return isVersionMixte;
	}

	public void setVersionMixte(boolean isVersionMixte)
	{
		this.isVersionMixte = isVersionMixte;
	}
	
	public void setHD(boolean isHD)
	{
		this.isHD = isHD;
	}
	
	public boolean isHD()
	{
		return isHD;
	}
	
	public void setSousTitreMalentendant(boolean isSousTitreMalentendant)
	{
		this.isSousTitreMalentendant = isSousTitreMalentendant;
	}
	
	public void setVO(boolean isVO)
	{
		this.isVO = isVO;
	}

	public boolean isVO()
	{
		return isVO;
	}

	public void setInedit(boolean isInedit) {
		this.isInedit=isInedit;
		
	}

	public void setCrypte(boolean isCrypte) {
		this.isCrypte=isCrypte;
		
	}

	public void setEmission(Emission emission)
	{
		this.emission = emission;
		
	}

    public void merge(Diffusion newDiffusion)
    {


		// Fills only what this instance lacks: object fields that are null here take the other
		// copy's value. Title, date, duration and CSA are never touched.
		if(newDiffusion == null )
			return;

    	if(mBandeAnnonce == null)
    	{
    		setBandeAnnonce(newDiffusion.getBandeAnnonce());
    	}
    	
    	if(mOthersBandeAnnonce == null)
    	{
    		setOthersBandeAnnonce(newDiffusion.getOthersBandeAnnonce());
    	}

    	if(mPartageUrl == null)
    	{
    		setPartageUrl(newDiffusion.getPartageUrl());
    	}

		if(mCasting == null)
		{
			setCasting(newDiffusion.getCasting());
		}

		if(mWink == null)
		{
			setWink(newDiffusion.getWink());
		}

		if(mReplays == null)
		{
			setReplays(newDiffusion.getReplays());
		}

		if(mSon == null)
		{
			setSon(newDiffusion.getSon());
		}

		// A flag is copied only while false here, so in effect each flag ends as the OR of both
		// copies.
		if(!isHD){
			setHD(newDiffusion.isHD());
		}

		if(!isVO){
			setVO(newDiffusion.isVO());
		}

		if(!isVersionMixte){
			setVersionMixte(newDiffusion.isVersionMixte());
		}

		if(!isSousTitreMalentendant){
			setSousTitreMalentendant(newDiffusion.isSousTitreMalentendant);
		}

		// Event id and colour are always overwritten, even with the other copy's null or 0.
		setIdEvent(newDiffusion.getIdEvent());
		setCouleur(newDiffusion.getCouleur());

		// Needs this copy's Emission to be set whenever the incoming one has an Emission.
		// Nationality is always overwritten. Genre is skipped when it is -1, and the text is
		// skipped when it is null.
		if(newDiffusion.getEmission()!= null)
		{
			emission.setNationalite(newDiffusion.getEmission().getNationalite());

			if(newDiffusion.getEmission().getIdgenre() != -1)
			{
				emission.setIdgenre(newDiffusion.getEmission().getIdgenre());
			}

			if(newDiffusion.getEmission().getTexte() != null)
			{
				emission.setTexte(newDiffusion.getEmission().getTexte());
			}
		}

		// Photos are replaced when missing or empty, unlike the other lists, which are replaced
		// only when null.
		if(getPhotosUrl() == null || getPhotosUrl().isEmpty())
		{
			setPhotosUrl(newDiffusion.getPhotosUrl());
		}

		if(mMissedBeggining == null)
		{
			setMissedBeggining(newDiffusion.getMissedBeggining());
		}

		if(mCritic == null)
		{
			setCritic(newDiffusion.getCritic());
		}

		if(mDistributeur == null)

		{
			setDistributeur(newDiffusion.getDistributeur());
		}

		if(mSortieEnSalle == null)
		{
			setSortieEnSalle(newDiffusion.getSortieEnSalle());
		}

		if(mRelatedNews == null)
		{
			setRelatedNews(newDiffusion.getRelatedNews());
		}


	}

    public void setPossibleCrypteChannel(boolean b) {
        this.isPossibleCrypteChannel = b;
    }


	public boolean isPossibleCrypteChannel() {
		return isPossibleCrypteChannel;
	}

	/**
	 * Set and read through its own accessors. It is neither parcelled nor merged.
	 */
	private boolean isPossibleCrypteChannel;

	/**
	 * Colour string, parcelled and always overwritten by merge.
	 */
	private String mCouleur;

}
