/*
 * Pushes the channel list of the current remote to connected wearables as a single Data API item.
 * The current mapping's type picks which database list to read, and the default list is used when
 * no mapping is set or its type is not matched. The titles, ids and channel numbers are written as
 * three parallel string arrays under the given path. The put is async and failures are only
 * logged.
 */
package com.ldf.tele7.telecommande;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.sqlite.BDDManager;

import java.util.List;

/** Task to send data changes to devices */
public class SendDataChaineTask{

    private Context context;
    private GoogleApiClient client;

    public SendDataChaineTask(GoogleApiClient pClient, Context pContext) {
        this.client = pClient;
        this.context = pContext;
    }

    public void sendMessage(final String path ){
        TeleCommandeMapping tcm = TeleCommandeManager.getInstance(context).getCurrentMapping();
        List<Chaine> listTmp = null;

        // Default list, kept when no remote is selected or its type is not one of the four checked
        // below.
        listTmp = BDDManager.getInstance().getChaine();

        if (tcm != null) {
            if (tcm instanceof FreeBoxMapping){
                listTmp = BDDManager.getInstance().getChaineFreeBoxTelecom();
            } else if (tcm instanceof PhilipsMapping) {
                listTmp = BDDManager.getInstance().getChainePhilipsTelecom();
            } else if (tcm instanceof SamsungMapping) {
                listTmp = BDDManager.getInstance().getChaineSamsungTelecom();
            } else if (tcm instanceof LiveboxMapping){
                listTmp = BDDManager.getInstance().getChaineLivebox();
            }
        }

        final List<Chaine> list = listTmp;

        // Urgent items are synced right away instead of being batched by the system.
        final PutDataMapRequest dataMap = PutDataMapRequest.create(path).setUrgent();


        final DataMap config = dataMap.getDataMap();
        String[] nom = new String[list.size()];
        String[] num = new String[list.size()];
        String[] id = new String[list.size()];

        // The arrays are parallel: index i of nom, num and id all describe the same channel, in
        // database order.
        int count = 0;
        for (Chaine chaine : list) {
            nom[count] = chaine.getTitle();
            num[count] = String.valueOf(chaine.getId());
            // Key names as used: "num" carries getId while "id" carries getCanalchaine.
            id[count] = String.valueOf(chaine.getCanalchaine());
            count++;
        }

        config.putStringArray("nom", nom);
        config.putStringArray("num", num);
        config.putStringArray("id", id);

        // A changing timestamp makes each put differ, so the Data API reports a change even when
        // the channel list is the same.
        config.putLong("Time", System.currentTimeMillis());

        PutDataRequest putDataReq = dataMap.asPutDataRequest();
        PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi
                .putDataItem(client, putDataReq);
        pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
            @Override
            public void onResult(@NonNull DataApi.DataItemResult dataItemResult) {
                if (!dataItemResult.getStatus().isSuccess()) {
                    Log.e("SendDataChaineTask", "putDataItem failed for " + path + ": "
                            + dataItemResult.getStatus());
                }
            }
        });
    }

}
