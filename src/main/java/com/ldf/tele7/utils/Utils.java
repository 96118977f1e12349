/*
 * Stateless static helpers that convert dates, drawables and dp values, resize or strip iframes in
 * HTML, tint toolbar icons, and launch AsyncTasks on a chosen executor. Others turn a Diffusion
 * into a share intent, a calendar event or a progress percentage, reading channel names from
 * BDDManager and logging through TagHelper. getUserAgentString both builds a device descriptor and
 * changes the given WebView's settings.
 */
package com.ldf.tele7.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.view.R;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    private static final String TAG = "Utils";

    /**
     * Tag names handled by replaceIframeDimensions; each one becomes a lazy <tag.*?</tag> regex.
     */
    private static final String[] PATTERN_VIDEO = {"iframe"};
	
	public static String getDeviceName() {
		return Build.MODEL;
	}

	/**
	 * l is epoch seconds, scaled to milliseconds; weekday and month names follow the device
	 * locale.
	 */
	public static String getHourAndDate(long l) {
		Date dateRealized = new Date(l*1000);
		return DateFormat.format("kk'h'mm' | 'EEEE dd MMMM", dateRealized).toString();
	}

	public static byte[] createByteArrayFromBitmap(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 90 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
		return stream.toByteArray();
	}

	/**
	 * A BitmapDrawable's own bitmap is returned as is, not copied; any other drawable is rendered
	 * onto a new ARGB_8888 bitmap at its intrinsic size. setBounds leaves the drawable's bounds
	 * changed afterwards.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			if (bitmapDrawable.getBitmap() != null) {
				return bitmapDrawable.getBitmap();
			}
		}
		Bitmap bitmap;
		if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		} else {
			// drawables without intrinsic size get a 1x1 bitmap
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Each matched element is wrapped in a relatively positioned div and resized to newWidth,
	 * keeping its aspect ratio. An element without both sizes, or any element when
	 * ignorePublicites is true, is removed. '.' does not cross line breaks, so an iframe spread
	 * over several lines stays untouched.
	 */
	public static String replaceIframeDimensions(String content, int newWidth, boolean ignorePublicites) {
		for (int y=0;y<PATTERN_VIDEO.length;y++) {
			if (content.contains(PATTERN_VIDEO[y])) {
				Pattern p = Pattern.compile("<"+PATTERN_VIDEO[y]+".*?</"+PATTERN_VIDEO[y]+">");
				Matcher m = p.matcher(content);
				// m keeps scanning the original text while content is rewritten by string value,
				// so identical iframes are all replaced on the first match.
				while (m.find()) {
					String vidBalise = m.group();
					vidBalise = "<div style=\"width:auto;position:relative;\">" + vidBalise + "</div>";
					// delete prefixed size attributes
					Pattern PATTERN = Pattern.compile("\\S+width=\"[0-9]+\"|\\S+height=\"[0-9]+\"|\\S+width='[0-9]+'|\\S+height='[0-9]+'");
					// \S+ needs at least one non-space character before width or height, so an
					// attribute like data-width="300" is removed while a plain width attribute
					// preceded by a space stays.
					Matcher matcher = PATTERN.matcher(vidBalise);
					while (matcher.find()) {
						vidBalise = vidBalise.replace(matcher.group(),"");
					}
					
					// read current size
					int width = -1;
					int height = -1;
					
					Matcher widthMatcher = Pattern.compile("width=\"[0-9]+\"|width='[0-9]+'").matcher(vidBalise);
					if (widthMatcher.find()) {
						try {
							// Offset 7 skips the seven characters of width=" and length-1 drops
							// the closing quote, so width="560" yields 560; height uses 8 the same
							// way.
							width = Integer.parseInt(widthMatcher.group().substring(7, widthMatcher.group().length()-1));
						} catch (NumberFormatException nfe) {
							width = -1;
						}
					}
					
					Matcher heightMatcher = Pattern.compile("height=\"[0-9]+\"|height='[0-9]+'").matcher(vidBalise);
					if (heightMatcher.find()) {
						try {
							height = Integer.parseInt(heightMatcher.group().substring(8, heightMatcher.group().length()-1));
						} catch (NumberFormatException nfe) {
							height = -1;
						}
					}
					if (height > 0 && width > 0 && !ignorePublicites) {
						double ratio = (double)height/(double)width;

						// Example: width 560, height 315 and newWidth 320 give ratio 0.5625 and
						// height 180; the cast truncates any fraction.
						int futureHeight = (int)(newWidth*ratio);
						vidBalise = vidBalise.replace(widthMatcher.group(),"width=\""+newWidth+"\"").replace(heightMatcher.group(),"height=\""+futureHeight+"\"");
						content = content.replace(m.group(),vidBalise);
					} else {
						content = content.replace(m.group(),"");
					}
				}
			}
		}
		return content;
	}

	/**
	 * Only ImageButton drawables and ActionMenuItemView compound drawables are tinted; other views
	 * are left unchanged.
	 */
	private static void colorChild(View v, PorterDuffColorFilter colorFilter) {
		if (v instanceof ImageButton) {
			ImageButton ib = (ImageButton) v;
			ib.getDrawable().setColorFilter(colorFilter);
		} else if (v instanceof ActionMenuItemView) {
			ActionMenuItemView amiv = (ActionMenuItemView) v;
			for (int j=0;j<amiv.getCompoundDrawables().length;j++) {
				if (amiv.getCompoundDrawables()[j]!=null)
					amiv.getCompoundDrawables()[j].setColorFilter(colorFilter);
			}
		}
	}
	
	public static void colorizeToolbar(Toolbar toolbar, int toolbarIconsColor, Activity activity) {
	    // MULTIPLY multiplies each icon pixel by the color, so white icons take the color exactly
	    // and transparent areas stay transparent.
	    final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(toolbarIconsColor, PorterDuff.Mode.MULTIPLY);

	    for (int i = 0; i < toolbar.getChildCount(); i++) {
	        final View v = toolbar.getChildAt(i);

	        // Descends just one level, reaching item views inside the toolbar's child groups but
	        // nothing deeper.
	        if (v instanceof ViewGroup) {
	            final ViewGroup vg = (ViewGroup) v;

	            for (int j = 0; j < vg.getChildCount(); j++) {
	            	final View vgChild = vg.getChildAt(j);
	            	colorChild(vgChild, colorFilter);
	            }
	        } else {
	            colorChild(v, colorFilter);
	        }

	        // Set inside the loop, so a toolbar with no children keeps its title colors.
	        toolbar.setTitleTextColor(toolbarIconsColor);
	        toolbar.setSubtitleTextColor(toolbarIconsColor);
	    }
	}

	public static int convertDpToPixel(float dp, Resources resources){
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Truncates: 10 dp at density 1.5 gives 15 px, and at density 1.33 gives 13.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
	}
	
	public static boolean isXLarge(Context context) {
		if (context!=null) {
			// The boolean resource follows the resource qualifiers for the current screen; a null
			// context yields false.
			return context.getResources().getBoolean(R.bool.isScreenXLarge);
		}
		return false;
	}

    @SuppressWarnings("unchecked")
    @SuppressLint("NewApi")
    public static <P, T extends AsyncTask<P, ?, ?>> void execute(T task, P... params) {
        // From Honeycomb on, THREAD_POOL_EXECUTOR lets tasks run in parallel instead of one after
        // another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("NewApi")
    public static <P, T extends AsyncTask<P, ?, ?>> void executeSerial(T task, P... params) {
        // SERIAL_EXECUTOR runs tasks one at a time in submission order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }

	public static void share(final Context context, Diffusion diffusion) {
		// A missing or empty share URL is reported as offline before the actual network check
		// runs.
		if (diffusion==null || diffusion.getPartageUrl()==null || "".equals(diffusion.getPartageUrl())) {
			Toast.makeText(context,"Vous êtes actuellement hors connexion : impossible de partager", Toast.LENGTH_LONG).show();
			return;
		}
		
		if (!NetworkUtils.isNetworkConnected(context)) {
			Toast.makeText(context,R.string.alert_no_network, Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.partage_emission_objet)
				.replace("__nomprog__", diffusion.getTitre()));
		// Fills the __nomprog__, __heure__, __chaine__ and __link__ placeholders of the string
		// resource; the channel name is looked up in the local database by id.
		intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.partage_emission_global)
				.replace("__nomprog__", diffusion.getTitre())
				.replace("__heure__", diffusion.getHeureDiff()+", le " + diffusion.getDateString())
				.replace("__chaine__", BDDManager.getInstance().getChaineNameById(diffusion.getIdchaine()))
				.replace("__link__", diffusion.getPartageUrl()));
		intent.setType("text/plain");
		context.startActivity(Intent.createChooser(intent, "Partager via..."));
		
		Bundle parms = new Bundle();
		parms.putString("type", "diffusion");
		parms.putString("titre", diffusion.getTitre());
		parms.putString("idDiffusion", String.valueOf(diffusion.getIdDiffusion()));
		parms.putString("idEmission", String.valueOf(diffusion.getIdEmission()));
		parms.putString("idChaine", String.valueOf(diffusion.getIdchaine()));

		// Logged as soon as the chooser opens, whether or not the user completes a share.
		TagHelper.getInstance(context).pushEvent("Partage", String.valueOf(diffusion.getIdchaine()), String.valueOf(diffusion.getIdEmission()),String.valueOf(diffusion.getIdDiffusion()),null,null, diffusion.getTitre(),"emission",null);
	}

	public static int getDiffusionProgress(Diffusion ds) {
		if (ds.getDatediffusion()!=null) {
			// The full date and time are compared in whole minutes. For example, a start at 20:30
			// with now 21:00 and duree 60 gives 50. The value is negative before the start and
			// above 100 after the end.
			double heureEnMinuteDeb = ds.getDatediffusion().getTimeInMillis() / 60000L;
			double heureEnMinuteNow = System.currentTimeMillis() / 60000L;
			// A duree of 0 divides by zero in double arithmetic: after the start the cast yields
			// Integer.MAX_VALUE, and exactly at the start NaN becomes 0.
			return (int)(((heureEnMinuteNow - heureEnMinuteDeb)/ds.getDuree())*100);
		}
		return 0;
	}

	public static void showCurrentAlarme(Context context, Diffusion currentDS) {
		try {
			if (currentDS!=null && currentDS.getDatediffusion()!=null) {
				// Opens the calendar event editor prefilled with title, description, start, end
				// and the channel name as location.
				Intent agenda = new Intent(Intent.ACTION_EDIT);
				agenda.setType("vnd.android.cursor.item/event");
				agenda.putExtra("title", currentDS.getTitre() + " " + currentDS.getSousTitre());
				agenda.putExtra("description", currentDS.getEmission().getTexte());
				agenda.putExtra("beginTime", currentDS.getDatediffusion().getTimeInMillis());
				// Cloned so adding the duration does not shift the diffusion's own start date; for
				// example, 20:30 plus 90 gives 22:00.
				Calendar calEndTime = (Calendar) currentDS.getDatediffusion().clone();
				calEndTime.add(Calendar.MINUTE, currentDS.getDuree());
				agenda.putExtra("endTime", calEndTime.getTimeInMillis());

				Log.d(TAG, "showCurrentAlarme: chaine name --> "+ currentDS.getChaineName());
				agenda.putExtra("eventLocation", currentDS.getChaineName());

				Bundle parms = new Bundle();
				parms.putString("titre",currentDS.getTitre());
				parms.putString("idDiffusion", String.valueOf(currentDS.getIdDiffusion()));
				parms.putString("idEmission", String.valueOf(currentDS.getIdEmission()));
				parms.putString("idChaine", String.valueOf(currentDS.getIdchaine()));

				context.startActivity(agenda);
			} else {
				Toast.makeText(context,"Une erreur est survenue. Merci de réessayer plus tard",Toast.LENGTH_LONG).show();
			}
		} catch(Exception e) {
			// Any failure, such as no app handling the intent or a diffusion without an emission,
			// shows the alerting error toast and is logged.
			Toast.makeText(context,R.string.alert_no_alerting,Toast.LENGTH_LONG).show();
			DataManager.showLogException(e);
		}
	}

	/**
	 * Returns sdk/width/height/densityDpi/camera/versionCode/isMobile/CustomUA, for example
	 * 30/1080/2340/440/1/57/true/CustomUA.
	 */
	public static String getUserAgentString(WebView webView, Context context) {
		PackageManager pm = context.getPackageManager();
		String hasCamera = "0";
		if (Build.VERSION.SDK_INT>Build.VERSION_CODES.ECLAIR_MR1) {
			// Camera presence is only checked above API 7; older devices report 0.
			if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
				hasCamera = "1";
			}
		}
		int versionCode = 0;
		try {
			// versionCode stays 0 if the package lookup fails.
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Side effect on the passed WebView: from KitKat on, it fits the page width and honors
			// the viewport meta tag.
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);

		}

		return Build.VERSION.SDK_INT+"/"
			+context.getResources().getDisplayMetrics().widthPixels+"/"+context.getResources().getDisplayMetrics().heightPixels+"/"+context.getResources().getDisplayMetrics().densityDpi+"/"
			+hasCamera+"/"+versionCode+"/"+ DataManager.getInstance(context).isMobile() + "/CustomUA";
	}
}
