/*
 * Static helpers that parse and format dates for screen text and SQL-style strings, read and write
 * SharedPreferences, and reshape text by capitalizing, stripping accents and flattening HTML. The
 * three date formatters are shared static instances, and every parse or format that goes through
 * them runs inside a lock on dateTimeFormat. getCalendar hands out clones of one cached Calendar,
 * so the time it carries is the one captured at first use or at the last resetCalendar call. The
 * replacement table used by sansAccent is built during static initialization, before any caller
 * can reach it.
 */
package com.ldf.tele7.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ldf.tele7.dao.mobile.Diffusion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public final class UtilString {
	
	/**
	 * Cached on first getCalendar call and replaced by resetCalendar; it is never handed out
	 * directly, only cloned.
	 */
	private static Calendar calendar;
	/**
	 * Doubles as the lock for all three formatters, because SimpleDateFormat keeps mutable parse
	 * state and cannot be shared across threads unguarded.
	 */
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.FRANCE);

	private static SimpleDateFormat isoDateTimeFormat =
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.FRANCE);

	/**
	 * The unquoted Z parses a numeric offset such as +0100, so the instant read does not depend on
	 * the formatter's own zone.
	 */
	private static SimpleDateFormat offsetDateTimeFormat =
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.FRANCE);

	static {
		// Strings without an offset are read as Paris wall-clock time rather than in the device
		// zone.
		dateTimeFormat
				.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));

		isoDateTimeFormat.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
		isoDateTimeFormat.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
	}

	private UtilString() {
	}

	/**
	 * Returning a clone lets callers call set or add without changing the cached instance or each
	 * other's copies.
	 */
	public static Calendar getCalendar() {
		if (calendar == null) {
			UtilString.calendar = Calendar.getInstance();
		}
		return (Calendar) UtilString.calendar.clone();
	}

	/**
	 * Whole days from start to end, truncated toward zero (negative when end is before start).
	 * Both dates are taken in local time, so a daylight-saving change does not shorten the span.
	 */
	public static int daysBetween(Date start, Date end) {
		TimeZone tz = TimeZone.getDefault();
		// Adding the zone offset turns each instant into local wall-clock milliseconds, so both
		// ends are measured on the same local clock.
		long startLocal = start.getTime() + tz.getOffset(start.getTime());
		long endLocal = end.getTime() + tz.getOffset(end.getTime());
		// Integer division drops partial days: a span of 36 hours gives 1, and minus 36 hours
		// gives -1.
		return (int) ((endLocal - startLocal) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Tries the plain, quoted-Z and numeric-offset patterns in that order and returns the first
	 * that parses; null means none matched.
	 */
	public static Calendar getCalendarFromString(String datetime) {
		// One lock covers all three attempts, since the fallbacks use the other formatters, which
		// are shared as well.
		synchronized (UtilString.dateTimeFormat) {
			Calendar calendar = getCalendar();
			try {
				calendar.setTime(dateTimeFormat.parse(datetime));
				return calendar;
			} catch (Exception e) {
				try {
					calendar.setTime(isoDateTimeFormat.parse(datetime));
					return calendar;
				} catch (ParseException e1) {
					try {
						calendar.setTime(offsetDateTimeFormat.parse(datetime));
						return calendar;
					} catch (Exception e2) {
						e2.printStackTrace();
						return null;
					}
				}
			}
		}

	}

	/**
	 * Builds dd/MM/yyyy; day 5 with MONTH 2 gives "05/03/" followed by the year, because MONTH
	 * counts from 0.
	 */
	public static String getDateForScreen(Calendar calendar) {
		int iMonth = calendar.get(Calendar.MONTH) + 1;
		int iDay = calendar.get(Calendar.DATE);

		return (iDay >= 10 ? iDay : "0" + iDay) + "/" + (iMonth >= 10 ? iMonth : "0" + iMonth) + "/" + calendar.get(Calendar.YEAR);
	}

	public static String getDateForScreenMenu(Calendar calendar) {
		int iDay = calendar.get(Calendar.DATE);

		// Gives a weekday name, the unpadded day and a month name, e.g. "Lundi 3 mars".
		return getJour(calendar.get(Calendar.DAY_OF_WEEK)) + " " + iDay + " " + getMois(calendar
				.get(Calendar.MONTH));
	}

	public static String getHeureForScreen(Calendar calendar) {
		int iDay = calendar.get(Calendar.HOUR_OF_DAY);
		int iMin = calendar.get(Calendar.MINUTE);

		// Hour 9 and minute 5 give "09 h 05".
		return (iDay >= 10 ? iDay : "0" + iDay) + " h " + (iMin >= 10 ? iMin : "0" + iMin);
	}

	public static String getHeureForScreen(Diffusion diffusion) {
		return getHeureForScreen(diffusion.getDatediffusion());
	}

	public static String getDateForSql(Calendar calendar) {
		// This switches the caller's own Calendar to Paris time, so its fields read differently
		// afterwards.
		calendar.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
		int iYear = calendar.get(Calendar.YEAR);
		int iMonth = calendar.get(Calendar.MONTH) + 1;
		int iDay = calendar.get(Calendar.DATE);
		
		return iYear + "-" + ((iMonth >= 10) ? iMonth : "0" + iMonth) + "-" + ((iDay >= 10) ? iDay : "0" + iDay);
	}

	/**
	 * Unlike the one-argument overload, this keeps the calendar's current zone and appends hour
	 * verbatim after a space.
	 */
	public static String getDateForSql(Calendar calendar, String hour) {
		int iYear = calendar.get(Calendar.YEAR);
		int iMonth = calendar.get(Calendar.MONTH) + 1;
		int iDay = calendar.get(Calendar.DATE);
		
		return iYear + "-" + ((iMonth >= 10) ? iMonth : "0" + iMonth) + "-" + ((iDay >= 10) ? iDay : "0" + iDay) + " " + hour;
	}

	/**
	 * Output matches the yyyy-MM-dd HH:mm:ss pattern of dateTimeFormat, so getDateFromString can
	 * read it back; like getDateForSql it switches the argument to Paris time first.
	 */
	public static String getDatetimeForSql(Calendar calendar) {
		calendar.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
		int iYear = calendar.get(Calendar.YEAR);
		int iMonth = calendar.get(Calendar.MONTH) + 1;
		int iDay = calendar.get(Calendar.DATE);
		int iHour = calendar.get(Calendar.HOUR_OF_DAY);
		int iMinute = calendar.get(Calendar.MINUTE);
		int iSecond = calendar.get(Calendar.SECOND);

		return iYear + "-" + ((iMonth >= 10) ? iMonth : "0" + iMonth) + "-" + ((iDay >= 10) ? iDay : "0" + iDay) + ((iHour >= 10) ? " " + iHour : " 0" + iHour)
				+ ":" + ((iMinute >= 10) ? iMinute : "0" + iMinute) + ":" + ((iSecond >= 10) ? iSecond : "0" + iSecond);
	}

	/**
	 * Parse failures are swallowed and reported as null, with no fallback to the ISO patterns used
	 * by getCalendarFromString.
	 */
	public static Date getDateFromString(String datetime) {
		synchronized (dateTimeFormat) {
			try {
				return dateTimeFormat.parse(datetime);
			} catch (Exception e) {
				return null;
			}
		}
	}

	public static String getStringFromDate(Date date) {
		synchronized (dateTimeFormat) {
			try {
				return (UtilString.dateTimeFormat.format(date));
			} catch (Exception e) {
				return null;
			}
		}
	}
	
	public static void resetCalendar() {
		UtilString.calendar = Calendar.getInstance();
	}

	/**
	 * Same "HH h mm" text as getHeureForScreen, but a null calendar yields an empty string instead
	 * of an exception.
	 */
	public static String getHeureStartEndFromDiffusion(Calendar calendar) {
		if (calendar != null) {
			int iHour = calendar.get(Calendar.HOUR_OF_DAY);
			int iMin = calendar.get(Calendar.MINUTE);
			return (iHour >= 10 ? iHour : "0" + iHour) + " h " + (iMin >= 10 ? iMin : "0" + iMin);
		}
		return "";
	}

	// add prefs
	public static void addPrefs(Context contexte, String preference, String key, String valeurStockee) {
		// A null value goes through String.valueOf(Object) and is stored as the text "null";
		// apply() queues the write to disk asynchronously.
		SharedPreferences prefs = contexte.getSharedPreferences(preference, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString(key, String.valueOf(valeurStockee));
		prefsEditor.apply();
	}

	public static void addBooleanPrefs(Context contexte, String preference, String key, Boolean valeurStockee) {
		SharedPreferences prefs = contexte.getSharedPreferences(preference, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(key, valeurStockee);
		prefsEditor.apply();
	}

	/**
	 * Returns "" both when the key is absent and when a NullPointerException is thrown, for
	 * example with a null context.
	 */
	public static String getPrefs(Context contexte, String preference, String key) {
		try {
			SharedPreferences prefs = contexte.getSharedPreferences(preference, Context.MODE_PRIVATE);
			return prefs.getString(key, "");
		} catch (NullPointerException ne) {
			return "";
		}
	}

	public static Boolean getBooleanPrefs(Context contexte, String preference, String key, boolean defaut) {
		SharedPreferences prefs = contexte.getSharedPreferences(preference, Context.MODE_PRIVATE);
		return prefs.getBoolean(key, defaut);
	}

	/**
	 * contains reports a key of any stored type, not only booleans.
	 */
	public static Boolean isBooleanPrefsExist(Context contexte, String preference, String key) {
		SharedPreferences prefs = contexte.getSharedPreferences(preference, Context.MODE_PRIVATE);
		return prefs.contains(key);
	}

	public static String getHoraireAllFromDiffusion(Diffusion diffusion) {
		if (diffusion.getDatediffusion() != null) {
			int iHour = diffusion.getDatediffusion().get(Calendar.HOUR_OF_DAY);
			int iMin = diffusion.getDatediffusion().get(Calendar.MINUTE);

			// Produces text like "20h05 - Lundi 3 mars": zero-padded time with no spaces around h,
			// then weekday, day and month name.
			return (iHour >= 10 ? iHour : "0" + iHour) + "h" + (iMin >= 10 ? iMin : "0" + iMin) + " - " + getJour(diffusion.getDatediffusion().get(Calendar.DAY_OF_WEEK)) + " " + diffusion.getDatediffusion()
					.get(Calendar.DATE) + " " + getMois(diffusion
					.getDatediffusion().get(Calendar.MONTH));

		}
		return "";
	}

	// Mois et jour
	public static String getJour(int iJour) {
		String strJour = "Dimanche";
		switch (iJour) {
			case 2:
				strJour = "Lundi";
				break;
			case 3:
				strJour = "Mardi";
				break;
			case 4:
				strJour = "Mercredi";
				break;
			case 5:
				strJour = "Jeudi";
				break;
			case 6:
				strJour = "Vendredi";
				break;
			case 7:
				strJour = "Samedi";
				break;
		}
		return strJour;
	}

	/**
	 * Expects the zero-based Calendar.MONTH; any number outside 1..11 falls back to "janvier".
	 */
	public static String getMois(int iMois) {
		String strMois = "janvier";
		switch (iMois) {
			case 1:
				strMois = "février";
				break;
			case 2:
				strMois = "mars";
				break;
			case 3:
				strMois = "avril";
				break;
			case 4:
				strMois = "mai";
				break;
			case 5:
				strMois = "juin";
				break;
			case 6:
				strMois = "juillet";
				break;
			case 7:
				strMois = "août";
				break;
			case 8:
				strMois = "septembre";
				break;
			case 9:
				strMois = "octobre";
				break;
			case 10:
				strMois = "novembre";
				break;
			case 11:
				strMois = "décembre";
				break;
		}
		return strMois;
	}

	/**
	 * Returns everything after the first occurrence of keyWords; a null argument is caught and
	 * gives null.
	 */
	public static String cutString(String keyWords, String htmlText) {
		try {
			return htmlText.substring(htmlText.indexOf(keyWords) + keyWords.length(), htmlText.length());
		} catch (Exception e) {
			return null;
		}
	}

	public static String getText(String debut, String fin, String keyWords) {
		try {
			// Takes the text between the end of the first debut and the first fin; if fin comes
			// before that point or is absent, substring throws and the result is null.
			return keyWords.substring(keyWords.indexOf(debut) + debut.length(), keyWords.indexOf(fin));
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	/**
	 * A null delimiter array means whitespace, while an empty array returns str unchanged; "hello
	 * world" becomes "Hello World".
	 */
	public static String capitalize(String str, char... delimiters) {
		int delimLen = delimiters == null ? -1 : delimiters.length;
		if (isEmpty(str) || delimLen == 0) {
			return str;
		}
		char[] buffer = str.toCharArray();
		boolean capitalizeNext = true;
		for (int i = 0; i < buffer.length; i++) {
			char ch = buffer[i];
			if (isDelimiter(ch, delimiters)) {
				capitalizeNext = true;
			} else if (capitalizeNext) {
				// Title case is used so characters with a distinct title form capitalize
				// correctly; letters already upper case stay as they are.
				buffer[i] = Character.toTitleCase(ch);
				capitalizeNext = false;
			}
		}
		return new String(buffer);
	}

	private static boolean isDelimiter(char ch, char[] delimiters) {
		if (delimiters == null) {
			return Character.isWhitespace(ch);
		}
		for (char delimiter : delimiters) {
			if (ch == delimiter) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Passing null selects whitespace as the delimiter set in isDelimiter.
	 */
	public static String capitalizeFully(String str) {
		return capitalizeFully(str, null);
	}

	public static String capitalizeFully(String str, char... delimiters) {
		int delimLen = delimiters == null ? -1 : delimiters.length;
		if (isEmpty(str) || delimLen == 0) {
			return str;
		}
		// Lowercasing first means "hELLO wORLD" becomes "Hello World" instead of keeping the inner
		// capitals.
		str = str.toLowerCase();
		return capitalize(str, delimiters);
	}

	/**
	 * Reads with the platform default charset; readLine strips line endings, so lines are joined
	 * with no separator.
	 */
	public static String generateString(InputStream stream) {
		InputStreamReader isr = new InputStreamReader(stream);
		BufferedReader reader = new BufferedReader(isr);
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException ignored) {
		}
		try {
			// The stream is closed here in every case, so callers must not reuse it.
			stream.close();
		} catch (IOException ignored) {
		}
		return sb.toString();
	}

	/**
	 * Together with MAX, bounds the character codes that sansAccent replaces; map needs one entry
	 * per code in this range.
	 */
	private final static int MIN = 192;
	private final static int MAX = 255;

	// Replacements for the characters MIN..MAX, indexed by (char - MIN)
	private final static Vector<String> map = initMap();

	private static Vector<String> initMap() {
		Vector<String> map = new Vector<>();
		String sAFeom = new String("A");
		map.add(sAFeom); 
		map.add(sAFeom); 
		map.add(sAFeom); 
		map.add(sAFeom); 
		map.add(sAFeom); 
		map.add(sAFeom); 
		map.add(new String("AE")); 
		map.add(new String("C")); 
		String sEAfeom = new String("E");
		map.add(sEAfeom); 
		map.add(sEAfeom); 
		map.add(sEAfeom); 
		map.add(sEAfeom); 
		String sIAfeom = new String("I");
		map.add(sIAfeom); 
		map.add(sIAfeom); 
		map.add(sIAfeom); 
		map.add(sIAfeom); 
		map.add(new String("D")); 
		map.add(new String("N")); 
		String sOAfeom = new String("O");
		map.add(sOAfeom); 
		map.add(sOAfeom); 
		map.add(sOAfeom); 
		map.add(sOAfeom); 
		map.add(sOAfeom); 
		map.add(new String("*")); 
		map.add(new String("0")); 
		String sUAfeom = new String("U");
		map.add(sUAfeom); 
		map.add(sUAfeom); 
		map.add(sUAfeom); 
		map.add(sUAfeom); 
		map.add(new String("Y")); 
		map.add(new String("\u00c3\u017e")); 
		map.add(new String("B")); 
		String sAafeom = new String("a");
		map.add(sAafeom); 
		map.add(sAafeom); 
		map.add(sAafeom); 
		map.add(sAafeom); 
		map.add(sAafeom); 
		map.add(sAafeom); 
		map.add(new String("ae")); 
		map.add(new String("c")); 
		String sEafeom = new String("e");
		map.add(sEafeom); 
		map.add(sEafeom); 
		map.add(sEafeom); 
		map.add(sEafeom); 
		String sIafeom = new String("i");
		map.add(sIafeom); 
		map.add(sIafeom); 
		map.add(sIafeom); 
		map.add(sIafeom); 
		map.add(new String("d")); 
		map.add(new String("n")); 
		String sOafeom = new String("o");
		map.add(sOafeom); 
		map.add(sOafeom); 
		map.add(sOafeom); 
		map.add(sOafeom); 
		map.add(sOafeom); 
		map.add(new String("/")); 
		map.add(new String("0")); 
		String sUafeom = new String("u");
		map.add(sUafeom); 
		map.add(sUafeom); 
		map.add(sUafeom); 
		map.add(sUafeom); 
		map.add(new String("y")); 
		map.add(new String("\u00c3\u00be")); 
		String sYafeom = new String("y");
		map.add(sYafeom); 
		map.add(sYafeom); 
		return map;
	}

	public static String sansAccent(String s) {
		StringBuffer sb = new StringBuffer(s);
		// Walk backwards so multi-character replacements don't shift the positions still to process
		for (int i = s.length() - 1; i >= 0; i--) {
			char ch = s.charAt(i);
			if (ch >= MIN && ch <= MAX) {
				// The table index is the code minus MIN, so a character with code 200 takes entry
				// 8.
				sb.replace(i, i + 1, map.get(ch - MIN));
			}
		}
		return sb.toString();
	}

	public static String fullMinuscule(String s) {
		// Lowercases before stripping accents so the table's lower-case entries apply; anything
		// other than a-z, 0-9 and the parentheses listed in the class becomes a hyphen.
		return sansAccent(s.toLowerCase()).replaceAll("[^(a-z0-9)]", "-");
	}

	public static String sansAccentEspace(String s) {
		// Only plain spaces become underscores; tabs and other whitespace stay.
		return sansAccent(s).replaceAll(" ", "_");
	}
	
	@NonNull
	public static String getSafe(@Nullable String s) {
		return s == null ? "" : s;
	}

    @NonNull
    public static String plainTextFromHtml(String string) {
        // fromHtml drops tags and decodes entities; its output can hold line breaks produced from
        // block tags.
        String plain = Html.fromHtml(string).toString();
        // Line breaks are removed with nothing put in their place, so text from separate blocks
        // runs together.
        plain = plain.replaceAll("[\r\n]+", "");
        plain = plain.trim();
        return getSafe(plain);
    }
}
