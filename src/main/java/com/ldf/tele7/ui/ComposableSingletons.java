/*
 * Supplies thirty composable bodies for a UI kit test screen, one per shared constant, each picked
 * by the integer the constant was built with. invoke casts its first argument to the composition
 * context and its second to a Number of change flags. It then either draws the chosen body or
 * tells the composer to skip it. Text bodies draw a string resource over a background filled from
 * a color resource, in the theme's highest-contrast color. Other bodies pass a ComposableContents
 * lambda onward, and the clickable ones keep their callback in a remembered slot of the composer.
 */
package com.ldf.tele7.ui;

import actions.IndexedAction;
import blocks.TextBlocks;
import core.UnitValue;
import app.dispatch.BoxLayout;
import functions.BinaryAction;
import functions.ClickAction;
import graphics.geometry.matrix.ColorStyle;
import app.compose.helpers.ComposeHelpers;
import layout.ModifierHolder;
import runtime.ComposeContext;
import runtime.ComposeContextImpl;
import runtime.SlotValues;
import app.theme.ThemeColors;
import app.theme.ThemeColorsProvider;
import typography.AppUtils;
import ui.ModifierChain;
import util.StringResources;
import util.UiHelpers;

/**
 * Compose content lambdas of the UI kit test screen, selected by index.
 */
public final class ComposableSingletons implements BinaryAction {

    /**
     * Indices run 0 to 29 and follow the names sorted as text, not as numbers. INSTANCE gets 0,
     * INSTANCE10 to INSTANCE19 get 1 to 10, and INSTANCE2 comes only after them, at 11. Read the
     * constructor argument, not the name suffix, when choosing a constant.
     */
    public static final ComposableSingletons INSTANCE = new ComposableSingletons(0);
    public static final ComposableSingletons INSTANCE10 = new ComposableSingletons(1);
    public static final ComposableSingletons INSTANCE11 = new ComposableSingletons(2);
    public static final ComposableSingletons INSTANCE12 = new ComposableSingletons(3);
    public static final ComposableSingletons INSTANCE13 = new ComposableSingletons(4);
    public static final ComposableSingletons INSTANCE14 = new ComposableSingletons(5);
    public static final ComposableSingletons INSTANCE15 = new ComposableSingletons(6);
    public static final ComposableSingletons INSTANCE16 = new ComposableSingletons(7);
    public static final ComposableSingletons INSTANCE17 = new ComposableSingletons(8);
    public static final ComposableSingletons INSTANCE18 = new ComposableSingletons(9);
    public static final ComposableSingletons INSTANCE19 = new ComposableSingletons(10);
    /**
     * INSTANCE2 holds index 11, which the switch sends to the wrapper that passes
     * ComposableContents.lambda1.
     */
    public static final ComposableSingletons INSTANCE2 = new ComposableSingletons(11);
    public static final ComposableSingletons INSTANCE20 = new ComposableSingletons(12);
    public static final ComposableSingletons INSTANCE21 = new ComposableSingletons(13);
    public static final ComposableSingletons INSTANCE22 = new ComposableSingletons(14);
    public static final ComposableSingletons INSTANCE23 = new ComposableSingletons(15);
    public static final ComposableSingletons INSTANCE24 = new ComposableSingletons(16);
    public static final ComposableSingletons INSTANCE25 = new ComposableSingletons(17);
    public static final ComposableSingletons INSTANCE26 = new ComposableSingletons(18);
    public static final ComposableSingletons INSTANCE27 = new ComposableSingletons(19);
    public static final ComposableSingletons INSTANCE28 = new ComposableSingletons(20);
    public static final ComposableSingletons INSTANCE29 = new ComposableSingletons(21);
    /**
     * INSTANCE3 likewise lands on 22, right after INSTANCE29 at 21, and selects the
     * StyledTextWithStyle body.
     */
    public static final ComposableSingletons INSTANCE3 = new ComposableSingletons(22);
    public static final ComposableSingletons INSTANCE30 = new ComposableSingletons(23);
    public static final ComposableSingletons INSTANCE31 = new ComposableSingletons(24);
    public static final ComposableSingletons INSTANCE32 = new ComposableSingletons(25);
    public static final ComposableSingletons INSTANCE33 = new ComposableSingletons(26);
    public static final ComposableSingletons INSTANCE34 = new ComposableSingletons(27);
    public static final ComposableSingletons INSTANCE35 = new ComposableSingletons(28);
    /**
     * INSTANCE36 gets 29, the highest index. No case matches 29, so it runs through the default
     * branch of invoke.
     */
    public static final ComposableSingletons INSTANCE36 = new ComposableSingletons(29);

