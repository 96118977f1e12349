/*
 * Holds the views of one TV grid program row in final fields and returns the ConstraintLayout root
 * from getRoot, which is all that ViewBinding asks for. The class has no inflate or bind method,
 * so whoever builds it must look up every view first and pass them in this constructor's order.
 * Two fields, channelInfo and bookmarkProgress, are bindings rather than views, so their parts are
 * reached through those bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.ui.component.xml.Notes;

/** A TV grid program row: start hour, notes, title, subtitle, tags, channel and bookmark/progress. */
public final class TvGridSimpleViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView startHourView;
    @NonNull
    public final Notes notes;
    @NonNull
    public final MaterialTextView subtitleView;
    @NonNull
    public final MaterialTextView tagsView;
    @NonNull
    public final MaterialTextView programNameView;
    /**
     * A binding, not a view: the row keeps it whole so that its own fields stay reachable from
     * here.
     */
    @NonNull
    public final ConstraintImageTextBinding channelInfo;
    @NonNull
    public final BookmarkProgressBinding bookmarkProgress;

    public TvGridSimpleViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView startHourView, @NonNull Notes notes,
        @NonNull MaterialTextView subtitleView, @NonNull MaterialTextView tagsView,
        @NonNull MaterialTextView programNameView, @NonNull ConstraintImageTextBinding channelInfo,
        @NonNull BookmarkProgressBinding bookmarkProgress) {
        this.rootView = rootView;
        this.startHourView = startHourView;
        this.notes = notes;
        this.subtitleView = subtitleView;
        this.tagsView = tagsView;
        this.programNameView = programNameView;
        this.channelInfo = channelInfo;
        this.bookmarkProgress = bookmarkProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
