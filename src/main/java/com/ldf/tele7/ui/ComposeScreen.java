/*
 * Provides thirty shared two-argument render functions, one per index, each called with a composer
 * and an integer flags value. Every branch first checks the flags and the composer, and skips the
 * group when both allow it. Otherwise it emits content: either a preview image through a helper
 * keyed by a drawable constant, or a chip, button, row, panel, rating, notice or surface. These
 * widgets are built from string resources and theme colours. Click handlers and listeners are kept
 * across recompositions in the composer's remembered slots, mostly as ClickCallback instances.
 * Every branch returns the unit value, so the result carries no data.
 */
package com.ldf.tele7.ui;

import app.action.DeferredAction;
import app.click.BookmarkAction;
import app.click.ClickAction;
import app.click.Function2;
import app.compose.Composer;
import app.compose.Composer2;
import app.compose.ComposerEmpty;
import app.compose.ContentBinder;
import app.compose.EmptyMarker;
import app.compose.LocalKey;
import app.compose.StateFactory;
import app.lang.UnitValue;
import app.layout.BoxMeasure;
import app.layout.BoxScopeHolder;
import app.layout.Modifier;
import app.layout.ModifierHolder;
import app.material.Holder;
import app.measure.Layout;
import app.modifier.Alignment;
import app.modifier.Alignments;
import app.query.ContentSlot;
import app.query.Modifier2;
import app.modifier.ModifierUtils;
import app.surface.Surface;
import app.text.Text;
import graphics.geometry.matrix.ColorStyle;
import app.dispatch.BoxLayout;
import app.ui.common.ResultKt;
import app.ui.common.UiHelpers;
import app.ui3.UiUtils;
import app.ui.compose3.ApplierHolder;
import app.ui.compose3.ComposeConstructor;
import app.ui.compose3.ComposeNodes;
import app.ui.font.CoroutineScope;
import app.ui.font.FontSizeListener;
import app.ui.NavigationStyle;
import app.ui.model.NoticeStyle;
import app.theme.ThemeColors;
import app.theme.ThemeColorsProvider;
import app.widgets.ComposeWidgets;

/**
 * Composable content lambdas, one per case index.
 */
public final class ComposeScreen implements Function2 {
    /**
     * Shared instances whose indexes run from 0 to 29 without gaps; the index alone decides which
     * branch invoke takes.
     */
    public static final ComposeScreen ImageHeader = new ComposeScreen(0);
    public static final ComposeScreen ImageHeaderTwo = new ComposeScreen(1);
    public static final ComposeScreen ToggleChipEnabledPreview = new ComposeScreen(2);
    public static final ComposeScreen ToggleChipEnabled = new ComposeScreen(3);
    public static final ComposeScreen ArticleChipPreview = new ComposeScreen(4);
    public static final ComposeScreen ArticleChipDisabled = new ComposeScreen(5);
    public static final ComposeScreen ErrorBanner = new ComposeScreen(6);
    public static final ComposeScreen ArticleChipEnabledPreview = new ComposeScreen(7);
    public static final ComposeScreen ArticleChipEnabled = new ComposeScreen(8);
    public static final ComposeScreen ActionRowPreview = new ComposeScreen(9);
    public static final ComposeScreen ActionRow = new ComposeScreen(10);
    public static final ComposeScreen ImageCaption = new ComposeScreen(11);
    public static final ComposeScreen ActionRowText = new ComposeScreen(12);
    public static final ComposeScreen ListPanelPreview = new ComposeScreen(13);
    public static final ComposeScreen ListPanel = new ComposeScreen(14);
    public static final ComposeScreen RatingBigPreview = new ComposeScreen(15);
    public static final ComposeScreen RatingBig = new ComposeScreen(16);
    public static final ComposeScreen ContentPreview = new ComposeScreen(17);
    public static final ComposeScreen RatingMediumPreview = new ComposeScreen(18);
    public static final ComposeScreen RatingMedium = new ComposeScreen(19);
    public static final ComposeScreen RatingLittlePreview = new ComposeScreen(20);
    public static final ComposeScreen RatingLittle = new ComposeScreen(21);
    public static final ComposeScreen SurfacePreview = new ComposeScreen(22);
    public static final ComposeScreen SurfaceScreen = new ComposeScreen(23);
    public static final ComposeScreen TvNoticePreview = new ComposeScreen(24);
    public static final ComposeScreen TvIconNotice = new ComposeScreen(25);
    public static final ComposeScreen ImageRow = new ComposeScreen(26);
    public static final ComposeScreen ErrorDialog = new ComposeScreen(27);
    public static final ComposeScreen PlatformNotice = new ComposeScreen(28);
    public static final ComposeScreen ImageHeaderWide = new ComposeScreen(29);
    /**
     * Fixed at construction; 29 and any value without its own case fall to the default branch.
     */
    public final int caseIndex;

