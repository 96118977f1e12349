/*
 * Holds nineteen theme colors as packed long color values that cannot change after construction,
 * with value-based equality, hashing and a readable text form. equals compares the fields one by
 * one with ColorHelper.areEqual, hashCode combines each field's Long.hashCode with a multiplier of
 * 31 in declaration order, and toString renders each color through ColorHelper.toText.
 * ThemeColorsProvider fills an instance from color resources during composition, and instances are
 * passed through a composition local.
 */
package app.theme;

import graphics.geometry.matrix.ColorHelper;

/**
 * The specific colors for a theme.
 */
public final class ThemeColors {

    /**
     * Each field is a color in the long form that ColorHelper reads; nothing is checked at
     * construction, so any long is accepted.
     */
    public final long baseBg;
    public final long brandAccent;
    public final long brandOnAccent;
    public final long brandSupport;
    public final long brandOnSupport;
    public final long contrastHighest;
    public final long contrastHigh;
    public final long contrastNeutral;
    public final long contrastLow;
    public final long contrastLowest;
    public final long specificDark;
    public final long specificOnDark;
    public final long specificLight;
    public final long specificOnLight;
    public final long specificBgBlur;
    public final long specificBgBlurInverted;
    public final long semanticDanger;
    public final long semanticOnDanger;
    /**
     * ThemeColorsProvider fills this field from the system bar background color resource.
     */
    public final long transparent;

