/*
 * Holds a toggle row; onBind clears the bookmark button's click action and the root click
 * listener, leaving no handlers until new ones are set.
 */
package app.banner;

import com.ldf.tele7.ui.BindingViewHolder;

import app.ui.binding.HistoryToggleBinding;

import androidx.viewbinding.ViewBinding;

public final class HistoryToggleHolder extends BindingViewHolder {
    public HistoryToggleHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override // com.ldf.tele7.ui.BindingViewHolder
    public final void onBind() {
        HistoryToggleBinding historyToggleBinding = (HistoryToggleBinding) this.getBinding();
        historyToggleBinding.bookmarkButton.clickAction = null;
        historyToggleBinding.getRoot().setOnClickListener(null);
    }
}
