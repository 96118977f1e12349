/*
 * Fetches a URL over HTTP, reads the whole body into a string and parses it as a JSON object or
 * array. Every failure is logged and returned as null instead of thrown, so callers only check for
 * null. Each request URL first passes through DataURL.onServer.
 */
package com.ldf.tele7.manager;

import android.util.Log;

import com.ldf.conf.DataURL;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiManager {

    private static final String TAG = "ApiManager";
    /**
     * Milliseconds, applied to both the connect and the read timeout.
     */
    public static final int TIMEOUT = 5000;

    public static JSONObject callAPI(String urlString) {
        try {
            // A null body from callAPIString makes parsing fail. That exception is caught below
            // and turned into null.
            return new JSONObject(callAPIString(urlString));
        } catch (Exception e) {
            Log.e(TAG, "Failed : Bad request JSONException " + urlString + " : " + e.getMessage());
            return null;
        }
    }

    public static JSONArray callAPIArray(String urlString) {
        try {
            return new JSONArray(callAPIString(urlString));
        } catch (Exception e) {
            Log.e(TAG, "Failed : Bad request JSONException " + urlString + " : " + e.getMessage());
            return null;
        }
    }

    public static String callAPIString(String urlString) {
        String response = null;
        try {
            URL url = new URL(DataURL.onServer(urlString));
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(TIMEOUT);
            urlConnection.setReadTimeout(TIMEOUT);
            try {
                // The connection is closed in finally, whether reading succeeds or throws.
                response = streamToString(urlConnection.getInputStream());
            } finally {
                urlConnection.disconnect();
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed : Bad request IOException " + urlString + " : " + e.getMessage());
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "Failed : Bad request OutOfMemoryError " + urlString + " : " + e.getMessage());
        }

        return response;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then decodes the bytes with the
     * platform default charset.
     */
    public static String streamToString(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] byteBuffer = new byte[1024];
        byte[] byteData = null;
        int nLength = 0;
        while ((nLength = is.read(byteBuffer, 0, byteBuffer.length)) != -1) {
            baos.write(byteBuffer, 0, nLength);
        }
        byteData = baos.toByteArray();
        return new String(byteData);
    }
}