    /**
     * Parameters follow the field order exactly; ThemeColorsProvider passes all nineteen by
     * position, so reordering parameters would silently swap colors between fields.
     */
    public ThemeColors(long baseBg, long brandAccent, long brandOnAccent, long brandSupport, long brandOnSupport, long contrastHighest, long contrastHigh, long contrastNeutral, long contrastLow, long contrastLowest, long specificDark, long specificOnDark, long specificLight, long specificOnLight, long specificBgBlur, long specificBgBlurInverted, long semanticDanger, long semanticOnDanger, long transparent) {
        this.baseBg = baseBg;
        this.brandAccent = brandAccent;
        this.brandOnAccent = brandOnAccent;
        this.brandSupport = brandSupport;
        this.brandOnSupport = brandOnSupport;
        this.contrastHighest = contrastHighest;
        this.contrastHigh = contrastHigh;
        this.contrastNeutral = contrastNeutral;
        this.contrastLow = contrastLow;
        this.contrastLowest = contrastLowest;
        this.specificDark = specificDark;
        this.specificOnDark = specificOnDark;
        this.specificLight = specificLight;
        this.specificOnLight = specificOnLight;
        this.specificBgBlur = specificBgBlur;
        this.specificBgBlurInverted = specificBgBlurInverted;
        this.semanticDanger = semanticDanger;
        this.semanticOnDanger = semanticOnDanger;
        this.transparent = transparent;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference skips all nineteen comparisons.
        if (this == other) return true;

        // Null and objects of other types fail the instanceof test, so equals(null) returns false.
        if (!(other instanceof ThemeColors)) return false;
        ThemeColors o = (ThemeColors) other;
        // Fields are compared in declaration order, and the first mismatch returns false at once.
        if (!ColorHelper.areEqual(baseBg, o.baseBg)) return false;
        if (!ColorHelper.areEqual(brandAccent, o.brandAccent)) return false;
        if (!ColorHelper.areEqual(brandOnAccent, o.brandOnAccent)) return false;
        if (!ColorHelper.areEqual(brandSupport, o.brandSupport)) return false;
        if (!ColorHelper.areEqual(brandOnSupport, o.brandOnSupport)) return false;
        if (!ColorHelper.areEqual(contrastHighest, o.contrastHighest)) return false;
        if (!ColorHelper.areEqual(contrastHigh, o.contrastHigh)) return false;
        if (!ColorHelper.areEqual(contrastNeutral, o.contrastNeutral)) return false;
        if (!ColorHelper.areEqual(contrastLow, o.contrastLow)) return false;
        if (!ColorHelper.areEqual(contrastLowest, o.contrastLowest)) return false;
        if (!ColorHelper.areEqual(specificDark, o.specificDark)) return false;
        if (!ColorHelper.areEqual(specificOnDark, o.specificOnDark)) return false;
        if (!ColorHelper.areEqual(specificLight, o.specificLight)) return false;
        if (!ColorHelper.areEqual(specificOnLight, o.specificOnLight)) return false;
        if (!ColorHelper.areEqual(specificBgBlur, o.specificBgBlur)) return false;
        if (!ColorHelper.areEqual(specificBgBlurInverted, o.specificBgBlurInverted)) return false;
        if (!ColorHelper.areEqual(semanticDanger, o.semanticDanger)) return false;
        if (!ColorHelper.areEqual(semanticOnDanger, o.semanticOnDanger)) return false;
        if (!ColorHelper.areEqual(transparent, o.transparent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts as baseBg's hash times 31 plus brandAccent's hash, then multiplied by 31 again;
        // each following line adds one field's hash and multiplies by 31. For two fields a and b
        // the pattern gives a * 31 + b, and int overflow simply wraps.
        int result = (Long.hashCode(baseBg) * 31 + Long.hashCode(brandAccent)) * 31;
        result = (result + Long.hashCode(brandOnAccent)) * 31;
        result = (result + Long.hashCode(brandSupport)) * 31;
        result = (result + Long.hashCode(brandOnSupport)) * 31;
        result = (result + Long.hashCode(contrastHighest)) * 31;
        result = (result + Long.hashCode(contrastHigh)) * 31;
        result = (result + Long.hashCode(contrastNeutral)) * 31;
        result = (result + Long.hashCode(contrastLow)) * 31;
        result = (result + Long.hashCode(contrastLowest)) * 31;
        result = (result + Long.hashCode(specificDark)) * 31;
        result = (result + Long.hashCode(specificOnDark)) * 31;
        result = (result + Long.hashCode(specificLight)) * 31;
        result = (result + Long.hashCode(specificOnLight)) * 31;
        result = (result + Long.hashCode(specificBgBlur)) * 31;
        result = (result + Long.hashCode(specificBgBlurInverted)) * 31;
        result = (result + Long.hashCode(semanticDanger)) * 31;
        result = (result + Long.hashCode(semanticOnDanger)) * 31;
        // transparent is added last with no multiply after it, so it counts with weight 1.
        return Long.hashCode(transparent) + result;
    }

    @Override
    public final String toString() {
        // Every color is turned into text first, so the output lists each field as name=value in
        // declaration order.
        String baseBgText = ColorHelper.toText(baseBg);
        String brandAccentText = ColorHelper.toText(brandAccent);
        String brandOnAccentText = ColorHelper.toText(brandOnAccent);
        String brandSupportText = ColorHelper.toText(brandSupport);
        String brandOnSupportText = ColorHelper.toText(brandOnSupport);
        String contrastHighestText = ColorHelper.toText(contrastHighest);
        String contrastHighText = ColorHelper.toText(contrastHigh);
        String contrastNeutralText = ColorHelper.toText(contrastNeutral);
        String contrastLowText = ColorHelper.toText(contrastLow);
        String contrastLowestText = ColorHelper.toText(contrastLowest);
        String specificDarkText = ColorHelper.toText(specificDark);
        String specificOnDarkText = ColorHelper.toText(specificOnDark);
        String specificLightText = ColorHelper.toText(specificLight);
        String specificOnLightText = ColorHelper.toText(specificOnLight);
        String specificBgBlurText = ColorHelper.toText(specificBgBlur);
        String specificBgBlurInvertedText = ColorHelper.toText(specificBgBlurInverted);
        String semanticDangerText = ColorHelper.toText(semanticDanger);
        String semanticOnDangerText = ColorHelper.toText(semanticOnDanger);
        String transparentText = ColorHelper.toText(transparent);
        // The result reads like ThemeColors(baseBg=…, brandAccent=…, …, transparent=…), with each
        // value taken from ColorHelper.toText.
        StringBuilder builder = new StringBuilder("ThemeColors(baseBg=").append(baseBgText).append(", brandAccent=").append(brandAccentText).append(", brandOnAccent=");
        builder.append(brandOnAccentText).append(", brandSupport=").append(brandSupportText).append(", brandOnSupport=");
        builder.append(brandOnSupportText).append(", contrastHighest=").append(contrastHighestText).append(", contrastHigh=");
        builder.append(contrastHighText).append(", contrastNeutral=").append(contrastNeutralText).append(", contrastLow=");
        builder.append(contrastLowText).append(", contrastLowest=").append(contrastLowestText).append(", specificDark=");
        builder.append(specificDarkText).append(", specificOnDark=").append(specificOnDarkText).append(", specificLight=");
        builder.append(specificLightText).append(", specificOnLight=").append(specificOnLightText).append(", specificBgBlur=");
        builder.append(specificBgBlurText).append(", specificBgBlurInverted=").append(specificBgBlurInvertedText).append(", semanticDanger=");
        builder.append(semanticDangerText).append(", semanticOnDanger=").append(semanticOnDangerText).append(", transparent=");
        return builder.append(transparentText).append(")").toString();
    }
}
