/*
 * Keeps typed references to the TV grid filter bar's views in final fields set only by the public
 * constructor. getRoot returns appBar, so whoever builds the binding decides which AppBarLayout is
 * the root by what it passes first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The TV grid's collapsing filter bar: close, reset and content buttons, the gender radio buttons and the toolbar. TvGridBindingFactory looks the views up and hands them in.
 */
public final class GenderFilterBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot; appBarLayout further down is a separate field of the
     * same type, and the two hold the same view only if the caller passes the same one twice.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageButton header;
    @NonNull
    public final MaterialTextView timelineHeader;
    @NonNull
    public final ImageButton toolbar;
    /**
     * The four radio buttons are only held here; nothing in this class checks one or clears the
     * others.
     */
    @NonNull
    public final MaterialRadioButton radioButtonGenderBoth;
    @NonNull
    public final MaterialRadioButton radioButtonGenderFemale;
    @NonNull
    public final MaterialRadioButton radioButtonGenderMale;
    @NonNull
    public final MaterialRadioButton radioButtonGenders;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * The ten parameters come in the same order as the fields, and several share a type: two
     * AppBarLayouts, two ImageButtons and four radio buttons. Swapped arguments of the same type
     * still compile.
     */
    public GenderFilterBinding(
        @NonNull AppBarLayout appBar,
        @NonNull ImageButton header,
        @NonNull MaterialTextView timelineHeader,
        @NonNull ImageButton toolbar,
        @NonNull MaterialRadioButton radioButtonGenderBoth,
        @NonNull MaterialRadioButton radioButtonGenderFemale,
        @NonNull MaterialRadioButton radioButtonGenderMale,
        @NonNull MaterialRadioButton radioButtonGenders,
        @NonNull CollapsingToolbarLayout collapsingToolbar,
        @NonNull AppBarLayout appBarLayout
    ) {
        this.appBar = appBar;
        this.header = header;
        this.timelineHeader = timelineHeader;
        this.toolbar = toolbar;
        this.radioButtonGenderBoth = radioButtonGenderBoth;
        this.radioButtonGenderFemale = radioButtonGenderFemale;
        this.radioButtonGenderMale = radioButtonGenderMale;
        this.radioButtonGenders = radioButtonGenders;
        this.collapsingToolbar = collapsingToolbar;
        this.appBarLayout = appBarLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return appBar;
    }
}
