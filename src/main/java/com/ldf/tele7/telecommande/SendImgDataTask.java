/*
 * Fetches a channel logo over HTTP and publishes it to wearables as a Data API item, one item per
 * channel. getBitmapFromURL downloads and decodes the image. sendImage runs that download on a new
 * thread, because network access is not allowed on the main thread. It then puts an urgent item
 * holding the image asset, the channel id and its position.
 */
package com.ldf.tele7.telecommande;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.ldf.tele7.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Task to send data changes to devices */
public class SendImgDataTask {

    private Context context;
    private GoogleApiClient client;

    public SendImgDataTask(GoogleApiClient pClient, Context pContext) {
        this.client = pClient;
        this.context = pContext;
    }

    /**
     * Returns the decoded bitmap, or null when the connection fails or the data cannot be decoded.
     * The stream is closed by try-with-resources and the connection is always disconnected in
     * finally, even on success.
     */
    public Bitmap getBitmapFromURL(String pLink) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(pLink);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * pId and pPos must be decimal integer strings; otherwise Integer.parseInt throws on the
     * worker thread and nothing is sent.
     */
    public void sendImage(final String pPath, final String pPos, final String pId){
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // The logo address is built by putting the channel id in place of the __idchaine__
                // placeholder.
                Bitmap bitmap = getBitmapFromURL("https://cdn.channel-logos.example/var/premiere/storage/logo_chaines/140x140/chaine___idchaine__.png".replace("__idchaine__", String.valueOf(pId)));

                // Adding the id to the path gives each channel its own data item, so logos do not
                // overwrite each other.
                PutDataMapRequest dataMap = PutDataMapRequest.create(pPath + "/" + pId);

                final DataMap config = dataMap.getDataMap();
                // If the download failed the item is still sent without an "img" asset, so the
                // receiver must handle a missing image.
                if (bitmap != null) {
                    config.putAsset("img", Asset.createFromBytes(Utils.createByteArrayFromBitmap(bitmap)));
                }
                config.putInt("id", Integer.parseInt(pId));
                config.putInt("pos", Integer.parseInt(pPos));
                // A fresh timestamp forces a change event even when the same logo is sent again.
                config.putLong("Time", System.currentTimeMillis());

                PutDataRequest putDataReq = dataMap.asPutDataRequest();
                putDataReq.setUrgent();
                PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi
                        .putDataItem(client, putDataReq);
                pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
                    @Override
                    public void onResult(@NonNull DataApi.DataItemResult dataItemResult) {
                        if (!dataItemResult.getStatus().isSuccess()) {
                            Log.e("SendImgDataTask", "putDataItem failed for " + pPath + "/" + pId + ": "
                                    + dataItemResult.getStatus());
                        }
                    }
                });
            }
        });
        t.start();

    }
}
