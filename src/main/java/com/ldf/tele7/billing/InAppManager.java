/*
 * Singleton around IabHelper that decides whether the user owns the "abo" in-app product and
 * therefore whether ads and the purchase menu are shown. init loads the cached purchased flag from
 * preferences, then sets up the helper and queries the inventory asynchronously. If the product is
 * owned, a background task reads a server date over HTTP and either consumes the purchase when six
 * months have passed since purchase or stores the flag as true; if not owned, the flag is stored
 * as false. showAdds and showInAppMenu combine that flag with a free period for listed Samsung
 * models. getInstance must run before init, because it sets the static context every other method
 * uses.
 */
package com.ldf.tele7.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.ldf.analytics.Analytics;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class InAppManager {
    /**
     * Gates every log call here and the helper's own debug logging.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "MasterBillingActivity";

    /**
     * DELAY is the number of years subtracted to get the free-period cutoff, and NBDELAY is the
     * number of months a purchase stays valid.
     */
    public static final int DELAY = 2;
    public static final int NBDELAY = 6;

    /**
     * Month, year and day with no separators, so "06201610" parses to 10 June 2016.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMyyyydd");
    /**
     * Replaced on every getInstance call, so later callbacks use whichever context was passed
     * last.
     */
    private static Context mContext;

    private static InAppManager instance;

    private IabHelper mHelper;
    private Inventory mInventory;
    private Calendar calFree;
    private Purchase mPurchase;

    /**
     * Starts true, so before loadData runs, showAdds and showInAppMenu both return false.
     */
    public boolean isPurchased = true;
    public boolean isBillingSupported = false;
    public boolean isInventorySupported = false;
    public static final String IN_APP_ID = "com.ldf.tele7.billing.abo";

    /**
     * Passed to IabHelper in init.
     */
    public static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * Only a successful consumption stores the flag as false; a failed one leaves the stored flag
     * unchanged.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if(DEBUG)
                Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (result.isSuccess()) {
                saveData(false);
                if(DEBUG)
                    Log.d(TAG, "Consumption successful. Provisioning.");
            }

            if(DEBUG)
                Log.d(TAG, "End consumption flow.");
        }
    };


    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if(DEBUG)
                Log.d(TAG, "Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) {
                // On failure isInventorySupported stays false, which keeps showInAppMenu false.
                if(DEBUG)
                    Log.d(TAG, "Query inventory failed : " + result);
            }
            else{
                if(DEBUG)
                    Log.d(TAG, "Query inventory was successful.");

                isInventorySupported = true ;
                mInventory = inventory;

                // When the product is owned, the flag is not saved here; updateConsume decides it
                // after fetching the server date.
                if(inventory.hasPurchase(IN_APP_ID)){
                    mPurchase = inventory.getPurchase(IN_APP_ID);
                    if(DEBUG)
                        Log.d(TAG, "The purchase : " + mPurchase);

                    Utils.execute(new updateConsume());
                }else{
                    saveData(false);
                }

                if(DEBUG)
                    Log.d(TAG, "Initial inventory query finished; enabling main UI.");
            }
        }
    };

    /**
     * Creates the instance lazily on first call, but always overwrites the shared context first.
     */
    public static InAppManager getInstance(Context context){
        mContext = context;
        if(instance == null)
            instance = new InAppManager();
        return instance;
    }

    /**
     * Without a stored value the flag falls back to false, which overrides the default true.
     */
    private void loadData() {
        if(mContext != null){
            SharedPreferences pref = mContext.getSharedPreferences(IN_APP_ID, 0);
            isPurchased = pref.getBoolean(IN_APP_ID, false);
            if(DEBUG)
                Log.d(TAG, "Loaded IN_APP_ID: = " + IN_APP_ID + " -> " + isPurchased);
        }
    }

    /**
     * Setting mHelper to null also makes a pending setup callback return before it queries the
     * inventory.
     */
    public void destroy(){
        if(DEBUG)
            Log.d(TAG, "Destroying helper.");

        if(mHelper != null)
            mHelper.dispose();
        mHelper = null;
    }

    /**
     * Returns 0 when there is no inventory yet, no details for the sku, or price text that
     * Double.parseDouble rejects, such as text with a currency sign.
     */
    public double getPriceFromSku(String sku){
        double price = 0;
        SkuDetails skuDetails;

        if(mInventory != null){
            skuDetails = mInventory.getSkuDetails(sku);
            if(skuDetails != null){
                try{
                    price = Double.parseDouble(skuDetails.getPrice());
                }catch (NumberFormatException nfe){
                    nfe.printStackTrace();
                }
            }
        }

        return price;
    }

    public IabHelper getmHelper() {
        return mHelper;
    }

    /**
     * loadData runs first, so the cached flag applies while the asynchronous setup and inventory
     * query are still pending.
     */
    public void init() {
        loadData();

        if(DEBUG)
            Log.d(TAG, "Creating IAB helper.");

        mHelper = new IabHelper(mContext, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(DEBUG);

        if(DEBUG)
            Log.d(TAG, "Starting setup.");

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if(DEBUG)
                    Log.d(TAG, "Setup finished.");

                // A failed or null result leaves isBillingSupported false, and no inventory query
                // is made.
                if (result == null || !result.isSuccess()) {
                    // Oh noes, there was a problem.
                    if(DEBUG)
                        Log.d(TAG, "Setup failed : " + result);
                    return;
                }

                if(DEBUG)
                    Log.d(TAG, "Setup successful. Querying inventory.");


                // This is set before the disposal check, so billing counts as supported even if
                // destroy ran in the meantime.
                isBillingSupported = true ;
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;
                if (mGotInventoryListener == null) return;
                // IAB is fully set up. Now, let's get an inventory
                try{
                    // An IllegalStateException is only printed, and inventory support then stays
                    // false.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                }catch(IllegalStateException ise){
                    ise.printStackTrace();
                }
            }
        });

    }

    /**
     * Free only when the "Freesam"/"date" preference is non-empty, parses, and falls after a
     * cutoff. The cutoff is the calendar from UtilString.getCalendar moved back DELAY years, and
     * it is cached on first use so it does not move later. An empty or unparsable date returns
     * false.
     */
    public synchronized boolean isFreePeriod(){
        boolean isFree = false ;
        String datePref ;

        datePref = UtilString.getPrefs(mContext,"Freesam", "date");
        if(!"".equals(datePref)){
            if(calFree == null){
                calFree = UtilString.getCalendar();
                calFree.add(Calendar.YEAR, -DELAY);
            }

            try {
                isFree = dateFormat.parse(datePref).after(calFree.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return isFree ;
    }

    public boolean isFreeSamsungDevice(){
        // Requires an exact, case-sensitive match of Build.MODEL against the listed model codes.
        String listFree [] = {"SM-G920F", "SM-G925F", "SM-T810", "SM-T815", "SM-T710", "SM-T715", "SM-T550", "SM-T555", "SM-P550" };
        List<String> arrayList = Arrays.asList(listFree);
        return arrayList.contains(Build.MODEL);
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    /**
     * With no context, neither the field nor the preference changes.
     */
    public void saveData(boolean value) {
        if(mContext != null){
            isPurchased = value ;
            SharedPreferences prefs = mContext.getSharedPreferences(IN_APP_ID, 0);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(IN_APP_ID, isPurchased);
            edit.apply();
            if(DEBUG)
                Log.d(TAG, "Saved IN_APP_ID: =  " + IN_APP_ID + " -> " + isPurchased);
        }
    }

    public boolean showAdds(){
        // Ads are hidden when the product is purchased, or when the model is listed and the date
        // is inside the free period; in every other case they are shown.
        return !((isFreeSamsungDevice() && isFreePeriod()) || isPurchased);
    }

    public boolean showInAppMenu(){
        // Same condition as showAdds, but it also requires both successful setup and a successful
        // inventory query.
        return !((isFreeSamsungDevice() && isFreePeriod()) || isPurchased) && isBillingSupported && isInventorySupported;
    }

    /**
     * Reads the Date header of an HTTP response in the background, then compares it with the
     * purchase time on the UI thread.
     */
    private class updateConsume extends AsyncTask<Long, Object, Long> {
        @Override
        protected Long doInBackground(Long... params) {
            long currentDate = 0;
            HttpURLConnection urlConnection = null;
            try {
                // This static setting applies to every HttpURLConnection in the process, so the
                // date comes from the first response and not from a redirect target.
                HttpURLConnection.setFollowRedirects(false);
                URL url = new URL("http://www.google.fr");
                urlConnection = (HttpURLConnection) url.openConnection();
                currentDate = urlConnection.getDate();
            } catch (MalformedURLException e) {
                if(DEBUG) DataManager.showLogException(e);
            } catch (IOException e) {
                if(DEBUG) DataManager.showLogException(e);
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }

            // Stays 0 when the connection fails or the response carries no date.
            return currentDate;
        }

        @Override
        public void onPostExecute(Long currentDate){
            // mPurchase was set by the inventory listener just before this task was started.
            long time = mPurchase.getPurchaseTime();

            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.setTimeInMillis(time);
            // The end of validity is purchase time plus NBDELAY months in GMT; a purchase on 1
            // January ends on 1 July.
            calendar.add(Calendar.MONTH, NBDELAY);
            SharedPreferences prefs = mContext.getSharedPreferences(IN_APP_ID, 0);
            prefs.edit().putLong("achat_pub",time).apply();

            Analytics.getInstance(mContext).refresh();
            if(DEBUG) {
                Date date = new Date(time);
                Date dateTmp = new Date(calendar.getTimeInMillis());
                Date localDate = new Date(currentDate);
                Log.d(TAG, "--- Purchase is " + date.toGMTString());
                Log.d(TAG, "--- Purchase end " + dateTmp.toGMTString());
                Log.d(TAG, "--- Local is " + localDate.toGMTString());
            }

            // Consumes only when both times are known and the end is before the server date. If
            // the date fetch failed, the purchase is treated as still valid.
            if (currentDate != 0 && time != 0 && calendar.getTimeInMillis() < currentDate) {
                if (DEBUG) {
                    Date dateTmp = new Date(currentDate);
                    Log.d(TAG, "Local is " + dateTmp.toGMTString());
                }
                mHelper.consumeAsync(mPurchase, mConsumeFinishedListener);
            } else {
                // A missing key means no flag was ever saved, so this save is counted as a
                // restoration before the flag is stored as true.
                if(!prefs.contains(IN_APP_ID))
                    Analytics.getInstance(mContext).trackEvent("restauration");

                saveData(true);
            }
        }

    }
}
