/*
 * Describes one TV programme: its ids, titles, season and episode numbers, nature, genre, text and
 * participants string. It can be written to and rebuilt from a Parcel. setIdnature also derives
 * mNatureIntType, one of the TYPE_ constants, from the nature id. The display helpers build
 * grey-tinted summary lines from the genre name, the participants and the year, using string
 * resources for the format and the split pattern, and return an empty text when that styling
 * throws. writeToParcel and the Parcel constructor must stay in step field by field.
 */
package com.ldf.tele7.dao.mobile;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;

@SuppressWarnings("unused")
public class Emission implements Parcelable {

    private static final String TAG = "Emission";

	/**
	 * Possible values of mNatureIntType; an id that matches none of them gives 0.
	 */
	public static final int TYPE_FILM          = 1; //ID NATURE 1
	public static final int TYPE_SERIE         = 2; //ID NATURE 3-4 + 6
	public static final int TYPE_MAGAZINE      = 3; //ID NATURE 12 + 14
    public static final int TYPE_SPORT         = 4; //ID NATURE 13 = SPORT
	public static final int TYPE_THEATRE       = 5; //ID NATURE 7 à 11 = THEATRE
	public static final int TYPE_EVENEMENT     = 6; //ID NATURE 16 = Evenement
	public static final int TYPE_DOCUMENTAIRE  = 7; //ID NATURE 5 et 15
	public static final int TYPE_TELEFILM      = 8; //ID NATURE 2

	/**
	 * Si la longueur de la liste de participants est plus grande que cette constante, nous la limitons à cette constante
	 */
	public final static int PARTICIPANTS_LIMIT_CHAR = 35;

	public Emission() {};

	private int      idemission;
	private String   idplurimedia;
	private String   titreoriginal;
	private String   soustitreoriginal;
	private int      anneerealisation;
	private int      duree;
	private int      censure;
	/**
	 * Defaults to -1 rather than 0 when no value is set, and a Parcel round trip keeps whatever
	 * value is stored.
	 */
	private int      appreciation = -1;
	private String   photo;
	private int      procede;
	private int      idsaison;
	private int      numsaison;
	private int      pilote;
	private int      numepisode;
	private int      nbepisode;
	private int      numsousepisode;
	private int      nbsousepisode;
	private int      idnature;
	private int      idgenre;
    private int      idserie;
	private String   texte;
	private String   participations;
	private String   mGenreName;
	private int	     mNatureIntType;
	private String	 mNatureName;
    private String   photo169;
	private String   mNationalite;

	public int getAnneerealisation() {
		return anneerealisation;
	}

	public int getAppreciation() {
		return appreciation;
	}

	public int getCensure() {
		return censure;
	}

	/**
	 * Splits the participants with the split_string resource and returns the seventh piece, index
	 * 6, without its last character. Fewer pieces, an empty piece or any exception, including a
	 * null participants string, give "". For example, a seventh piece "X Y," returns "X Y".
	 */
	public String getDirectors(Context context) {
        try {
            String[] tabAttributs = getParticipations().split(context.getString(R.string.split_string));

            if (tabAttributs.length > 6) {
                if (!tabAttributs[6].equals(""))
                    tabAttributs[6] = tabAttributs[6].substring(0, tabAttributs[6].length() - 1);

                // Checked again because a one-character piece becomes empty once its last
                // character is removed.
                if (!tabAttributs[6].equals(""))
                    return tabAttributs[6];
            }
        } catch(Exception e) {
            DataManager.showLogException(e);
        }
        return "";
	}

	public int getDuree() {
		return duree;
	}

	public int getId() {
		return idemission;
	}

	public int getIdgenre() {
		return idgenre;
	}

	public int getIdnature() {
		return idnature;
	}

	public String getIdplurimedia() {
		return idplurimedia;
	}

	public int getIdsaison() {
		return idsaison;
	}

	public int getIdserie() {
		return idserie;
	}

	public String getMGenreName() {
		return mGenreName;
	}

	/**
	 * Uses " - " rather than a newline before the season and episode details.
	 */
	public String getMGenreRech() {
		return getMGenreRech(false);
	}

	public int getMNatureIntType() {
		return mNatureIntType;
	}

	public String getMNatureName() {
		return mNatureName;
	}

	public String getNationalite() {
		return mNationalite;
	}

	public int getNbepisode() {
		return nbepisode;
	}

	public int getNbsousepisode() {
		return nbsousepisode;
	}

	public int getNumepisode() {
		return numepisode;
	}

	public int getNumsaison() {
		return numsaison;
	}

	public int getNumsousepisode() {
		return numsousepisode;
	}

    public String getParticipations() {
        return participations;
    }

    /**
     * Never returns null: a missing photo comes back as "".
     */
    public String getPhoto() {
        return photo != null ? photo : "";
    }

    public String getPhoto169() { return photo169; }

	public int getPilote() {
		return pilote;
	}

	public int getProcede() {
		return procede;
	}

	public String getSoustitreoriginal() {
		return soustitreoriginal;
	}

    /**
     * An empty text is reported as null, so callers need to test only for null.
     */
    public String getTexte() {
        return "".equals(texte) ? null : texte;
	}

