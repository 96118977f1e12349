/*
 * Declares the contract for a layer of drawing: callers set transform, shadow, clip, blend and
 * compositing properties, capture content once through record, and replay it through draw. Each
 * getter reports the value last set through its setter.
 */
package app.graphics.layer;

import graphics.geometry.matrix.ColorFilterHolder;
import graphics.geometry.matrix.DrawScope;

import android.graphics.Matrix;
import android.graphics.Outline;

import app.ui.modifier.DrawBlock;

import units.Density;
import units.LayoutDirection;

/**
 * A layer of recorded drawing content with its own transform, clip, shadow and blending settings.
 */
public interface GraphicsLayer {

    /**
     * Shared constant exposing the AnimationState singleton through the interface.
     */
    AnimationState Default = AnimationState.INSTANCE;

    ColorFilterHolder getOutline();

    long getAmbientShadowColor();

    float getCameraDistance();

    int getCompositingStrategy();

    float getPivotY();

    float getPivotX();

    float getRotationZ();

    float getRotationY();

    long getSpotShadowColor();

    float getTranslationX();

    float getTranslationY();

    float getScaleY();

    float getScaleX();

    Matrix getMatrix();

    int getBlendMode();

    float getAlpha();

    void draw(DrawScope canvas);

    /**
     * Captures what drawBlock draws, using the given density, layout direction and graphics
     * context, so that draw can replay it.
     */
    void record(Density density, LayoutDirection layoutDirection, GraphicsContext graphicsContext, DrawBlock drawBlock);

    void setScaleX(float f);

    void setScaleY(float f);

    void setBlendMode(int i);

    void setCameraDistance(float f);

    void setClip(boolean z);

    void setCompositingStrategy(int i);

    /**
     * Whether the layer holds any recorded instructions.
     */
    default boolean hasDisplayList() {
        // Implementations that cannot check report true by default.
        return true;
    }

    void setAmbientShadowColor(long j);

    void setSpotShadowColor(long j);

    void setPivotX(float f);

    void setPivotY(float f);

    void setTranslationX(float f);

    void setRotationZ(float f);

    void setTranslationY(float f);

    void setRotationY(float f);

    void setAlpha(float f);

    void setOutline(Outline outline, long size);

    void discardDisplayList();

    /**
     * In RenderNodeGraphicsLayer this long holds two raw float bit patterns, unlike the integer
     * pair that setPosition takes.
     */
    void setSize(long size);

    /**
     * Width sits in the high 32 bits of size and height in the low 32; right and bottom are
     * derived from these and from left and top.
     */
    void setPosition(int left, long size, int top);

    void clearColorFilter();
}
