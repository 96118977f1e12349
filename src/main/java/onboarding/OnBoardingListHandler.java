/*
 * Routes a list from the UI into the OnboardingViewModel. Kind 0 saves favourite channels, kind 1
 * saves the platform selection, and any other kind shows the list's first element as a message.
 */
package onboarding;

import java.util.List;

import oc.B_2;

public final class OnBoardingListHandler implements Cc.l {
    public final int kind;
    public final OnboardingViewModel content;

    public OnBoardingListHandler(OnboardingViewModel onboardingViewModel, int kind) {
        this.kind = kind;
        this.content = onboardingViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-List argument throws ClassCastException, while null passes through to the chosen
        // branch.
        List list = (List) value;
        switch (this.kind) {
            case 0:
                // The list goes to the view model unchanged, including null.
                this.content.saveFavouriteChannels(list);
                break;
            case 1:
                this.content.savePlatformSelection(list);
                break;
            case 2:
                // A null list passes null to showMessage; an empty one passes null too (firstOrNull). A non-String
                // result fails the cast.
                this.content.showMessage((String) (list != null ? kotlin.collections.CollectionsKt.firstOrNull(list) : null));
                break;
            default:
                this.content.showMessage((String) (list != null ? kotlin.collections.CollectionsKt.firstOrNull(list) : null));
                break;
        }
        return B_2.a;
    }
}
