/*
 * Hosts a stack of child activities inside one tab through the LocalActivityManager.
 * startChildActivity starts a child under an id, appends the id to mIdList and shows the child's
 * window. The back key is consumed on key down and handled on key up by onBackPressedTab, which
 * finishes the top child; finishFromChild then destroys that child, pops its id and restarts the
 * previous one so its window is shown again. With a single child left, back opens a yes/no dialog,
 * and the positive answer finishes the whole group. mIdList is created in onCreate, so no child
 * can be started or popped before that.
 */
package com.ldf.tele7.tabs;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ldf.tele7.ATInternetBatchIntegration;
import com.ldf.tele7.view.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ldf.eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import ldf.eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public abstract class TabGroupActivity extends ActivityGroup implements ISimpleDialogListener {

    public static final int DIALOG_EXIT_KEY = 999;

    /**
     * Ids of the started children in start order; the last element is the child currently on
     * screen, and the list size decides what back does.
     */
    private List<String> mIdList;

    public TabGroupActivity() {
    }

    /**
     * Calls destroyActivity, then uses reflection to remove the record for id from the manager's
     * private mActivities map and mActivityArray list. Returns false only when there is no
     * manager, and true otherwise, even when the reflection step throws.
     */
    public boolean destroy(String id) {
        LocalActivityManager manager = getLocalActivityManager();
        if (null != manager) {
            manager.destroyActivity(id, false);
            try {
                // These are private fields of LocalActivityManager. If one is missing,
                // getDeclaredField throws, the catch below returns true, and only destroyActivity
                // has taken effect.
                Field mActivitiesField = LocalActivityManager.class
                        .getDeclaredField("mActivities");

                if (mActivitiesField != null) {
                    mActivitiesField.setAccessible(true);
                    @SuppressWarnings("unchecked")
                    Map<String, Object> mActivities = (Map<String, Object>) mActivitiesField
                            .get(manager);
                    if (mActivities != null) {
                        mActivities.remove(id);
                    }
                    Field mActivityArrayField = LocalActivityManager.class
                            .getDeclaredField("mActivityArray");
                    if (mActivityArrayField != null) {
                        mActivityArrayField.setAccessible(true);
                        @SuppressWarnings("unchecked")
                        ArrayList<Object> mActivityArray = (ArrayList<Object>) mActivityArrayField
                                .get(manager);
                        if (mActivityArray != null) {
                            for (Object record : mActivityArray) {
                                Field idField = record.getClass().getDeclaredField(
                                        "id");
                                if (idField != null) {
                                    idField.setAccessible(true);
                                    String _id = (String) idField.get(record);
                                    if (id.equals(_id)) {
                                        // The break right after the removal matters: going on with
                                        // the for-each loop over a list that was just changed
                                        // would throw ConcurrentModificationException.
                                        mActivityArray.remove(record);
                                        break;
                                    }

                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * idIndex is the index of the top id. Example with ids [A, B, C]: idIndex is 2, C is destroyed
     * and removed, idIndex becomes 1, and B is restarted with its last intent so its window
     * becomes the content view.
     */
    @Override
    public void finishFromChild(Activity child) {
        LocalActivityManager manager = getLocalActivityManager();
        int idIndex = mIdList.size() - 1;

        // This also covers an empty list, where idIndex is -1.
        if (idIndex < 1) {
            // Si on est sur le dernier élément, on sort de l'application
            finish();
            return;
        }
        destroy(mIdList.get(idIndex));
        mIdList.remove(idIndex);
        idIndex--;
        String id = mIdList.get(idIndex);
        // The previous child is still held by the manager, because only the top id was destroyed.
        Activity a = manager.getActivity(id);
        Intent lastIntent = a.getIntent();
        Window newWindow = manager.startActivity(id, lastIntent);
        setContentView(newWindow.getDecorView());
    }

    /**
     * With more than one id, finishing the top child leads to finishFromChild, which does the
     * actual pop. With a single id, it builds the exit dialog on that child's support fragment
     * manager. Any exception, such as a child that is not a FragmentActivity or an empty list
     * (index -1), is swallowed, and back then does nothing.
     */
    public void onBackPressedTab() {
        int idIndex = mIdList.size();

        if (idIndex > 1) {
            LocalActivityManager manager = getLocalActivityManager();
            Activity a = manager.getActivity(mIdList.get(idIndex - 1));
            a.finish();
        } else {
            try {
                SimpleDialogFragment.SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(
                        this, ((FragmentActivity) getLocalActivityManager().getActivity(mIdList.get(idIndex - 1))).getSupportFragmentManager());
                builder.setIconResId(R.drawable.icon);
                builder.setTitle(R.string.message_exit);
                builder.setPositiveButtonText("oui");
                builder.setNegativeButtonText("non");
                // The positive answer goes to onPositiveButtonClicked and the negative one to
                // onNegativeButtonClicked.
                builder.show();
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ATInternetBatchIntegration.handleIntent(getIntent());

        // The guard keeps an existing list when onCreate runs again on the same instance.
        if (mIdList == null)
            mIdList = new ArrayList<String>();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back on key down stops the default behaviour from finishing the group; the
        // real handling happens in onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Ne rien faire pour annuler le comportement bouton back
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedTab();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onNegativeButtonClicked(DialogFragment dialog, int requestCode) {
        dialog.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // New intents go through the same handler that onCreate applies to the launching intent.
        ATInternetBatchIntegration.handleIntent(intent);
    }

    @Override
    public void onPositiveButtonClicked(DialogFragment dialog, int requestCode) {
        // Finishes the group itself, not just the dialog.
        finish();
    }

    public void startChildActivity(String id, Intent intent) {
        LocalActivityManager manager = getLocalActivityManager();
        Window window = manager.startActivity(id, intent);
        // The id is recorded only when a window comes back, so mIdList matches the children
        // actually shown; starting an id that is already in the list adds a second entry.
        if (window != null) {
            mIdList.add(id);
            setContentView(window.getDecorView());
        }
    }

}
