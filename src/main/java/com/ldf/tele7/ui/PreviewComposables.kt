/*
 * Draws one of thirty fixed preview contents inside a Compose composition, picked by the index
 * given at construction; the companion holds one shared instance for each index from 0 to 29. Each
 * call first checks the changed flags and the composer's skipping state, and either skips the
 * whole group or draws its content. Some branches hand a PreviewContents value to d_2.b. Others
 * build a modifier, look up text through app.ui.common.H_2.E and call a control such as ToggleRow,
 * ColoredToggleRow, RadioButton, RadioButtonGroup, TextField or CheckboxRow. Callbacks are created
 * once per branch and kept in the composer's remembered slots, so later recompositions reuse the
 * same instance.
 */
package com.ldf.tele7.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import com.bumptech.glide.d_2
import controls.ColoredToggleRow
import controls.ToggleRow
import input.TextField
import app.navigation2.RadioButtonData
import app.navigation2.RadioButtonGroupData
import app.navigation2.SubNavigationData
import app.navigation2.SubNavigationGroupData
import preview.PreviewCallbacks
import radio.RadioButton
import radio.RadioButtonGroup
import selection.CheckboxRow
import theme.LocalThemeColors
import java.util.UUID

/**
 * Preview content lambdas; [index] selects which content is drawn.
 */