	public String getTitreoriginal() {
		return titreoriginal;
	}

    /** Genre, réalisateurs, nationalité et année, les détails étant grisés */
    public Spannable getTypeAndDirectors(Context context) {

        String nationalite = mNationalite;
        String total, details = "";

		// Details appear only when a year is set. With nationality "France" and year 2010 they
		// read "France, 2010", or just "2010" without a nationality. With no year, a nationality
		// alone is not shown.
		if (getAnneerealisation() != 0) details = (nationalite != null ? nationalite + ", " : "") + Integer.toString(getAnneerealisation());
		// The format resource receives the genre, the directors and the bracketed details as its
		// three arguments.
		total = String.format(context.getString(R.string.type_and_participants), getMGenreName(), getDirectors(context), !details.isEmpty() ? "(" + details + ")":  "") ;

		try {
            // With no directors, the text is split on " de " and its first two pieces are joined,
            // which drops that word. If there is also no year, only the genre name is kept. Any
            // exception in this block is logged and yields an empty text.
            if (getDirectors(context).isEmpty())
            {
                String[] phrase = total.split(" de ");

                total = phrase[0] + phrase[1];
                if (getAnneerealisation() == 0) total = getMGenreName();
            }

            Spannable s = new SpannableString(total);
            // The span runs from the end of the genre name to the end of the text, so only the
            // details are painted grey50.
            s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gris50)), getMGenreName().length(), total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Crash with getTypeAndDirectors --> total = " + total + " / genre = " + getMGenreName());
            return new SpannableString("");
        }
	}

    /** Genre, participants (tronqués) et année, les détails étant grisés */
    public Spannable getTypeAndParticipants(Context context) {

		String outParticipants, formatString;
        String total;

		// "@" markers are removed before the length is measured. A 50-character list keeps its
		// first 35 characters and gets "... " appended, 39 characters in all.
		outParticipants = getParticipations().replaceAll("@", "");
		if (outParticipants.length() > PARTICIPANTS_LIMIT_CHAR)	{
			outParticipants = outParticipants.substring(0, PARTICIPANTS_LIMIT_CHAR);
			outParticipants = outParticipants + "... ";
		}

		// A year of 2010 becomes "(2010)"; a year of 0 is left out.
		formatString = (getAnneerealisation() != 0) ? "(" + Integer.toString(getAnneerealisation()) + ")" : "";
		total = String.format(context.getString(R.string.type_and_participants), getMGenreName(), outParticipants, formatString);

        try {
            // With no participants and no year, every occurrence of "avec" is removed from the
            // formatted text.
            if(getParticipations().replaceAll("@", "").isEmpty() && getAnneerealisation() == 0){
                total = total.replace("avec", "");
            }

            Spannable s = new SpannableString(total);
            s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gris50)), getMGenreName().length(),
                    total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Crash with getTypeAndParticipants --> total = " + total + " / genre = " + getMGenreName());
            return new SpannableString("");
        }
    }

	public void setAnneerealisation(int anneeRealisation) {
		this.anneerealisation = anneeRealisation;
	}

	public void setAppreciation(int appreciation) {
		this.appreciation = appreciation;
	}

	public void setCensure(int censure) {
		this.censure = censure;
	}

	public void setDuree(int duree) {
		this.duree = duree;
	}

	public void setId(int idEmission) {
		this.idemission = idEmission;
	}

	public void setIdgenre(int idGenre) {
		this.idgenre = idGenre;
	}

	/**
	 * Setting the nature id also recomputes mNatureIntType, whereas the Parcel constructor reads
	 * both values directly.
	 */
	public void setIdnature(int idNature) {
		this.idnature = idNature;
		this.setMNatureIntType(idNature);
	}

	/**
	 * Nature ids 3, 4 and 6 give TYPE_SERIE and 7 to 11 give TYPE_THEATRE. An id outside the
	 * listed cases, such as 17, gives 0.
	 */
	private void setMNatureIntType(int type) {
		switch(type) {
			case 3 : case 4 : case 6 :
				mNatureIntType = TYPE_SERIE;
				break;
			case 12 : case 14 :
				mNatureIntType = TYPE_MAGAZINE;
				break;
            case 13 :
                mNatureIntType = TYPE_SPORT;
                break;
			case 1 :
				mNatureIntType = TYPE_FILM;
				break;
			case 7 : case 8 : case 9 : case 10 : case 11 :
				mNatureIntType = TYPE_THEATRE;
				break;
			case 16 :
				mNatureIntType = TYPE_EVENEMENT;
				break;
            case 5 : case 15 :
                mNatureIntType = TYPE_DOCUMENTAIRE;
                break;
            case 2 :
                mNatureIntType = TYPE_TELEFILM;
                break;
			default:
				mNatureIntType = 0;
		}
	}

	public void setIdplurimedia(String IdPlurimedia) {
		this.idplurimedia = IdPlurimedia;
	}

	public void setIdsaison(int idsaison) {
		this.idsaison = idsaison;
	}

	public void setIdserie(int idserie) {
		this.idserie = idserie;
	}

	public void setMGenreName(String genre) {
		this.mGenreName = genre;
	}

    public void setMNatureName(String mNatureName) { this.mNatureName = mNatureName; }

	public void setNationalite(String nationalite) {
		this.mNationalite = nationalite;
	}

	public void setNbepisode(int nbepisode) {
		this.nbepisode = nbepisode;
	}

	public void setNbsousepisode(int nbsousepisode) {
		this.nbsousepisode = nbsousepisode;
	}

	public void setNumepisode(int numepisode) {
		this.numepisode = numepisode;
	}

	public void setNumsaison(int numsaison) {
		this.numsaison = numsaison;
	}

	public void setNumsousepisode(int numsousepisode) {
		this.numsousepisode = numsousepisode;
	}

	public void setParticipations(String participations) {
		this.participations = participations;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPhoto169(String photo169) {
        this.photo169 = photo169;
    }

	public void setPilote(int pilote) {
		this.pilote = pilote;
	}

	public void setProcede(int procede) {
		this.procede = procede;
	}

	public void setSoustitreoriginal(String soustitreoriginal) {
		this.soustitreoriginal = soustitreoriginal;
	}

	public void setTexte(String texte) {
		this.texte = texte;
	}

	public void setTitreoriginal(String titreoriginal) {
		this.titreoriginal = titreoriginal;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel carries no field names, so this order and these types must match the Parcel
		// constructor read for read. A field added to only one side shifts every later value.
		dest.writeInt(idemission);
		dest.writeString(idplurimedia);
		dest.writeString(titreoriginal);
		dest.writeString(soustitreoriginal);
		dest.writeInt(anneerealisation);
		dest.writeInt(duree);
		dest.writeInt(censure);
		dest.writeInt(appreciation);
		dest.writeString(photo);
		dest.writeInt(procede);
		dest.writeInt(idsaison);
		dest.writeInt(numsaison);
		dest.writeInt(pilote);
		dest.writeInt(numepisode);
		dest.writeInt(nbepisode);
		dest.writeInt(numsousepisode);
		dest.writeInt(nbsousepisode);
		dest.writeInt(idnature);
		dest.writeInt(idgenre);
        dest.writeInt(idserie);
		dest.writeString(texte);
		dest.writeString(participations);
		dest.writeString(mGenreName);
		dest.writeInt(mNatureIntType);
		dest.writeString(mNatureName);
	    dest.writeString(photo169);
		dest.writeString(mNationalite);
	}
	
	/**
	 * Appends season and episode details to the genre name. With season 2, episode 5 of 10 and
	 * newline false it returns "Genre - Saison 2, épisode 5/10"; with newline true and no season
	 * it returns "Genre\népisode 5/10". The first detail gets " - " or a newline in front, and an
	 * episode that follows a season gets ", ".
	 */
	public String getMGenreRech(boolean newline) {
		String genreRech = this.getMGenreName();
		boolean hasSaison = false;

		if (getNumsaison() > 0) {
			hasSaison = true;
			if (newline)
				genreRech += "\n";
			else
				genreRech += " - ";

			genreRech += "Saison ".concat(Integer.toString(getNumsaison()));
		}
		if  (getNumepisode() > 0) {
			if (newline && !hasSaison)
				genreRech += "\n";
			else if (!hasSaison)
				genreRech += " - ";
			else
				genreRech += ", ";

			genreRech += "épisode ".concat(Integer.toString(getNumepisode()));
		}
		// The total is appended even when no episode number is shown, giving for example
		// "Genre/10".
		if  (getNbepisode() > 0)
			genreRech += "/".concat(Integer.toString(getNbepisode()));
		
		return genreRech;
	}

	/**
	 * Rebuilds an Emission through the Parcel constructor, as Parcelable requires.
	 */
	public static final Parcelable.Creator<Emission> CREATOR = new Parcelable.Creator<Emission>() {

		@Override
		public Emission createFromParcel(Parcel in) {
			return new Emission(in);
		}

		@Override
		public Emission[] newArray(int size) {
			return new Emission[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel writes them.
	 */
	public Emission(Parcel in) {
		this.idemission = in.readInt();
		this.idplurimedia = in.readString();
		this.titreoriginal = in.readString();
		this.soustitreoriginal = in.readString();
		this.anneerealisation = in.readInt();
		this.duree = in.readInt();
		this.censure = in.readInt();
		this.appreciation = in.readInt();
		this.photo = in.readString();
		this.procede = in.readInt();
		this.idsaison = in.readInt();
		this.numsaison = in.readInt();
		this.pilote = in.readInt();
		this.numepisode = in.readInt();
		this.nbepisode = in.readInt();
		this.numsousepisode = in.readInt();
		this.nbsousepisode = in.readInt();
		this.idnature = in.readInt();
		this.idgenre = in.readInt();
		this.idserie = in.readInt();
		this.texte = in.readString();
		this.participations = in.readString();
		this.mGenreName = in.readString();
		this.mNatureIntType = in.readInt();
		this.mNatureName = in.readString();
        this.photo169 = in.readString();
		this.mNationalite = in.readString();
	}

	public String getBackgroundVisuel() {
		return "image_attente_full";
	}
}
