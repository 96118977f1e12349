/*
 * Base dialog fragment whose show commits with state loss allowed, so it works after the activity
 * has saved its state, and whose dismissal catches and drops any exception from the superclass.
 */
package com.ldf.logger.view;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DialogFragment extends androidx.fragment.app.DialogFragment {
    @Override
    public void dismissAllowingStateLoss() {
        try{
            super.dismissAllowingStateLoss();
        }catch (Exception e){}
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
