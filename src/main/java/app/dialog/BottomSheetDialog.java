/*
 * Builds an alert dialog whose window background is a filled shape drawable inset from the window
 * edges. The constructor resolves a theme overlay id from the caller's context and wraps the
 * context with it. It then reads four insets and a background color from styled attributes, and on
 * API 28 and later rounds all corners with the platform dialog corner radius. create() installs
 * the inset drawable and a touch listener that share the same insets, so both rely on the
 * constructor having finished. Several setters write the builder params directly or substitute
 * fixed labels for the ones passed in.
 */
package app.dialog;

import alert.AppAlertDialog;
import alert.AppAlertDialogBuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import com.batch.android.dialog.j_2;

import com.bumptech.glide.c_2;

import host.ContextWrapper2;

import overlay.ThemeOverlayWrapper;

import shape.FixedCornerSize;
import shape.ShapeBackgroundDrawable;

import styleable.StyleableAttrs;

import theming.ThemeChecker;

import wrapper.ThemedContextWrapper;

public final class BottomSheetDialog extends AppAlertDialogBuilder {
    /**
     * Insets in pixels, already resolved to left and right for the layout direction; create() uses
     * them both for the InsetDrawable and for the decor view's touch listener.
     */
    public final Rect insets;
    /**
     * Window background shape; the constructor sets its fill color and corners, and create() sets
     * its elevation.
     */
    public final ShapeBackgroundDrawable shapeDrawable;

