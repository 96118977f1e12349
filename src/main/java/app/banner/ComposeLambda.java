/*
 * Provides three composable bodies selected by a kind code. Kind 0 draws a full-size box with two
 * stacked full-size layers, kind 1 renders the shared page content, and any other kind draws a
 * single full-size box with no children. Each body takes the composer and a change mask; when the
 * mask allows it and the composer is skipping, it jumps to the group end instead of emitting
 * again. Theme colors come from the LocalThemeColors composition local.
 */
package app.banner;

import app.theme.ThemeColors;
import app.theme.ThemeColorsProvider;

import collections.CollectionsKt;

import core.Unit;

import draw.Backgrounds;

import kotlin.jvm.functions.Function2;

import graphics.Color;
import graphics.GradientBrush;

import layout.BoxMeasures;
import layout.Boxes;
import layout.FillElement;
import layout.SizeModifiers;

import measure.MeasurePolicy;

import node.NodeFactory;
import node.NodeSetters;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocal;
import runtime.CompositionLocalMap;
import runtime.Updater;

import ui.Alignments;
import ui.Modifier;
import ui.ModifierMaterializer;

import java.util.List;

public final class ComposeLambda implements Function2 {
    public static final ComposeLambda pageContent = new ComposeLambda(0);
    public static final ComposeLambda headerContent = new ComposeLambda(1);
    public static final ComposeLambda footerContent = new ComposeLambda(2);
    /**
     * Fixed at construction, so each instance always renders the same body.
     */
    public final int kind;

    public ComposeLambda(int i10) {
        this.kind = i10;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    // Skips only when the low two bits of the mask equal 2 and the composer
                    // reports skipping; mask 6 gives 6 & 3 = 2 and can skip, while mask 7 gives 3
                    // and always emits.
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        FillElement fillMaxSize = SizeModifiers.fillMaxSize;
                        // Children of this box are aligned at its top start.
                        MeasurePolicy measurePolicy = BoxMeasures.boxMeasurePolicy(Alignments.topStart, false);
                        ComposerImpl composer2 = (ComposerImpl) composer;
                        // The compound key hash is folded to an int here and stored on the node by
                        // setKeyHash below.
                        int hashCode = Long.hashCode(composer2.compoundKeyHash);
                        CompositionLocalMap localMap = composer2.currentLocalMap();
                        Modifier modifier = ModifierMaterializer.materialize(composer, fillMaxSize);
                        NodeFactory factory = NodeSetters.factory;
                        // Node emission keeps this order: start the node, create it while
                        // inserting or reuse the existing one on recomposition, apply the setters,
                        // emit children, then close with end(true).
                        composer2.startReusableNode();
                        if (composer2.inserting) {
                            composer2.createNode(factory);
                        } else {
                            composer2.useNode();
                        }
                        // Measure policy, local map, key hash and modifier are all applied to the
                        // current node before any child is emitted.
                        Updater.set(NodeSetters.setMeasurePolicy, composer, measurePolicy);
                        Updater.set(NodeSetters.setLocalMap, composer, localMap);
                        Updater.setKeyHash(composer, hashCode, NodeSetters.setKeyHash);
                        Updater.update(composer, NodeSetters.updateNode);
                        Updater.set(NodeSetters.setModifier, composer, modifier);
                        // Gradient stops, filled below in top, middle, bottom order.
                        Color[] colors = new Color[3];
                        CompositionLocal localThemeColors = ThemeColorsProvider.LocalThemeColors;
                        // First child: a full-size layer whose modifier is built from the base
                        // background and lowest-contrast colors.
                        Boxes.box(composer, com.bumptech.glide.c_2.d0(fillMaxSize, ((ThemeColors) composer2.consume(localThemeColors)).baseBg, ((ThemeColors) composer2.consume(localThemeColors)).contrastLowest));
                        // Stops run base background, transparent, base background, so the first
                        // layer shows through mid-box while both ends match the base color.
                        long baseBg = ((ThemeColors) composer2.consume(localThemeColors)).baseBg;
                        colors[0] = new Color(baseBg);
                        long transparent = ((ThemeColors) composer2.consume(localThemeColors)).transparent;
                        colors[1] = new Color(transparent);
                        long baseBg2 = ((ThemeColors) composer2.consume(localThemeColors)).baseBg;
                        colors[2] = new Color(baseBg2);
                        List list = CollectionsKt.listOf(colors);
                        // packed offsets: start (0, 0) and end (0, +infinity) for a top-to-bottom gradient
                        long start = (long) Float.floatToRawIntBits(0.0F) << 32
                                | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
                        long end = (long) Float.floatToRawIntBits(0.0F) << 32
                                | 0xffffffffL & Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                        // Second child, emitted after the first in the same top-start box, so it
                        // draws over it.
                        Boxes.box(composer, Backgrounds.background(fillMaxSize, new GradientBrush(list, start, end)));
                        // Closes the box node opened by startReusableNode.
                        composer2.end(true);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Hands PrivacyWatcher.pageContentLambda, which wraps kind 0, to the next
                        // call with the fixed value 6.
                        com.bumptech.glide.d_2.b(PrivacyWatcher.pageContentLambda, composer, 6);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Same full-size modifier as kind 0's first layer, but colors are read
                        // through rememberThemeColors rather than consumed directly.
                        Modifier background = com.bumptech.glide.c_2.d0(SizeModifiers.fillMaxSize, ThemeColorsProvider.rememberThemeColors(composer).baseBg, ThemeColorsProvider.rememberThemeColors(composer).contrastLowest);
                        MeasurePolicy measurePolicy = BoxMeasures.boxMeasurePolicy(Alignments.topStart, false);
                        ComposerImpl composer2 = (ComposerImpl) composer;
                        int hashCode = Long.hashCode(composer2.compoundKeyHash);
                        CompositionLocalMap localMap = composer2.currentLocalMap();
                        Modifier modifier = ModifierMaterializer.materialize(composer, background);
                        NodeFactory factory = NodeSetters.factory;
                        composer2.startReusableNode();
                        // Same node sequence as kind 0; the box has no children, so end follows
                        // the setters directly.
                        if (composer2.inserting) {
                            composer2.createNode(factory);
                        } else {
                            composer2.useNode();
                        }
                        Updater.set(NodeSetters.setMeasurePolicy, composer, measurePolicy);
                        Updater.set(NodeSetters.setLocalMap, composer, localMap);
                        Updater.setKeyHash(composer, hashCode, NodeSetters.setKeyHash);
                        Updater.update(composer, NodeSetters.updateNode);
                        Updater.set(NodeSetters.setModifier, composer, modifier);
                        composer2.end(true);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
