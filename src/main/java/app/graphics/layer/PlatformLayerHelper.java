/*
 * Groups static one-line wrappers around platform calls: RenderNode creation and property setters
 * used by the graphics layer, Typeface and FontFamily builder steps, a CoordinatorLayout
 * attribute-saving call and a NotificationManager delegate setting. Each method forwards its
 * arguments unchanged and keeps no state, so the platform's own rules and exceptions apply to
 * callers. The class is abstract and has only static members, so it is never instantiated.
 */
package app.graphics.layer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class PlatformLayerHelper {

    public static RenderNode createRenderNode() {
        // The string is the node's debug name; each call returns a new, separate node.
        return new RenderNode("graphicsLayer");
    }

    public static void disableClipToBounds(RenderNode renderNode) {
        // RenderNodeGraphicsLayer calls this in its constructor so a new layer starts unclipped,
        // which matches the false default of its clipToBounds field.
        renderNode.setClipToBounds(false);
    }

    /**
     * fontFamily becomes the first family of the fallback chain; later addCustomFallback calls
     * append families after it.
     */
    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily fontFamily) {
        return new Typeface.CustomFallbackBuilder(fontFamily);
    }

    public static void addCustomFallback(Typeface.CustomFallbackBuilder typefaceBuilder, FontFamily fontFamily) {
        typefaceBuilder.addCustomFallback(fontFamily);
    }

    public static void noOpUnused() {
        // NO-OP
    }

    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static void noOp() {
        // NO-OP
    }

    /**
     * Records the styleable attribute data on the layout; typedArray must come from the same
     * styleable and attrs.
     */
    public static void saveAttributeData(CoordinatorLayout layout, Context context,
                                         int[] styleable, AttributeSet attrs, TypedArray typedArray) {
        // The last two arguments are the default style attribute (CoordinatorLayout's, by name:
        // attr ids can't be pinned) and default style resource. The resource is passed as 0.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray,
                androidx.coordinatorlayout.R.attr.coordinatorLayoutStyle, 0);
    }

    public static void setClipToBounds(RenderNode node, boolean value) {
        node.setClipToBounds(value);
    }

    /**
     * Takes a packed ARGB int; the layer converts its long colors with ColorStyle.toArgb before
     * calling this.
     */
    public static void setAmbientShadowColor(RenderNode node, int value) {
        node.setAmbientShadowColor(value);
    }

    public static void setSpotShadowColor(RenderNode node, int value) {
        node.setSpotShadowColor(value);
    }

    public static void setTranslationX(RenderNode node, float value) {
        node.setTranslationX(value);
    }

    public static void setTranslationY(RenderNode node, float value) {
        node.setTranslationY(value);
    }

    public static void setRotationZ(RenderNode node, float value) {
        node.setRotationZ(value);
    }

    public static void setRotationY(RenderNode node, float value) {
        node.setRotationY(value);
    }

    /**
     * Edges are given as left, top, right, bottom; RenderNodeGraphicsLayer derives right and
     * bottom from its packed size before calling.
     */
    public static void setPosition(RenderNode node, int l, int t, int r, int b) {
        node.setPosition(l, t, r, b);
    }

    /**
     * Names a system font family to use after all custom fallbacks.
     */
    public static void setSystemFallback(Typeface.CustomFallbackBuilder builder, String systemFontFamilyName) {
        builder.setSystemFallback(systemFontFamilyName);
    }

    /**
     * Registers a fixed package name as the notification delegate for this app.
     */
    public static void setNotificationDelegate(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }
}
