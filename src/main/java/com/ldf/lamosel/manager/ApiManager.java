/*
 * Posts a single form field named "call" to a URL and parses the response body as a JSON object.
 * callAPI builds a client with connect and read timeouts from createHttpParams, sends the form
 * built by createPost, copies the response entity into an in-memory buffer and parses that text.
 * An I/O, JSON or out-of-memory failure is logged and yields null. Whether the call succeeds or
 * fails, the buffer is closed and the client's connection manager is shut down, so each call uses
 * a fresh client.
 */
package com.ldf.lamosel.manager;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tools to deal with the API
 *
 */
public class ApiManager
{
    private static final String TAG = "ApiManager";
    /**
     * Milliseconds, applied to both the connection timeout and the socket read timeout.
     */
    public static final int TIMEOUT = 5_000;

    /**
     * Returns null instead of throwing when sending, reading or parsing fails, so callers must
     * check the result.
     */
    public static JSONObject callAPI(final String url, final String call)
    {
        JSONObject json = null;
        HttpEntityEnclosingRequestBase httpPost;

        DefaultHttpClient httpClient = new DefaultHttpClient(createHttpParams());

        httpPost = new HttpPost(url);

        // get a stream to write response to
        ByteArrayOutputStream content = null;

        try {
            // connect with the server and send information over
            httpPost.setEntity(new UrlEncodedFormEntity(createPost(call)));
            // Blocks the calling thread until a response arrives or a timeout elapses.
            HttpResponse execute = httpClient.execute(httpPost);

            content = new ByteArrayOutputStream();

            // write response to the stream
            execute.getEntity().writeTo(content);
            // The bytes are decoded with the platform default charset before parsing.
            json = new JSONObject(content.toString());

        } catch (IOException e) {
            Log.e(TAG, "Failed : Bad request IOException " + url + " : " + e.getMessage());

        } catch (JSONException e) {
            Log.e(TAG, "Failed : Bad request JSONException " + url + " : " + e.getMessage());

        } catch (OutOfMemoryError e) {
            Log.e(TAG, "Failed : Bad request OutOfMemoryError " + url + " : " + e.getMessage());

        } finally {
            closeStream(content);
            // Releases the client's connections; the client is not used again after this.
            httpClient.getConnectionManager().shutdown();
        }
        return json;
    }

    /**
     * Close a stream without throwing exception
     */
    private static void closeStream(final Closeable stream)
    {
        // close the stream
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(TAG, "IOException " + e.getMessage());
            }
        }
    }

    /**
     * Create the Http params
     */
    private static HttpParams createHttpParams()
    {
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT);
        return httpParameters;
    }

    /**
     * Create the POST part
     */
    private static List<NameValuePair> createPost(final String call)
    {
        // Capacity 1 because exactly one pair is added.
        List<NameValuePair> nameValuePairs = new ArrayList<>(1);
        nameValuePairs.add(new BasicNameValuePair("call", call));
        return nameValuePairs;
    }
}