    /**
     * No range check is made, so an index outside 0 to 28 renders the default wide header image.
     */
    public ComposeScreen(int index) {
        caseIndex = index;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // o1 must be a Composer and o2 a Number, or the casts throw ClassCastException.
        switch (this.caseIndex) {
            case 0:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    // This is the skip test shared by every branch. The composer is asked whether
                    // it is skipping only when the low two bits of the flags equal 2, because &&
                    // short-circuits. For flags 6, 6 & 3 is 2, so a skipping composer skips the
                    // group. For flags 7, 7 & 3 is 3, so content is always emitted and the
                    // Composer2 cast is not reached.
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Preview branches pass only a drawable constant, the composer and the
                        // value 6 to the same helper.
                        com.bumptech.glide.d_2.b(DrawableRes.IMAGE_HEADER, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Builds a padded default modifier and a label from a string resource for
                        // the chip.
                        ContentSlot slot = ModifierHolder.padded(Modifier2.DEFAULT, 3);
                        String label = ResultKt.stringRes(composer, 2131952568);
                        Integer icon = 2131165517;
                        Composer2 composer3 = (Composer2) composer;
                        // The group key gives this remembered slot its own place. While the slot
                        // is still empty, a listener is created and stored. Later recompositions
                        // then find the stored instance and reuse it instead of building a new
                        // one.
                        composer3.startReplaceableGroup(537873298);
                        Object value = composer3.rememberedValue();
                        if (value == ComposerEmpty.EMPTY) {
                            value = new FontSizeListener(8);
                            composer3.updateRememberedValue(value);
                        }
                        BookmarkAction action = (BookmarkAction) value;
                        // Passing false closes the remember group opened just above; each start
                        // call must stay paired with this end call.
                        composer3.endReplaceableGroup(false);
                        // Same chip as index 3 with false as the second argument; the two differ
                        // only in that flag and in their group keys.
                        UiUtils.ToggleChip(slot, false, label, icon, action, composer3, 196662, 4);
                    }
                    return UnitValue.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Preview image for the enabled toggle chip, paired with the widget at
                        // index 3.
                        com.bumptech.glide.d_2.b(DrawableRes.TOGGLE_CHIP_ENABLED_PREVIEW, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        ContentSlot slot = ModifierHolder.padded(Modifier2.DEFAULT, 3);
                        String label = ResultKt.stringRes(composer, 2131952568);
                        Integer icon = 2131165517;
                        Composer2 composer3 = (Composer2) composer;
                        // Uses its own group key, so its remembered listener is kept apart from
                        // the one at index 1.
                        composer3.startReplaceableGroup(-741974924);
                        Object value = composer3.rememberedValue();
                        if (value == ComposerEmpty.EMPTY) {
                            value = new FontSizeListener(8);
                            composer3.updateRememberedValue(value);
                        }
                        BookmarkAction action = (BookmarkAction) value;
                        composer3.endReplaceableGroup(false);
                        // Enabled variant: true as the second argument, same label, icon and
                        // remembered listener type.
                        UiUtils.ToggleChip(slot, true, label, icon, action, composer3, 196662, 4);
                    }
                    return UnitValue.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        com.bumptech.glide.d_2.b(DrawableRes.ARTICLE_CHIP_PREVIEW, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Article chips use the same label resource as the toggle chips but a
                        // different icon resource.
                        ContentSlot slot = ModifierHolder.padded(Modifier2.DEFAULT, 3);
                        String label = ResultKt.stringRes(composer, 2131952568);
                        Integer icon = 2131165447;
                        Composer2 composer3 = (Composer2) composer;
                        composer3.startReplaceableGroup(-2021820874);
                        Object value = composer3.rememberedValue();
                        if (value == ComposerEmpty.EMPTY) {
                            // ClickCallback(3) prints nothing and returns the unit value when
                            // clicked.
                            value = new ClickCallback(3);
                            composer3.updateRememberedValue(value);
                        }
                        ClickAction action = (ClickAction) value;
                        composer3.endReplaceableGroup(false);
                        // Article chip with false; index 8 makes the same call with true.
                        UiUtils.ArticleChip(slot, false, label, icon, action, composer3, 199734);
                    }
                    return UnitValue.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Wraps the default modifier in a box coloured from the platform's
                        // holo_red_light colour resource.
                        ContentSlot slot = BoxLayout.create(ModifierHolder.DEFAULT, UiHelpers.getColorFromResource(composer, android.R.color.holo_red_light), ColorStyle.DEFAULT);
                        String label = ResultKt.stringRes(composer, 2131952572);
                        LocalKey key = ThemeColorsProvider.LocalThemeColors;
                        Composer2 composer3 = (Composer2) composer;
                        // The text style is taken from the ThemeColors value the composer yields
                        // for LocalThemeColors; the cast fails if a different type is bound to
                        // that key.
                        Text.titleText(slot, label, ((ThemeColors) composer3.consume(key)).textStyle, 0, 0, null, composer3, 0, 120);
                    }
                    return UnitValue.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Preview image for the enabled article chip at index 8.
                        com.bumptech.glide.d_2.b(DrawableRes.ARTICLE_CHIP_ENABLED_PREVIEW, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        ContentSlot slot = ModifierHolder.padded(Modifier2.DEFAULT, 3);
                        String label = ResultKt.stringRes(composer, 2131952568);
                        Integer icon = 2131165447;
                        Composer2 composer3 = (Composer2) composer;
                        composer3.startReplaceableGroup(-1707850003);
                        Object value = composer3.rememberedValue();
                        if (value == ComposerEmpty.EMPTY) {
                            // Shares the silent ClickCallback(3) handler with the other chip and
                            // button branches, but under its own group key.
                            value = new ClickCallback(3);
                            composer3.updateRememberedValue(value);
                        }
                        ClickAction action = (ClickAction) value;
                        composer3.endReplaceableGroup(false);
                        UiUtils.ArticleChip(slot, true, label, icon, action, composer3, 199734);
                    }
                    return UnitValue.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        com.bumptech.glide.d_2.b(DrawableRes.ACTION_ROW_PREVIEW, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 10:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // The link button takes no icon, only the padded modifier, the label and
                        // the remembered handler.
                        ContentSlot slot = ModifierHolder.padded(Modifier2.DEFAULT, 3);
                        String label = ResultKt.stringRes(composer, 2131952568);
                        Composer2 composer3 = (Composer2) composer;
                        composer3.startReplaceableGroup(1307267055);
                        Object value = composer3.rememberedValue();
                        if (value == ComposerEmpty.EMPTY) {
                            value = new ClickCallback(3);
                            composer3.updateRememberedValue(value);
                        }
                        ClickAction action = (ClickAction) value;
                        composer3.endReplaceableGroup(false);
                        // The trailing int is passed through to the button unchanged.
                        UiUtils.LinkButton(slot, label, action, composer3, 3126);
                    }
                    return UnitValue.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        com.bumptech.glide.d_2.b(DrawableRes.IMAGE_CAPTION, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        ContentSlot slot = ModifierHolder.padded(Modifier2.DEFAULT, 3);
                        // Uses a different string resource from the chip and button branches.
                        String label = ResultKt.stringRes(composer, 2131952556);
                        Composer2 composer3 = (Composer2) composer;
                        composer3.startReplaceableGroup(27416721);
                        Object value = composer3.rememberedValue();
                        if (value == ComposerEmpty.EMPTY) {
                            value = new ClickCallback(3);
                            composer3.updateRememberedValue(value);
                        }
                        ClickAction action = (ClickAction) value;
                        composer3.endReplaceableGroup(false);
                        // Argument order differs from the other widgets: the two ints come first,
                        // and the label and modifier come last.
                        UiUtils.LabeledRow(390, 0, action, composer3, label, slot);
                    }
                    return UnitValue.INSTANCE;
                }
            case 13:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        com.bumptech.glide.d_2.b(DrawableRes.LIST_PANEL_PREVIEW, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 14:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // The panel gets no label; only the padded modifier, a flag and the
                        // remembered listener are passed.
                        ContentSlot slot = ModifierHolder.padded(Modifier2.DEFAULT, 3);
                        Composer2 composer3 = (Composer2) composer;
                        composer3.startReplaceableGroup(-1252435341);
                        Object value = composer3.rememberedValue();
                        if (value == ComposerEmpty.EMPTY) {
                            // Reuses the listener type remembered by the toggle chips, under its
                            // own group key.
                            value = new FontSizeListener(8);
                            composer3.updateRememberedValue(value);
                        }
                        BookmarkAction action = (BookmarkAction) value;
                        composer3.endReplaceableGroup(false);
                        // Panel drawn with false as its flag.
                        ComposeWidgets.ListPanel(slot, false, action, composer3, 3078);
                    }
                    return UnitValue.INSTANCE;
                }
            case 15:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Rating previews and widgets alternate in pairs: 15 with 16, 18 with 19,
                        // and 20 with 21.
                        com.bumptech.glide.d_2.b(DrawableRes.RATING_BIG_PREVIEW, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 16:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Ratings at indexes 16, 19 and 21 make the same call with the same
                        // padding, count and ints, and differ only in the NavigationStyle: BIG,
                        // MEDIUM or LITTLE.
                        com.bumptech.glide.d_2.r(ModifierHolder.padded(Modifier2.DEFAULT, 3), 2, NavigationStyle.BIG, composer, 438, 0);
                    }
                    return UnitValue.INSTANCE;
                }
            case 17:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        com.bumptech.glide.d_2.b(DrawableRes.CONTENT_PREVIEW, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 18:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        com.bumptech.glide.d_2.b(DrawableRes.RATING_MEDIUM_PREVIEW, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 19:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // MEDIUM variant of the rating call above.
                        com.bumptech.glide.d_2.r(ModifierHolder.padded(Modifier2.DEFAULT, 3), 2, NavigationStyle.MEDIUM, composer, 438, 0);
                    }
                    return UnitValue.INSTANCE;
                }
            case 20:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        com.bumptech.glide.d_2.b(DrawableRes.RATING_LITTLE_PREVIEW, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 21:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // LITTLE variant of the rating call above.
                        com.bumptech.glide.d_2.r(ModifierHolder.padded(Modifier2.DEFAULT, 3), 2, NavigationStyle.LITTLE, composer, 438, 0);
                    }
                    return UnitValue.INSTANCE;
                }
            case 22:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        com.bumptech.glide.d_2.b(DrawableRes.SURFACE_PREVIEW, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 23:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Index 23 both remembers state and emits its own layout node, unlike the
                        // other branches, which only call helpers.
                        Composer2 composer3 = (Composer2) composer;
                        Object value = composer3.rememberedValue();
                        EmptyMarker empty = ComposerEmpty.EMPTY;
                        // The coroutine scope is remembered before any group is opened; the holder
                        // below is remembered inside a keyed group.
                        if (value == empty) {
                            // Created only on the first pass, when the slot is empty; later passes
                            // reuse the stored scope.
                            value = StateFactory.rememberCoroutineScope(composer3);
                            composer3.updateRememberedValue(value);
                        }
                        CoroutineScope scope = (CoroutineScope) value;
                        composer3.startReplaceableGroup(1024507457);
                        Object value2 = composer3.rememberedValue();
                        if (value2 == empty) {
                            // The same holder instance goes both to the DeferredAction and to the
                            // helper drawn after the surface.
                            value2 = new Holder();
                            composer3.updateRememberedValue(value2);
                        }
                        Holder holder = (Holder) value2;
                        composer3.endReplaceableGroup(false);
                        // Two string resources become the labels that the deferred action is built
                        // with.
                        String label = ResultKt.stringRes(composer3, 2131952580);
                        String label2 = ResultKt.stringRes(composer3, 2131951887);
                        // Prepares the node's inputs: a box layout policy with default alignment,
                        // a hash of the composition id, the current local scope and the
                        // materialized default modifier.
                        Layout layout = BoxMeasure.boxPolicy(Alignments.DEFAULT, false);
                        // Long.hashCode folds the 64-bit id into an int by XOR of its high and low
                        // 32 bits, so two ids can share a hash.
                        int compositionId = Long.hashCode(composer3.compositionId);
                        ContentBinder binder = composer3.currentCompositionLocalScope();
                        Modifier2 modifier = Modifier2.DEFAULT;
                        ContentSlot slot = ModifierUtils.materialize(composer3, modifier);
                        ApplierHolder.companion.getClass();
                        ComposeConstructor constructor = ComposeNodes.Constructor;
                        composer3.startNode();
                        // On an inserting pass the constructor builds a new node; otherwise the
                        // node already in place is reused.
                        if (composer3.inserting) {
                            composer3.createNode(constructor);
                        } else {
                            composer3.useNode();
                        }
                        // Pushes the layout, local scope, key hash and modifier into the node,
                        // whether it was just created or reused.
                        StateFactory.set(ComposeNodes.Set, composer3, layout);
                        StateFactory.set(ComposeNodes.Update, composer3, binder);
                        StateFactory.setInt(composer3, compositionId, ComposeNodes.SetCompositeKeyHash);
                        StateFactory.setRef(composer3, ComposeNodes.Apply);
                        StateFactory.set(ComposeNodes.Modifier, composer3, slot);
                        composer3.startReplaceableGroup(340433248);
                        // The non-short-circuit | makes all three change checks run on every pass,
                        // rather than stopping at the first true one.
                        boolean changed = composer3.changedInstance(scope) | composer3.changed(label) | composer3.changed(label2);
                        Object value3 = composer3.rememberedValue();
                        // The action is rebuilt when the scope instance or either label has
                        // changed, or on the first pass, when nothing is stored yet.
                        if (changed || value3 == empty) {
                            value3 = new DeferredAction(scope, holder, label, label2);
                            composer3.updateRememberedValue(value3);
                        }
                        ClickAction action = (ClickAction) value3;
                        composer3.endReplaceableGroup(false);
                        // The surface receives the remembered action and draws
                        // SURFACE_BUTTON_CONTENT as its body; the other optional arguments are
                        // null or false.
                        Surface.surface(action, null, false, null, null, null, null, null, null, DrawableRes.SURFACE_BUTTON_CONTENT, composer3, 805306368, 510);
                        Alignment alignment = Alignments.ALIGNMENT_CENTER;
                        // Draws the holder's content after the surface, centred within the box
                        // scope.
                        android.support.v4.media.session.b_2.v(holder, BoxScopeHolder.INSTANCE.align(modifier, alignment), composer3, 6);
                        // Passes true here, whereas every remember group above ends with false.
                        composer3.endReplaceableGroup(true);
                    }
                    return UnitValue.INSTANCE;
                }
            case 24:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Preview image for the TV notice.
                        com.bumptech.glide.d_2.b(DrawableRes.TV_NOTICE_PREVIEW, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 25:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // TV-style notice built from two string labels and an icon resource, with
                        // null in place of a click action.
                        com.bumptech.glide.c_2.o(ModifierHolder.DEFAULT, app.ui.common.ResultKt.stringRes(composer, 2131952585), 2131165519, NoticeStyle.TV,
                                app.ui.common.ResultKt.stringRes(composer, 2131952586), null, composer, 3078, 32);
                    }
                    return UnitValue.INSTANCE;
                }
            case 26:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        com.bumptech.glide.d_2.b(DrawableRes.IMAGE_ROW, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
            case 27:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Same red box and theme text style as index 6, drawn as error text with a
                        // different label resource.
                        ContentSlot slot = BoxLayout.create(ModifierHolder.DEFAULT, UiHelpers.getColorFromResource(composer, android.R.color.holo_red_light), ColorStyle.DEFAULT);
                        String label = ResultKt.stringRes(composer, 2131952566);
                        LocalKey key = ThemeColorsProvider.LocalThemeColors;
                        Composer2 composer3 = (Composer2) composer;
                        // The null and zero arguments are passed as they stand; only the trailing
                        // 56 differs from the title text call at index 6.
                        ComposeWidgets.ErrorText(slot, label, ((ThemeColors) composer3.consume(key)).textStyle, null, 0, 0, composer3, 0, 56);
                    }
                    return UnitValue.INSTANCE;
                }
            case 28:
                {
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        Modifier modifier = ModifierHolder.DEFAULT;
                        // Two string resources supply the notice's texts, in the same order as the
                        // TV notice at index 25.
                        String label = ResultKt.stringRes(composer, 2131952587);
                        NoticeStyle style = NoticeStyle.PLATFORM;
                        String label2 = ResultKt.stringRes(composer, 2131952588);
                        Composer2 composer3 = (Composer2) composer;
                        composer3.startReplaceableGroup(58667056);
                        Object value = composer3.rememberedValue();
                        if (value == ComposerEmpty.EMPTY) {
                            // ClickCallback(6) prints a line each time the notice is clicked.
                            value = new ClickCallback(6);
                            composer3.updateRememberedValue(value);
                        }
                        ClickAction action = (ClickAction) value;
                        composer3.endReplaceableGroup(false);
                        // Platform notice: same helper as index 25, but with the PLATFORM style,
                        // another icon and a remembered click action.
                        com.bumptech.glide.c_2.o(modifier, label, 2131165520, style, label2, action, composer3, 199686, 0);
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    // Index 29 lands here, as does any index outside 0 to 28.
                    Composer composer = (Composer) o1;
                    Composer2 composer2;
                    if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).isSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        // Like the other previews, passes only the drawable constant, the composer
                        // and 6.
                        com.bumptech.glide.d_2.b(DrawableRes.IMAGE_HEADER_WIDE, composer, 6);
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