    /**
     * Selects the branch of invoke and never changes after construction, so one instance always
     * draws the same body.
     */
    public final int i;

    /**
     * The constructor is public and accepts any int. A value matched by no case, such as -1 or 30,
     * falls to the default branch and draws the same body as index 29.
     */
    public ComposableSingletons(final int i) {
        this.i = i;
    }

    /**
     * The composer casts are unchecked, so p0 must be a ComposeContextImpl and p1 a Number.
     * Otherwise a ClassCastException is thrown before anything is drawn.
     */
    @Override
    public final Object invoke(final Object p0, final Object p1) {
        // Each branch tests the low two bits of the flags. When they equal 2 and the composer
        // reports it is skipping, the body is not run and skipToGroupEnd is called instead; in
        // every other case the body runs. For example, flags 6 give 6 & 3 = 2, so a skipping
        // composer skips. Flags 3 give 3 and flags 0 give 0, so the body runs whatever isSkipping
        // says.
        switch (this.i) {
            case 0: {
                final ComposeContext $this$invoke = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke).isSkipping()) {
                    // The background color is read from a color resource through the composer.
                    // BoxLayout.background then puts it on the default modifier with the default
                    // ColorStyle. That modifier is handed to the text renderer, so the text is
                    // drawn on that fill.
                    long textColor = UiHelpers.getColorFromResource($this$invoke, 17170454);
                    ModifierChain textModifier = BoxLayout.background(
                            ModifierHolder.DEFAULT,
                            textColor,
                            ColorStyle.DEFAULT
                    );
                    // The string is looked up through the composer on each run that is not
                    // skipped. A change of resources therefore shows up on the next recomposition.
                    String string = StringResources.stringResource($this$invoke, 2131952569);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke;
                    // The text color is the contrastHighest entry of the ThemeColors supplied
                    // through LocalThemeColors. It follows whichever theme encloses this content
                    // rather than a fixed value.
                    long color = ((ThemeColors) composer.consume(ThemeColorsProvider.LocalThemeColors)).contrastHighest;
                    // Only the modifier, string, color and composer vary here. The numbers 0, 0,
                    // 0, then 0 and 56 after the composer, are the same ones case 22 passes to
                    // StyledTextWithStyle.
                    AppUtils.StyledText(textModifier, string, color, 0, 0, 0, composer, 0, 56);
                    // The drawing path and the skip path both return UnitValue.INSTANCE. A caller
                    // gets nothing back beyond the effect on the composer.
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // Indices 1, 3, 5, 7 and 9 each pass the next odd ComposableContents lambda (9, 11,
            // 13, 15, 17), the composer and 6 to d_2.b.
            case 1: {
                final ComposeContext $this$invoke10 = (ComposeContext) p0;
                // Wrapper bodies use the same skip test as the text bodies. When skipped, the
                // wrapped lambda is not handed on in that pass.
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke10).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda9, $this$invoke10, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke10).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // This uses the same background and theme color steps as case 0, but string 2131952573
            // goes to AppUtils.StyledLabel. The color is read inline inside the call.
            case 2: {
                final ComposeContext $this$invoke11 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke11).isSkipping()) {
                    long textColor = UiHelpers.getColorFromResource($this$invoke11, 17170454);
                    ModifierChain textModifier = BoxLayout.background(
                            ModifierHolder.DEFAULT,
                            textColor,
                            ColorStyle.DEFAULT
                    );
                    String string = StringResources.stringResource($this$invoke11, 2131952573);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke11;
                    // StyledLabel takes one 0 before the composer and 0 and 8 after it. This is a
                    // shorter tail than StyledText's, so the argument lists of the two are not
                    // interchangeable.
                    AppUtils.StyledLabel(
                            textModifier,
                            string,
                            ((ThemeColors) (
                                    composer.consume(
                                            ThemeColorsProvider.LocalThemeColors
                                    )
                            )).contrastHighest,
                            0,
                            composer,
                            0,
                            8
                    );
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke11).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 3: {
                final ComposeContext $this$invoke12 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke12).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda11, $this$invoke12, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke12).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // This text body uses string 2131952567 and routes it through
            // TextBlocks.renderTextBlock rather than an AppUtils renderer.
            case 4: {
                final ComposeContext $this$invoke13 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke13).isSkipping()) {
                    long textColor = UiHelpers.getColorFromResource($this$invoke13, 17170454);
                    ModifierChain textModifier = BoxLayout.background(
                            ModifierHolder.DEFAULT,
                            textColor,
                            ColorStyle.DEFAULT
                    );
                    String string = StringResources.stringResource($this$invoke13, 2131952567);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke13;
                    long color = ((ThemeColors) composer.consume(ThemeColorsProvider.LocalThemeColors)).contrastHighest;
                    // renderTextBlock takes null, 0 and null between the color and the composer,
                    // then 0 and 56 as in case 0.
                    TextBlocks.renderTextBlock(
                            textModifier,
                            string,
                            color,
                            null,
                            0,
                            null,
                            composer,
                            0,
                            56
                    );
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke13).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 5: {
                final ComposeContext $this$invoke14 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke14).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda13, $this$invoke14, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke14).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // This uses string 2131952558 with ComposeHelpers.TitleText, which takes the same
            // argument shape as StyledLabel in case 2: 0, composer, 0, 8.
            case 6: {
                final ComposeContext $this$invoke15 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke15).isSkipping()) {
                    long textColor = UiHelpers.getColorFromResource($this$invoke15, 17170454);
                    ModifierChain textModifier = BoxLayout.background(
                            ModifierHolder.DEFAULT,
                            textColor,
                            ColorStyle.DEFAULT
                    );
                    String string = StringResources.stringResource($this$invoke15, 2131952558);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke15;
                    ComposeHelpers.TitleText(
                            textModifier,
                            string,
                            ((ThemeColors) (
                                    composer.consume(
                                            ThemeColorsProvider.LocalThemeColors
                                    )
                            )).contrastHighest,
                            0,
                            composer,
                            0,
                            8
                    );
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke15).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 7: {
                final ComposeContext $this$invoke16 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke16).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda15, $this$invoke16, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke16).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // String 2131952559 goes to ComposeHelpers.SubtitleText. Unlike the other text bodies,
            // it takes no number between the color and the composer and only a single 0 after it.
            case 8: {
                final ComposeContext $this$invoke17 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke17).isSkipping()) {
                    long textColor = UiHelpers.getColorFromResource($this$invoke17, 17170454);
                    ModifierChain textModifier = BoxLayout.background(
                            ModifierHolder.DEFAULT,
                            textColor,
                            ColorStyle.DEFAULT
                    );
                    String string = StringResources.stringResource($this$invoke17, 2131952559);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke17;
                    ComposeHelpers.SubtitleText(
                            textModifier,
                            string,
                            ((ThemeColors) (
                                    composer.consume(
                                            ThemeColorsProvider.LocalThemeColors
                                    )
                            )).contrastHighest,
                            composer,
                            0
                    );
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke17).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 9: {
                final ComposeContext $this$invoke18 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke18).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda17, $this$invoke18, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke18).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // String 2131952575 is drawn through b_2.o with null, 0 and 0 before the composer,
            // then 0 and 56.
            case 10: {
                final ComposeContext $this$invoke19 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke19).isSkipping()) {
                    long textColor = UiHelpers.getColorFromResource($this$invoke19, 17170454);
                    ModifierChain textModifier = BoxLayout.background(
                            ModifierHolder.DEFAULT,
                            textColor,
                            ColorStyle.DEFAULT
                    );
                    String string = StringResources.stringResource($this$invoke19, 2131952575);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke19;
                    long color = ((ThemeColors) composer.consume(ThemeColorsProvider.LocalThemeColors)).contrastHighest;
                    android.support.v4.media.session.b_2.o(textModifier, string, color, null, 0, 0, composer, 0, 56);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke19).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // Index 11, held by INSTANCE2, wraps ComposableContents.lambda1, the lowest-numbered
            // lambda any branch passes on.
            case 11: {
                final ComposeContext $this$invoke2 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke2).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda1, $this$invoke2, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke2).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // From here the wrapped lambdas go 19, 21, 23, 25, 27 for indices 12, 14, 16, 18 and
            // 20. The numbering continues after lambda17 from case 9.
            case 12: {
                final ComposeContext $this$invoke20 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke20).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda19, $this$invoke20, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke20).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // String 2131952576 goes to b_2.p with two nulls before the composer, then 0 and 24.
            case 13: {
                final ComposeContext $this$invoke21 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke21).isSkipping()) {
                    long textColor = UiHelpers.getColorFromResource($this$invoke21, 17170454);
                    ModifierChain textModifier = BoxLayout.background(
                            ModifierHolder.DEFAULT,
                            textColor,
                            ColorStyle.DEFAULT
                    );
                    String string = StringResources.stringResource($this$invoke21, 2131952576);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke21;
                    long color = ((ThemeColors) composer.consume(ThemeColorsProvider.LocalThemeColors)).contrastHighest;
                    android.support.v4.media.session.b_2.p(textModifier, string, color, null, null, composer, 0, 24);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke21).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 14: {
                final ComposeContext $this$invoke22 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke22).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda21, $this$invoke22, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke22).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // This clickable body has no background modifier. It passes only the string from
            // 2131952561 and a callback kept in the composer.
            case 15: {
                final ComposeContext $this$invoke23 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke23).isSkipping()) {
                    String string = StringResources.stringResource($this$invoke23, 2131952561);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke23;
                    // The read and write of the remembered slot happen between startReplaceGroup
                    // and end(false). Keep the two paired and the key literal unchanged so the
                    // same slot is found again on recomposition.
                    composer.startReplaceGroup(-435502119);
                    Object rememberedValue = composer.rememberedValue();
                    // When the slot reads SlotValues.EMPTY, a new IndexedAction(27) is created and
                    // stored. When the slot already holds a value, that stored instance is reused,
                    // so the callback passed on keeps its identity across passes.
                    if (rememberedValue == SlotValues.EMPTY) {
                        rememberedValue = new IndexedAction(27);
                        composer.updateRememberedValue(rememberedValue);
                    }

                    // The cast assumes the slot holds a ClickAction. Any other object stored under
                    // this group would throw ClassCastException here.
                    ClickAction action = (ClickAction) rememberedValue;
                    composer.end(false);
                    // b_2.c receives null, false, the string, false, the callback and the
                    // composer, followed by 24576 and 11.
                    android.support.v4.media.session.b_2.c(null, false, string, false, action, composer, 24576, 11);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke23).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 16: {
                final ComposeContext $this$invoke24 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke24).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda23, $this$invoke24, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke24).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // This repeats case 15 with the same string 2131952561, but the remembered callback is
            // IndexedAction(28), the group key differs, and the closing numbers are 24624 and 9.
            case 17: {
                final ComposeContext $this$invoke25 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke25).isSkipping()) {
                    String string = StringResources.stringResource($this$invoke25, 2131952561);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke25;
                    composer.startReplaceGroup(-1715354180);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == SlotValues.EMPTY) {
                        rememberedValue = new IndexedAction(28);
                        composer.updateRememberedValue(rememberedValue);
                    }

                    ClickAction action = (ClickAction) rememberedValue;
                    composer.end(false);
                    android.support.v4.media.session.b_2.c(null, false, string, false, action, composer, 24624, 9);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke25).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 18: {
                final ComposeContext $this$invoke26 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke26).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda25, $this$invoke26, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke26).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // String 2131952562 and a remembered IndexedAction(29) go to b_2.d, together with 0L,
            // 3072 and 19.
            case 19: {
                final ComposeContext $this$invoke27 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke27).isSkipping()) {
                    String string = StringResources.stringResource($this$invoke27, 2131952562);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke27;
                    composer.startReplaceGroup(1299761309);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == SlotValues.EMPTY) {
                        rememberedValue = new IndexedAction(29);
                        composer.updateRememberedValue(rememberedValue);
                    }

                    ClickAction action = (ClickAction) rememberedValue;
                    composer.end(false);
                    android.support.v4.media.session.b_2.d(null, false, string, action, 0L, composer, 3072, 19);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke27).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 20: {
                final ComposeContext $this$invoke28 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke28).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda27, $this$invoke28, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke28).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // This is the same as case 19 except that the remembered callback is ClickCallback(0),
            // not an IndexedAction, and the closing numbers are 3120 and 17.
            case 21: {
                final ComposeContext $this$invoke29 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke29).isSkipping()) {
                    String string = StringResources.stringResource($this$invoke29, 2131952562);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke29;
                    composer.startReplaceGroup(19909248);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == SlotValues.EMPTY) {
                        rememberedValue = new ClickCallback(0);
                        composer.updateRememberedValue(rememberedValue);
                    }

                    ClickAction action = (ClickAction) rememberedValue;
                    composer.end(false);
                    android.support.v4.media.session.b_2.d(null, false, string, action, 0L, composer, 3120, 17);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke29).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // String 2131952570 goes to AppUtils.StyledTextWithStyle with the same modifier, color
            // source and numbers as case 0.
            case 22: {
                final ComposeContext $this$invoke3 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke3).isSkipping()) {
                    long textColor = UiHelpers.getColorFromResource($this$invoke3, 17170454);
                    ModifierChain textModifier = BoxLayout.background(
                            ModifierHolder.DEFAULT,
                            textColor,
                            ColorStyle.DEFAULT
                    );
                    String string = StringResources.stringResource($this$invoke3, 2131952570);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke3;
                    long color = ((ThemeColors) composer.consume(ThemeColorsProvider.LocalThemeColors)).contrastHighest;
                    AppUtils.StyledTextWithStyle(
                            textModifier,
                            string,
                            color,
                            0,
                            0,
                            0,
                            composer,
                            0,
                            56
                    );
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke3).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 23: {
                final ComposeContext $this$invoke30 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke30).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda29, $this$invoke30, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke30).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // String 2131952563 is paired with a remembered ClickCallback(1) and the framework
            // drawable star_big_on. All of them go to b_2.e.
            case 24: {
                final ComposeContext $this$invoke31 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke31).isSkipping()) {
                    String string = StringResources.stringResource($this$invoke31, 2131952563);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke31;
                    composer.startReplaceGroup(333876441);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == SlotValues.EMPTY) {
                        rememberedValue = new ClickCallback(1);
                        composer.updateRememberedValue(rememberedValue);
                    }

                    ClickAction action = (ClickAction) rememberedValue;
                    composer.end(false);
                    // This drawable id comes from the platform's android.R, so no app drawable is
                    // needed for it.
                    int iconRes = android.R.drawable.star_big_on;
                    // Case 26 makes the same call with star_big_off and ClickCallback(2), and ends
                    // with 27696 and 1 instead of 27648 and 3.
                    android.support.v4.media.session.b_2.e(null, false, string, iconRes, action, composer, 27648, 3);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke31).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 25: {
                final ComposeContext $this$invoke32 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke32).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda31, $this$invoke32, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke32).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 26: {
                final ComposeContext $this$invoke33 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke33).isSkipping()) {
                    String string = StringResources.stringResource($this$invoke33, 2131952563);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke33;
                    // Each case uses its own group key. Each body's remembered callback therefore
                    // lives in a separate slot, and a callback never leaks into another case.
                    composer.startReplaceGroup(-945973508);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == SlotValues.EMPTY) {
                        rememberedValue = new ClickCallback(2);
                        composer.updateRememberedValue(rememberedValue);
                    }

                    ClickAction action = (ClickAction) rememberedValue;
                    composer.end(false);
                    int iconRes = android.R.drawable.star_big_off;
                    android.support.v4.media.session.b_2.e(null, false, string, iconRes, action, composer, 27696, 1);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke33).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            case 27: {
                final ComposeContext $this$invoke34 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke34).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda33, $this$invoke34, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke34).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // This is the only body that combines the colored background with a click callback. It
            // uses string 2131952564 and a remembered ClickCallback(3).
            case 28: {
                final ComposeContext $this$invoke35 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke35).isSkipping()) {
                    long textColor = UiHelpers.getColorFromResource($this$invoke35, 17170454);
                    ModifierChain textModifier = BoxLayout.background(
                            ModifierHolder.DEFAULT,
                            textColor,
                            ColorStyle.DEFAULT
                    );
                    String string = StringResources.stringResource($this$invoke35, 2131952564);
                    ComposeContextImpl composer = (ComposeContextImpl) $this$invoke35;
                    composer.startReplaceGroup(2069148373);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == SlotValues.EMPTY) {
                        rememberedValue = new ClickCallback(3);
                        composer.updateRememberedValue(rememberedValue);
                    }

                    ClickAction action = (ClickAction) rememberedValue;
                    composer.end(false);
                    // d_2.h receives the background modifier, the string, 0L, the callback and the
                    // composer, then 3072 and 4.
                    com.bumptech.glide.d_2.h(
                            textModifier,
                            string,
                            0L,
                            action,
                            composer,
                            3072,
                            4
                    );
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke35).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
            // Handles index 29 and any value no case matches, and wraps
            // ComposableContents.lambda35, the highest-numbered lambda used here.
            default: {
                final ComposeContext $this$invoke36 = (ComposeContext) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !((ComposeContextImpl) $this$invoke36).isSkipping()) {
                    com.bumptech.glide.d_2.b(ComposableContents.lambda35, $this$invoke36, 6);
                    return UnitValue.INSTANCE;
                }
                ((ComposeContextImpl) $this$invoke36).skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
        }
    }
}
