/*
 * Tints a surface color by elevation, using theme overlay settings read once in the constructor.
 * compositeOverlay acts only when overlays are enabled and the opaque form of the color equals the
 * theme surface color. It then blends in the overlay color by an amount that grows with elevation,
 * may add a faint accent, and finally restores the input's alpha.
 */
package app.ui.elevation;

import androidx.core.graphics.ColorUtils;

import android.content.Context;
import android.graphics.Color;

import com.bumptech.glide.c_2;
import com.ldf.tele7.R;

public final class ElevationOverlay {
    /**
     * Math.round(5.1000000000000005) is 5; this is the alpha given to the accent layer.
     */
    public static final int ACCENT_ALPHA = (int) Math.round(5.1000000000000005);
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int elevationOverlayAccentColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlay(Context context) {
        // Material's theme attributes, by name: attr ids can't be pinned (attr is this build's first type).
        this.elevationOverlayEnabled = c_2.Z(context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = c_2.J(context, R.attr.elevationOverlayColor, 0);
        this.elevationOverlayAccentColor = c_2.J(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = c_2.J(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public final int compositeOverlay(float elevation, int color) {
        int accentColor;
        if (!this.elevationOverlayEnabled || ColorUtils.setAlphaComponent(color, 255) != this.surfaceColor) {
            return color;
        }
        float overlayAlphaFraction = 0.0f;
        // Zero or negative density or elevation keeps the fraction at 0. For example, elevation 4
        // at density 2 gives (ln 3 * 4.5 + 2)/100 ≈ 0.069.
        if (!(this.displayDensity <= 0.0f) && !(elevation <= 0.0f)) {
            overlayAlphaFraction = Math.min((((float) Math.log1p(elevation / this.displayDensity)) * 4.5f + 2.0f) / 100.0f, 1.0f);
        }
        // The alpha is saved because blending works on the opaque color; the result gets it back.
        int alpha = Color.alpha(color);
        int overlaidColor = c_2.S(overlayAlphaFraction, ColorUtils.setAlphaComponent(color, 255), this.elevationOverlayColor);
        if (overlayAlphaFraction > 0.0f && (accentColor = this.elevationOverlayAccentColor) != 0) {
            overlaidColor = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accentColor, ACCENT_ALPHA), overlaidColor);
        }
        return ColorUtils.setAlphaComponent(overlaidColor, alpha);
    }
}
