/*
 * Displays the recorded logs in a RecyclerView under a header that shows the current filter
 * summary, and offers clearing and CSV export from the action bar. refresh() reloads the header
 * text from preferences and asks the adapter to update. It runs on resume, on each
 * "NOTIF_LOG_ADDED" local broadcast, and when the filter dialog closes. Export reads the log list
 * on the UI thread, writes the file on a worker thread, and posts the outcome back through a
 * Handler.
 */
package com.ldf.logger.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.logger.R;
import com.ldf.logger.adapter.LogAdapter;
import com.ldf.logger.data.LogItem;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.PreferencesHelper;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LogActivity extends AppCompatActivity {
    private LogAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole life of
     * the activity, not just while it is visible.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    private void exportToCsv() {
        // Created on the calling UI thread, so runnables posted to it from the worker run on the
        // UI thread, where starting an activity and showing a toast belong.
        Handler handlerPost = new Handler();
        // The list is fetched before the thread starts, so the worker only formats and writes it.
        final List<LogItem> logs = LoggerManager.getInstance(this).getLogList(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result is discarded; the call creates the app's external cache directory
                // under Android/data/<package>, whose parent is the folder the CSV is written to.
                getExternalCacheDir();
                final String csv = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getPackageName() + "/LogExport.csv";
                try {
                    CSVWriter writer = new CSVWriter(new FileWriter(csv));
                    List<String[]> data = new ArrayList<>();
                    for (LogItem item : logs) {
                        // One row per log holding type title, value and formatted date, with no
                        // header row.
                        data.add(new String[]{item.getType().getTitle(),item.getValue(),item.getDateFormatted()});
                    }
                    writer.writeAll(data);
                    writer.close();

                    // Runs on the UI thread after the file is closed; the authority below must
                    // match the app's declared FileProvider, and its paths must cover the CSV
                    // location, or getUriForFile throws.
                    handlerPost.post(new Runnable() {
                        @Override
                        public void run() {
                            // Shared through the app's FileProvider (a file:// URI may not leave the app).
                            Uri uri = FileProvider.getUriForFile(LogActivity.this, getPackageName() + ".fileprovider", new File(csv));
                            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                            emailIntent.setType("vnd.android.cursor.dir/email");
                            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[0]);
                            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            // Lets the receiving app read the content URI.
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Export des logs : "+getPackageName());
                            startActivity(Intent.createChooser(emailIntent, "Envoyer email..."));
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    handlerPost.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LogActivity.this, "Echec lors de l'export.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logger_layout_logs_activity);
        setTitle("Logs");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,new IntentFilter("NOTIF_LOG_ADDED"));
        findViewById(R.id.filterBy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFilterFragment.newInstance().show(getSupportFragmentManager(),"DialogFilter");
            }
        });
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items have no ids; onOptionsItemSelected tells them apart by title, so the strings here
        // and there must stay identical.
        MenuItemCompat.setShowAsAction(menu.add("Tout effacer").setIcon(android.R.drawable.ic_menu_delete), MenuItem.SHOW_AS_ACTION_IF_ROOM);
        MenuItemCompat.setShowAsAction(menu.add("Exporter").setIcon(android.R.drawable.ic_menu_send),MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }else if (item.getTitle().equals("Tout effacer")) {
            LoggerManager.getInstance(this).clearLogs(this);
            return true;
        } else if (item.getTitle().equals("Exporter")) {
            exportToCsv();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        // Same default as the summary DialogFilterFragment writes when every type is shown, so an
        // unset preference reads as no filtering.
        String filtre = PreferencesHelper.getInstance(this).getStringDefault("FiltresTitle", "header" , "Filtres : tous");
        ((TextView) findViewById(R.id.filterBy)).setText(filtre);
        if (adapter != null)
            adapter.refresh();
    }
}