    public BottomSheetDialog(ContextWrapper2 context) {
        // Both static helpers read the same attribute, so the wrapped context and the overlay id
        // passed up stay consistent; they are static because they run before the superclass
        // constructor.
        super(themedContext(context), themeOverlayId(context));

        // Everything below reads from the builder's themed context, not the raw argument, so
        // overlay values take effect.
        var dialogContext = this.params.context;
        var theme = dialogContext.getTheme();

        ThemeChecker.verifyTheme(
                dialogContext,
                null,
                2130903093,
                2132017599
        );
        ThemeChecker.verifyStyledAttributes(
                dialogContext,
                null,
                StyleableAttrs.dialogBackground,
                2130903093,
                2132017599,
                new int[0]
        );
        var styledAttributes = dialogContext.obtainStyledAttributes(
                null,
                StyleableAttrs.dialogBackground,
                2130903093,
                2132017599
        );
        // Each inset takes the styled attribute at its index and falls back to a dimension
        // resource when that attribute is unset; indices 2, 3, 1 and 0 feed left, top, right and
        // bottom.
        var insetLeft = styledAttributes.getDimensionPixelSize(2, dialogContext.getResources().getDimensionPixelSize(2131101054));
        var insetTop = styledAttributes.getDimensionPixelSize(3, dialogContext.getResources().getDimensionPixelSize(2131101055));
        var insetRight = styledAttributes.getDimensionPixelSize(1, dialogContext.getResources().getDimensionPixelSize(2131101053));
        var insetBottom = styledAttributes.getDimensionPixelSize(0, dialogContext.getResources().getDimensionPixelSize(2131101052));
        // Recycle before any other attribute read; the array must not be used after this call.
        styledAttributes.recycle();

        // Start and end insets are swapped for right-to-left layouts
        var layoutDirection = dialogContext.getResources().getConfiguration().getLayoutDirection();
        // Example: insetLeft 16 and insetRight 24 under RTL give left 24 and right 16.
        var left = layoutDirection == View.LAYOUT_DIRECTION_RTL ? insetRight : insetLeft;
        var right = layoutDirection == View.LAYOUT_DIRECTION_RTL ? insetLeft : insetRight;

        this.insets = new Rect(left, insetTop, right, insetBottom);
        var defaultBackgroundColor = c_2.K(dialogContext, 2130903368, BottomSheetDialog.class.getCanonicalName());
        var backgroundTypedArray = dialogContext.obtainStyledAttributes(null, StyleableAttrs.dialogBackground, 2130903093, 2132017599);
        // Index 4 of the same attribute set overrides the default color computed just above.
        var backgroundColor = backgroundTypedArray.getColor(4, defaultBackgroundColor);
        backgroundTypedArray.recycle();
        this.shapeDrawable = new ShapeBackgroundDrawable(dialogContext, null, 2130903093, 2132017599);
        this.shapeDrawable.initialize(dialogContext);
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));

        if (Build.VERSION.SDK_INT >= 28) {
            // Use the theme's dialog corner radius for all four corners when it is a dimension
            var outValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, outValue, true);
            // Computed before the type check, but used only for a non-negative dimension;
            // otherwise the drawable keeps the corners it was initialized with.
            var dialogCornerRadius = outValue.getDimension(this.params.context.getResources().getDisplayMetrics());
            if (outValue.type == TypedValue.TYPE_DIMENSION && dialogCornerRadius >= 0) {
                // Start from a builder of the current shape model so only the corners change.
                var shapeAppearanceModel = this.shapeDrawable.state.shapeModel.toBuilder();
                shapeAppearanceModel.topLeftCorner = new FixedCornerSize(dialogCornerRadius);
                shapeAppearanceModel.topRightCorner = new FixedCornerSize(dialogCornerRadius);
                shapeAppearanceModel.bottomRightCorner = new FixedCornerSize(dialogCornerRadius);
                shapeAppearanceModel.bottomLeftCorner = new FixedCornerSize(dialogCornerRadius);
                this.shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel.build());
            }
        }
    }

    /**
     * Returns the overlay-wrapped context, wrapped once more with the resolved theme id when that
     * id is non-zero; a null lookup and a zero data value both skip the extra wrapper.
     */
    private static Context themedContext(ContextWrapper2 context) {
        var resourceId = c_2.Y(context, 2130903947);
        var themeId = resourceId == null ? 0 : resourceId.data;
        var themedContext = ThemeOverlayWrapper.wrap(context, null, 2130903093, 2132017599, new int[0]);

        if (themeId == 0) {
            return themedContext;
        }

        return new ThemedContextWrapper(themedContext, themeId);
    }

    /**
     * A null lookup yields 0, the same result as a zero data value, matching the check in
     * themedContext.
     */
    private static int themeOverlayId(ContextWrapper2 context) {
        var resourceId = c_2.Y(context, 2130903947);

        if (resourceId == null) {
            return 0;
        }

        return resourceId.data;
    }

    @Override
    public final AppAlertDialog create() {
        // The window exists only after the superclass has built the dialog, so the background and
        // listener are set afterwards.
        var dialog = super.create();
        var window = dialog.getWindow();
        var decorView = window.getDecorView();
        var shapeDrawable = this.shapeDrawable;
        if (shapeDrawable != null) {
            // Match the drawable's elevation to the window's decor view
            shapeDrawable.setElevation(decorView.getElevation());
        }

        // Use the shape drawable, inset by the dialog insets, as the window background
        window.setBackgroundDrawable(new InsetDrawable(shapeDrawable, insets.left, insets.top, insets.right, insets.bottom));
        // The listener gets the same insets as the background, so both agree on where the visible
        // dialog sits.
        decorView.setOnTouchListener(new BuildTvGridUrlContinuation(dialog, insets));
        return dialog;
    }

    @Override
    public final void setTitle(String title) {
        // Stores the title in params directly rather than calling the superclass setter.
        params.title = title;
    }

    @Override
    public final void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        // textId is ignored; the button always shows the platform cancel label.
        super.setNegativeButton(android.R.string.cancel, listener);
    }

    @Override
    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        params.onCancelListener = listener;
    }

    @Override
    public final void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // textId is ignored; the button always shows the platform OK label.
        super.setPositiveButton(android.R.string.ok, listener);
    }

    @Override
    public final void setTitle(int textId) {
        // textId is ignored; the title is always the platform alert title.
        super.setTitle(android.R.string.dialog_alert_title);
    }

    @Override
    public final void setView(EditText editText) {
        params.view = editText;
    }

    /**
     * The argument, despite its name, is passed as the positive button's click listener, with a
     * fixed label resource.
     */
    public final void setPrimaryButton(j_2 textId) {
        super.setPositiveButton(2131952501, textId);
    }

    public final void setDefaultTitle() {
        super.setTitle(2131952635);
    }
}
