/*
 * Holds typed references to a ConstraintLayout screen made of fifty-three ComposeView hosts and
 * eight custom or Material widgets. Instances come only from the constructor, which takes all
 * sixty-two references, root first, and stores them unchecked; getRoot returns the root. Most
 * fields share the ComposeView type, so the order of arguments is the only thing tying each field
 * to its view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ldf.tele7.ui.component.xml.BottomBar;
import com.ldf.tele7.ui.component.xml.CartoucheCard;
import com.ldf.tele7.ui.component.xml.FontSizeSelector;
import com.ldf.tele7.ui.component.xml.OnboardingChannelCard;

public final class OnboardingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * topView, midView and sideView are the three ComposeView fields outside the numbered slot
     * series; they are the second to fourth constructor arguments.
     */
    @NonNull
    public final ComposeView topView;

    @NonNull
    public final ComposeView midView;

    @NonNull
    public final ComposeView sideView;

    /**
     * startBar and endBar share the BottomBar type, so their relative order in the constructor
     * call is the only thing keeping them apart.
     */
    @NonNull
    public final BottomBar startBar;

    @NonNull
    public final BottomBar endBar;

    /**
     * Slot numbers count only the numbered ComposeView fields, not constructor positions.
     * firstSlot is the seventh argument, and because the cartouche, both buttons, the font size
     * selector and both channel cards sit between slots, fiftiethSlot ends up as the sixty-second.
     */
    @NonNull
    public final ComposeView firstSlot;

    /**
     * secondSlot is the eighth argument, the last one before the cartouche.
     */
    @NonNull
    public final ComposeView secondSlot;

    /**
     * The only CartoucheCard; it falls between secondSlot and thirdSlot, as the ninth argument.
     */
    @NonNull
    public final CartoucheCard cartouche;

    @NonNull
    public final ComposeView thirdSlot;

    @NonNull
    public final ComposeView fourthSlot;

    @NonNull
    public final ComposeView fifthSlot;

    @NonNull
    public final ComposeView sixthSlot;

    @NonNull
    public final ComposeView seventhSlot;

    @NonNull
    public final ComposeView eighthSlot;

    @NonNull
    public final ComposeView ninthSlot;

    @NonNull
    public final ComposeView tenthSlot;

    @NonNull
    public final ComposeView eleventhSlot;

    @NonNull
    public final ComposeView twelfthSlot;

    @NonNull
    public final ComposeView thirteenthSlot;

    /**
     * primaryButton is the twenty-first argument, right after thirteenthSlot; inserting a slot
     * before it shifts every later position.
     */
    @NonNull
    public final MaterialButton primaryButton;

    /**
     * fourteenthSlot is the twenty-second argument: its slot number plus eight. Eight non-slot
     * arguments precede it: the root, three views, two bars, the cartouche and primaryButton.
     */
    @NonNull
    public final ComposeView fourteenthSlot;

    @NonNull
    public final ComposeView fifteenthSlot;

    /**
     * secondaryButton, the twenty-fourth argument, shares MaterialButton with primaryButton;
     * swapping the two compiles silently.
     */
    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final ComposeView sixteenthSlot;

    @NonNull
    public final ComposeView seventeenthSlot;

    @NonNull
    public final ComposeView eighteenthSlot;

    @NonNull
    public final ComposeView nineteenthSlot;

    /**
     * twentiethSlot is the twenty-ninth argument: nine non-slot arguments precede it, the eight
     * before fourteenthSlot plus secondaryButton.
     */
    @NonNull
    public final ComposeView twentiethSlot;

    @NonNull
    public final ComposeView twentyFirstSlot;

    @NonNull
    public final ComposeView twentySecondSlot;

    @NonNull
    public final ComposeView twentyThirdSlot;

    /**
     * The font size selector is the thirty-third argument, between twentyThirdSlot and
     * twentyFourthSlot.
     */
    @NonNull
    public final FontSizeSelector fontSizeSelector;

    @NonNull
    public final ComposeView twentyFourthSlot;

    @NonNull
    public final ComposeView twentyFifthSlot;

    @NonNull
    public final ComposeView twentySixthSlot;

    @NonNull
    public final ComposeView twentySeventhSlot;

    /**
     * firstChannelCard (thirty-eighth) and secondChannelCard (fortieth) share a type and are split
     * by twentyEighthSlot. A slip that moves the slot or swaps the cards still compiles.
     */
    @NonNull
    public final OnboardingChannelCard firstChannelCard;

    @NonNull
    public final ComposeView twentyEighthSlot;

    @NonNull
    public final OnboardingChannelCard secondChannelCard;

    /**
     * From twentyNinthSlot to fiftiethSlot the slots run unbroken, twenty-two in a row from the
     * forty-first argument to the sixty-second.
     */
    @NonNull
    public final ComposeView twentyNinthSlot;

    @NonNull
    public final ComposeView thirtiethSlot;

    @NonNull
    public final ComposeView thirtyFirstSlot;

    @NonNull
    public final ComposeView thirtySecondSlot;

    @NonNull
    public final ComposeView thirtyThirdSlot;

    @NonNull
    public final ComposeView thirtyFourthSlot;

    @NonNull
    public final ComposeView thirtyFifthSlot;

    @NonNull
    public final ComposeView thirtySixthSlot;

    @NonNull
    public final ComposeView thirtySeventhSlot;

    @NonNull
    public final ComposeView thirtyEighthSlot;

    @NonNull
    public final ComposeView thirtyNinthSlot;

    @NonNull
    public final ComposeView fortiethSlot;

    @NonNull
    public final ComposeView fortyFirstSlot;

    @NonNull
    public final ComposeView fortySecondSlot;

    @NonNull
    public final ComposeView fortyThirdSlot;

    @NonNull
    public final ComposeView fortyFourthSlot;

    @NonNull
    public final ComposeView fortyFifthSlot;

    @NonNull
    public final ComposeView fortySixthSlot;

    @NonNull
    public final ComposeView fortySeventhSlot;

    @NonNull
    public final ComposeView fortyEighthSlot;

    @NonNull
    public final ComposeView fortyNinthSlot;

    /**
     * fiftiethSlot is the last field and the sixty-second constructor argument: fifty plus the
     * twelve non-slot arguments before it.
     */
    @NonNull
    public final ComposeView fiftiethSlot;

    public OnboardingBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ComposeView topView,
        @NonNull ComposeView midView,
        @NonNull ComposeView sideView,
        @NonNull BottomBar startBar,
        @NonNull BottomBar endBar,
        @NonNull ComposeView firstSlot,
        @NonNull ComposeView secondSlot,
        @NonNull CartoucheCard cartouche,
        @NonNull ComposeView thirdSlot,
        @NonNull ComposeView fourthSlot,
        @NonNull ComposeView fifthSlot,
        @NonNull ComposeView sixthSlot,
        @NonNull ComposeView seventhSlot,
        @NonNull ComposeView eighthSlot,
        @NonNull ComposeView ninthSlot,
        @NonNull ComposeView tenthSlot,
        @NonNull ComposeView eleventhSlot,
        @NonNull ComposeView twelfthSlot,
        @NonNull ComposeView thirteenthSlot,
        @NonNull MaterialButton primaryButton,
        @NonNull ComposeView fourteenthSlot,
        @NonNull ComposeView fifteenthSlot,
        @NonNull MaterialButton secondaryButton,
        @NonNull ComposeView sixteenthSlot,
        @NonNull ComposeView seventeenthSlot,
        @NonNull ComposeView eighteenthSlot,
        @NonNull ComposeView nineteenthSlot,
        @NonNull ComposeView twentiethSlot,
        @NonNull ComposeView twentyFirstSlot,
        @NonNull ComposeView twentySecondSlot,
        @NonNull ComposeView twentyThirdSlot,
        @NonNull FontSizeSelector fontSizeSelector,
        @NonNull ComposeView twentyFourthSlot,
        @NonNull ComposeView twentyFifthSlot,
        @NonNull ComposeView twentySixthSlot,
        @NonNull ComposeView twentySeventhSlot,
        @NonNull OnboardingChannelCard firstChannelCard,
        @NonNull ComposeView twentyEighthSlot,
        @NonNull OnboardingChannelCard secondChannelCard,
        @NonNull ComposeView twentyNinthSlot,
        @NonNull ComposeView thirtiethSlot,
        @NonNull ComposeView thirtyFirstSlot,
        @NonNull ComposeView thirtySecondSlot,
        @NonNull ComposeView thirtyThirdSlot,
        @NonNull ComposeView thirtyFourthSlot,
        @NonNull ComposeView thirtyFifthSlot,
        @NonNull ComposeView thirtySixthSlot,
        @NonNull ComposeView thirtySeventhSlot,
        @NonNull ComposeView thirtyEighthSlot,
        @NonNull ComposeView thirtyNinthSlot,
        @NonNull ComposeView fortiethSlot,
        @NonNull ComposeView fortyFirstSlot,
        @NonNull ComposeView fortySecondSlot,
        @NonNull ComposeView fortyThirdSlot,
        @NonNull ComposeView fortyFourthSlot,
        @NonNull ComposeView fortyFifthSlot,
        @NonNull ComposeView fortySixthSlot,
        @NonNull ComposeView fortySeventhSlot,
        @NonNull ComposeView fortyEighthSlot,
        @NonNull ComposeView fortyNinthSlot,
        @NonNull ComposeView fiftiethSlot
    ) {
        // Assignments mirror the parameter list one to one. Adding a view means adding a field, a
        // parameter and an assignment at matching places, and updating each constructor call.
        this.rootView = rootView;
        this.topView = topView;
        this.midView = midView;
        this.sideView = sideView;
        this.startBar = startBar;
        this.endBar = endBar;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.cartouche = cartouche;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.fifthSlot = fifthSlot;
        this.sixthSlot = sixthSlot;
        this.seventhSlot = seventhSlot;
        this.eighthSlot = eighthSlot;
        this.ninthSlot = ninthSlot;
        this.tenthSlot = tenthSlot;
        this.eleventhSlot = eleventhSlot;
        this.twelfthSlot = twelfthSlot;
        this.thirteenthSlot = thirteenthSlot;
        // Non-slot fields are assigned at their declared position among the slots, so this list
        // reads in the same order as the constructor call.
        this.primaryButton = primaryButton;
        this.fourteenthSlot = fourteenthSlot;
        this.fifteenthSlot = fifteenthSlot;
        this.secondaryButton = secondaryButton;
        this.sixteenthSlot = sixteenthSlot;
        this.seventeenthSlot = seventeenthSlot;
        this.eighteenthSlot = eighteenthSlot;
        this.nineteenthSlot = nineteenthSlot;
        this.twentiethSlot = twentiethSlot;
        this.twentyFirstSlot = twentyFirstSlot;
        this.twentySecondSlot = twentySecondSlot;
        this.twentyThirdSlot = twentyThirdSlot;
        this.fontSizeSelector = fontSizeSelector;
        this.twentyFourthSlot = twentyFourthSlot;
        this.twentyFifthSlot = twentyFifthSlot;
        this.twentySixthSlot = twentySixthSlot;
        this.twentySeventhSlot = twentySeventhSlot;
        this.firstChannelCard = firstChannelCard;
        this.twentyEighthSlot = twentyEighthSlot;
        this.secondChannelCard = secondChannelCard;
        this.twentyNinthSlot = twentyNinthSlot;
        this.thirtiethSlot = thirtiethSlot;
        this.thirtyFirstSlot = thirtyFirstSlot;
        this.thirtySecondSlot = thirtySecondSlot;
        this.thirtyThirdSlot = thirtyThirdSlot;
        this.thirtyFourthSlot = thirtyFourthSlot;
        this.thirtyFifthSlot = thirtyFifthSlot;
        this.thirtySixthSlot = thirtySixthSlot;
        this.thirtySeventhSlot = thirtySeventhSlot;
        this.thirtyEighthSlot = thirtyEighthSlot;
        this.thirtyNinthSlot = thirtyNinthSlot;
        this.fortiethSlot = fortiethSlot;
        this.fortyFirstSlot = fortyFirstSlot;
        this.fortySecondSlot = fortySecondSlot;
        this.fortyThirdSlot = fortyThirdSlot;
        this.fortyFourthSlot = fortyFourthSlot;
        this.fortyFifthSlot = fortyFifthSlot;
        this.fortySixthSlot = fortySixthSlot;
        this.fortySeventhSlot = fortySeventhSlot;
        this.fortyEighthSlot = fortyEighthSlot;
        this.fortyNinthSlot = fortyNinthSlot;
        this.fiftiethSlot = fiftiethSlot;
    }

    /**
     * Returns the stored root with no cast, since the field is already typed ConstraintLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
