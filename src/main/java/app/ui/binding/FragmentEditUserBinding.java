/*
 * Holds final references to the edit-user screen's views, all filled in by the private constructor
 * that bind calls with an inflated root. The constructor casts the root to ScrollView and finds
 * each child by id under it. Nothing else is stored, so the binding stays fixed to the view tree
 * it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

/**
 * The edit-user screen: back, the user's fields (birthdate and country open their pickers), the
 * gender choice, save, change password and delete account.
 */
public final class FragmentEditUserBinding implements ViewBinding {
    @NonNull public final ScrollView root;
    @NonNull public final ImageButton back;
    @NonNull public final EditText email;
    @NonNull public final EditText firstName;
    @NonNull public final EditText lastName;
    @NonNull public final EditText zipCode;
    @NonNull public final EditText phoneNumber;
    @NonNull public final EditText birthdate;
    @NonNull public final EditText country;
    @NonNull public final RadioGroup gender;
    @NonNull public final Button save;
    @NonNull public final Button changePassword;
    @NonNull public final Button deleteAccount;

    /**
     * The constructor is private, so bind is the only way in; each lookup is independent, so the
     * order of the assignments does not change the result.
     */
    private FragmentEditUserBinding(@NonNull View root) {
        this.root = (ScrollView) root;
        // findViewById is generic, so the View it returns is cast to the declared field type, such
        // as ImageButton or EditText; a widget of another type under that id fails with
        // ClassCastException at the assignment.
        back = root.findViewById(R.id.back);
        email = root.findViewById(R.id.email);
        firstName = root.findViewById(R.id.first_name);
        lastName = root.findViewById(R.id.last_name);
        zipCode = root.findViewById(R.id.zip_code);
        phoneNumber = root.findViewById(R.id.phone_number);
        birthdate = root.findViewById(R.id.birthdate);
        country = root.findViewById(R.id.country);
        gender = root.findViewById(R.id.gender);
        save = root.findViewById(R.id.save);
        changePassword = root.findViewById(R.id.change_password);
        deleteAccount = root.findViewById(R.id.delete_account);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEditUserBinding bind(@NonNull View root) {
        return new FragmentEditUserBinding(root);
    }
}
