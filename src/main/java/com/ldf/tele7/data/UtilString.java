package com.ldf.tele7.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ldf.tele7.dao.mobile.Diffusion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Classe qui gère les chaines de caractères
 */
public final class UtilString {

	/**
	 * Attributs
	 */
	private static final int MIN = 192;
	private static final int MAX = 255;
	private final static Vector<String> map = initMap();
	/**
	 * The locale is fixed so the "yyyy-MM-dd HH:mm:ss" pattern does not depend on the device
	 * settings. SimpleDateFormat keeps internal state while parsing, so the parsing methods lock
	 * on sfs.
	 */
	private static SimpleDateFormat sfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);
	/**
	 * Shared instance. Callers get clones, so changing a returned Calendar never moves this one.
	 */
	private static Calendar calendar;

	/**
	 * Constructeur
	 */
	private UtilString() {
	}

	/**
	 * Inscrit une booleen dans les préférences de l'application
	 */
	public static void addBooleanPrefs(Context context, String file,
			String nom, Boolean valeur) {
		SharedPreferences settings = context.getSharedPreferences(file,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// A null valeur throws on unboxing.
		editor.putBoolean(nom, valeur);
		// apply updates memory at once and writes to disk in the background, without reporting
		// failure.
		editor.apply();
	}

	/**
	 * Inscrit une chaine de caractères dans les préférences de l'application
	 */
	public static void addPrefs(Context context, String file, String nom,
			String valeur) {
		SharedPreferences settings = context.getSharedPreferences(file,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// String.valueOf turns a null valeur into the text "null" rather than removing the key.
		editor.putString(nom, String.valueOf(valeur));
		editor.apply();
	}

	/**
	 * Met en majuscule le premier caractère de chaque mot, les mots étant
	 * séparés par les délimiteurs donnés (les espaces blancs si
	 * <code>delimiters</code> est null). Sans délimiteur, la chaîne est
	 * retournée telle quelle.
	 *
	 * 'capitalize(null)'          = null;
	 * 'capitalize("")'            = "";
	 * 'capitalize("test lab", ' ')' = "Test Lab"
	 *
	 * @param str
	 * @param delimiters
	 * @return
	 */
	public static String capitalize(String str, char... delimiters) {
		if (isEmpty(str)) {
			return str;
		}
		// -1 marks the null case, where isDelimiter falls back to whitespace. An empty array means
		// no word breaks at all, so the string is returned unchanged.
		int delimLen = delimiters == null ? -1 : delimiters.length;
		if (delimLen == 0)
			return str;
		char[] buffer = str.toCharArray();
		// Starts true so the first character is capitalised even without a leading delimiter. Runs
		// of delimiters keep it true.
		boolean capitalizeNext = true;
		for (int i = 0; i < buffer.length; i++) {
			char ch = buffer[i];
			if (isDelimiter(ch, delimiters)) {
				capitalizeNext = true;
			} else if (capitalizeNext) {
				buffer[i] = Character.toTitleCase(ch);
				capitalizeNext = false;
			}
		}
		return new String(buffer);
	}

	/**
	 * Met en majuscule le premier caractère de chaque mot, les autres
	 * caractères seront en minuscule.
	 *
	 * 'capitalizeFully(null)'        = null;
	 * 'capitalizeFully("")'          = "";
	 * 'capitalizeFully("integer")'   = "Integer"
	 * 'capitalizeFully("IntegerDB")' = "Integerdb"
	 * 'capitalizeFully("test LAB")'  = "Test Lab"
	 * 'capitalizeFully("test\rLAB")' = "Test\rLab"
	 * 'capitalizeFully("test\nLAB")' = "Test\nLab"
	 * 'capitalizeFully("test\fLAB")' = "Test\fLab"
	 *
	 * @param str
	 * @return
	 */
	public static String capitalizeFully(String str) {
		// A null array selects whitespace as the delimiter.
		return capitalizeFully(str, null);
	}

	/**
	 * Met en majuscule le premier caractère de chaque mot, les autres
	 * caractères seront en minuscule. Les mots sont séparés par les
	 * délimiteurs donnés (les espaces blancs si <code>delimiters</code> est
	 * null).
	 *
	 * 'capitalizeFully(null)'        = null;
	 * 'capitalizeFully("")'          = "";
	 * 'capitalizeFully("integer test", ' ')' = "Integer Test"
	 * 'capitalizeFully("IntegerDB test", ' ', '_')' = "Integerdb Test"
	 * 'capitalizeFully("test name", ' ')' = "Test Name"
	 *
	 * @param str
	 * @param delimiters
	 * @return
	 */
	public static String capitalizeFully(String str, char... delimiters) {
		if (isEmpty(str)) {
			return str;
		}
		int delimLen = delimiters == null ? -1 : delimiters.length;
		if (delimLen == 0)
			return str;
		// Lowering first leaves only word starts in upper case: "IntegerDB" gives "Integerdb". An
		// empty delimiter array returns str without lowering.
		return capitalize(str.toLowerCase(), delimiters);
	}

	/**
	 * Vérifie si <code>s</code> est vide
	 * 
	 * @param s
	 *            est une chaîne de caractères
	 * @return vérification
	 */
	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Vérifie si <code>c</code> est inclus dans tous les délimiteurs
	 * 
	 * @param c
	 *            caractère à vérifier
	 * @param delimiters
	 *            tous les délimiteurs
	 * @return <code>true</code> ou <code>false</code> en fonction du résultat
	 *         de l'équation
	 */
	private static boolean isDelimiter(char c, char[] delimiters) {
		if (delimiters != null) {
			for (char delimiter : delimiters) {
				if (c == delimiter) {
					return true;
				}
			}
		} else {
			return Character.isWhitespace(c);
		}
		return false;
	}

	public static String cutString(String cutLeftOf, String url) {
		String ret = null;
		try {
			// If cutLeftOf is absent, indexOf gives -1, so the cut starts at cutLeftOf.length() -
			// 1 rather than failing. For example, cutString("id=", "a?id=42") gives "42". A null
			// argument or an index past the end gives null.
			ret = url.substring(url.indexOf(cutLeftOf) + cutLeftOf.length(),
					url.length());
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Enleve les accents de la chaine passée en paramètre
	 * 
	 * @param chaine
	 *            String
	 * @return String
	 */
	public static String sansAccent(String chaine) {
		// A null chaine throws here, since StringBuffer cannot be built from null.
		StringBuffer buffer = new StringBuffer(chaine);
		int leng = buffer.length();
		int i;
		int j = 0;
		// parcours à rebours : un remplacement sur plusieurs caractères ne
		// décale pas les positions restant à traiter
		for (i = leng - 1; i >= 0; i--) {
			j = chaine.charAt(i);
			if (MIN <= j && j <= MAX) {
				// Entry k of map stands for char code MIN + k, so 'é' (233) reads index 41 and
				// becomes "e". Codes outside MIN..MAX are left as they are.
				buffer.replace(i, i + 1, map.get(j - MIN));
			}
		}
		return buffer.toString();
	}

	/**
	 * Entries must follow char codes 192 to 255 one for one, in order, because sansAccent finds
	 * them by position. Inserting or dropping one shifts every later letter.
	 */
	private static Vector<String> initMap() {
		Vector<String> v = new Vector<String>();
		String s;
		// 192-197
		s = new String("A");
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		// 198
		s = new String("AE");
		v.add(s);
		// 199
		s = new String("C");
		v.add(s);
		// 200-203
		s = new String("E");
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		// 204-207
		s = new String("I");
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		// 208
		s = new String("D");
		v.add(s);
		// 209
		s = new String("N");
		v.add(s);
		// 210-214
		s = new String("O");
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		// 215
		s = new String("*");
		v.add(s);
		// 216
		s = new String("0");
		v.add(s);
		// 217-220
		s = new String("U");
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		// 221
		s = new String("Y");
		v.add(s);
		// 222
		s = new String("\u00c3\u017e");
		v.add(s);
		// 223
		s = new String("B");
		v.add(s);
		// 224-229
		s = new String("a");
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		// 230
		s = new String("ae");
		v.add(s);
		// 231
		s = new String("c");
		v.add(s);
		// 232-235
		s = new String("e");
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		// 236-239
		s = new String("i");
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		// 240
		s = new String("d");
		v.add(s);
		// 241
		s = new String("n");
		v.add(s);
		// 242-246
		s = new String("o");
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		// 247
		s = new String("/");
		v.add(s);
		// 248
		s = new String("0");
		v.add(s);
		// 249-252
		s = new String("u");
		v.add(s);
		v.add(s);
		v.add(s);
		v.add(s);
		// 253
		s = new String("y");
		v.add(s);
		// 254
		s = new String("\u00c3\u00be");
		v.add(s);
		// 255
		s = new String("y");
		v.add(s);
		v.add(s);
		return (v);
	}

	/**
	 * Mise à jour du calendar
	 */
	public static void resetCalendar() {
		calendar = Calendar.getInstance();
	}
	/**
	 * Retourne une date Calendar
	 * 
	 * @return Calendar
	 */
	public static Calendar getCalendar() {
		if (calendar == null)
			calendar = Calendar.getInstance();
		// The clone lets callers call set or add without changing the shared calendar.
		return (Calendar) calendar.clone();
	}
	/**
	 * Retourne une date Calendar construit à partir d un String
	 * 
	 * @return Calendar
	 */
	public static Calendar getCalendarFromString (String stringDate){
		synchronized (sfs){
			try {
				if (calendar==null)
					calendar = UtilString.getCalendar();
			// Cloning keeps the shared calendar's zone and settings. Only the time is replaced by
			// the parsed value.
			Calendar c = (Calendar) calendar.clone();
			c.setTime(sfs.parse(stringDate));
			return c;
			}
			catch (Exception e) {
				// A null or badly formed string gives null instead of an exception.
				return null;
			}
		}
	}
	/**
	 * Retourne une date au format texte JJ/MM/AAAA
	 * 
	 * @return String
	 */
	public static String getDateForScreen(Calendar calendar) {
		// MONTH is zero-based, hence the + 1. Day and month are padded to two digits, so MONTH 2
		// gives "03".
		int mois = calendar.get(Calendar.MONTH) + 1;
		int jour = calendar.get(Calendar.DATE);
		return (jour >= 10 ? jour : "0" + jour) + "/"
				+ (mois >= 10 ? mois : "0" + mois) + "/"
				+ calendar.get(Calendar.YEAR);
	}

	/**
	 * Retourne une date au format texte "Jour JJ mois"
	 * 
	 * @return String
	 */
	public static String getDateForScreenMenu(Calendar calendar) {
		// getMois takes the zero-based MONTH as is, and the day is not padded here.
		return getJour(calendar.get(Calendar.DAY_OF_WEEK)) + " "
				+ calendar.get(Calendar.DATE) + " "
				+ getMois(calendar.get(Calendar.MONTH));
	}

	/**
	 * Retourne une date au format texte AAAA-MM-JJ
	 * 
	 * @return String
	 */
	public static String getDateForSql(Calendar calendar) {
		int annee = calendar.get(Calendar.YEAR);
		int mois = calendar.get(Calendar.MONTH) + 1;
		int jour = calendar.get(Calendar.DATE);
		return annee + "-" + (mois >= 10 ? mois : "0" + mois) + "-"
				+ (jour >= 10 ? jour : "0" + jour);
	}

	/**
	 * Retourne une date au format texte AAAA-MM-JJ suivie de l'heure fournie
	 * 
	 * @return String
	 */
	public static String getDateForSql(Calendar calendar, String time) {
		int annee = calendar.get(Calendar.YEAR);
		int mois = calendar.get(Calendar.MONTH) + 1;
		int jour = calendar.get(Calendar.DATE);
		return annee + "-" + (mois >= 10 ? mois : "0" + mois) + "-"
				+ (jour >= 10 ? jour : "0" + jour) + " " + time;
	}

	/**
	 * Retourne une date au format DateTime For Sql
	 * 
	 * @return String
	 */
	public static String getDatetimeForSql(Calendar calendar) {
		int annee = calendar.get(Calendar.YEAR);
		int mois = calendar.get(Calendar.MONTH) + 1;
		int jour = calendar.get(Calendar.DATE);
		int heure = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int seconde = calendar.get(Calendar.SECOND);
		return annee
				+ "-"
				+ (mois >= 10 ? mois : "0" + mois)
				+ "-"
				+ (jour >= 10 ? jour : "0" + jour)
				+ (heure >= 10 ? " " + heure : " 0" + heure)
				+ ":"
				+ (minute >= 10 ? minute : "0" + minute)
				+ ":"
				+ (seconde >= 10 ? seconde : "0" + seconde);
	}
	/**
	 * Retourne une date
	 * 
	 * @return Date
	 */
	public static Date getDateFromString(String stringDate) {
		synchronized (sfs){
			try {
				return sfs.parse(stringDate);
			}
			catch (Exception e) {
				return null;
	
			}
		}

	}
	/**
	 * Retourne une date au format texte AAAA-MM-JJ HH:MM:SS
	 * 
	 * @return String
	 */
	public static String getStringFromDate(Date date) {
		String ret=null;
		synchronized (sfs){
			try {
				ret=sfs.format(date);
			}catch (Exception e) { }
		}
		return ret;
	}

	/**
	 * Retourne l'heure formaté en FR
	 * 
	 * 
	 * @return String
	 */
	public static String getHeureForScreen(Diffusion dif) {
		return getHeureForScreen(dif.getDatediffusion());
	}

	/**
	 * Retourne l'heure formaté en FR
	 * 
	 * 
	 * @return String
	 */
	public static String getHeureForScreen(Calendar calendar) {
		int heure = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		return (heure >= 10 ? heure : "0" + heure) + " h "
				+ (minute >= 10 ? minute : "0" + minute);
	}

	/**
	 * Retourne l'heure de début formatée, ou une chaîne vide si elle est
	 * absente
	 * 
	 * 
	 * @return String
	 */
	public static String getHeureStartEndFromDiffusion(Calendar calendarstart) {
		if (calendarstart != null) {
			int heureDdeb = calendarstart.get(Calendar.HOUR_OF_DAY);
			int minuteDdeb = calendarstart.get(Calendar.MINUTE);
			return (heureDdeb >= 10 ? heureDdeb : "0" + heureDdeb) + " h "
					+ (minuteDdeb >= 10 ? minuteDdeb : "0" + minuteDdeb);
		} else
			return "";
	}

	/**
	 * Retourne le jour du Calendar formaté en FR suivant l'index
	 * EN:DAY_OF_WEEK
	 * 
	 * @return String
	 */
	public static String getJour(int num) {
		// Any value outside the Calendar day constants falls back to "Dimanche".
		String day = "Dimanche";
		switch (num) {
		case Calendar.MONDAY:
			day = "Lundi";
			break;
		case Calendar.TUESDAY:
			day = "Mardi";
			break;
		case Calendar.WEDNESDAY:
			day = "Mercredi";
			break;
		case Calendar.THURSDAY:
			day = "Jeudi";
			break;
		case Calendar.FRIDAY:
			day = "Vendredi";
			break;
		case Calendar.SATURDAY:
			day = "Samedi";
			break;
		case Calendar.SUNDAY:
			day = "Dimanche";
			break;
		}
		return day;

	}

	/**
	 * Retourne le mois du Calendar formaté en FR suivant l'index
	 * EN:MONTH
	 * 
	 * @return String
	 */
	public static String getMois(int num) {
		// Any value outside 0..11 falls back to "janvier".
		String mois = "janvier";
		switch (num) {
		case Calendar.JANUARY:
			mois = "janvier";
			break;
		case Calendar.FEBRUARY:
			mois = "février";
			break;
		case Calendar.MARCH:
			mois = "mars";
			break;
		case Calendar.APRIL:
			mois = "avril";
			break;
		case Calendar.MAY:
			mois = "mai";
			break;
		case Calendar.JUNE:
			mois = "juin";
			break;
		case Calendar.JULY:
			mois = "juillet";
			break;
		case Calendar.AUGUST:
			mois = "août";
			break;
		case Calendar.SEPTEMBER:
			mois = "septembre";
			break;
		case Calendar.OCTOBER:
			mois = "octobre";
			break;
		case Calendar.NOVEMBER:
			mois = "novembre";
			break;
		case Calendar.DECEMBER:
			mois = "décembre";
			break;
		}
		return mois;
	}

	public static String getHoraireAllFromDiffusion(Diffusion dif) {
		// Gives "HHhMM - Jour D mois", or "" when the diffusion has no date.
		if (dif.getDatediffusion() != null) {
			int heureDdeb = dif.getDatediffusion().get(Calendar.HOUR_OF_DAY);
			int minuteDdeb = dif.getDatediffusion().get(Calendar.MINUTE);
			return (heureDdeb >= 10 ? heureDdeb : "0" + heureDdeb) + "h"
					+ (minuteDdeb >= 10 ? minuteDdeb : "0" + minuteDdeb)
					+ " - "
					+ getJour(dif.getDatediffusion().get(Calendar.DAY_OF_WEEK))
					+ " " + dif.getDatediffusion().get(Calendar.DATE) + " "
					+ getMois(dif.getDatediffusion().get(Calendar.MONTH));
		} else
			return "";
	}

	/**
	 * Vérifie l'existance d'une valeur dans les preferences
	 * 
	 * mode:MODE_PRIVATE
	 * 
	 * @return boolean
	 */
	public static Boolean isBooleanPrefsExist(Context context, String file,
			String pref) {
		SharedPreferences prefs = context.getSharedPreferences(file,
				Context.MODE_PRIVATE);

		// True whatever type is stored under the key, not only booleans.
		return prefs.contains(pref);
	}

	/**
	 * Retourne la valeur d'une clef dans les preferences
	 * 
	 * mode:MODE_PRIVATE
	 * 
	 * @return Boolean
	 */
	public static Boolean getBooleanPrefs(Context context, String file,
			String pref, boolean valeurDefaut) {
		SharedPreferences prefs = context.getSharedPreferences(file,
				Context.MODE_PRIVATE);

		return prefs.getBoolean(pref, valeurDefaut);
	}

	/**
	 * Retourne la valeur d'une clef dans les preferences
	 * 
	 * mode:MODE_PRIVATE
	 * 
	 * @return String
	 */
	public static String getPrefs(Context context, String file, String pref) {
		String val = "";
		try {
			SharedPreferences prefs = context.getSharedPreferences(file,
					Context.MODE_PRIVATE);
			val = prefs.getString(pref, "");
		} catch (NullPointerException n) {
		}
		// Returns "" when the key is missing or when context is null, since that
		// NullPointerException is caught.
		return val;
	}

	/***
	 * Remplace les caractère qui ne sont pas de a-z0-9 par des -
	 */
	public static String fullMinuscule(String s) {
		// Lowering and removing accents come before the replacement, so 'É' ends up as "e" instead
		// of a dash.
		return sansAccent(s.toLowerCase()).replaceAll("[^a-z0-9]", "-");
	}

	/**
	 * Retourne une chaine de caractère
	 * 
	 * @param inputStream
	 * @return
	 */
	public static String generateString(InputStream inputStream) {
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		String receiveString = "";
		StringBuilder stringBuilder = new StringBuilder();
		try {
			// readLine drops line terminators, so lines are joined with no separator. A read error
			// keeps what was read so far.
			while (((receiveString = bufferedReader.readLine()) != null)) {
				stringBuilder.append(receiveString);
			}
		} catch (IOException e) {
		}
		try {
			// The stream is closed here even after a read error, so callers must not reuse it.
			inputStream.close();
		} catch (IOException e) {
		}
		return stringBuilder.toString();
	}

	/**
	 * Retourne le texte de <code>ligne</code> compris entre
	 * <code>debutMots</code> et <code>finMots</code>, ou null en cas d'échec
	 *
	 * @param debutMots
	 * @param finMots
	 * @param ligne
	 * @return
	 */
	public static String getText(String debutMots, String finMots, String ligne) {
		String ret;
		try {
			// The end is the first finMots anywhere in ligne, even one before debutMots, and then
			// substring throws and null is returned. For example, "<b>", "</b>" on "x<b>hi</b>"
			// cuts 4..6 and gives "hi".
			ret = ligne.substring(ligne.indexOf(debutMots) + debutMots.length(), ligne.indexOf(finMots));
		} catch (Exception e) {
			ret = null;
		}
		return ret;
	}

	/**
	 * Enleve les accents et les espaces de la chaine passée en parametre
	 * 
	 * @param NomChaine
	 *            String
	 * @return String
	 */
	public static String sansAccentEspace(String NomChaine) {
		// Only the space character is replaced. Tabs and other whitespace are kept.
		return sansAccent(NomChaine).replaceAll(" ", "_");
	}
}
