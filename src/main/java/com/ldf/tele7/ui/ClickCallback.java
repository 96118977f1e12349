/*
 * Maps a fixed integer, chosen at construction, to one action that runs when invoke is called.
 * Some indexes print or log a message and return the unit value. Others return a value that is
 * either newly built or shared, such as a serial descriptor, a theme, a map holder, the number 2
 * or null. The rest throw. The index cannot change after construction, so each instance always
 * takes the same branch.
 */
package com.ldf.tele7.ui;

import app.compose.LocalKey;
import app.theme.DefaultTheme;
import app.theme.LocalThemeKey;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ClickCallback implements app.click.ClickAction {
    /**
     * Selects the branch in invoke; 0 to 22 each have a case, and any other value, including a
     * negative one, reaches the default and throws.
     */
    public final int caseIndex;

    public ClickCallback(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int index = caseIndex;
        app.lang.UnitValue unit = app.lang.UnitValue.INSTANCE;
        switch (index) {
            case 0:
                System.out.println((Object) "-- CTA2 disabled clicked --");
                return unit;
            case 1:
                System.out.println((Object) "-- CTAIcon enabled clicked --");
                return unit;
            case 2:
                System.out.println((Object) "-- CTAIcon disabled clicked --");
                return unit;
            case 3:
                // Index 3 prints nothing; the break falls through to the final return, so a click
                // only yields the unit value.
                break;
            case 4:
                // Unlike the other print branches this one breaks instead of returning, and
                // reaches the same unit result at the end.
                System.out.println((Object) "-------- ctalink2");
                break;
            case 5:
                System.out.println((Object) "----- cancel clicked");
                return unit;
            case 6:
                System.out.println((Object) "------- watch show platform clicked");
                return unit;
            case 7:
                {
                    // Index 7 never returns normally: it reports the error and then throws.
                    app.compose.ComposeDiagnostics.error("Unexpected call to default provider");
                    throw new app.flow.BlockException(0);
                }
            case 8:
                // Indexes 8 and 9 log under the same tag, one with an accepted and one with a
                // declined message.
                app.analytics.AppConfig2.log("--Didomi--", "Vendor Facebook Accepted");
                return unit;
            case 9:
                app.analytics.AppConfig2.log("--Didomi--", "Vendor Facebook Declined");
                return unit;
            case 10:
                {
                    // Builds an object-kind descriptor named "kotlin.Unit" with an empty element
                    // array; the element count passed on is read from the new builder, and the two
                    // checks reject a blank name or the class kind before anything is built.
                    app.serial.SerialKind kind = app.serial.SerialKind.OBJECT;
                    app.serial.SerialDescriptor[] elements = new app.serial.SerialDescriptor[0];
                    if (app.ui.model.StringUtils.isBlank("kotlin.Unit")) {
                        throw new IllegalArgumentException("Blank serial names are prohibited");
                    }
                    if (kind.equals(app.serial.SerialKind.CLASS)) {
                        throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    }
                    app.serial.SerialBuilder builder = new app.serial.SerialBuilder("kotlin.Unit");
                    return new app.serial.SerialDescriptorImpl("kotlin.Unit", kind, builder.elements.size(), app.util.ArrayUtils.asList(elements), builder);
                }
            case 11:
                // Returns a wrapped empty list, built anew on each call.
                return app.collections.Lists.wrap(new ArrayList<>(0));
            case 12:
                // Indexes 12 to 16 return shared primitive descriptor instances rather than
                // building new ones.
                return app.serial.primitives.BooleanDescriptor.INSTANCE;
            case 13:
                return app.serial.primitives.ShortDescriptor.INSTANCE;
            case 14:
                return app.serial.primitives.IntDescriptor.INSTANCE;
            case 15:
                return app.serial.primitives.ByteDescriptor.INSTANCE;
            case 16:
                return app.serial.primitives.CharDescriptor.INSTANCE;
            case 17:
                {
                    LocalKey key = LocalThemeKey.INSTANCE;
                    // Returns the shared default theme instance.
                    return DefaultTheme.INSTANCE;
                }
            case 18:
                // Returns the integer 2, boxed as an Integer because invoke returns Object.
                return 2;
            case 19:
                // Each call gets a new holder over its own empty, insertion-ordered map.
                return new app.state.MapHolder(new LinkedHashMap<>());
            case 20:
                {
                    LocalKey key = app.state.LocalOne.INSTANCE;
                    // Indexes 20 to 22 all yield null.
                    return null;
                }
            case 21:
                {
                    LocalKey key = app.view.LocalTwo.INSTANCE;
                    return null;
                }
            case 22:
                {
                    LocalKey key = app.view.LocalThree.INSTANCE;
                    return null;
                }
            default:
                // Reached by index 23 and above, and by any negative index.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
        }
        // Only the break branches, indexes 3 and 4, reach this line.
        return unit;
    }

    /**
     * The leading argument is not stored, so this builds the same object as the one-argument
     * constructor.
     */
    public ClickCallback(Object ignored, int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
