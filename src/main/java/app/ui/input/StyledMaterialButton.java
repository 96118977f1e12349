/*
 * A final MaterialButton subclass whose one constructor hands the context, attributes and default
 * style attribute straight to MaterialButton.
 */
package app.ui.input;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

public final class StyledMaterialButton extends MaterialButton {
    public StyledMaterialButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
