/*
 * Holds the two views of the modal activity's layout. inflate builds the view tree and wraps it,
 * and getRoot hands back the top view for the activity to show.
 */
package com.ldf.tele7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

/**
 * The modal activity's layout (activity_modal): its root and the navigation host.
 */
public final class ActivityModalBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FragmentContainerView fragmentContainerView;

    public ActivityModalBinding(@NonNull FrameLayout root, @NonNull FragmentContainerView fragmentContainerView) {
        this.root = root;
        this.fragmentContainerView = fragmentContainerView;
    }

    @NonNull
    public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated with no parent and not attached, so the caller still has to set
        // getRoot() as the content view. The cast below requires the layout's top element to be a
        // FrameLayout.
        View root = inflater.inflate(R.layout.activity_modal, null, false);
        // findViewById gives null when the tree has no modal_nav_host_fragment, so that id must
        // stay in activity_modal for the non-null field to hold.
        return new ActivityModalBinding((FrameLayout) root, root.findViewById(R.id.modal_nav_host_fragment));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
