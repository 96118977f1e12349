/*
 * Reads a TV-listing SQLite file and turns its rows into Diffusion, Emission, Chaine, Bouquet,
 * Categorie and EventTele objects. The constructor opens the file read-write from
 * BDDManager.DB_PATH plus a name. Query methods then check the shared myDataBase handle, build SQL
 * by concatenation or with bound arguments, and walk a cursor, closing it in both the normal and
 * the catch path in most methods. Broadcast rows live in speed_diffusion, and the channel,
 * bouquet, category, nature, text and event tables are joined to it or queried beside it. Many
 * lists are reordered by the favourite order from FavoriteManager. A broadcast's channel number
 * comes from the current TeleCommandeMapping when there is one, and otherwise from
 * bouquet_chaine.canal for the selected bouquet.
 */
package com.ldf.tele7.sqlite;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ldf.tele7.dao.mobile.Categorie;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.Emission;
import com.ldf.tele7.dao.mobile.EventTele;
import com.ldf.tele7.data.local.Bouquet;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.telecommande.TeleCommandeMapping;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Holds one SQLiteDatabase handle for one file. The constructor is package-private, so instances
 * come only from this package, and the handle stays in this object until close().
 */
class BDDObject {
    /**
     * Package-visible, unlike the other table names, so other classes in this package can name the
     * channel table. The code reads id_chaine, nom and description from it.
     */
    static final String TABLECHAINE = "chaine";
    //TABLE
    private static final String TAG = "BDDObject";
    /**
     * Broadcast table. Besides scheduling data it carries the programme fields read into Emission
     * (original titles, season and episode numbers, genre label, photos), so most queries read it
     * alone without joins.
     */
    private static final String TABLEDIFFUSION = "speed_diffusion";
    /**
     * Long-text table, joined on id_texte only in the full-detail queries. The join is INNER, so a
     * broadcast with no matching texte row drops out of those queries, which is why they retry
     * without it.
     */
    private static final String TABLETEXT = "texte";
    /**
     * Nature table, joined on id_nature to supply label_nature. The join is INNER, so a broadcast
     * whose id_nature has no row here is never returned by the full-detail queries, not even by
     * their retry.
     */
    private static final String TABLENATURE = "nature";
    /**
     * Genre table, joined only in getNextDiffusion to require that the broadcast's id_genre
     * exists. The genre label read elsewhere comes from speed_diffusion.label_genre.
     */
    private static final String TABLEGENRE = "genre";
    /**
     * Link table from id_chaine to id_categorie. Category listings and counts join it with chaine
     * and bouquet_chaine.
     */
    private static final String TABLETHEMATIQUE = "thematique";
    private static final String TABLECATEGORIE = "categorie";
    /**
     * Bouquet table with nom, id_bouquet and ordre columns. ordre sets the display order in
     * getBouquet.
     */
    private static final String TABLEBOUQUET = "bouquet";
    /**
     * Channel-to-bouquet link table with id_bouquet, id_chaine, canal and ordre. A channel is
     * listed only when it has a row here, which is why several channel queries join this table
     * even when no bouquet is chosen.
     */
    private static final String TABLECHAINEBOUQUET = "bouquet_chaine";
    //COMMON CELL
    public static final String TITRE_DIFFUSION = "titre_diffusion";
    public static final String SOUS_TITRE_DIFFUSION = "sous_titre_diffusion";
    public static final String SON = "son";
    //PARTIE EMISSION
    public static final String LABEL_GENRE = "label_genre";
    public static final String LABEL_NATURE = "label_nature";

    /**
     * Static, so every constructor call overwrites it for all instances. openDataBase builds the
     * path from it and getName returns it.
     */
    private static String dbObjectName;
    private Context mContext;
    /**
     * Null until openDataBase succeeds. close() closes the handle but keeps the reference, so
     * query methods check both null and isOpen() and afterwards return their closed-database
     * value.
     */
    private SQLiteDatabase myDataBase;

    //--- Diffusion ---
    public static final String ID_DIFFUSION = "id_diffusion";
    public static final String ID_EMISSION = "id_emission";
    public static final String ID_CHAINE = "id_chaine";
    public static final String DATE_DIFFUSION = "date_diffusion";
    public static final String DUREE_DIFFUSION = "duree_diffusion";
    /**
     * Rating, read as an int into Diffusion.setCsa. Only the full-detail readers copy it.
     */
    public static final String CSA = "csa";
    /**
     * Int column. getDiffusionForPrimetime filters on it by equality with a bound idPrimetime, and
     * getDiffusions copies it into each Diffusion.
     */
    public static final String PRIMETIME = "primetime";
    public static final String RATIO = "ratio";
    /**
     * The feature flags HD through INEDIT are stored as integers and turned into booleans by
     * comparing with 1. So 0, 2 or any other value reads as false.
     */
    public static final String HD = "hd";
    public static final String VM = "vm";
    public static final String VOST = "vost";
    public static final String SOUS_TITRAGE_MALENTENDANT = "sous_titrage_malentendant";
    public static final String DIRECT = "direct";
    public static final String INEDIT = "inedit";
    //--- Emission ---
    public static final String TEXTE = "texte";
    /**
     * Picture path columns. PHOTO_169 is read only by the two single-broadcast readers, which get
     * their cursor from createDiffusionCursor.
     */
    public static final String PHOTO = "photo";
    public static final String PHOTO_169 = "photo_169";
    public static final String APPRECIATION = "appreciation";


    public static final String ID_TEXTE = "id_texte";
    public static final String ID_NATURE = "id_nature";
    public static final String ID_GENRE = "id_genre";
    /**
     * Series key shared by the episodes of one series. getNextDiffusion matches later episodes on
     * it.
     */
    public static final String ID_SERIE = "id_serie";
    public static final String ID_SAISON = "id_saison";
    public static final String TITRE_ORIGINAL = "titre_original";
    public static final String SOUS_TITRE_ORIGINAL = "sous_titre_original";
    public static final String NATIONALITE = "nationalite";
    public static final String ANNEE_REALISATION = "annee_realisation";
    public static final String PARTICIPATIONS = "participations";
    public static final String NUM_SOUS_EPISODE = "num_sous_episode";
    public static final String NB_SOUS_EPISODE = "nb_sous_episode";
    public static final String NUM_SAISON = "num_saison";
    public static final String PILOTE = "pilote";
    public static final String NUM_EPISODE = "num_episode";
    public static final String NB_EPISODE = "nb_episode";
    public static final String COULEUR = "couleur";
    public static final String ID_MANIFESTATION = "id_manifestation";
    /**
     * Read as an int by both single-broadcast readers. 0 sets crypte, and every value other than 2
     * sets possibleCrypteChannel. For example, 0 gives crypte true and possible true, 1 gives
     * false and true, and 2 gives false and false.
     */
    public static final String CLAIR = "clair";
    //PARTIE CHAINE
    public static final String NAME = "nom";