class PreviewComposables(@JvmField val index: Int) : Function2<Composer, Int, Unit> {
    /**
     * Runs as the body of a composable lambda: the caller supplies the active Composer and its
     * changed flags. Every startReplaceGroup below is matched by an endReplaceGroup before the
     * control is called, so the composer's group nesting stays balanced whichever branch runs.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(composable: Composer, unchanged1: Int) {
        // Every branch skips to the group end when nothing changed and recomposition may be skipped.
        when (index) {
            // Index 0 is drawn by d_2.i with a modifier, a caption string, an image resource id
            // and a click callback; photoCaptionSlot is the shared instance for it.
            0 -> {
                // Worked example: with unchanged1 = 6, 6 and 3 is 2, so the branch skips when the
                // composer is skipping; with unchanged1 = 1, 1 and 3 is 1, so the content is
                // drawn. The same test opens every branch below.
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    // I.D0_2.a, a color read through bd.k_2.S from the platform's transparent
                    // color resource, and D0.A_2.b are all passed to C.A_2.g to form the modifier.
                    val modifier = C.A_2.g(I.D0_2.a, bd.k_2.S(composable, android.R.color.transparent), D0.A_2.b)
                    val caption = app.ui.common.H_2.E(composable, 2131952565)
                    // Declared as Int? so the value is passed boxed; it is never null here.
                    val image: Int? = 2131165417
                    // The fixed key 789301515 ties this replace group to one slot, so the
                    // remembered callback is found in the same place on every recomposition; every
                    // cached callback in this class sits under its own distinct key.
                    composable.startReplaceGroup(789301515)
                    var onClick = composable.rememberedValue()
                    // Composer.Empty marks a slot that has never been written, which happens on
                    // the first composition of this branch; after that the stored
                    // PreviewActions(4) is returned and no new instance is made.
                    if (onClick === Composer.Empty) {
                        onClick = PreviewActions(4)
                        composable.updateRememberedValue(onClick)
                    }
                    // Closing the group here keeps it to the cached callback alone, so the
                    // control's own groups do not nest inside it.
                    composable.endReplaceGroup()
                    // Because rememberedValue returns Any?, the cached callback is cast back to ()
                    // -> Unit before it reaches d_2.i; the two nulls and the trailing integers are
                    // passed through as given.
                    d_2.i(modifier, caption, image, null, null, onClick as () -> Unit, composable, 196608, 24)
                }
            }
            // Index 1 and the other delegating branches (3, 4, 6, 8, 10, 12, 15, 17, 19, 21, 23,
            // 25, 26, 28) pass one PreviewContents value and the constant 6 to d_2.b and add
            // nothing of their own.
            1 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.iconContent, composable, 6)
                }
            }
            // Indexes 2, 5 and 7 all draw a ToggleRow with the same modifier and label lookup;
            // they differ only in the two boolean arguments and in which PreviewCallbacks instance
            // is cached.
            2 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = I.D0_2.a
                    val label = app.ui.common.H_2.E(composable, 2131952560)
                    composable.startReplaceGroup(-490543444)
                    var onCheckedChange = composable.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        // PreviewCallbacks(6) is created only on the first composition of this
                        // branch and then read back from the slot.
                        onCheckedChange = PreviewCallbacks(6)
                        composable.updateRememberedValue(onCheckedChange)
                    }
                    composable.endReplaceGroup()
                    // Both flags are true here, the first of the three ToggleRow combinations.
                    ToggleRow(modifier, label, true, true, onCheckedChange as (Any?) -> Unit, composable, 224262)
                }
            }
            3 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.listContent, composable, 6)
                }
            }
            4 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.toggleContent, composable, 6)
                }
            }
            5 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = I.D0_2.a
                    val label = app.ui.common.H_2.E(composable, 2131952560)
                    composable.startReplaceGroup(-176571101)
                    var onCheckedChange = composable.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = PreviewCallbacks(7)
                        composable.updateRememberedValue(onCheckedChange)
                    }
                    composable.endReplaceGroup()
                    // Here the first flag is true and the second false.
                    ToggleRow(modifier, label, true, false, onCheckedChange as (Any?) -> Unit, composable, 224262)
                }
            }
            6 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.chipContent, composable, 6)
                }
            }
            7 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = I.D0_2.a
                    val label = app.ui.common.H_2.E(composable, 2131952560)
                    composable.startReplaceGroup(-1456415111)
                    var onCheckedChange = composable.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        // PreviewCallbacks(8) is also the callback in branches 13, 16 and 27 and
                        // in the fallback branch, but each of them caches a separate instance
                        // under its own group key.
                        onCheckedChange = PreviewCallbacks(8)
                        composable.updateRememberedValue(onCheckedChange)
                    }
                    composable.endReplaceGroup()
                    // Both flags are false, the last ToggleRow combination.
                    ToggleRow(modifier, label, false, false, onCheckedChange as (Any?) -> Unit, composable, 224262)
                }
            }
            8 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.dialogContent, composable, 6)
                }
            }
            // Indexes 9, 11 and 13 repeat the toggle pattern with ColoredToggleRow, adding a color
            // taken from the theme.
            9 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = I.D0_2.a
                    val label = app.ui.common.H_2.E(composable, 2131952577)
                    // consume reads the current LocalThemeColors value from the composition, so a
                    // different provided theme changes contrastLow without any change to this
                    // code.
                    val color = composable.consume(LocalThemeColors).contrastLow
                    composable.startReplaceGroup(1558708487)
                    var onCheckedChange = composable.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = PreviewCallbacks(9)
                        composable.updateRememberedValue(onCheckedChange)
                    }
                    composable.endReplaceGroup()
                    // The argument order differs from ToggleRow: the color comes second and the
                    // label fifth, after the two flags, which are both true here.
                    ColoredToggleRow(modifier, color, true, true, label, onCheckedChange as (Any?) -> Unit, composable, 200070, 0)
                }
            }
            10 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.tabContent, composable, 6)
                }
            }
            11 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = I.D0_2.a
                    val label = app.ui.common.H_2.E(composable, 2131952577)
                    val color = composable.consume(LocalThemeColors).contrastLow
                    composable.startReplaceGroup(278864873)
                    var onCheckedChange = composable.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = PreviewCallbacks(10)
                        composable.updateRememberedValue(onCheckedChange)
                    }
                    composable.endReplaceGroup()
                    // Flags are true then false for this ColoredToggleRow.
                    ColoredToggleRow(modifier, color, true, false, label, onCheckedChange as (Any?) -> Unit, composable, 200070, 0)
                }
            }
            12 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.sliderContent, composable, 6)
                }
            }
            13 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = I.D0_2.a
                    val label = app.ui.common.H_2.E(composable, 2131952577)
                    val color = composable.consume(LocalThemeColors).contrastLow
                    composable.startReplaceGroup(-1000978113)
                    var onCheckedChange = composable.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = PreviewCallbacks(8)
                        composable.updateRememberedValue(onCheckedChange)
                    }
                    composable.endReplaceGroup()
                    // Both flags are false for the last ColoredToggleRow variant.
                    ColoredToggleRow(modifier, color, false, false, label, onCheckedChange as (Any?) -> Unit, composable, 200070, 0)
                }
            }
            // Index 14 draws a single RadioButton; it has no callback to cache and so opens no
            // replace group.
            14 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    // Same modifier shape as index 0, but the color comes from the platform's
                    // holo_red_light resource instead of transparent.
                    val modifier = C.A_2.g(I.D0_2.a, bd.k_2.S(composable, android.R.color.holo_red_light), D0.A_2.b)
                    val label = app.ui.common.H_2.E(composable, 2131952571)
                    RadioButton(modifier, label, composable.consume(LocalThemeColors).contrastLow, composable, 0)
                }
            }
            15 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.badgeContent, composable, 6)
                }
            }
            // Index 16 builds a three-option RadioButtonGroup. The option list is rebuilt and its
            // strings looked up each time the branch is not skipped, while the item content and
            // the selection callback are cached.
            16 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = I.D0_2.a
                    // Options carry indexes 0, 1 and 2, and only the first has its boolean set to
                    // true.
                    val options = listOf(
                        RadioButtonData(app.ui.common.H_2.E(composable, 2131952577), 0, true),
                        RadioButtonData(app.ui.common.H_2.E(composable, 2131952578), 1, false),
                        RadioButtonData(app.ui.common.H_2.E(composable, 2131952579), 2, false)
                    )
                    composable.startReplaceGroup(-686980308)
                    var itemContent = composable.rememberedValue()
                    if (itemContent === Composer.Empty) {
                        // D.b_2(2) is stored once as the per-item content and later cast to a
                        // three-argument function for RadioButtonGroupData.
                        itemContent = D.b_2(2)
                        composable.updateRememberedValue(itemContent)
                    }
                    composable.endReplaceGroup()
                    val group = RadioButtonGroupData(options, itemContent as (Any?, Any?, Any?) -> Unit)
                    val color = composable.consume(LocalThemeColors).contrastLow
                    // A second replace group with its own key caches the selection callback apart
                    // from the item content, so each slot keeps one value.
                    composable.startReplaceGroup(-686974314)
                    var onSelected = composable.rememberedValue()
                    if (onSelected === Composer.Empty) {
                        onSelected = PreviewCallbacks(8)
                        composable.updateRememberedValue(onSelected)
                    }
                    composable.endReplaceGroup()
                    RadioButtonGroup(modifier, group, color, onSelected as (Any?) -> Unit, composable, 3078)
                }
            }
            17 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.textFieldContent, composable, 6)
                }
            }
            // Indexes 18, 20 and 22 draw a TextField with the same modifier; they differ only in
            // the two boolean flags and in the cached PreviewCallbacks index (11, 12 and 13).
            18 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    // This modifier starts from the bare Modifier rather than from I.D0_2.a, and
                    // it is rebuilt on every pass that is not skipped.
                    val modifier = I.b_2.B(I.D0_2.t(Modifier, 2), 0.0f, 16, 0.0f, 0.0f, 13)
                    composable.startReplaceGroup(-1966821081)
                    var onTextChanged = composable.rememberedValue()
                    if (onTextChanged === Composer.Empty) {
                        onTextChanged = PreviewCallbacks(11)
                        composable.updateRememberedValue(onTextChanged)
                    }
                    composable.endReplaceGroup()
                    // Flags true and true: the first TextField variant.
                    TextField(modifier, true, true, onTextChanged as (Any?) -> Unit, composable, 3510)
                }
            }
            19 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.avatarContent, composable, 6)
                }
            }
            20 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = I.b_2.B(I.D0_2.t(Modifier, 2), 0.0f, 16, 0.0f, 0.0f, 13)
                    composable.startReplaceGroup(1048298665)
                    var onTextChanged = composable.rememberedValue()
                    if (onTextChanged === Composer.Empty) {
                        onTextChanged = PreviewCallbacks(12)
                        composable.updateRememberedValue(onTextChanged)
                    }
                    composable.endReplaceGroup()
                    // Flags false and true.
                    TextField(modifier, false, true, onTextChanged as (Any?) -> Unit, composable, 3510)
                }
            }
            21 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.footerContent, composable, 6)
                }
            }
            22 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = I.b_2.B(I.D0_2.t(Modifier, 2), 0.0f, 16, 0.0f, 0.0f, 13)
                    composable.startReplaceGroup(-231548725)
                    var onTextChanged = composable.rememberedValue()
                    if (onTextChanged === Composer.Empty) {
                        onTextChanged = PreviewCallbacks(13)
                        composable.updateRememberedValue(onTextChanged)
                    }
                    composable.endReplaceGroup()
                    // Flags false and false.
                    TextField(modifier, false, false, onTextChanged as (Any?) -> Unit, composable, 3510)
                }
            }
            23 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.pagerContent, composable, 6)
                }
            }
            // Index 24 builds a three-item SubNavigationGroupData and draws it through d_2.s, with
            // two callbacks from C.Y0 cached under separate keys.
            24 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = I.D0_2.a
                    // Each item gets a fresh UUID string every time this branch runs unskipped, so
                    // the ids differ from one recomposition to the next; only the first item's
                    // boolean is true.
                    val items = listOf(
                        SubNavigationData(UUID.randomUUID().toString(), app.ui.common.H_2.E(composable, 2131952581), true),
                        SubNavigationData(UUID.randomUUID().toString(), app.ui.common.H_2.E(composable, 2131952582), false),
                        SubNavigationData(UUID.randomUUID().toString(), app.ui.common.H_2.E(composable, 2131952583), false)
                    )
                    composable.startReplaceGroup(-1511367952)
                    var itemContent = composable.rememberedValue()
                    if (itemContent === Composer.Empty) {
                        // C.Y0(18) is stored as the item content and cast to a two-argument
                        // function for SubNavigationGroupData.
                        itemContent = C.Y0(18)
                        composable.updateRememberedValue(itemContent)
                    }
                    composable.endReplaceGroup()
                    val group = SubNavigationGroupData(items, itemContent as (Any?, Any?) -> Unit)
                    composable.startReplaceGroup(-1511364442)
                    var onSelected = composable.rememberedValue()
                    if (onSelected === Composer.Empty) {
                        // C.Y0(19) is cached under its own key as the selection callback and cast
                        // to a two-argument function for d_2.s.
                        onSelected = C.Y0(19)
                        composable.updateRememberedValue(onSelected)
                    }
                    composable.endReplaceGroup()
                    d_2.s(modifier, 0.0f, 0.0f, group, onSelected as (Any?, Any?) -> Unit, composable, 24582, 6)
                }
            }
            25 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.gridContent, composable, 6)
                }
            }
            26 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.dropdownContent, composable, 6)
                }
            }
            // Index 27 and the fallback branch both draw a CheckboxRow with the same modifier and
            // label; only the second argument differs, false here and true in the fallback.
            27 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = I.D0_2.t(Modifier, 3)
                    val label = app.ui.common.H_2.E(composable, 2131952568)
                    composable.startReplaceGroup(-1197395506)
                    var onCheckedChange = composable.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = PreviewCallbacks(8)
                        composable.updateRememberedValue(onCheckedChange)
                    }
                    composable.endReplaceGroup()
                    // Null is passed as the fourth argument, and the callback is this branch's own
                    // cached PreviewCallbacks(8).
                    CheckboxRow(modifier, false, label, null, onCheckedChange as (Any?) -> Unit, composable, 196662, 20)
                }
            }
            28 -> {
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    d_2.b(PreviewContents.scaffoldContent, composable, 6)
                }
            }
            else -> {
                // The fallback handles every index without its own branch, including values above
                // 29 and negative ones, so an instance built with any Int still draws something.
                if ((unchanged1 and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = I.D0_2.t(Modifier, 3)
                    val label = app.ui.common.H_2.E(composable, 2131952568)
                    composable.startReplaceGroup(1817721424)
                    var onCheckedChange = composable.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = PreviewCallbacks(8)
                        composable.updateRememberedValue(onCheckedChange)
                    }
                    composable.endReplaceGroup()
                    // The second argument is true, the counterpart of index 27.
                    CheckboxRow(modifier, true, label, null, onCheckedChange as (Any?) -> Unit, composable, 196662, 20)
                }
            }
        }
    }

    /**
     * Shared instances, one per index from 0 to 29; the drawn content follows the index alone, as
     * dispatched in invoke, whatever the field name says.
     */
    companion object {
        @JvmField val photoCaptionSlot = PreviewComposables(0)
        @JvmField val iconSlot = PreviewComposables(1)
        @JvmField val buttonSlot = PreviewComposables(2)
        @JvmField val listSlot = PreviewComposables(3)
        @JvmField val toggleSlot = PreviewComposables(4)
        @JvmField val labelSlot = PreviewComposables(5)
        @JvmField val chipSlot = PreviewComposables(6)
        @JvmField val cardSlot = PreviewComposables(7)
        @JvmField val dialogSlot = PreviewComposables(8)
        @JvmField val menuSlot = PreviewComposables(9)
        @JvmField val tabSlot = PreviewComposables(10)
        @JvmField val switchSlot = PreviewComposables(11)
        @JvmField val sliderSlot = PreviewComposables(12)
        @JvmField val radioSlot = PreviewComposables(13)
        @JvmField val snackbarSlot = PreviewComposables(14)
        @JvmField val badgeSlot = PreviewComposables(15)
        @JvmField val progressSlot = PreviewComposables(16)
        @JvmField val textFieldSlot = PreviewComposables(17)
        @JvmField val dividerSlot = PreviewComposables(18)
        @JvmField val avatarSlot = PreviewComposables(19)
        @JvmField val headerSlot = PreviewComposables(20)
        @JvmField val footerSlot = PreviewComposables(21)
        @JvmField val bannerSlot = PreviewComposables(22)
        @JvmField val pagerSlot = PreviewComposables(23)
        @JvmField val searchSlot = PreviewComposables(24)
        @JvmField val gridSlot = PreviewComposables(25)
        @JvmField val dropdownSlot = PreviewComposables(26)
        @JvmField val uuidListSlot = PreviewComposables(27)
        @JvmField val scaffoldSlot = PreviewComposables(28)
        /**
         * Index 29 has no branch of its own and is drawn by the fallback.
         */
        @JvmField val emptyStateSlot = PreviewComposables(29)
    }
}
