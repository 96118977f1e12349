/*
 * Static Java bridges that let compiled-form screens call the Kotlin composables in
 * HelperComposables and DetailSections, passing on the Composer those screens already hold. Each
 * method forwards its arguments in the declared order and adds 0 as the trailing int argument at
 * every call. Colours stay packed longs here, and the Kotlin side turns them into Color values.
 */
package app.compose.helpers;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;

/** HelperComposables called with the composer that ComposeHelpers' compiled-form screens pass. */
public final class HelperCalls {
    private HelperCalls() {
    }

    /**
     * Raw Function types are handed to Kotlin parameters that expect typed lambdas, hence the
     * suppression.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void bottomSheet(Function0 onDismiss, Modifier modifier, long containerColor, long contentColor,
                                   Function3 content, Composer composer) {
        HelperComposablesKt.HelperBottomSheet(onDismiss, modifier, containerColor, contentColor, content, composer, 0);
    }

    public static SliderColors sliderColors(long thumb, long activeTrack, long inactiveTrack, long activeTick,
                                            long inactiveTick, Composer composer) {
        // The five longs keep their order: thumb, active track, inactive track, active tick,
        // inactive tick.
        return HelperComposablesKt.helperSliderColors(thumb, activeTrack, inactiveTrack, activeTick, inactiveTick,
                composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void slider(float value, Function1 onValueChange, Modifier modifier, ClosedFloatingPointRange<Float> valueRange,
                              Function0 onValueChangeFinished, SliderColors colors, MutableInteractionSource interactionSource,
                              float thumbSize, int steps, Composer composer) {
        // thumbSize is the thumb's width in dp, and its height becomes four times that, so 6f
        // gives a 6 by 24 dp thumb.
        HelperComposablesKt.HelperSlider(value, onValueChange, modifier, valueRange, onValueChangeFinished, colors,
                interactionSource, thumbSize, steps, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void closeButton(Function0 onClick, Modifier modifier, Composer composer) {
        HelperComposablesKt.HelperCloseButton(onClick, modifier, composer, 0);
    }

    public static void infoRow(Modifier modifier, String label, String value, Composer composer) {
        // Only this bridge guards against null: a missing modifier becomes the empty
        // Modifier.Companion, while the other bridges pass their modifier as given.
        HelperComposablesKt.HelperInfoRow(modifier == null ? Modifier.Companion : modifier, label, value, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void notice(Object notice, Function0 onClickSignUp, Function0 onClickLogin, Composer composer) {
        // notice stays an untyped Object and is handed to DetailNotice unchanged.
        DetailSectionsKt.DetailNotice(notice, onClickSignUp, onClickLogin, composer, 0);
    }
}