    /**
     * Stores the file name in the static field and opens the file at once. Any exception from
     * openDataBase reaches the caller unchanged, so a constructed instance has always opened its
     * file.
     */
    BDDObject(Context ctx, String DB_NAME) throws Exception {
        dbObjectName = DB_NAME;
        mContext = ctx;
        try {
            openDataBase();
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Crée un curseur avec les données d'une diffusion en FULL
     */
    private Cursor createDiffusionCursor(int idDiffusion) {

        // Programme columns shared by both attempts below. The list ends without a comma so that
        // either the season fragment or FROM can follow. It includes chaine.nom, which needs the
        // chaine join that both attempts keep, and it selects duree_diffusion a second time.
        StringBuilder emissionSQL = new StringBuilder();
        emissionSQL.append(TABLEDIFFUSION + "." + TITRE_ORIGINAL + ", ");
        emissionSQL.append(TABLEDIFFUSION + "." + SOUS_TITRE_ORIGINAL + ", ");
        emissionSQL.append(TABLEDIFFUSION + "." + ANNEE_REALISATION + ", ");
        emissionSQL.append(TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", ");
        emissionSQL.append(TABLEDIFFUSION + "." + APPRECIATION + ", ");
        emissionSQL.append(TABLEDIFFUSION + "." + PHOTO + ", ");
        emissionSQL.append(TABLEDIFFUSION + "." + NUM_SOUS_EPISODE + ", ");
        emissionSQL.append(TABLEDIFFUSION + "." + NB_SOUS_EPISODE + ", ");
        emissionSQL.append(TABLEDIFFUSION + "." + ID_NATURE + ", ");
        emissionSQL.append(TABLENATURE + "." + LABEL_NATURE + ", ");
        emissionSQL.append(TABLEDIFFUSION + "." + ID_GENRE + ", ");
        emissionSQL.append(TABLEDIFFUSION + "." + ID_SERIE + ", ");
        emissionSQL.append(TABLEDIFFUSION + "." + PARTICIPATIONS + ", ");
        emissionSQL.append(TABLEDIFFUSION + "." + LABEL_GENRE + " ");
        emissionSQL.append(", ").append(TABLEDIFFUSION + "." + PHOTO_169 + " ");
        emissionSQL.append(", ").append(TABLEDIFFUSION + "." + COULEUR + " ");
        emissionSQL.append(", ").append(TABLEDIFFUSION + "." + NATIONALITE + " ");
        emissionSQL.append(", ").append(TABLECHAINE + "." + NAME + " ");
        emissionSQL.append(", ").append(TABLEDIFFUSION + "." + CLAIR + " ");

        // Season columns and the long text. They are appended only to the first attempt because
        // texte.texte needs the texte join. Each item starts with a comma so the fragment can
        // follow the programme list directly.
        StringBuilder saisonSQL = new StringBuilder();
        saisonSQL.append(", ").append(TABLEDIFFUSION + "." + ID_SAISON + " ");
        saisonSQL.append(", ").append(TABLEDIFFUSION + "." + NUM_SAISON + " ");
        saisonSQL.append(", ").append(TABLEDIFFUSION + "." + PILOTE + " ");
        saisonSQL.append(", ").append(TABLEDIFFUSION + "." + NUM_EPISODE + " ");
        saisonSQL.append(", ").append(TABLEDIFFUSION + "." + NB_EPISODE + " ");
        saisonSQL.append(", ").append(TABLETEXT + "." + TEXTE + " ");

        Cursor cursor = null;
        try {

            // First attempt: every field, joining texte, nature and chaine. The int id is
            // concatenated into the WHERE clause. If SQLite throws, the catch logs it and cursor
            // stays null, which sends control into the retry.
            cursor = myDataBase.rawQuery("SELECT " +
                    TABLEDIFFUSION + "." + ID_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + ID_EMISSION + ", " +
                    TABLEDIFFUSION + "." + ID_CHAINE + ", " +
                    TABLEDIFFUSION + "." + DATE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + CSA + ", " +
                    TABLEDIFFUSION + "." + PRIMETIME + ", " +
                    TABLEDIFFUSION + "." + TITRE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + SOUS_TITRE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + SON + ", " +
                    TABLEDIFFUSION + "." + RATIO + ", " +
                    TABLEDIFFUSION + "." + HD + ", " +
                    TABLEDIFFUSION + "." + VM + ", " +
                    TABLEDIFFUSION + "." + VOST + ", " +
                    TABLEDIFFUSION + "." + SOUS_TITRAGE_MALENTENDANT + ", " +
                    TABLEDIFFUSION + "." + DIRECT + ", " +
                    TABLEDIFFUSION + "." + INEDIT + ", " +
                    TABLEDIFFUSION + "." + ID_MANIFESTATION + " " +
                    ", " + emissionSQL.toString() + saisonSQL.toString() +
                    "FROM " +
                    TABLEDIFFUSION + " INNER JOIN " +
                    TABLETEXT + " ON " + TABLEDIFFUSION + "." + ID_TEXTE + " =" + TABLETEXT + "." + ID_TEXTE +
                    " INNER JOIN " +
                    TABLENATURE + " ON " + TABLEDIFFUSION + "." + ID_NATURE + " = " + TABLENATURE + "." + ID_NATURE +
                    " INNER JOIN " +
                    TABLECHAINE + " ON " + TABLEDIFFUSION + "." + ID_CHAINE + " = " + TABLECHAINE + "." + ID_CHAINE + " " +
                    "WHERE " + TABLEDIFFUSION + "." + ID_DIFFUSION + "= " + idDiffusion + " ", null);
        } catch (Exception e) {
            Log.e(getClass().getName(), "SQLiteException -> " + e.getMessage());
        }

        // Retries when the first attempt failed or matched nothing, for example when the
        // broadcast's id_texte has no texte row. The retry sits outside the try block, so an
        // exception from it reaches the caller of getDiffusion or getShortDiffusion.
        if (cursor == null || cursor.getCount() == 0) {

            if (cursor != null)
                cursor.close();

            // Retry without the texte join and without the season columns
            cursor = myDataBase.rawQuery("SELECT " +
                    TABLEDIFFUSION + "." + ID_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + ID_EMISSION + ", " +
                    TABLEDIFFUSION + "." + ID_CHAINE + ", " +
                    TABLEDIFFUSION + "." + DATE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + CSA + ", " +
                    TABLEDIFFUSION + "." + PRIMETIME + ", " +
                    TABLEDIFFUSION + "." + TITRE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + SOUS_TITRE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + SON + ", " +
                    TABLEDIFFUSION + "." + RATIO + ", " +
                    TABLEDIFFUSION + "." + HD + ", " +
                    TABLEDIFFUSION + "." + VM + ", " +
                    TABLEDIFFUSION + "." + VOST + ", " +
                    TABLEDIFFUSION + "." + SOUS_TITRAGE_MALENTENDANT + ", " +
                    TABLEDIFFUSION + "." + DIRECT + ", " +
                    TABLEDIFFUSION + "." + INEDIT + ", " +
                    TABLEDIFFUSION + "." + ID_MANIFESTATION + " " + ", " +
                    emissionSQL.toString() +
                    "FROM " +
                    TABLEDIFFUSION + " INNER JOIN " +
                    TABLENATURE + " ON " + TABLEDIFFUSION + "." + ID_NATURE + " = " + TABLENATURE + "." + ID_NATURE +
                    " INNER JOIN " +
                    TABLECHAINE + " ON " + TABLEDIFFUSION + "." + ID_CHAINE + " = " + TABLECHAINE + "." + ID_CHAINE + " " +
                    "WHERE " + TABLEDIFFUSION + "." + ID_DIFFUSION + "= " + idDiffusion + " ", null);
        }
        // The cursor may be empty. Ownership passes to the caller, and both readers in this class
        // close it.
        return cursor;
    }


    /**
     * Builds one Diffusion with a nested Emission from the first row of a createDiffusionCursor
     * result. It looks columns up by name, so it works with both the full and the retry column
     * sets. Returns null for a null or empty cursor, and closes any non-null cursor once reading
     * ends normally.
     */
    private Diffusion createDiffusionFromCursor(Cursor cursor) {
        // Read once before the row, so a single remote-control mapping decides the channel number
        // for this broadcast.
        TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();

        Diffusion d = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                d = new Diffusion();
                d.setIdDiffusion(cursor.getInt(cursor.getColumnIndexOrThrow(ID_DIFFUSION)));
                d.setIdemission(cursor.getInt(cursor.getColumnIndexOrThrow(ID_EMISSION)));
                d.setIdchaine(cursor.getInt(cursor.getColumnIndexOrThrow(ID_CHAINE)));
                // UtilString.getCalendarFromString parses the stored date text. The Emission built
                // below gets no date of its own.
                d.setDatediffusion(UtilString.getCalendarFromString(cursor.getString(cursor.getColumnIndexOrThrow(DATE_DIFFUSION))));
                d.setDuree(cursor.getInt(cursor.getColumnIndexOrThrow(DUREE_DIFFUSION)));
                d.setCsa(cursor.getInt(cursor.getColumnIndexOrThrow(CSA)));
                d.setPrimetime(cursor.getInt(cursor.getColumnIndexOrThrow(PRIMETIME)));
                d.setTitre(cursor.getString(cursor.getColumnIndexOrThrow(TITRE_DIFFUSION)));
                d.setSoustitre(cursor.getString(cursor.getColumnIndexOrThrow(SOUS_TITRE_DIFFUSION)));
                d.setSon(cursor.getString(cursor.getColumnIndexOrThrow(SON)));
                d.setRatio(cursor.getString(cursor.getColumnIndexOrThrow(RATIO)));
                // Only an exact 1 turns a flag on. This reader copies all six flags plus the event
                // id, while the short reader keeps only DIRECT and INEDIT.
                d.setHD(cursor.getInt(cursor.getColumnIndexOrThrow(HD)) == 1);
                d.setVersionMixte(cursor.getInt(cursor.getColumnIndexOrThrow(VM)) == 1);
                d.setVO(cursor.getInt(cursor.getColumnIndexOrThrow(VOST)) == 1);
                d.setSousTitreMalentendant(cursor.getInt(cursor.getColumnIndexOrThrow(SOUS_TITRAGE_MALENTENDANT)) == 1);
                d.setDirect(cursor.getInt(cursor.getColumnIndexOrThrow(DIRECT)) == 1);
                d.setInedit(cursor.getInt(cursor.getColumnIndexOrThrow(INEDIT)) == 1);
                d.setCrypte(cursor.getInt(cursor.getColumnIndexOrThrow(CLAIR)) == 0);
                d.setPossibleCrypteChannel(cursor.getInt(cursor.getColumnIndexOrThrow(CLAIR)) != 2);
                d.setIdEvent(cursor.getInt(cursor.getColumnIndexOrThrow(ID_MANIFESTATION)));

                // With a current mapping, the channel number comes from the mapping, which is
                // given the Chaine loaded by id (null if the channel row is missing). Without a
                // mapping it is bouquet_chaine.canal for the user's bouquet, or -1 when that
                // lookup finds nothing.
                if (mapping != null) {
                    Chaine c = getChaineById(cursor.getInt(cursor.getColumnIndexOrThrow(ID_CHAINE)));
                    d.setCanalchaine(mapping.getChaineCanal(c, mContext));
                } else {
                    d.setCanalchaine(getChaineCanal(cursor.getInt(cursor.getColumnIndexOrThrow(ID_CHAINE))));
                }
                d.setCouleur(cursor.getString(cursor.getColumnIndexOrThrow(COULEUR)));

                // The Emission is filled from the same row because the programme fields are stored
                // on speed_diffusion itself. Its id is the broadcast's id_emission and its
                // duration repeats duree_diffusion.
                Emission e = new Emission();
                e.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID_EMISSION)));
                e.setTitreoriginal(cursor.getString(cursor.getColumnIndexOrThrow(TITRE_ORIGINAL)));
                e.setNationalite(cursor.getString(cursor.getColumnIndexOrThrow(NATIONALITE)));
                e.setSoustitreoriginal(cursor.getString(cursor.getColumnIndexOrThrow(SOUS_TITRE_ORIGINAL)));
                e.setAnneerealisation(cursor.getInt(cursor.getColumnIndexOrThrow(ANNEE_REALISATION)));
                e.setDuree(cursor.getInt(cursor.getColumnIndexOrThrow(DUREE_DIFFUSION)));
                e.setAppreciation(cursor.getInt(cursor.getColumnIndexOrThrow(APPRECIATION)));
                e.setPhoto(cursor.getString(cursor.getColumnIndexOrThrow(PHOTO)));
                e.setPhoto169(cursor.getString(cursor.getColumnIndexOrThrow(PHOTO_169)));
                e.setNumsousepisode(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_SOUS_EPISODE)));
                e.setNbsousepisode(cursor.getInt(cursor.getColumnIndexOrThrow(NB_SOUS_EPISODE)));
                e.setIdnature(cursor.getInt(cursor.getColumnIndexOrThrow(ID_NATURE)));
                // label_nature is the only emission field taken from a joined table. It exists in
                // both attempts, since both keep the nature join.
                e.setMNatureName(cursor.getString(cursor.getColumnIndexOrThrow(LABEL_NATURE)));
                e.setIdgenre(cursor.getInt(cursor.getColumnIndexOrThrow(ID_GENRE)));
                e.setIdserie(cursor.getInt(cursor.getColumnIndexOrThrow(ID_SERIE)));
                e.setParticipations(cursor.getString(cursor.getColumnIndexOrThrow(PARTICIPATIONS)));
                e.setMGenreName(cursor.getString(cursor.getColumnIndexOrThrow(LABEL_GENRE)));
                // getColumnIndex returns -1 instead of throwing, so the season block is read only
                // from a first-attempt cursor. After the retry, these emission fields keep
                // whatever defaults Emission has.
                if (cursor.getColumnIndex(ID_SAISON) != -1) {
                    e.setIdsaison(cursor.getInt(cursor.getColumnIndexOrThrow(ID_SAISON)));
                    e.setNumsaison(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_SAISON)));
                    e.setPilote(cursor.getInt(cursor.getColumnIndexOrThrow(PILOTE)));
                    e.setNumepisode(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_EPISODE)));
                    e.setNbepisode(cursor.getInt(cursor.getColumnIndexOrThrow(NB_EPISODE)));
                    if (cursor.getColumnIndex(TEXTE) != -1)
                        e.setTexte(cursor.getString(cursor.getColumnIndexOrThrow(TEXTE)));
                }
                d.setEmission(e);
            }
            // Closing here means a cursor from createDiffusionCursor serves one reader only.
            cursor.close();
        }
        return d;
    }



    /**
     * Lighter variant of createDiffusionFromCursor over the same cursor. It skips primetime,
     * sound, the HD, mixed-version, VO and subtitle flags, the event id, the genre id, the nature
     * label and texte, and it adds the channel name. Returns null for a null or empty cursor and
     * closes any non-null cursor after reading.
     */
    @Nullable
    private Diffusion createShortDiffusionFromCursor(Cursor cursor) {
        TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();

        Diffusion d = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                d = new Diffusion();
                d.setIdDiffusion(cursor.getInt(cursor.getColumnIndexOrThrow(ID_DIFFUSION)));
                d.setIdemission(cursor.getInt(cursor.getColumnIndexOrThrow(ID_EMISSION)));
                d.setIdchaine(cursor.getInt(cursor.getColumnIndexOrThrow(ID_CHAINE)));
                d.setDatediffusion(UtilString.getCalendarFromString(cursor.getString(cursor.getColumnIndexOrThrow(DATE_DIFFUSION))));
                d.setDuree(cursor.getInt(cursor.getColumnIndexOrThrow(DUREE_DIFFUSION)));
                d.setTitre(cursor.getString(cursor.getColumnIndexOrThrow(TITRE_DIFFUSION)));
                d.setCsa(cursor.getInt(cursor.getColumnIndexOrThrow(CSA)));
                d.setSoustitre(cursor.getString(cursor.getColumnIndexOrThrow(SOUS_TITRE_DIFFUSION)));
                d.setRatio(cursor.getString(cursor.getColumnIndexOrThrow(RATIO)));
                // All lookups are by name, so the column order of whichever attempt produced the
                // cursor does not matter.
                d.setCouleur(cursor.getString(cursor.getColumnIndexOrThrow(COULEUR)));
                d.setDirect(cursor.getInt(cursor.getColumnIndexOrThrow(DIRECT)) == 1);
                d.setInedit(cursor.getInt(cursor.getColumnIndexOrThrow(INEDIT)) == 1);
                d.setCrypte(cursor.getInt(cursor.getColumnIndexOrThrow(CLAIR)) == 0);
                d.setPossibleCrypteChannel(cursor.getInt(cursor.getColumnIndexOrThrow(CLAIR)) != 2);


                if (mapping != null) {
                    Chaine c = getChaineById(cursor.getInt(cursor.getColumnIndexOrThrow(ID_CHAINE)));
                    d.setCanalchaine(mapping.getChaineCanal(c, mContext));
                } else {
                    d.setCanalchaine(getChaineCanal(cursor.getInt(cursor.getColumnIndexOrThrow(ID_CHAINE))));
                }

                Emission e = new Emission();
                e.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID_EMISSION)));
                e.setTitreoriginal(cursor.getString(cursor.getColumnIndexOrThrow(TITRE_ORIGINAL)));
                e.setNationalite(cursor.getString(cursor.getColumnIndexOrThrow(NATIONALITE)));
                e.setSoustitreoriginal(cursor.getString(cursor.getColumnIndexOrThrow(SOUS_TITRE_ORIGINAL)));
                e.setAnneerealisation(cursor.getInt(cursor.getColumnIndexOrThrow(ANNEE_REALISATION)));
                e.setDuree(cursor.getInt(cursor.getColumnIndexOrThrow(DUREE_DIFFUSION)));
                e.setAppreciation(cursor.getInt(cursor.getColumnIndexOrThrow(APPRECIATION)));
                e.setPhoto(cursor.getString(cursor.getColumnIndexOrThrow(PHOTO)));
                e.setPhoto169(cursor.getString(cursor.getColumnIndexOrThrow(PHOTO_169)));
                e.setNumsousepisode(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_SOUS_EPISODE)));
                e.setNbsousepisode(cursor.getInt(cursor.getColumnIndexOrThrow(NB_SOUS_EPISODE)));
                e.setIdnature(cursor.getInt(cursor.getColumnIndexOrThrow(ID_NATURE)));
                e.setIdserie(cursor.getInt(cursor.getColumnIndexOrThrow(ID_SERIE)));
                e.setParticipations(cursor.getString(cursor.getColumnIndexOrThrow(PARTICIPATIONS)));
                e.setMGenreName(cursor.getString(cursor.getColumnIndexOrThrow(LABEL_GENRE)));
                // Season fields exist only after the first attempt. Unlike the full reader, this
                // one does not copy texte even when it is present.
                if (cursor.getColumnIndex(ID_SAISON) != -1) {
                    e.setIdsaison(cursor.getInt(cursor.getColumnIndexOrThrow(ID_SAISON)));
                    e.setNumsaison(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_SAISON)));
                    e.setPilote(cursor.getInt(cursor.getColumnIndexOrThrow(PILOTE)));
                    e.setNumepisode(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_EPISODE)));
                    e.setNbepisode(cursor.getInt(cursor.getColumnIndexOrThrow(NB_EPISODE)));
                }

                d.setEmission(e);
                // chaine.nom is in both attempts because the programme column list carries it, so
                // this lookup works whichever attempt ran.
                d.setChaineName(cursor.getString(cursor.getColumnIndexOrThrow(NAME)));
            }
            cursor.close();
        }
        return d;
    }

    /**
     * Opens, read-write, the file at BDDManager.DB_PATH followed directly by dbObjectName, with no
     * separator added. Exceptions are logged and rethrown. A java.lang.Error is turned into a
     * plain Exception carrying only its message, so callers need to catch only Exception.
     */
    private void openDataBase() throws Exception {

        // Releases an earlier handle first, so calling this again does not leave two handles open.
        // On the first call myDataBase is null and close() does nothing.
        close();
        try {
            File f = new File(BDDManager.DB_PATH + dbObjectName);
            // A missing path or a directory is rejected before SQLite is asked. OPEN_READWRITE
            // without CREATE_IF_NECESSARY would not create the file either, so the file must
            // already exist at this path.
            if (!f.exists() || f.isDirectory())
                throw new Exception("Database doesn't exist");

            //Open the database
            String myPath = BDDManager.DB_PATH + dbObjectName;
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        } catch (Exception e) {
            Log.e("openDataBase " + "Database", "Message :" + e.getMessage());
            throw e;
        } catch (Error e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Closes the handle, logging instead of throwing on failure. The field is not cleared, so
     * isOpenDatabase() turns false and later queries take their closed-database branch.
     * openDataBase is private and is called only from the constructor, so reopening needs a new
     * instance.
     */
    public synchronized void close() {
        if (myDataBase != null) {
            try {
                myDataBase.close();
            } catch (Exception e) {
                Log.e("Close " + "Database ", "Message :" + e.getMessage());
            }
        }
    }

    /**
     * Returns broadcasts starting from date up to 20 hours later on the channels picked by
     * favList, a SQL condition inserted verbatim inside parentheses. Rows come in cursor order and
     * are not reduced per channel. Null when the database is closed. After a SQL error, the rows
     * read so far are still returned.
     */
    synchronized List<Diffusion> getAfterChaineDiffusion(String favList, Calendar date) {

        Cursor cursor = null;
        List<Diffusion> result = null;

        // Cloned so the caller's Calendar does not move, and the start text is taken before adding
        // 20 hours. Example: a date at 20:00 gives a window from 20:00 to 16:00 the next day, both
        // ends included by BETWEEN.
        Calendar dateFin = (Calendar) date.clone();
        String debut = UtilString.getDatetimeForSql(dateFin);
        dateFin.add(Calendar.HOUR, 20);
        String fin = UtilString.getDatetimeForSql(dateFin);

        if (myDataBase != null && myDataBase.isOpen()) {

            // Only the two date bounds are bound. favList goes into the SQL text, so it must be a
            // valid condition on speed_diffusion columns.
            String args[] = {debut, fin};

            result = new ArrayList<>();
            String query = "SELECT " +
                    TABLEDIFFUSION + "." + ID_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + ID_EMISSION + ", " +
                    TABLEDIFFUSION + "." + ID_CHAINE + ", " +
                    TABLEDIFFUSION + "." + DATE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + TITRE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + APPRECIATION + ", " +
                    TABLEDIFFUSION + "." + LABEL_GENRE + ", " +
                    TABLEDIFFUSION + "." + ID_MANIFESTATION + ", " +
                    TABLEDIFFUSION + "." + HD + ", " +
                    TABLEDIFFUSION + "." + VM + ", " +
                    TABLEDIFFUSION + "." + VOST + ", " +
                    TABLEDIFFUSION + "." + SOUS_TITRAGE_MALENTENDANT + ", " +
                    TABLEDIFFUSION + "." + DIRECT + ", " +
                    TABLEDIFFUSION + "." + INEDIT + " " +
                    "FROM " +
                    TABLEDIFFUSION + " " +
                    "WHERE (" + favList + ") AND " +
                    DATE_DIFFUSION + " between ? AND ? ";
            try {
                cursor = myDataBase.rawQuery(query, args);
                TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();

                if (cursor != null) {
                    // Columns are read by position, so the select list order matters. Positions 0
                    // to 5 and 8 to 14 fill the Diffusion; 6 and 7 (appreciation, label_genre) go
                    // to the Emission.
                    while (cursor.moveToNext()) {
                        Diffusion diffu = new Diffusion();
                        diffu.setIdDiffusion(cursor.getInt(0));
                        diffu.setIdemission(cursor.getInt(1));
                        diffu.setIdchaine(cursor.getInt(2));
                        diffu.setDatediffusion(UtilString.getCalendarFromString(cursor.getString(3)));
                        diffu.setDuree(cursor.getInt(4));
                        diffu.setTitre(cursor.getString(5));
                        diffu.setIdEvent(cursor.getInt(8));
                        diffu.setHD(cursor.getInt(9) == 1);
                        diffu.setVersionMixte(cursor.getInt(10) == 1);
                        diffu.setVO(cursor.getInt(11) == 1);
                        diffu.setSousTitreMalentendant(cursor.getInt(12) == 1);
                        diffu.setDirect(cursor.getInt(13) == 1);
                        diffu.setInedit(cursor.getInt(14) == 1);

                        // Each row triggers a getChaineById query when a mapping is current, or a
                        // bouquet_chaine query otherwise, so the cost grows with the number of
                        // rows.
                        if (mapping != null) {
                            Chaine c = getChaineById(cursor.getInt(2));
                            diffu.setCanalchaine(mapping.getChaineCanal(c, mContext));
                        } else {
                            diffu.setCanalchaine(getChaineCanal(cursor.getInt(2)));
                        }

                        Emission e = new Emission();
                        e.setId(cursor.getInt(1));
                        e.setAppreciation(cursor.getInt(6));
                        e.setMGenreName(cursor.getString(7));
                        diffu.setEmission(e);
                        result.add(diffu);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                // After a failure, result keeps the rows added before it and is still returned,
                // not replaced by null.
                e.printStackTrace();
                if (cursor != null)
                    cursor.close();
            }
        }
        return result;
    }

    /**
     * Lists bouquets that have at least one linked channel, ordered by bouquet.ordre. The join
     * with GROUP BY already drops bouquets without link rows. The count check also drops groups
     * whose links all have a null id_chaine, since count(distinct) ignores nulls. Null when closed
     * or on SQL error.
     */
    public List<Bouquet> getBouquet() {

        Cursor cursor = null;
        List<Bouquet> result = null;

        if (myDataBase != null && myDataBase.isOpen()) {

            // Result columns: 0 the name, 1 the id, 2 ordre, 3 the channel count. Only 0 and 1 go
            // into Bouquet, and ordre serves the ORDER BY.
            String query = "SELECT " + TABLEBOUQUET + ".nom, " + TABLEBOUQUET + ".id_bouquet, " + TABLEBOUQUET + ".ordre, count(distinct " + TABLECHAINEBOUQUET + "." + ID_CHAINE + ") FROM " + TABLECHAINEBOUQUET + "," + TABLEBOUQUET + " WHERE " + TABLEBOUQUET + ".id_bouquet = " + TABLECHAINEBOUQUET + ".id_bouquet GROUP BY " + TABLECHAINEBOUQUET + ".id_bouquet ORDER BY " + TABLEBOUQUET + ".ordre ASC";
            try {
                cursor = myDataBase.rawQuery(query, null);
                result = new ArrayList<>();

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        if (cursor.getInt(3) > 0) {
                            Bouquet bouquet = new Bouquet(cursor.getString(0), cursor.getInt(1));
                            result.add(bouquet);
                        }
                    }
                    cursor.close();
                }
            } catch (Exception sqle) {
                if (cursor != null)
                    cursor.close();
                result = null;
                Log.e("FullDbAdapter", "SQLiteException -> " + sqle.getMessage());
            }
        }
        return result;
    }


    /**
     * Returns bouquet_chaine.canal for the channel in that bouquet, taking the row with the lowest
     * ordre when several match, and -1 when the database is closed. With no matching row,
     * moveToFirst leaves no current row and getInt throws; the catch closes the cursor and logs,
     * so -1 is returned then as well.
     */
    int getCanalChaine(int id_chaine, int id_bouquet) {

        Cursor cursor = null;
        int canal_chaine = -1;

        if (myDataBase != null && myDataBase.isOpen()) {

            String build = "SELECT canal FROM " +
                    TABLECHAINEBOUQUET +
                    " WHERE id_bouquet = " + id_bouquet + " AND " +
                    "id_chaine = " + id_chaine +
                    " ORDER BY ordre ASC";
            try {

                cursor = myDataBase.rawQuery(build, null);

                if (cursor != null) {
                    cursor.moveToFirst();
                    canal_chaine = cursor.getInt(0);
                    cursor.close();
                }

            } catch (Exception sqle) {
                if (cursor != null) {
                    cursor.close();
                }
                Log.e("DBFULL", "SQLiteException2 -> " + sqle.getMessage());
            }
        }
        return canal_chaine;
    }

    /**
     * Builds the category list with a synthetic entry of id 0 first, which getChaineCategorie and
     * getNumCategorie treat as every listed channel. The categorie rows follow in whatever order
     * SQLite returns them. Null when closed or when the query fails; the synthetic entry is
     * dropped too in that case.
     */
    List<Categorie> getCategories() {

        Cursor cursor = null;
        List<Categorie> result = null;

        if (myDataBase != null && myDataBase.isOpen()) {

            String query = "SELECT " + TABLECATEGORIE + ".label_categorie, " + TABLECATEGORIE + ".id_categorie FROM ";
            query += TABLECATEGORIE;
            result = new ArrayList<>();
            result.add(new Categorie("Toutes les chaînes", 0));

            try {
                cursor = myDataBase.rawQuery(query, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Categorie cate = new Categorie(cursor.getString(0), cursor.getInt(1));
                        result.add(cate);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                result = null;
            }
        }
        return result;
    }

    /**
     * Loads the favourite channels matched by FavoriteManager.getFavoriteChaine, then orders them
     * by FavoriteManager.getOrderList. Channels absent from the order list are dropped, order ids
     * with no loaded channel are skipped, and an id listed twice yields its channel twice.
     * Example: loaded 7, 3, 9 with order [9, 3] gives 9, 3. Null when closed; empty list on SQL
     * error.
     */
    public List<Chaine> getChaine() {

        List<Chaine> result = null;
        Cursor cursor = null;

        if (myDataBase != null && myDataBase.isOpen()) {

            // The favourite list is a SQL condition string placed in parentheses. This channel
            // query does not join bouquet_chaine.
            String liste = FavoriteManager.getFavoriteChaine(mContext);

            List<Chaine> first = new ArrayList<>();
            List<Integer> ordre = FavoriteManager.getOrderList(mContext);

            String query = "SELECT " + ID_CHAINE + ", " + NAME + ", " + "description" + " FROM ";
            query += TABLECHAINE + " WHERE (" + liste + ")";



            try {
                cursor = myDataBase.rawQuery(query, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Chaine c = new Chaine();
                        c.setId(cursor.getInt(0));
                        c.setTitle(cursor.getString(1));
                        c.setDescription(cursor.getString(2));
                        first.add(c);
                    }
                    cursor.close();
                }

            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                return new ArrayList<>();
            }

            //reordre
            result = new ArrayList<>();
            for (int i = 0; i < ordre.size(); i++) {
                for (int j = 0; j < first.size(); j++) {
                    if (first.get(j).getId() == ordre.get(i).intValue()) {
                        result.add(first.get(j));
                        // Setting j past the end stops the inner loop at the first channel with
                        // this id, so each order entry adds at most one channel.
                        j = first.size();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Joins the bouquet's channel ids with "//" between them; for example, ids 4, 2 and 17 give
     * "4//2//17". An empty string means the bouquet has no channel. Null means the database was
     * closed or the query failed.
     */
    String getChaineBouquet(int id_bouquet) {

        Cursor cursor = null;
        String result = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            // Ordered by bouquet_chaine.ordre, so the id string lists channels in bouquet order.
            String query = "SELECT " + TABLECHAINEBOUQUET + "." + ID_CHAINE + " FROM " + TABLECHAINEBOUQUET + " WHERE " + TABLECHAINEBOUQUET + ".id_bouquet = " + id_bouquet + " ORDER BY ordre ASC";
            result = "";
            try {
                cursor = myDataBase.rawQuery(query, null);

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // The separator goes before every id except the first, so the string never
                        // starts or ends with "//".
                        if (result.length() > 0)
                            result += "//";
                        result = result + cursor.getInt(0);
                    }
                    cursor.close();
                }
            } catch (Exception sqle) {
                result = null;
                if (cursor != null)
                    cursor.close();
                Log.e("DBFULL", "SQLiteException2 -> " + sqle.getMessage());
            }
        }
        return result;
    }

    /**
     * Loads id and title only; description is selected but not copied. If several rows had the id,
     * the last one wins. Null when not found, when closed or on error, and the diffusion readers
     * pass that null on to TeleCommandeMapping.getChaineCanal.
     */
    public Chaine getChaineById(int id_chaine) {

        Cursor cursor = null;
        Chaine result = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            // SQL Query
            String query = "SELECT " + ID_CHAINE + ", " + NAME + ", " + "description" + " FROM ";
            query += TABLECHAINE + " WHERE " + ID_CHAINE + " = " + id_chaine;
            try {

                cursor = myDataBase.rawQuery(query, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        result = new Chaine();
                        result.setId(cursor.getInt(0));
                        result.setTitle(cursor.getString(1));

                    }
                    cursor.close();
                }

            } catch (Exception sqle) {

                if (cursor != null)
                    cursor.close();
                result = null;
                Log.e("FullDbAdapter", "SQLiteException -> " + sqle.getMessage());
            }
        }
        return result;
    }

    /**
     * Finds listed channels whose name contains the given text, distinct by id and sorted by name.
     * The text is bound as a parameter rather than concatenated, but % and _ in it still act as
     * LIKE wildcards. SQLite's LIKE ignores case for ASCII letters by default.
     */
    List<Chaine> getChaineByName(String name) {

        Cursor cursor = null;
        List<Chaine> result = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            // SQL Query
            result = new ArrayList<>();
            String query = "SELECT distinct " + TABLECHAINEBOUQUET + "." + ID_CHAINE + ", " + TABLECHAINE + "." + NAME + ", " + "description" + " FROM ";
            query += TABLECHAINE + ", " + TABLECHAINEBOUQUET + " WHERE " + TABLECHAINE + "." + ID_CHAINE + " = " + TABLECHAINEBOUQUET + "." + ID_CHAINE + " AND " + NAME + " like ?";
            query += " ORDER BY " + TABLECHAINE + "." + NAME;
            String[] args = {"%" + name + "%"};
            try {

                cursor = myDataBase.rawQuery(query, args);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Chaine c = new Chaine();
                        c.setId(cursor.getInt(0));
                        c.setTitle(cursor.getString(1));
                        c.setDescription(cursor.getString(2));
                        result.add(c);
                    }
                    cursor.close();
                }

            } catch (Exception sqle) {

                if (cursor != null)
                    cursor.close();
                result = null;
                Log.e("FullDbAdapter", "SQLiteException -> " + sqle.getMessage());
            }
        }
        return result;
    }

    /**
     * Channel number without a mapping. The bouquet selected in FavoriteManager.getBouquetIndex is
     * passed to getCanalChaine, so the result is -1 when the channel has no row in that bouquet.
     */
    int getChaineCanal(int id_chaine) {

        int bouquet = FavoriteManager.getBouquetIndex(mContext);
        return getCanalChaine(id_chaine, bouquet);

    }

    /**
     * Category 0 lists every channel present in any bouquet. Any other id lists channels tagged
     * with that category in thematique that are also in some bouquet. Both branches sort by name
     * and use DISTINCT, and rows with an empty name are skipped. Null when closed or on error.
     */
    List<Chaine> getChaineCategorie(int id_categorie) {

        Cursor cursor = null;
        List<Chaine> result = null;

        if (myDataBase != null && myDataBase.isOpen()) {

            String query;

            result = new ArrayList<>();
            if (id_categorie == 0) {   //Toutes les Chaines
                query = "SELECT distinct " + TABLECHAINE + "." + ID_CHAINE + ", " + TABLECHAINE + "." + NAME + ", " + TABLECHAINE + "." + "description" + " FROM ";
                query += TABLECHAINEBOUQUET + "," + TABLECHAINE + " WHERE " + TABLECHAINE + "." + ID_CHAINE + " = " + TABLECHAINEBOUQUET + "." + ID_CHAINE + " ORDER BY " + TABLECHAINE + "." + NAME;
            } else {
                query = "SELECT distinct " + TABLECHAINE + "." + ID_CHAINE + ", " + NAME + ", " + "description" + " FROM ";
                query += TABLECHAINE + "," + TABLETHEMATIQUE + "," + TABLECHAINEBOUQUET + " WHERE  " + TABLECHAINE + "." + ID_CHAINE + " = " + TABLETHEMATIQUE + "." + ID_CHAINE + " AND id_categorie = " + id_categorie + " AND " + TABLECHAINEBOUQUET + "." + ID_CHAINE + " = " + TABLECHAINE + "." + ID_CHAINE + " ORDER BY " + TABLECHAINE + "." + NAME;
            }

            try {

                cursor = myDataBase.rawQuery(query, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        if (cursor.getString(1).length() > 0) {
                            Chaine c = new Chaine();
                            c.setId(cursor.getInt(0));
                            c.setTitle(cursor.getString(1));
                            c.setDescription(cursor.getString(2));
                            result.add(c);
                        }

                    }
                    cursor.close();
                }

            } catch (Exception sqle) {
                sqle.printStackTrace();
                if (cursor != null)
                    cursor.close();
                result = null;
            }
        }
        return result;
    }

    /**
     * Channels of a fixed bouquet id from FavoriteManager, in bouquet order, each numbered by the
     * current mapping; a channel the mapping gives -1 is left out. With no mapping, the empty list
     * is returned at once. Description is selected but not copied. Null when closed or on error.
     */
    List<Chaine> getChaineFreeBoxTelecom() {

        List<Chaine> result = null;
        Cursor cursor = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            result = new ArrayList<>();
            String requete = "SELECT " + TABLECHAINEBOUQUET + "." + ID_CHAINE + ", " + NAME + ", " + "description" + ", " + TABLECHAINEBOUQUET + ".ordre FROM ";
            requete += TABLECHAINEBOUQUET + "," + TABLECHAINE + " WHERE " + TABLECHAINEBOUQUET + "." + ID_CHAINE + " = " + TABLECHAINE + "." + ID_CHAINE + " AND id_bouquet = " + FavoriteManager.freeBOUQUET;
            requete += " ORDER BY " + TABLECHAINEBOUQUET + ".ordre ASC";
            try {

                cursor = myDataBase.rawQuery(requete, null);
                TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();
                // The mapping is the only source of channel numbers in this method, so it is
                // required here. The diffusion readers, by contrast, fall back to getChaineCanal.
                if (mapping == null) {
                    if (cursor != null)
                        cursor.close();
                    return result;
                }

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Chaine c = new Chaine();
                        c.setId(cursor.getInt(0));
                        c.setTitle(cursor.getString(1));
                        c.setCanalchaine(mapping.getChaineCanal(c, mContext));
                        if (c.getCanalchaine() != -1) {
                            result.add(c);
                        }
                    }
                    cursor.close();
                }


            } catch (Exception sqle) {

                if (cursor != null)
                    cursor.close();
                result = null;

                DataManager.showLogException(sqle);
            }
        }
        return result;
    }

    /**
     * Same favourite load and reorder as getChaine, but each channel is numbered by the current
     * mapping and dropped when that gives -1. Without a mapping, an empty list returns before any
     * row is read. On a SQL error null is returned, whereas getChaine returns an empty list.
     */
    List<Chaine> getChaineHarmonyTelecom() {

        List<Chaine> result = null;
        Cursor cursor = null;

        if (myDataBase != null && myDataBase.isOpen()) {

            String liste = FavoriteManager.getFavoriteChaine(mContext);
            List<Chaine> first = new ArrayList<>();
            String requete = "SELECT " + ID_CHAINE + ", " + NAME + ", " + "description" + " FROM ";
            List<Integer> ordre = FavoriteManager.getOrderList(mContext);
            requete += TABLECHAINE + " WHERE (" + liste + ")";
            try {
                cursor = myDataBase.rawQuery(requete, null);
                TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();
                if (mapping == null) {
                    if (cursor != null)
                        cursor.close();
                    // first is still empty at this point, so this returns an empty list.
                    return first;
                }
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Chaine c = new Chaine();
                        c.setId(cursor.getInt(0));
                        c.setTitle(cursor.getString(1));
                        c.setCanalchaine(mapping.getChaineCanal(c, mContext));
                        if (c.getCanalchaine() != -1) {
                            first.add(c);
                        }
                    }
                    cursor.close();
                }

            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                DataManager.showLogException(e);
                return null;
            }

            //reordre
            result = new ArrayList<>();
            for (int i = 0; i < ordre.size(); i++) {
                for (int j = 0; j < first.size(); j++) {
                    if (first.get(j).getId() == ordre.get(i).intValue()) {
                        result.add(first.get(j));
                        j = first.size();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Lists live-stream channels from t7play_chaine with id, live id and URL, in ordre order. It
     * keeps rows whose inapp_android is empty and whose version_android does not exceed this app's
     * versionCode. Always returns a list, empty when closed or on error.
     */
    List<Chaine> getChaineLive() {

        Cursor cursor = null;
        List<Chaine> result = new ArrayList<>();

        int internalVersion;

        try {
            // versionCode is the installed package's integer version, compared numerically with
            // version_android in the query.
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            internalVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the version is 0, so only rows with version_android of
            // 0 or less qualify.
            internalVersion = 0;
        }

        if (myDataBase != null && myDataBase.isOpen()) {

            // SQL Query
            String query = "SELECT id_chaine, id_live, url_live FROM ";
            query += "t7play_chaine WHERE inapp_android = '' AND version_android <= " + internalVersion + " ORDER BY ordre";

            try {
                cursor = myDataBase.rawQuery(query, null);
                // On an empty cursor moveToFirst returns false and isFirst is false as well, so
                // the do-while body runs only when a first row exists.
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    do {
                        Chaine c = new Chaine();
                        c.setId(cursor.getInt(0));
                        c.setIdlive(cursor.getString(1));
                        c.setUrlLive(cursor.getString(2));
                        result.add(c);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception sqle) {
                if (cursor != null)
                    cursor.close();

                DataManager.showLogException(sqle);
            }
        }
        return result;
    }

    /**
     * Channels of another fixed FavoriteManager bouquet id, in bouquet order. Unlike the
     * mapping-numbered lists, the number here is bouquet_chaine.canal itself, and the mapping is
     * only checked for presence. Rows whose canal is -1 are skipped. No mapping gives an empty
     * list; closed or error gives null.
     */
    List<Chaine> getChaineLivebox() {

        List<Chaine> result = null;
        Cursor cursor = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            result = new ArrayList<>();
            String requete = "SELECT " + TABLECHAINEBOUQUET + "." + ID_CHAINE + ", " + NAME + ", " + "canal, " + "description" + ", " + TABLECHAINEBOUQUET + ".ordre FROM ";
            requete += TABLECHAINEBOUQUET + "," + TABLECHAINE + " WHERE " + TABLECHAINEBOUQUET + "." + ID_CHAINE + " = " + TABLECHAINE + "." + ID_CHAINE + " AND id_bouquet = " + FavoriteManager.orangeBOUQUET;
            requete += " ORDER BY " + TABLECHAINEBOUQUET + ".ordre ASC";
            try {

                cursor = myDataBase.rawQuery(requete, null);
                TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();
                if (mapping == null) {
                    if (cursor != null)
                        cursor.close();
                    return result;
                }


                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Chaine c = new Chaine();
                        c.setId(cursor.getInt(0));
                        c.setTitle(cursor.getString(1));
                        c.setCanalchaine(cursor.getInt(2));
                        if (c.getCanalchaine() != -1) {
                            result.add(c);
                        }
                    }
                    cursor.close();
                }


            } catch (Exception sqle) {

                if (cursor != null)
                    cursor.close();
                result = null;

                DataManager.showLogException(sqle);
            }
        }
        return result;
    }

    //--------------------------------
    // Gestion CHAINE
    //--------------------------------

    String getChaineNameById(int id_chaine) {

        // Returns the channel name for an id: an empty string when no row matches, null when
        // closed or on error. A NULL nom becomes the text "null" through String.valueOf.
        Cursor cursor = null;
        String result = null;

        if (myDataBase != null && myDataBase.isOpen()) {
            // SQL Query
            String query = "SELECT " + ID_CHAINE + ", " + NAME + ", " + "description" + " FROM ";
            query += TABLECHAINE + " WHERE " + ID_CHAINE + " = " + id_chaine;
            try {
                cursor = myDataBase.rawQuery(query, null);
                result = "";

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        result = String.valueOf(cursor.getString(1));
                    }
                    cursor.close();
                }
            } catch (Exception sqle) {

                if (cursor != null)
                    cursor.close();
                result = null;
                Log.e("FullDbAdapter", "SQLiteException -> " + sqle.getMessage());
            }
        }
        return result;
    }

    /**
     * Channels of FavoriteManager.tntBOUQUET in bouquet order, numbered by the current mapping and
     * dropped when it gives -1. No mapping gives an empty list; closed or error gives null.
     */
    List<Chaine> getChainePhilipsTelecom() {

        List<Chaine> result = null;
        Cursor cursor = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            result = new ArrayList<>();
            String requete = "SELECT " + TABLECHAINEBOUQUET + "." + ID_CHAINE + ", " + NAME + ", " + "description" + ", " + TABLECHAINEBOUQUET + ".ordre FROM ";
            requete += TABLECHAINEBOUQUET + "," + TABLECHAINE + " WHERE " + TABLECHAINEBOUQUET + "." + ID_CHAINE + " = " + TABLECHAINE + "." + ID_CHAINE + " AND id_bouquet = " + FavoriteManager.tntBOUQUET;
            requete += " ORDER BY " + TABLECHAINEBOUQUET + ".ordre ASC";
            try {

                cursor = myDataBase.rawQuery(requete, null);
                TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();
                if (mapping == null) {
                    if (cursor != null)
                        cursor.close();
                    return result;
                }
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Chaine c = new Chaine();
                        c.setId(cursor.getInt(0));
                        c.setTitle(cursor.getString(1));
                        c.setCanalchaine(mapping.getChaineCanal(c, mContext));
                        if (c.getCanalchaine() != -1) {
                            result.add(c);
                        }
                    }
                    cursor.close();
                }

            } catch (Exception sqle) {

                if (cursor != null)
                    cursor.close();
                result = null;

                DataManager.showLogException(sqle);
            }
        }
        return result;
    }

    /**
     * Same bouquet as the method above, but the number is bouquet_chaine.canal read at index 2.
     * The mapping must exist but is not consulted per row, and description is not selected here.
     */
    List<Chaine> getChaineSamsungTelecom() {

        List<Chaine> result = null;
        Cursor cursor = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            result = new ArrayList<>();
            String requete = "SELECT " + TABLECHAINEBOUQUET + "." + ID_CHAINE + ", " + NAME + ", " + "canal, " + TABLECHAINEBOUQUET + ".ordre FROM ";
            requete += TABLECHAINEBOUQUET + "," + TABLECHAINE + " WHERE " + TABLECHAINEBOUQUET + "." + ID_CHAINE + " = " + TABLECHAINE + "." + ID_CHAINE + " AND id_bouquet = " + FavoriteManager.tntBOUQUET;
            requete += " ORDER BY " + TABLECHAINEBOUQUET + ".ordre ASC";
            try {

                cursor = myDataBase.rawQuery(requete, null);
                TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();
                if (mapping == null) {
                    if (cursor != null)
                        cursor.close();
                    return result;
                }

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Chaine c = new Chaine();
                        c.setId(cursor.getInt(0));
                        c.setTitle(cursor.getString(1));
                        c.setCanalchaine(cursor.getInt(2));
                        if (c.getCanalchaine() != -1) {
                            result.add(c);
                        }
                    }
                    cursor.close();
                }


            } catch (Exception sqle) {

                if (cursor != null)
                    cursor.close();
                result = null;

                DataManager.showLogException(sqle);
            }
        }
        return result;
    }

    /**
     * Searches broadcast titles and appends the matches, ordered by id_diffusion, to the caller's
     * list, which is also returned. Three or more characters give a case-insensitive substring
     * match; fewer give a case-insensitive equality. Null when closed. On error a new empty list
     * is returned, while the caller's list keeps the rows already added.
     */
    List<Diffusion> getCompRecherche(List<Diffusion> result, String recherche) {

        Cursor cursor = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            String result_type = "%";

            // The text goes into the SQL as a quoted literal, so each single quote is doubled:
            // l'as becomes l''as. % and _ are not escaped, so they act as wildcards in the LIKE
            // form.
            recherche = recherche.replace("'", "''");
            // Example: "jt" gives UPPER(titre_diffusion) = UPPER('jt'), while "journal" gives LIKE
            // UPPER('%journal%'). SQLite's built-in UPPER folds ASCII letters only, so accented
            // letters must match in case.
            if (recherche.length() >= 3)
                result_type = "UPPER(" + TABLEDIFFUSION + "." + TITRE_DIFFUSION + ") LIKE UPPER('%" + recherche + "%') ";
            else
                result_type = "UPPER(" + TABLEDIFFUSION + "." + TITRE_DIFFUSION + ") = UPPER('" + recherche + "') ";

            //SELECT DB
            String query = "SELECT " +
                    TABLEDIFFUSION + "." + ID_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + ID_EMISSION + ", " +
                    TABLEDIFFUSION + "." + ID_CHAINE + ", " +
                    TABLEDIFFUSION + "." + DATE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + TITRE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + LABEL_GENRE + ", " +
                    TABLEDIFFUSION + "." + NUM_SAISON + ", " +
                    TABLEDIFFUSION + "." + NUM_EPISODE + ", " +
                    TABLEDIFFUSION + "." + NB_EPISODE + ", " +
                    TABLEDIFFUSION + "." + ID_MANIFESTATION + ", " +
                    TABLEDIFFUSION + "." + APPRECIATION + ", " +
                    TABLEDIFFUSION + "." + HD + ", " +
                    TABLEDIFFUSION + "." + VM + ", " +
                    TABLEDIFFUSION + "." + VOST + ", " +
                    TABLEDIFFUSION + "." + SOUS_TITRAGE_MALENTENDANT + ", " +
                    TABLEDIFFUSION + "." + DIRECT + ", " +
                    TABLEDIFFUSION + "." + INEDIT + " " +
                    "FROM " +
                    TABLEDIFFUSION + " " +
                    "WHERE " + " " + result_type + " ORDER BY " + TABLEDIFFUSION + "." + ID_DIFFUSION + "";



            try {
                cursor = myDataBase.rawQuery(query, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Diffusion diffu = new Diffusion();
                        // Indices follow the select list. Positions 7 to 9 are the season and
                        // episode numbers and 11 is appreciation, all placed on the Emission. This
                        // method sets no channel number.
                        diffu.setIdDiffusion(cursor.getInt(0));
                        diffu.setIdemission(cursor.getInt(1));
                        diffu.setIdchaine(cursor.getInt(2));
                        diffu.setDatediffusion(UtilString.getCalendarFromString(cursor.getString(3)));
                        diffu.setDuree(cursor.getInt(4));
                        diffu.setTitre(cursor.getString(5));
                        diffu.setIdEvent(cursor.getInt(10));
                        diffu.setHD(cursor.getInt(12) == 1);
                        diffu.setVersionMixte(cursor.getInt(13) == 1);
                        diffu.setVO(cursor.getInt(14) == 1);
                        diffu.setSousTitreMalentendant(cursor.getInt(15) == 1);
                        diffu.setDirect(cursor.getInt(16) == 1);
                        diffu.setInedit(cursor.getInt(17) == 1);

                        Emission e = new Emission();
                        e.setId(cursor.getInt(1));
                        e.setMGenreName(cursor.getString(6));
                        e.setNumsaison(cursor.getInt(7));
                        e.setNumepisode(cursor.getInt(8));
                        e.setNbepisode(cursor.getInt(9));
                        e.setAppreciation(cursor.getInt(11));
                        diffu.setEmission(e);
                        result.add(diffu);
                    }
                    cursor.close();

                }
            } catch (Exception sqle) {

                if (cursor != null)
                    cursor.close();
                result = new ArrayList<>();

                Log.e("FullDbAdapter", "SQLiteException -> " + sqle.getMessage());
            }
            return result;
        }
        return null;
    }

    /**
     * Earliest date_diffusion among rows whose id_chaine is 192 or 4. The limit rides in the
     * orderBy argument, which SQLiteDatabase.query places after ORDER BY. When no row matches, the
     * calendar from UtilString.getCalendar is returned unchanged. Null when closed or on error.
     */
    Calendar getDebDiffusion() {

        Calendar result = null;
        Cursor cursor = null;

        if (myDataBase != null && myDataBase.isOpen()) {

            result = UtilString.getCalendar();
            String[] projection = {DATE_DIFFUSION};
            String selection = "id_chaine = 192 OR  id_chaine = 4";
            String sortOrder = DATE_DIFFUSION + " asc limit 1";
            try {
                cursor = myDataBase.query(TABLEDIFFUSION, projection, selection, null, null, null, sortOrder);
                if (cursor != null) {
                    if (cursor.moveToFirst())
                        result.setTime(UtilString.getDateFromString(cursor.getString(0)));
                    cursor.close();
                }
            } catch (Exception sqle) {
                if (cursor != null)
                    cursor.close();
                result = null;
            }
        }
        return result;
    }

    /**
     * Full-detail broadcast by id, through createDiffusionCursor and createDiffusionFromCursor.
     * Null when closed or not found. An exception from the retry query reaches the caller.
     */
    public Diffusion getDiffusion(int idDiffusion) {

        if (myDataBase != null && myDataBase.isOpen()) {

            return createDiffusionFromCursor(createDiffusionCursor(idDiffusion));
        }
        return null;
    }

    /**
     * Returns at most one broadcast per channel, in the user's order, among favourite channels
     * whose primetime value equals idPrimetime within the broadcast day starting at 05:00:00 on
     * date. For each order entry, the first matching row in cursor order is kept, and the query
     * has no ORDER BY. Null when closed; empty list on error.
     */
    synchronized List<Diffusion> getDiffusionForPrimetime(int idPrimetime, Calendar date) {

        Cursor cursor = null;
        List<Diffusion> resultFinal = null;

        if (myDataBase != null && myDataBase.isOpen()) {

            String list = FavoriteManager.getFavoriteChaine(mContext);
            List<Integer> ordre = FavoriteManager.getOrderList(mContext);
            // Cloned, so the caller's Calendar does not move. Both bounds are strict: for day D
            // the window is after D 05:00:00 and before D+1 04:59:59, so broadcasts starting
            // exactly at those two instants are excluded.
            Calendar dateOriginal = (Calendar) date.clone();
            String debut = UtilString.getDateForSql(dateOriginal, "05:00:00");
            dateOriginal.add(Calendar.DAY_OF_MONTH, 1);
            String fin = UtilString.getDateForSql(dateOriginal, "04:59:59");
            List<Diffusion> result = new ArrayList<>();

            // The bind order matches the placeholders: primetime first, then start and end.
            String[] args = {String.valueOf(idPrimetime), debut, fin};

            String query = "SELECT " +
                    TABLEDIFFUSION + "." + ID_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + ID_EMISSION + ", " +
                    TABLEDIFFUSION + "." + ID_CHAINE + ", " +
                    TABLEDIFFUSION + "." + DATE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + TITRE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + APPRECIATION + ", " +
                    TABLEDIFFUSION + "." + LABEL_GENRE + ", " +
                    TABLEDIFFUSION + "." + PHOTO + ", " +
                    TABLEDIFFUSION + "." + ID_MANIFESTATION + ", " +
                    TABLEDIFFUSION + "." + HD + ", " +
                    TABLEDIFFUSION + "." + VM + ", " +
                    TABLEDIFFUSION + "." + VOST + ", " +
                    TABLEDIFFUSION + "." + SOUS_TITRAGE_MALENTENDANT + ", " +
                    TABLEDIFFUSION + "." + DIRECT + ", " +
                    TABLEDIFFUSION + "." + INEDIT + " " +
                    "FROM " +
                    TABLEDIFFUSION + " " +
                    "WHERE " +
                    "(" + list + ") AND " +
                    TABLEDIFFUSION + "." + PRIMETIME + " = ? AND " +
                    DATE_DIFFUSION + " > ? AND " + DATE_DIFFUSION + " < ? ";
            try {
                cursor = myDataBase.rawQuery(query, args);
                Diffusion diffu;

                if (cursor != null) {
                    // The mapping is fetched only when a cursor exists, once for all rows.
                    TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();
                    while (cursor.moveToNext()) {
                        diffu = new Diffusion();
                        diffu.setIdDiffusion(cursor.getInt(0));
                        diffu.setIdemission(cursor.getInt(1));
                        diffu.setIdchaine(cursor.getInt(2));
                        diffu.setDatediffusion(UtilString.getCalendarFromString(cursor.getString(3)));
                        diffu.setDuree(cursor.getInt(4));
                        diffu.setTitre(cursor.getString(5));
                        diffu.setIdEvent(cursor.getInt(9));

                        Emission e = new Emission();
                        e.setId(cursor.getInt(1));
                        e.setAppreciation(cursor.getInt(6));
                        e.setMGenreName(cursor.getString(7));
                        e.setPhoto(cursor.getString(8));
                        diffu.setEmission(e);

                        if (mapping != null) {
                            Chaine c = getChaineById(cursor.getInt(2));
                            diffu.setCanalchaine(mapping.getChaineCanal(c, mContext));
                        } else {
                            diffu.setCanalchaine(getChaineCanal(cursor.getInt(2)));
                        }

                        diffu.setHD(cursor.getInt(10) == 1);
                        diffu.setVersionMixte(cursor.getInt(11) == 1);
                        diffu.setVO(cursor.getInt(12) == 1);
                        diffu.setSousTitreMalentendant(cursor.getInt(13) == 1);
                        diffu.setDirect(cursor.getInt(14) == 1);
                        diffu.setInedit(cursor.getInt(15) == 1);
                        result.add(diffu);
                    }
                    cursor.close();
                }

                resultFinal = new ArrayList<>();
                for (int i = 0; i < ordre.size(); i++) {
                    for (int j = 0; j < result.size(); j++) {
                        // Compares on the channel id, and the inner loop ends after the first hit.
                        // That is how a channel with several primetime broadcasts contributes only
                        // one.
                        if (result.get(j).getIdchaine() == ordre.get(i).intValue()) {
                            resultFinal.add(result.get(j));
                            j = result.size();
                        }
                    }
                }
            } catch (Exception e) {

                if (cursor != null)
                    cursor.close();

                resultFinal = new ArrayList<>();
                DataManager.showLogException(e);
                Log.e("FullDbAdapter", "SQLiteException -> " + e.getMessage());
            }
        }
        return resultFinal;
    }

    /**
     * One channel's broadcasts from 05:00:00 on date until just before 05:00:00 the next day,
     * sorted by start time. Null when closed; empty list on error. No channel number is set.
     */
    public List<Diffusion> getDiffusions(int id_chaine, Calendar date) {

        Cursor cursor = null;
        List<Diffusion> result = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            result = new ArrayList<>();
            int n = 1;
            String debut = UtilString.getDateForSql(date, "05:00:00");
            // date is not cloned here, so this add moves the caller's Calendar one day forward; n
            // is the day count, 1.
            date.add(Calendar.DAY_OF_MONTH, n);
            String fin = UtilString.getDateForSql(date, "05:00:00");

            // The start bound is included with >= and the end bound excluded with <, so
            // consecutive days never both list a broadcast starting exactly at 05:00:00.
            String[] args = {debut, fin, String.valueOf(id_chaine)};

            try {
                cursor = myDataBase.rawQuery("SELECT " +
                        TABLEDIFFUSION + "." + ID_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + ID_EMISSION + ", " +
                        TABLEDIFFUSION + "." + ID_CHAINE + ", " +
                        TABLEDIFFUSION + "." + DATE_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + TITRE_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + APPRECIATION + ", " +
                        TABLEDIFFUSION + "." + LABEL_GENRE + ", " +
                        TABLEDIFFUSION + "." + PRIMETIME + ", " +
                        TABLEDIFFUSION + "." + PHOTO + ", " +
                        TABLEDIFFUSION + "." + ID_MANIFESTATION + ", " +
                        TABLEDIFFUSION + "." + HD + ", " +
                        TABLEDIFFUSION + "." + VM + ", " +
                        TABLEDIFFUSION + "." + VOST + ", " +
                        TABLEDIFFUSION + "." + SOUS_TITRAGE_MALENTENDANT + ", " +
                        TABLEDIFFUSION + "." + DIRECT + ", " +
                        TABLEDIFFUSION + "." + INEDIT + " " +
                        "FROM " +
                        TABLEDIFFUSION + " " +
                        "WHERE " +
                        TABLEDIFFUSION + "." + DATE_DIFFUSION + " >= ? AND " +
                        TABLEDIFFUSION + "." + DATE_DIFFUSION + " < ? AND " +
                        TABLEDIFFUSION + "." + ID_CHAINE + " = ? " +
                        "ORDER BY " + TABLEDIFFUSION + "." + DATE_DIFFUSION + " ASC", args);

                if (cursor != null) {

                    while (cursor.moveToNext()) {
                        Diffusion diffu = new Diffusion();
                        diffu.setIdDiffusion(cursor.getInt(0));
                        diffu.setIdemission(cursor.getInt(1));
                        diffu.setIdchaine(cursor.getInt(2));
                        diffu.setDatediffusion(UtilString.getCalendarFromString(cursor.getString(3)));
                        diffu.setDuree(cursor.getInt(4));
                        diffu.setTitre(cursor.getString(5));
                        diffu.setPrimetime(cursor.getInt(8));
                        diffu.setIdEvent(cursor.getInt(10));
                        diffu.setHD(cursor.getInt(11) == 1);
                        diffu.setVersionMixte(cursor.getInt(12) == 1);
                        diffu.setVO(cursor.getInt(13) == 1);
                        diffu.setSousTitreMalentendant(cursor.getInt(14) == 1);
                        diffu.setDirect(cursor.getInt(15) == 1);
                        diffu.setInedit(cursor.getInt(16) == 1);

                        Emission emission = new Emission();
                        emission.setId(cursor.getInt(1));
                        emission.setAppreciation(cursor.getInt(6));
                        emission.setMGenreName(cursor.getString(7));
                        emission.setPhoto(cursor.getString(9));
                        diffu.setEmission(emission);
                        result.add(diffu);
                    }
                    cursor.close();
                }
            } catch (Exception sqle) {
                sqle.printStackTrace();
                if (cursor != null)
                    cursor.close();
                result = new ArrayList<>();
            }
        }
        return result;
    }

    /**
     * Fills the caller's map with every manifestation row, keyed by id_manifestation, and returns
     * the same map; a later row with the same id replaces an earlier one. Null when closed or on
     * error. Entries put before an error remain in the caller's map.
     */
    Map<Integer, EventTele> getEvents(Map<Integer, EventTele> result) {

        Cursor cursor = null;

        if (myDataBase != null && myDataBase.isOpen()) {
            // The four columns map to the id, name, image URL and colour code of each EventTele.
            // There is no filter, so every event row is loaded.
            String sqlRequest = "SELECT id_manifestation, label_manifestation, url_image, code_gradient FROM manifestation";
            try {
                cursor = myDataBase.rawQuery(sqlRequest, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        EventTele evenement = new EventTele();
                        evenement.setIdEvent(cursor.getInt(0));
                        evenement.setNomEvent(cursor.getString(1));
                        evenement.setUrlImageEvent(cursor.getString(2));
                        evenement.setColorEvent(cursor.getString(3));
                        result.put(evenement.getIdEvent(), evenement);
                    }
                    cursor.close();
                }
            } catch (Exception sqle) {
                if (cursor != null)
                    cursor.close();
                result = null;

                DataManager.showLogException(sqle);
            }
            return result;
        }
        return null;
    }

    /**
     * Latest date_diffusion for id_chaine 192 or 4. It is the descending twin of getDebDiffusion,
     * with the same default, null and limit handling.
     */
    Calendar getFinDiffusion() {
        Cursor cursor = null;
        Calendar result = null;
        if (myDataBase != null && myDataBase.isOpen()) {
            result = UtilString.getCalendar();
            String[] projection = {DATE_DIFFUSION};
            String selection = "id_chaine = 192 OR  id_chaine = 4";
            String sortOrder = DATE_DIFFUSION + " desc limit 1";
            try {
                cursor = myDataBase.query(TABLEDIFFUSION, projection, selection, null, null, null, sortOrder);
                if (cursor != null) {
                    if (cursor.moveToFirst())
                        result.setTime(UtilString.getDateFromString(cursor.getString(0)));
                    cursor.close();
                }
            } catch (Exception sqle) {
                if (cursor != null)
                    cursor.close();
                result = null;
            }
        }
        return result;
    }

    /**
     * All channels of the given bouquet in bouquet_chaine.ordre order, with id, title and
     * description but no channel number. Null when closed or on error. getOrderChaine builds on
     * it.
     */
    List<Chaine> getFullChaineBouquet(int id_bouquet) {

        List<Chaine> result = null;
        Cursor cursor = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            result = new ArrayList<>();
            String requete = "SELECT " + TABLECHAINEBOUQUET + "." + ID_CHAINE + ", " + NAME + ", " + "description" + ", " + TABLECHAINEBOUQUET + ".ordre FROM ";
            requete += TABLECHAINEBOUQUET + "," + TABLECHAINE + " WHERE " + TABLECHAINEBOUQUET + "." + ID_CHAINE + " = " + TABLECHAINE + "." + ID_CHAINE + " AND id_bouquet = " + id_bouquet;
            requete += " ORDER BY " + TABLECHAINEBOUQUET + ".ordre ASC";
            try {

                cursor = myDataBase.rawQuery(requete, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Chaine c = new Chaine();
                        c.setId(cursor.getInt(0));
                        c.setTitle(cursor.getString(1));
                        c.setDescription(cursor.getString(2));
                        result.add(c);
                    }
                    cursor.close();
                }


            } catch (Exception sqle) {

                if (cursor != null)
                    cursor.close();
                result = null;
                Log.e("FullDbAdapter", "SQLiteException -> " + sqle.getMessage());
            }
        }
        return result;
    }

    /**
     * Returns the static name, which belongs to the most recently constructed instance.
     */
    public String getName() {
        return dbObjectName;
    }

    /**
     * Appends later episodes of the same series to the caller's list. The subquery takes each
     * broadcast of idEmission as a reference. An outer broadcast qualifies when it has the same
     * id_serie, starts after date and comes later in season/episode order. Example: reference
     * season 2 episode 5 matches season 2 episode 6 and season 3 episode 1, but not season 2
     * episode 5 or season 1 episode 9. Null when closed or on error.
     */
    List<Diffusion> getNextDiffusion(List<Diffusion> result, int idEmission, String date) {

        Cursor cursor = null;

        if (myDataBase != null && myDataBase.isOpen()) {

            String[] args = {String.valueOf(idEmission), date};

            try {
                // The outer table joins chaine, nature and genre as INNER joins, so a candidate
                // with no matching channel, nature or genre row is dropped. When idEmission has
                // several reference broadcasts, a candidate can match each of them, and DISTINCT
                // collapses those repeats. A NULL season or episode makes the comparison unknown,
                // so such rows never match.
                cursor = myDataBase.rawQuery("SELECT distinct diffusion.id_diffusion, diffusion.date_diffusion, diffusion.titre_diffusion, diffusion.id_chaine, diffusion.num_saison, diffusion.num_episode, diffusion.nb_episode, " +
                        "diffusion.id_nature, diffusion.id_manifestation, diffusion.sous_titre_diffusion FROM ( SELECT ".concat(TABLEDIFFUSION).concat(".num_episode as num_episode, ")
                        .concat(TABLEDIFFUSION).concat(".num_saison as num_saison, ").concat(TABLEDIFFUSION).concat(".id_serie as id_serie, ").concat(TABLEDIFFUSION).concat(".id_diffusion, ").concat(TABLEDIFFUSION).concat(".id_chaine, ").concat(TABLEDIFFUSION).concat(".id_nature, ").concat(TABLEDIFFUSION).concat(".sous_titre_diffusion FROM ").concat(TABLEDIFFUSION).concat(" WHERE ")
                        .concat(TABLEDIFFUSION).concat(".id_emission = ?").concat(" ) AS reference, ").concat(TABLEDIFFUSION + " diffusion INNER JOIN ").concat(TABLECHAINE + " chan ON chan.id_chaine = diffusion.id_chaine INNER JOIN ").concat(TABLENATURE).concat(" nat ON nat.id_nature = diffusion.id_nature INNER JOIN ").concat(TABLEGENRE).concat(" gen ON gen.id_genre = diffusion.id_genre WHERE ( ( ")
                        .concat("diffusion.num_episode > ").concat("reference.num_episode AND diffusion.num_saison >= reference.num_saison ) OR diffusion.num_saison > reference.num_saison ) AND ")
                        .concat("diffusion.").concat(ID_SERIE).concat(" = reference.").concat(ID_SERIE).concat(" AND diffusion.").concat(DATE_DIFFUSION).concat(" > ?").concat(" ORDER BY diffusion.").concat(DATE_DIFFUSION), args);

                Diffusion d;

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        d = new Diffusion();
                        d.setIdDiffusion(cursor.getInt(0));
                        d.setDatediffusion(UtilString.getCalendarFromString(cursor.getString(1)));
                        d.setTitre(cursor.getString(2));
                        d.setIdchaine(cursor.getInt(3));
                        // Indices 4 to 7 carry the season, episode, episode count and nature into
                        // the Emission. The Emission id is left unset.
                        d.setIdEvent(cursor.getInt(8));
                        d.setSoustitre(cursor.getString(9));
                        Emission e = new Emission();
                        e.setNumsaison(cursor.getInt(4));
                        e.setNumepisode(cursor.getInt(5));
                        e.setNbepisode(cursor.getInt(6));
                        e.setIdnature(cursor.getInt(7));
                        d.setEmission(e);
                        result.add(d);
                    }
                    cursor.close();
                }
            } catch (Exception sqle) {

                if (cursor != null)
                    cursor.close();
                result = null;

                DataManager.showLogException(sqle);
            }
            return result;
        }
        return null;
    }

    /**
     * Name of a bouquet, taken from the first row. It is an empty string when no row matches and
     * also after a SQL error, since the catch only logs. Null only when the database is closed.
     */
    String getNomBouquet(int id_bouquet) {

        Cursor cursor = null;
        String result = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            String query = "SELECT nom FROM " + TABLEBOUQUET + " WHERE id_bouquet = " + id_bouquet + " ORDER BY ordre ASC";
            result = "";
            try {
                cursor = myDataBase.rawQuery(query, null);

                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        result = cursor.getString(0);
                    }
                    cursor.close();
                }
            } catch (Exception sqle) {

                if (cursor != null)
                    cursor.close();
                Log.e("FullDbAdapter", "SQLiteException -> " + sqle.getMessage());
            }
        }
        return result;
    }

    /**
     * For each channel id in the user's order list, one query fetches the broadcast with the
     * latest start between date minus 7 hours and date, both included. The result follows the
     * order list, and channels with nothing in that window are absent. Duration is not part of the
     * query. Null when closed.
     */
    synchronized List<Diffusion> getNowChainDiffusionByChannel(Calendar date) {

        Cursor cursor = null;
        List<Diffusion> result = null;

        Calendar dateFin = (Calendar) date.clone();
        String fin = UtilString.getDatetimeForSql(dateFin);
        // Example: a date at 21:30 gives the window 14:30 to 21:30. A broadcast starting at 21:00
        // is chosen over one at 20:00 by DESC LIMIT 1.
        dateFin.add(Calendar.HOUR, -7);
        String debut = UtilString.getDatetimeForSql(dateFin);

        if (myDataBase != null && myDataBase.isOpen()) {

            // The order list decides both which channels are queried and the order of the result.
            // The favourites from getFavoriteChaine are not used here.
            List<Integer> ordre = FavoriteManager.getOrderList(mContext);
            result = new ArrayList<>();

            // The same two bound dates serve every per-channel query, while the channel id is
            // concatenated into each query.
            String args[] = {debut, fin};

            for (Integer id : ordre) {
                String query = "SELECT " +
                        TABLEDIFFUSION + "." + ID_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + ID_EMISSION + ", " +
                        TABLEDIFFUSION + "." + ID_CHAINE + ", " +
                        TABLEDIFFUSION + "." + DATE_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + TITRE_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + APPRECIATION + ", " +
                        TABLEDIFFUSION + "." + LABEL_GENRE + ", " +
                        TABLEDIFFUSION + "." + ID_MANIFESTATION + ", " +
                        TABLEDIFFUSION + "." + HD + ", " +
                        TABLEDIFFUSION + "." + VM + ", " +
                        TABLEDIFFUSION + "." + VOST + ", " +
                        TABLEDIFFUSION + "." + SOUS_TITRAGE_MALENTENDANT + ", " +
                        TABLEDIFFUSION + "." + DIRECT + ", " +
                        TABLEDIFFUSION + "." + INEDIT + " " +
                        "FROM " +
                        TABLEDIFFUSION + " " +
                        "WHERE id_chaine = " + id + " AND " +
                        DATE_DIFFUSION + " between ? AND ? " +
                        "ORDER BY " + DATE_DIFFUSION + " DESC LIMIT 1";
                // Every per-channel query is written to the debug log.
                Log.d("--BDD--", "Query = " + query);

                try {
                    cursor = myDataBase.rawQuery(query, args);
                    TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();

                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            Diffusion diffu = new Diffusion();
                            diffu.setIdDiffusion(cursor.getInt(0));
                            diffu.setIdemission(cursor.getInt(1));
                            diffu.setIdchaine(cursor.getInt(2));
                            diffu.setDatediffusion(UtilString.getCalendarFromString(cursor.getString(3)));
                            diffu.setDuree(cursor.getInt(4));
                            diffu.setTitre(cursor.getString(5));
                            diffu.setIdEvent(cursor.getInt(8));
                            diffu.setHD(cursor.getInt(9) == 1);
                            diffu.setVersionMixte(cursor.getInt(10) == 1);
                            diffu.setVO(cursor.getInt(11) == 1);
                            diffu.setSousTitreMalentendant(cursor.getInt(12) == 1);
                            diffu.setDirect(cursor.getInt(13) == 1);
                            diffu.setInedit(cursor.getInt(14) == 1);

                            if (mapping != null) {
                                Chaine c = getChaineById(cursor.getInt(2));
                                diffu.setCanalchaine(mapping.getChaineCanal(c, mContext));
                            } else {
                                diffu.setCanalchaine(getChaineCanal(cursor.getInt(2)));
                            }

                            Emission e = new Emission();
                            e.setId(cursor.getInt(1));
                            e.setAppreciation(cursor.getInt(6));
                            e.setMGenreName(cursor.getString(7));
                            diffu.setEmission(e);
                            result.add(diffu);
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // A failure skips only this channel. The loop moves on to the next id and the
                    // list keeps what it has.
                    e.printStackTrace();
                    if (cursor != null)
                        cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * Returns every broadcast starting in the 7 hours up to date, both ends included, on the
     * channels matched by favList, a SQL condition inserted verbatim. Unlike
     * getNowChainDiffusionByChannel, it neither keeps one row per channel nor orders the rows.
     * Null when closed. Rows read before an error are still returned.
     */
    synchronized List<Diffusion> getNowChaineDiffusion(String favList, Calendar date) {

        Cursor cursor = null;
        List<Diffusion> result = null;

        Calendar dateFin = (Calendar) date.clone();
        String fin = UtilString.getDatetimeForSql(dateFin);
        dateFin.add(Calendar.HOUR, -7);
        String debut = UtilString.getDatetimeForSql(dateFin);

        if (myDataBase != null && myDataBase.isOpen()) {

            result = new ArrayList<>();

            String args[] = {debut, fin};

            String query = "SELECT " +
                    TABLEDIFFUSION + "." + ID_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + ID_EMISSION + ", " +
                    TABLEDIFFUSION + "." + ID_CHAINE + ", " +
                    TABLEDIFFUSION + "." + DATE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + TITRE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + APPRECIATION + ", " +
                    TABLEDIFFUSION + "." + LABEL_GENRE + ", " +
                    TABLEDIFFUSION + "." + ID_MANIFESTATION + ", " +
                    TABLEDIFFUSION + "." + HD + ", " +
                    TABLEDIFFUSION + "." + VM + ", " +
                    TABLEDIFFUSION + "." + VOST + ", " +
                    TABLEDIFFUSION + "." + SOUS_TITRAGE_MALENTENDANT + ", " +
                    TABLEDIFFUSION + "." + DIRECT + ", " +
                    TABLEDIFFUSION + "." + INEDIT + " " +
                    "FROM " +
                    TABLEDIFFUSION + " " +
                    "WHERE " +
                    "(" + favList + ") AND " +
                    DATE_DIFFUSION + " between ? AND ? ";
            try {
                cursor = myDataBase.rawQuery(query, args);
                TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Diffusion diffu = new Diffusion();
                        diffu.setIdDiffusion(cursor.getInt(0));
                        diffu.setIdemission(cursor.getInt(1));
                        diffu.setIdchaine(cursor.getInt(2));
                        diffu.setDatediffusion(UtilString.getCalendarFromString(cursor.getString(3)));
                        diffu.setDuree(cursor.getInt(4));
                        diffu.setTitre(cursor.getString(5));
                        diffu.setIdEvent(cursor.getInt(8));
                        diffu.setHD(cursor.getInt(9) == 1);
                        diffu.setVersionMixte(cursor.getInt(10) == 1);
                        diffu.setVO(cursor.getInt(11) == 1);
                        diffu.setSousTitreMalentendant(cursor.getInt(12) == 1);
                        diffu.setDirect(cursor.getInt(13) == 1);
                        diffu.setInedit(cursor.getInt(14) == 1);

                        if (mapping != null) {
                            Chaine c = getChaineById(cursor.getInt(2));
                            diffu.setCanalchaine(mapping.getChaineCanal(c, mContext));
                        } else {
                            diffu.setCanalchaine(getChaineCanal(cursor.getInt(2)));
                        }

                        Emission e = new Emission();
                        e.setId(cursor.getInt(1));
                        e.setAppreciation(cursor.getInt(6));
                        e.setMGenreName(cursor.getString(7));
                        diffu.setEmission(e);
                        result.add(diffu);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null)
                    cursor.close();
            }
        }
        return result;
    }

    /**
     * Sets numChaines on each category of the caller's list in place and returns that list. Id 0
     * counts distinct channels present in any bouquet. Any other id counts distinct channels
     * tagged with it in thematique that are also in some bouquet, the same sets getChaineCategorie
     * lists before its empty-name filter. The first failed query returns null, leaving the earlier
     * categories already updated.
     */
    List<Categorie> getNumCategorie(List<Categorie> result) {

        Cursor cursor = null;
        int num;
        if (myDataBase != null && myDataBase.isOpen()) {
            for (int i = 0; i < result.size(); i++) {

                String query;
                if (result.get(i).getId() == 0)
                    query = "SELECT count(distinct " + TABLECHAINEBOUQUET + "." + ID_CHAINE + ")" + "FROM " + TABLECHAINEBOUQUET + "," + TABLECHAINE + " WHERE " + TABLECHAINE + "." + ID_CHAINE + " = " + TABLECHAINEBOUQUET + "." + ID_CHAINE;
                else
                    query = "SELECT count(distinct " + TABLECHAINE + "." + ID_CHAINE + ")" + " FROM " + TABLECHAINE + "," + TABLETHEMATIQUE + "," + TABLECHAINEBOUQUET + " WHERE " +
                            " " + TABLECHAINE + "." + ID_CHAINE + " = " + TABLETHEMATIQUE + "." + ID_CHAINE + " " +
                            " AND " + TABLECHAINEBOUQUET + "." + ID_CHAINE + " = " + TABLECHAINE + "." + ID_CHAINE + " " +
                            "AND id_categorie = " + result.get(i).getId();

                try {
                    cursor = myDataBase.rawQuery(query, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            num = cursor.getInt(0);
                            result.get(i).setNumChaines(num);
                        }
                        cursor.close();
                    }
                } catch (Exception e) {

                    if (cursor != null)
                        cursor.close();
                    return null;

                }
            }
        } else return null;
        return result;
    }

    /**
     * Counts distinct channels of the bouquet that also exist in chaine. The count query yields
     * one row, so the loop reads it once. Returns 0 when closed, on error, or when the bouquet is
     * empty.
     */
    int getNumChaineBouquet(int id_bouquet) {

        Cursor cursor = null;
        int result = 0;
        if (myDataBase != null && myDataBase.isOpen()) {

            String query = "SELECT count(distinct " + TABLECHAINEBOUQUET + "." + ID_CHAINE + ")" + "FROM " + TABLECHAINEBOUQUET + "," + TABLECHAINE + " WHERE " + TABLECHAINE + "." + ID_CHAINE + " = " + TABLECHAINEBOUQUET + "." + ID_CHAINE + " AND id_bouquet = " + id_bouquet;
            try {
                cursor = myDataBase.rawQuery(query, null);

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        result = cursor.getInt(0);
                    }
                    cursor.close();
                }

            } catch (Exception sqle) {
                if (cursor != null) {
                    cursor.close();
                }
                result = 0;
                Log.e("DBFULL", "SQLiteException -> " + sqle.getMessage());
            }
        }
        return result;
    }

    /**
     * Lists every channel of FavoriteManager.allBOUQUET: first those in the user's order list, in
     * that order, then the rest in bouquet order. Example: bouquet order 1, 2, 3, 4 with order
     * list [3, 1] gives 3, 1, 2, 4. An id listed twice in the order list adds its channel twice.
     * Null when closed.
     */
    List<Chaine> getOrderChaine() {

        List<Chaine> result = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            List<Chaine> first = getFullChaineBouquet(FavoriteManager.allBOUQUET);
            List<Integer> ordre = FavoriteManager.getOrderList(mContext);
            result = new ArrayList<>();

            for (int i = 0; i < ordre.size(); i++) {
                for (int j = 0; j < first.size(); j++) {
                    if (first.get(j).getId() == ordre.get(i).intValue()) {
                        result.add(first.get(j));
                        j = first.size();
                    }
                }
            }

            // This second pass appends the channels the order list never mentions. So, unlike
            // getChaine, channels missing from the order list are kept at the end.
            for (int i = 0; i < first.size(); i++) {
                if (!ordre.contains(first.get(i).getId())) {
                    result.add(first.get(i));
                }
            }
        }

        return result;
    }

    /**
     * Broadcasts of the same emission strictly after date are appended oldest first to the
     * caller's list, with the id, date, title, channel, event and episode set. Null comes back when the database is
     * closed or on error.
     */
    List<Diffusion> getReDiffusions(List<Diffusion> result, int idEmission, String date) {

        if (myDataBase != null && myDataBase.isOpen()) {

            String[] args = {String.valueOf(idEmission), date};

            Cursor cursor = null;
            try {
                // Matches the exact id_emission, whereas getNextDiffusion finds other episodes of
                // the series through id_serie. The bind order is idEmission, then date.
                cursor = myDataBase.rawQuery("SELECT " +
                        TABLEDIFFUSION + "." + ID_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + DATE_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + TITRE_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + ID_CHAINE + ", " +
                        TABLEDIFFUSION + "." + NUM_SAISON + ", " +
                        TABLEDIFFUSION + "." + NUM_EPISODE + ", " +
                        TABLEDIFFUSION + "." + NB_EPISODE + ", " +
                        TABLEDIFFUSION + "." + ID_NATURE + ", " +
                        TABLEDIFFUSION + "." + ID_MANIFESTATION + " " +
                        "FROM " + TABLEDIFFUSION + " " +
                        "WHERE " +
                        TABLEDIFFUSION + "." + ID_EMISSION + " = ? AND " + TABLEDIFFUSION + "." + DATE_DIFFUSION + " > ? " +
                        "ORDER BY " + TABLEDIFFUSION + "." + DATE_DIFFUSION, args);
                Diffusion d;

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        d = new Diffusion();
                        d.setIdDiffusion(cursor.getInt(0));
                        d.setDatediffusion(UtilString.getCalendarFromString(cursor.getString(1)));
                        d.setTitre(cursor.getString(2));
                        d.setIdchaine(cursor.getInt(3));
                        // Index 8 is id_manifestation. The Emission gets season, episode, episode
                        // count and nature from positions 4 to 7, but no id.
                        d.setIdEvent(cursor.getInt(8));
                        Emission e = new Emission();
                        e.setNumsaison(cursor.getInt(4));
                        e.setNumepisode(cursor.getInt(5));
                        e.setNbepisode(cursor.getInt(6));
                        e.setIdnature(cursor.getInt(7));
                        d.setEmission(e);
                        result.add(d);
                    }
                    cursor.close();
                }
            } catch (Exception sqle) {

                if (cursor != null)
                    cursor.close();
                result = null;

                DataManager.showLogException(sqle);
            }
            return result;
        }
        return null;
    }

    /**
     * Short form of getDiffusion over the same two-attempt cursor, filled by
     * createShortDiffusionFromCursor. Null when closed or not found.
     */
    Diffusion getShortDiffusion(int id_diff) {

        Diffusion result = null;
        if (myDataBase != null && myDataBase.isOpen()) {

            result = createShortDiffusionFromCursor(createDiffusionCursor(id_diff));
        }
        return result;
    }

    public boolean isOpenDatabase() {
        return myDataBase != null && myDataBase.isOpen();
    }

    /**
     * Loads full details for a list of broadcast ids and appends them to compo, which is returned.
     * Row order is SQLite's, not the order of idDiffusions, and an id repeated in the list gives
     * one row. Unlike createDiffusionCursor, there is no chaine join, and the columns are read by
     * position. Null only when the database is closed.
     */
    public List<Diffusion> getDiffusions(List<Diffusion> compo, List<Integer> idDiffusions) {

        if (myDataBase != null && myDataBase.isOpen()) {
            String build = "";

            // Each id becomes an equality joined by OR. Example: ids [5, 9] give "WHERE
            // speed_diffusion.id_diffusion=5 OR speed_diffusion.id_diffusion=9 " once the trailing
            // " OR " is cut.
            for (Integer idDiffu : idDiffusions) {
                build += TABLEDIFFUSION + "." + ID_DIFFUSION + "=" + String.valueOf(idDiffu) + " OR ";
            }
            // An empty id list leaves build empty. WHERE 1 = 0 then matches no row in either
            // attempt, so compo comes back unchanged.
            if (build.length() >= 4)
                build = "WHERE " + build.substring(0, build.length() - 4) + " ";
            else
                build = "WHERE 1 = 0 ";

            Cursor cursor = null;

            // This programme list is shorter than createDiffusionCursor's: it has no photo_169,
            // couleur, nationalite, channel name or clair. Its 14 columns occupy positions 18 to
            // 31 below.
            StringBuilder emissionSQL = new StringBuilder();
            emissionSQL.append(TABLEDIFFUSION + "." + TITRE_ORIGINAL + ", ");
            emissionSQL.append(TABLEDIFFUSION + "." + SOUS_TITRE_ORIGINAL + ", ");
            emissionSQL.append(TABLEDIFFUSION + "." + ANNEE_REALISATION + ", ");
            emissionSQL.append(TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", ");
            emissionSQL.append(TABLEDIFFUSION + "." + APPRECIATION + ", ");
            emissionSQL.append(TABLEDIFFUSION + "." + PHOTO + ", ");
            emissionSQL.append(TABLEDIFFUSION + "." + NUM_SOUS_EPISODE + ", ");
            emissionSQL.append(TABLEDIFFUSION + "." + NB_SOUS_EPISODE + ", ");
            emissionSQL.append(TABLEDIFFUSION + "." + ID_NATURE + ", ");
            emissionSQL.append(TABLENATURE + "." + LABEL_NATURE + ", ");
            emissionSQL.append(TABLEDIFFUSION + "." + ID_GENRE + ", ");
            emissionSQL.append(TABLEDIFFUSION + "." + ID_SERIE + ", ");
            emissionSQL.append(TABLEDIFFUSION + "." + PARTICIPATIONS + ", ");
            emissionSQL.append(TABLEDIFFUSION + "." + LABEL_GENRE + " ");

            StringBuilder saisonSQL = new StringBuilder();
            // The pieces concatenate to speed_diffusion.id_saison and speed_diffusion.num_saison,
            // the same names as ID_SAISON and NUM_SAISON. Together with texte, this fragment adds
            // positions 32 to 37.
            saisonSQL.append(", ").append("speed_diffusion" + ".id_sai").append("son").append(" ");
            saisonSQL.append(", ").append("speed_diffusion" + ".num_sai").append("son").append(" ");
            saisonSQL.append(", ").append("speed_diffusion" + "." + PILOTE).append(" ");
            saisonSQL.append(", ").append("speed_diffusion" + "." + NUM_EPISODE).append(" ");
            saisonSQL.append(", ").append("speed_diffusion" + "." + NB_EPISODE).append(" ");
            saisonSQL.append(", ").append("texte" + "." + TEXTE).append(" ");

            // Fetched once for all rows, so every broadcast in one call is numbered by the same
            // mapping.
            TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();

            try {

                cursor = myDataBase.rawQuery("SELECT " +
                        TABLEDIFFUSION + "." + ID_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + ID_EMISSION + ", " +
                        TABLEDIFFUSION + "." + ID_CHAINE + ", " +
                        TABLEDIFFUSION + "." + DATE_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + CSA + ", " +
                        TABLEDIFFUSION + "." + PRIMETIME + ", " +
                        TABLEDIFFUSION + "." + TITRE_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + SOUS_TITRE_DIFFUSION + ", " +
                        TABLEDIFFUSION + "." + SON + ", " +
                        TABLEDIFFUSION + "." + RATIO + ", " +
                        TABLEDIFFUSION + "." + HD + ", " +
                        TABLEDIFFUSION + "." + VM + ", " +
                        TABLEDIFFUSION + "." + VOST + ", " +
                        TABLEDIFFUSION + "." + SOUS_TITRAGE_MALENTENDANT + ", " +
                        TABLEDIFFUSION + "." + DIRECT + ", " +
                        TABLEDIFFUSION + "." + INEDIT + ", " +
                        TABLEDIFFUSION + "." + ID_MANIFESTATION + " " +
                        ", " + emissionSQL.toString() + saisonSQL.toString() +
                        "FROM " +
                        TABLEDIFFUSION + " INNER JOIN " +
                        TABLETEXT + " ON " + TABLEDIFFUSION + "." + ID_TEXTE + " = " + TABLETEXT + "." + ID_TEXTE +
                        " INNER JOIN " +
                        TABLENATURE + " ON " + TABLEDIFFUSION + "." + ID_NATURE + " = " + TABLENATURE + "." + ID_NATURE +

                        " " +
                        build, null);

            } catch (Exception e) {
                // A failure of the first query is only logged. cursor stays null, and the retry
                // runs.
                Log.e(getClass().getName(), "SQLiteException -> " + e.getMessage());
            }

            try {
                // The retry runs only when the first query returns no row at all. If some ids have
                // a texte row and others do not, only the former come back.
                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null)
                        cursor.close();
                    // Retry without the texte join and without the season columns
                    cursor = myDataBase.rawQuery("SELECT " +
                            TABLEDIFFUSION + "." + ID_DIFFUSION + ", " +
                            TABLEDIFFUSION + "." + ID_EMISSION + ", " +
                            TABLEDIFFUSION + "." + ID_CHAINE + ", " +
                            TABLEDIFFUSION + "." + DATE_DIFFUSION + ", " +
                            TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", " +
                            TABLEDIFFUSION + "." + CSA + ", " +
                            TABLEDIFFUSION + "." + PRIMETIME + ", " +
                            TABLEDIFFUSION + "." + TITRE_DIFFUSION + ", " +
                            TABLEDIFFUSION + "." + SOUS_TITRE_DIFFUSION + ", " +
                            TABLEDIFFUSION + "." + SON + ", " +
                            TABLEDIFFUSION + "." + RATIO + ", " +
                            TABLEDIFFUSION + "." + HD + ", " +
                            TABLEDIFFUSION + "." + VM + ", " +
                            TABLEDIFFUSION + "." + VOST + ", " +
                            TABLEDIFFUSION + "." + SOUS_TITRAGE_MALENTENDANT + ", " +
                            TABLEDIFFUSION + "." + DIRECT + ", " +
                            TABLEDIFFUSION + "." + INEDIT + ", " +
                            TABLEDIFFUSION + "." + ID_MANIFESTATION + " " + ", " +
                            emissionSQL.toString() +
                            "FROM " +
                            TABLEDIFFUSION + " INNER JOIN " +
                            TABLENATURE + " ON " + TABLEDIFFUSION + "." + ID_NATURE + " = " + TABLENATURE + "." + ID_NATURE +
                            " " +
                            build, null);
                }
                if (cursor != null && !cursor.isClosed()) {
                    while (cursor.moveToNext()) {
                        Diffusion d = new Diffusion();
                        d.setIdDiffusion(cursor.getInt(0));
                        d.setIdemission(cursor.getInt(1));
                        d.setIdchaine(cursor.getInt(2));
                        d.setDatediffusion(UtilString.getCalendarFromString(cursor.getString(3)));
                        d.setDuree(cursor.getInt(4));
                        d.setCsa(cursor.getInt(5));
                        d.setPrimetime(cursor.getInt(6));
                        d.setTitre(cursor.getString(7));
                        d.setSoustitre(cursor.getString(8));
                        d.setSon(cursor.getString(9));
                        d.setRatio(cursor.getString(10));
                        d.setHD(cursor.getInt(11) == 1);
                        d.setVersionMixte(cursor.getInt(12) == 1);
                        d.setVO(cursor.getInt(13) == 1);
                        d.setSousTitreMalentendant(cursor.getInt(14) == 1);
                        d.setDirect(cursor.getInt(15) == 1);
                        d.setInedit(cursor.getInt(16) == 1);
                        d.setIdEvent(cursor.getInt(17));

                        if (mapping != null) {
                            Chaine c = getChaineById(cursor.getInt(2));
                            d.setCanalchaine(mapping.getChaineCanal(c, mContext));
                        } else {
                            d.setCanalchaine(getChaineCanal(cursor.getInt(2)));
                        }

                        Emission e = new Emission();
                        e.setId(cursor.getInt(1));
                        e.setTitreoriginal(cursor.getString(18));
                        e.setSoustitreoriginal(cursor.getString(19));
                        e.setAnneerealisation(cursor.getInt(20));
                        e.setDuree(cursor.getInt(21));
                        e.setAppreciation(cursor.getInt(22));
                        e.setPhoto(cursor.getString(23));
                        e.setNumsousepisode(cursor.getInt(24));
                        e.setNbsousepisode(cursor.getInt(25));
                        e.setIdnature(cursor.getInt(26));
                        e.setMNatureName(cursor.getString(27));
                        e.setIdgenre(cursor.getInt(28));
                        e.setIdserie(cursor.getInt(29));
                        e.setParticipations(cursor.getString(30));
                        e.setMGenreName(cursor.getString(31));

                        // The first query yields 38 columns (18 broadcast, 14 programme, 6 season
                        // and text) and the retry yields 32. The column count therefore tells
                        // which one ran: above 32 the season fields exist, and above 37 the text
                        // does too.
                        if (cursor.getColumnCount() > 32) {
                            e.setIdsaison(cursor.getInt(32));
                            e.setNumsaison(cursor.getInt(33));
                            e.setPilote(cursor.getInt(34));
                            e.setNumepisode(cursor.getInt(35));
                            e.setNbepisode(cursor.getInt(36));
                            if (cursor.getColumnCount() > 37)
                                e.setTexte(cursor.getString(37));
                        }
                        d.setEmission(e);
                        compo.add(d);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                // Errors from the retry or from reading are logged. compo is still returned with
                // the rows added before the failure.
                Log.e(getClass().getName(), "SQLiteException -> " + e.getMessage());
            }

            return compo;
        }
        return null;
    }


    /**
     * Reads the favourite channels from FavoriteManager and their broadcasts starting from date up
     * to 7 hours later. It then keeps at most one per channel, following the user's order list,
     * taking the first row for that channel in cursor order (the query has no ORDER BY). Example:
     * a date at 20:00 gives 20:00 to 03:00, both ends included. Null when closed. After a SQL
     * error, the rows read so far are still reduced and returned.
     */
    synchronized List<Diffusion> getAfterChaineDiffusion(Calendar date) {

        Cursor cursor = null;
        List<Diffusion> result = null;
        List<Diffusion> sufffed;

        // Cloned so the caller's date does not move. The favourite condition is read here, before
        // the open check, unlike the other overload, which takes it as a parameter.
        Calendar dateFin = (Calendar) date.clone();
        String list = FavoriteManager.getFavoriteChaine(mContext);
        String debut = UtilString.getDatetimeForSql(dateFin);
        dateFin.add(Calendar.HOUR, 7);
        String fin = UtilString.getDatetimeForSql(dateFin);

        if (myDataBase != null && myDataBase.isOpen()) {

            String args[] = {debut, fin};
            List<Integer> ordre = FavoriteManager.getOrderList(mContext);
            result = new ArrayList<>();

            String query = "SELECT " +
                    TABLEDIFFUSION + "." + ID_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + ID_EMISSION + ", " +
                    TABLEDIFFUSION + "." + ID_CHAINE + ", " +
                    TABLEDIFFUSION + "." + DATE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + DUREE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + TITRE_DIFFUSION + ", " +
                    TABLEDIFFUSION + "." + APPRECIATION + ", " +
                    TABLEDIFFUSION + "." + LABEL_GENRE + ", " +
                    TABLEDIFFUSION + "." + ID_MANIFESTATION + ", " +
                    TABLEDIFFUSION + "." + HD + ", " +
                    TABLEDIFFUSION + "." + VM + ", " +
                    TABLEDIFFUSION + "." + VOST + ", " +
                    TABLEDIFFUSION + "." + SOUS_TITRAGE_MALENTENDANT + ", " +
                    TABLEDIFFUSION + "." + DIRECT + ", " +
                    TABLEDIFFUSION + "." + INEDIT + " " +
                    "FROM " +
                    TABLEDIFFUSION + " " +
                    "WHERE (" + list + ") AND " +
                    DATE_DIFFUSION + " between ? AND ? ";
            try {
                cursor = myDataBase.rawQuery(query, args);
                TeleCommandeMapping mapping = TeleCommandeManager.getInstance(mContext).getCurrentMapping();

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Diffusion diffu = new Diffusion();
                        diffu.setIdDiffusion(cursor.getInt(0));
                        diffu.setIdemission(cursor.getInt(1));
                        diffu.setIdchaine(cursor.getInt(2));
                        diffu.setDatediffusion(UtilString.getCalendarFromString(cursor.getString(3)));
                        diffu.setDuree(cursor.getInt(4));
                        diffu.setTitre(cursor.getString(5));
                        diffu.setIdEvent(cursor.getInt(8));
                        diffu.setHD(cursor.getInt(9) == 1);
                        diffu.setVersionMixte(cursor.getInt(10) == 1);
                        diffu.setVO(cursor.getInt(11) == 1);
                        diffu.setSousTitreMalentendant(cursor.getInt(12) == 1);
                        diffu.setDirect(cursor.getInt(13) == 1);
                        diffu.setInedit(cursor.getInt(14) == 1);

                        if (mapping != null) {
                            Chaine c = getChaineById(cursor.getInt(2));
                            diffu.setCanalchaine(mapping.getChaineCanal(c, mContext));
                        } else {
                            diffu.setCanalchaine(getChaineCanal(cursor.getInt(2)));
                        }

                        Emission e = new Emission();
                        e.setId(cursor.getInt(1));
                        e.setAppreciation(cursor.getInt(6));
                        e.setMGenreName(cursor.getString(7));
                        diffu.setEmission(e);
                        result.add(diffu);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null)
                    cursor.close();
            }

            sufffed = new ArrayList<>();
            for (int i = 0; i < ordre.size(); i++) {
                // The inner loop stops at the first broadcast of each ordered channel, which is
                // what reduces the result to one per channel. Channels outside the order list are
                // dropped.
                for (int j = 0; j < result.size(); j++) {
                    if (result.get(j).getIdchaine() == ordre.get(i).intValue()) {
                        sufffed.add(result.get(j));
                        j = result.size();
                    }
                }
            }
            return sufffed;
        }
        return null;
    }
}
