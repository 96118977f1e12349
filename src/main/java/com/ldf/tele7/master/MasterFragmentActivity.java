/*
 * Forwards the launch intent and any later intent to ATInternetBatchIntegration.handleIntent. When
 * the stored "sync2ad" value in "GLOBAL_NAMESPACE" is at least 1, it also attaches the window's
 * content view to SyncClient on every resume and detaches it on destroy. The flag is read from
 * preferences at each of these points rather than kept in a field.
 */
package com.ldf.tele7.master;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.ldf.logger.utils.PreferencesHelper;
import com.ldf.tele7.ATInternetBatchIntegration;
import com.ldf.tele7.mvpView.MasterFragmentView;
import com.ldf.tele7.presenters.MasterFragmentPresenter;

import tv.sync.syncdisplay.SyncClient;

public class MasterFragmentActivity extends AppCompatActivity implements MasterFragmentView {

    private static final String NOTIF_NEED_FINISH = "NOTIF_NEED_FINISH";

    private boolean desactivatePub = false;
    private boolean desactivateOverlay = false;
    private MenuItem actionSearchItem;
    private SearchView searchView;
    private Boolean needSearch = false;
    private String query = "";
    private MasterFragmentPresenter presenter;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ATInternetBatchIntegration.handleIntent(getIntent());
    }

    @Override protected void onDestroy() {
        // The flag is read again here, so removeView runs only if the value is still at least 1 at
        // destroy time.
        if (PreferencesHelper.getInstance(this).getInt("GLOBAL_NAMESPACE", "sync2ad", 0) >= 1) {
            SyncClient.removeView((ViewGroup) findViewById(android.R.id.content));
        }
        // super.onDestroy comes after the removal, so findViewById still returns the content view
        // while it is detached.
        super.onDestroy();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity gets its new intent here and not through onCreate, so both paths pass
        // their intent to the integration.
        ATInternetBatchIntegration.handleIntent(intent);
    }

    @Override protected void onResume() {
        super.onResume();
        if (PreferencesHelper.getInstance(this).getInt("GLOBAL_NAMESPACE", "sync2ad", 0) >= 1) {
            SyncClient.setView((ViewGroup) findViewById(android.R.id.content));
        }
    }
}
