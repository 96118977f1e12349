/*
 * Lets callers obtain a ViewBinding from an implementer through one getter.
 */
package app.ui.input;

import androidx.viewbinding.ViewBinding;

public interface HasBinding {
    ViewBinding getBinding();
}
