/*
 * Sends short text messages to every connected wearable node through the Wearable Message API.
 * Each public method starts a new thread, blocks there while the connected nodes are listed, then
 * posts the send loop to the main thread. Send results are ignored. sendMessageTelecom first
 * rescans for compatible boxes and then sends the current remote's device name.
 */
package com.ldf.tele7.telecommande;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.ldf.tele7.manager.TeleCommandeManager;

import java.util.Collection;
import java.util.HashSet;

/** Task to send data changes to devices */
public class SendMessageTask {

    private GoogleApiClient client;

    public SendMessageTask(GoogleApiClient pClient) {
        this.client = pClient;
    }

    /**
     * Blocks on await until the node list arrives, so it must only be called off the main thread.
     * The set removes duplicate ids.
     */
    private Collection<String> getNodes() {
        HashSet<String> results = new HashSet<>();

        NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(client).await();

        for (Node node : nodes.getNodes()) {
            results.add(node.getId());
        }

        return results;
    }

    /**
     * Sends msg to each node found at call time; nodes that connect later do not get it.
     */
    public void sendMessage(final String path , final String msg){
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives this worker thread its own Looper; the thread never runs it, and the
                // actual sends are posted to the main looper below.
                Looper.prepare();
                final Collection<String> nodes = getNodes();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (String node : nodes) {
                            // getBytes uses the platform default charset, which is UTF-8 on
                            // Android, so the receiver should decode it the same way.
                            Wearable.MessageApi.sendMessage(client, node, path,
                                       msg.getBytes()).setResultCallback(new ResultCallback<MessageApi.SendMessageResult>() {
                                @Override
                                public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                                }
                            });
                        }
                    }
                });
            }
        });
        t.start();

    }

    /**
     * The scan and the mapping lookup both run on the worker thread before posting, so the name
     * sent reflects the state after the rescan.
     */
    public void sendMessageTelecom(final String path , final Context context){
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                final Collection<String> nodes = getNodes();
                TeleCommandeManager.getInstance(context).scanCompatibleBoxForWear();
                TeleCommandeMapping telecommande = TeleCommandeManager.getInstance(context).getCurrentMapping();
                // With no current remote the literal text "null" is sent, so receivers always get
                // a non-empty payload.
                final String finalMsg = telecommande == null ? "null" : telecommande.getDeviceName();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (String node : nodes) {
                            Wearable.MessageApi.sendMessage(client, node, path,
                                    finalMsg.getBytes()).setResultCallback(new ResultCallback<MessageApi.SendMessageResult>() {
                                @Override
                                public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                                }
                            });
                        }
                    }
                });
            }
        });
        t.start();

    }
}
