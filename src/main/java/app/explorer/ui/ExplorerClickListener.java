/*
 * Handles clicks for two explorer buttons and picks its behaviour from the action code given at
 * construction. Code 0 sends a tracking event labelled "Mon Compte" and opens the global modal
 * with account arguments. Every other code tracks a search and opens the same modal with search
 * arguments. The view model is fetched from the fragment on each click.
 */
package app.explorer.ui;

import android.view.View;

import app.analytics.PianoTrackingManager;
import androidx.core.os.BundleKt;

import com.ldf.tele7.R;
import kotlin.Pair;
import com.ldf.tele7.ui.feature.explorer.ExplorerFragment;

import events2.AnalyticsKeys;
import events2.AnalyticsParam;

import modal.SearchArguments;
import modal.ToAccount;

import navigation.NavigatorKt;

public final class ExplorerClickListener implements View.OnClickListener {
   /**
    * 0 selects the account branch; any other value falls through to the search branch.
    */
   public final int action;
   public final ExplorerFragment fragment;

   public ExplorerClickListener(ExplorerFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            ExplorerViewModel viewModel = this.fragment.getViewModel();
            PianoTrackingManager tracking = viewModel.getPianoTracking();
            tracking.sendEvent(new AnalyticsParam[]{new AnalyticsParam(AnalyticsKeys.KEY, "Mon Compte")});
            // Both branches store their argument under the same "modalArgs" key, so they differ
            // only in the object stored there.
            NavigatorKt.navigateWithDefaults(viewModel.getNavigator(), R.id.action_global_modal, BundleKt.bundleOf(new Pair("modalArgs", ToAccount.INSTANCE)), null);
            return;
         }
         default: {
            ExplorerViewModel viewModel = this.fragment.getViewModel();
            viewModel.getPianoTracking().trackSearch();
            NavigatorKt.navigateWithDefaults(viewModel.getNavigator(), R.id.action_global_modal, BundleKt.bundleOf(new Pair("modalArgs", SearchArguments.INSTANCE)), null);
            return;
         }
      }
   }
}
