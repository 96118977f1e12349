/*
 * Handles clicks on the two buttons of the need-account bottom sheet, chosen by the action code.
 * Both paths dismiss the sheet allowing state loss, report the click through the fragment's
 * SigningFlowViewModel, and open R.id.action_global_modal through UiHelpers.navigateWithDefaults
 * with the arguments under "modalArgs". Action 0 reports a register click and wraps the flow in
 * ToSigningFlowAltArguments. Any other value reports a login click and wraps it in
 * SigningFlowArgs.
 */
package app.account.signin;

import android.view.View;

import app.ui.common.UiHelpers;

import com.ldf.tele7.R;
import com.ldf.tele7.ui.feature.account.bottomsheet.NeedAccountBottomSheetFragment;

import kotlin.Pair;

import modal.SigningFlowArgs;
import modal.ToSigningFlowAltArguments;

import navigation.Navigator;

public final class NeedAccountSheetClickListener implements View.OnClickListener {
    public final int action;
    public final NeedAccountBottomSheetFragment fragment;

    public NeedAccountSheetClickListener(NeedAccountBottomSheetFragment needAccountBottomSheetFragment, int action) {
        this.action = action;
        this.fragment = needAccountBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        NeedAccountBottomSheetFragment needAccountBottomSheetFragment = this.fragment;
        switch (action) {
            case 0: {
                int stateNone = NeedAccountBottomSheetFragment.STATE_NONE;
                needAccountBottomSheetFragment.dismissAllowingStateLoss();
                Pair[] pairs = new Pair[1];
                // The cast requires the fragment's view model delegate to supply a
                // SigningFlowViewModel.
                SigningFlowViewModel viewModel = (SigningFlowViewModel) needAccountBottomSheetFragment.viewModelDelegate.getValue();
                viewModel.registerClickEvent.execute();
                Navigator navigator = viewModel.navigator;
                // The register path passes the view model's flow through d_2.Z before wrapping it.
                ToSigningFlowAltArguments arguments = new ToSigningFlowAltArguments(com.bumptech.glide.d_2.Z(viewModel.getSigningFlow()));
                pairs[0] = new Pair("modalArgs", arguments);
                UiHelpers.navigateWithDefaults(navigator, R.id.action_global_modal, com.bumptech.glide.c_2.v(pairs));
                return;
            }
            default: {
                int stateNone = NeedAccountBottomSheetFragment.STATE_NONE;
                needAccountBottomSheetFragment.dismissAllowingStateLoss();
                Pair[] pairs = new Pair[1];
                SigningFlowViewModel viewModel = (SigningFlowViewModel) needAccountBottomSheetFragment.viewModelDelegate.getValue();
                viewModel.loginClickEvent.invoke(true, true);
                Navigator navigator = viewModel.navigator;
                // The login path passes the view model's flow through d_2.Y and wraps it in
                // SigningFlowArgs.
                SigningFlowArgs arguments = new SigningFlowArgs(com.bumptech.glide.d_2.Y(viewModel.getSigningFlow()));
                pairs[0] = new Pair("modalArgs", arguments);
                UiHelpers.navigateWithDefaults(navigator, R.id.action_global_modal, com.bumptech.glide.c_2.v(pairs));
                return;
            }
        }
    }
}
