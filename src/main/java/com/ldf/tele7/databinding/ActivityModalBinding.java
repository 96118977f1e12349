package com.ldf.tele7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ldf.tele7.R;

/**
 * The modal activity's binding (activity_modal): its root and the host of the modal screens.
 */
public final class ActivityModalBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private ActivityModalBinding(@NonNull FrameLayout root, @NonNull FragmentContainerView fragmentContainerView) {
        this.root = root;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_modal, null, false);
        FragmentContainerView host = ViewBindings.findChildViewById(root, R.id.modal_nav_host_fragment);
        if (host == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.modal_nav_host_fragment));
        }
        return new ActivityModalBinding((FrameLayout) root, host);
    }
}
