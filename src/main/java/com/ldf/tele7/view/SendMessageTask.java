package com.ldf.tele7.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch's request to the phone: the message goes to every connected node. The node lookup
 * blocks, so it runs on a worker thread; the sends are posted to the main thread.
 */
public class SendMessageTask {

	private final GoogleApiClient client;
	private final Context context;

	public SendMessageTask(GoogleApiClient client, Context context) {
		this.client = client;
		this.context = context;
	}

	public void sendMessage(final String path, final String msg) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<String> nodes = new ArrayList<String>();
				for (Node node : Wearable.NodeApi.getConnectedNodes(client).await().getNodes()) {
					nodes.add(node.getId());
				}
				new Handler(context.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						for (String node : nodes) {
							Wearable.MessageApi.sendMessage(client, node, path, msg.getBytes());
						}
					}
				});
			}
		}).start();
	}
}
