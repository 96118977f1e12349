/*
 * Mutable record of a broadcast program, filled entirely through setters with no validation of the
 * values given. Setting the nature id also sets a derived category code, so the two stay
 * consistent only when setIdnature is used. getMGenreRech combines the genre name with season and
 * episode numbers into one label, either on one line or split across two lines for a fixed frame.
 */
package com.ldf.tele7.dao;

public class Emission {
	private int idemission, idgenre, idnature, duree, numsaison, nbepisode, censure, anneerealisation;
	private int numepisode, numsousepisode, nbsousepisode, procede, pilote, appreciation, idsaison;
	private int idserie;
	private String idplurimedia, mGenreName, mNatureName, photo, titreoriginal;
	private String participations, soustitreoriginal, texte;
	/**
	 * Derived from the nature id by setMNatureIntType; 0 means the id falls in none of the known
	 * groups.
	 */
	private int mNatureIntType;

	/**
	 * Private category codes, used only by setMNatureIntType to fill mNatureIntType.
	 */
	private static final int TYPE_FILM = 1;
	private static final int TYPE_SERIE = 2;
	private static final int TYPE_MAGAZINE = 3;
	private static final int TYPE_SPORT = 4;
	private static final int TYPE_THEATRE = 5;
	private static final int TYPE_EVENEMENT = 6;
	private static final int TYPE_DOCUMENTAIRE = 7;

	public int getAnneerealisation() {
		return anneerealisation;
	}

	public int getAppreciation() {
		return appreciation;
	}

	public String getBackgroundVisuel() {
		// Returns the same resource name for every program, whatever its fields hold.
		return "image_attente_full";
	}

	public int getCensure() {
		return censure;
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

	public String getMGenreRech() {
		// Single-line form of the label, with " - " as the separator.
		return getMGenreRech(false);
	}

	/**
	 * Each part is appended only when its number is positive. Take genre "Série", season 2,
	 * episode 5 and 10 episodes: the single-line form gives "Série - Saison 2, épisode 5/10",
	 * while the frame form gives "Série", a line break, then "Saison 2, épisode 5/10".
	 */
	public String getMGenreRech(boolean forStaticFrame) {
		String genreRech = getMGenreName();
		boolean saison = false;

		if (getNumsaison() > 0) {
			saison = true;
			genreRech += forStaticFrame ? "\n" : " - ";
			genreRech += "Saison " + getNumsaison();
		}

		if (getNumepisode() > 0) {
			// A line break is added only when no season line has already opened the second line.
			// Without a season the genre separator is used, else a comma.
			genreRech += saison ? ", " : forStaticFrame ? "\n" : " - ";
			genreRech += "\u00e9pisode " + getNumepisode();
		}

		if (getNbepisode() > 0) {
			// The total is appended even when no episode number was added, so genre "Drame" with
			// 12 episodes and no season or episode gives "Drame/12".
			genreRech += "/" + getNbepisode();
		}

		return genreRech;
	}

	public int getMNatureIntType() {
		return mNatureIntType;
	}

	public String getMNatureName() {
		return mNatureName;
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

	public String getPhoto() {
		// Never returns null: an unset photo reads as an empty string.
		return photo != null ? photo : "";
	}

	public int getPilote() {
		return pilote;
	}

	public int getProcede() {
		return procede;
	}

	public String getSoustitreoriginal() {
		return soustitreoriginal;
	}

	public String getTexte() {
		return texte;
	}

	public String getTitreoriginal() {
		return titreoriginal;
	}

	// /////////////////////////////////////////////////////////////////////////////

	public void setAnneerealisation(int anneerealisation) {
		this.anneerealisation = anneerealisation;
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

	public void setId(int idemission) {
		this.idemission = idemission;
	}

	public void setIdgenre(int idgenre) {
		this.idgenre = idgenre;
	}

	public void setIdnature(int idnature) {
		this.idnature = idnature;
		// Recomputes the derived category each time, so both fields describe the same nature.
		setMNatureIntType(idnature);
	}

	public void setIdplurimedia(String idplurimedia) {
		this.idplurimedia = idplurimedia;
	}

	public void setIdsaison(int idsaison) {
		this.idsaison = idsaison;
	}

	public void setIdserie(int idseries) {
		this.idserie = idseries;
	}

	public void setMGenreName(String genreName) {
		this.mGenreName = genreName;
	}

	public void setMNatureIntType(int idnature) {
		// Reset first so that an id outside every group ends as 0 rather than keeping the previous
		// category. Calling this method directly changes only the category and leaves idnature
		// untouched.
		this.mNatureIntType = 0;

		// The id groups below do not overlap, so at most one branch assigns. For example, 13 gives
		// TYPE_SPORT (4) and 14 gives TYPE_MAGAZINE (3).
		if (idnature == 1 || idnature == 2) {
			this.mNatureIntType = Emission.TYPE_FILM;
		}
		if (idnature == 3 || idnature == 4 || idnature == 6) {
			this.mNatureIntType = Emission.TYPE_SERIE;
		}
		if (idnature == 12 || idnature == 14) {
			this.mNatureIntType = Emission.TYPE_MAGAZINE;
		}
		if (idnature == 13) {
			this.mNatureIntType = Emission.TYPE_SPORT;
		}
		if (idnature == 7 || idnature == 8 || idnature == 9 || idnature == 10 || idnature == 11) {
			this.mNatureIntType = Emission.TYPE_THEATRE;
		}
		if (idnature == 16) {
			this.mNatureIntType = Emission.TYPE_EVENEMENT;
		}
		if (idnature == 5 || idnature == 15) {
			this.mNatureIntType = Emission.TYPE_DOCUMENTAIRE;
		}
	}

	public void setMNatureName(String natureName) {
		this.mNatureName = natureName;
	}

	public void setNbepisode(int nbepisode) {
		this.nbepisode = nbepisode;
	}

	public void setNbsousepisode(int nbsouspepisode) {
		this.nbsousepisode = nbsouspepisode;
	}

	public void setNumepisode(int numpisode) {
		this.numepisode = numpisode;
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
}
