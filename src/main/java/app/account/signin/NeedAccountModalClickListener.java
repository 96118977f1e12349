package app.account.signin;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavOptions;

import com.ldf.tele7.R;
import com.ldf.tele7.domain.model.SigningFlow;
import com.ldf.tele7.ui.feature.account.bottomsheet.NeedAccountModalBottomSheetFragment;

import kotlin.Pair;

import navigation.Navigator;
import navigation.NavigatorImpl;

/**
 * Handles both buttons of the modal need-account sheet: action 0 opens registerMainFragment and
 * any other value opens signInFragment.
 */
public final class NeedAccountModalClickListener implements View.OnClickListener {
    public final int action;
    public final NeedAccountModalBottomSheetFragment fragment;

    public NeedAccountModalClickListener(NeedAccountModalBottomSheetFragment needAccountModalBottomSheetFragment, int action) {
        this.action = action;
        this.fragment = needAccountModalBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        NeedAccountModalBottomSheetFragment needAccountModalBottomSheetFragment = this.fragment;
        switch (action) {
            case 0: {
                int stateNone = NeedAccountModalBottomSheetFragment.STATE_NONE;
                // Dismissing with state loss allowed lets the click go through even after the
                // fragment's state has been saved.
                needAccountModalBottomSheetFragment.dismissAllowingStateLoss();
                Pair[] pairs = new Pair[1];
                SigningFlowTrackingViewModel viewModel = (SigningFlowTrackingViewModel) needAccountModalBottomSheetFragment.viewModelDelegate.getValue();
                viewModel.registerClickEvent.execute();
                Navigator navigator = viewModel.navigator;
                SigningFlow signingFlow = com.bumptech.glide.d_2.Z(viewModel.getSigningFlow());
                // The flow is passed directly under "signingFlow", not wrapped in modal arguments.
                pairs[0] = new Pair("signingFlow", signingFlow);
                Bundle bundle = com.bumptech.glide.c_2.v(pairs);
                // Not single-top, with no pop-up-to destination (-1); the last four values are the
                // enter, exit, pop-enter and pop-exit animations, the same in both branches.
                NavOptions navOptions = new NavOptions(false, false, -1, false, false, 2130772033, 2130772034, 2130772035, 2130772036);
                ((NavigatorImpl) navigator).navigate(R.id.registerFlow, bundle, navOptions);
                return;
            }
            default: {
                int stateNone = NeedAccountModalBottomSheetFragment.STATE_NONE;
                needAccountModalBottomSheetFragment.dismissAllowingStateLoss();
                Pair[] pairs = new Pair[1];
                SigningFlowTrackingViewModel viewModel = (SigningFlowTrackingViewModel) needAccountModalBottomSheetFragment.viewModelDelegate.getValue();
                viewModel.loginClickEvent.invoke(true, true);
                Navigator navigator = viewModel.navigator;
                SigningFlow signingFlow = com.bumptech.glide.d_2.Y(viewModel.getSigningFlow());
                pairs[0] = new Pair("signingFlow", signingFlow);
                Bundle bundle = com.bumptech.glide.c_2.v(pairs);
                NavOptions navOptions = new NavOptions(false, false, -1, false, false, 2130772033, 2130772034, 2130772035, 2130772036);
                ((NavigatorImpl) navigator).navigate(R.id.loginFlow, bundle, navOptions);
                return;
            }
        }
    }
}
