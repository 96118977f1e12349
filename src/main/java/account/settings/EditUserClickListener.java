/*
 * Turns taps on the account-editing screen into one of five actions, chosen by the kind fixed at
 * construction. Kind 0 opens the delete-account bottom sheet, kind 1 opens the change-password
 * screen, kind 3 submits the form through the view model, and kind 2 or any other value goes back.
 * Each branch fetches the fragment's view model when the click happens rather than holding it from
 * construction.
 */
package account.settings;

import android.view.View;
import androidx.navigation.NavOptions;
import app.account.ui.DeleteAccountBottomSheetFragment;
import app.ui.common.UiHelpers;
import com.ldf.tele7.R;
import com.ldf.tele7.ui.feature.account.edit.EditUserFragment;
import navigation.NavigatorImpl;

public final class EditUserClickListener implements View.OnClickListener {
    public final int kind;
    public final EditUserFragment fragment;

    public EditUserClickListener(EditUserFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        EditUserFragment fragment = this.fragment;
        // Kind 2 and the default branch do the same thing. Both cast the view model's
        // modalNavigator to NavigatorImpl, so a navigator of any other class would throw
        // ClassCastException at that point.
        switch (kind) {
            case 0: {
                int mode = EditUserFragment.DEFAULT_MODE;
                DeleteAccountBottomSheetFragment deleteAccountBottomSheetFragment = new DeleteAccountBottomSheetFragment();
                // The handler is assigned before show, so the sheet already has it when it is
                // added under the parent fragment manager with its tag.
                deleteAccountBottomSheetFragment.deleteAccountHandler = fragment.getViewModel();
                deleteAccountBottomSheetFragment.show(fragment.getParentFragmentManager(), "DeleteAccountBottomSheetFragment");
                return;
            }
            case 1: {
                int mode = EditUserFragment.DEFAULT_MODE;
                // In these NavOptions the -1 means there is no pop-up destination. The four
                // animations slide the new screen in from the right and, on back, slide it out to
                // the right.
                UiHelpers.navigateTo(fragment.getViewModel().modalNavigator, R.id.ChangePasswordScreen, null, new NavOptions(false, false, -1, false, false, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right));
                return;
            }
            case 2: {
                int mode = EditUserFragment.DEFAULT_MODE;
                NavigatorImpl navigatorImpl = (NavigatorImpl) fragment.getViewModel().modalNavigator;
                navigatorImpl.navigateUp();
                return;
            }
            case 3: {
                int mode = EditUserFragment.DEFAULT_MODE;
                AccountSettingsViewModel viewModel = fragment.getViewModel();
                // Sends the form in the view model's scope, which is cancelled when the view model is cleared.
                viewModel.submit();
                return;
            }
            default: {
                int mode = EditUserFragment.DEFAULT_MODE;
                ((NavigatorImpl) fragment.getViewModel().modalNavigator).navigateUp();
                return;
            }
        }
    }
}
