/*
 * Holds the bound view for an ad row, with a mutable ad view slot that stays null until code
 * outside this holder assigns it.
 */
package app.banner;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ldf.tele7.ui.BindingViewHolder;

import androidx.viewbinding.ViewBinding;

public final class AdViewHolder extends BindingViewHolder {
    public AdManagerAdView adView;

    public AdViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
