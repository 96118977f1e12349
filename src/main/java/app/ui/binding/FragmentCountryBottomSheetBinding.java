/*
 * Binds an already inflated country sheet: bind casts the root to LinearLayout and finds the
 * search field and the country list by id, passing all three to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;
import com.ldf.tele7.ui.component.xml.InputText;

/** The country sheet: its search field (text) above the list of countries (recyclerView). */
public final class FragmentCountryBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final InputText text;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentCountryBottomSheetBinding(@NonNull LinearLayout root, @NonNull InputText text, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.text = text;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCountryBottomSheetBinding bind(@NonNull View root) {
        // Each child is found with a plain findViewById on the root and cast to its widget type; a
        // view of another type under that id throws ClassCastException.
        return new FragmentCountryBottomSheetBinding((LinearLayout) root,
                (InputText) root.findViewById(R.id.text), (RecyclerView) root.findViewById(R.id.recyclerView));
    }
}
