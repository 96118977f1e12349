/*
 * Implements GraphicsLayer on an Android RenderNode. Each setter stores its value in a field that
 * the getters return, then forwards it to the node through PlatformLayerHelper or
 * RenderNodeCompat. record opens a recording canvas on the node, points the shared draw scope at
 * it, runs the draw block and always ends the recording; draw replays the node onto a target
 * canvas. Blend mode, color filter and compositing strategy share one lazily created Paint and are
 * reconciled by updateLayer. Clip and outline are reconciled by updateClipState, which touches the
 * node only when a flag actually changes.
 */
package app.graphics.layer;

import graphics.geometry.matrix.CanvasHolder;
import graphics.geometry.matrix.CanvasUtils;
import graphics.geometry.matrix.ColorFilterHolder;
import graphics.geometry.matrix.ColorHelper;
import graphics.geometry.matrix.ColorStyle;
import graphics.geometry.matrix.DrawParams;
import graphics.geometry.matrix.DrawScope;
import graphics.geometry.matrix.RenderNodeCompat;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;

import app.ui.modifier.DrawBlock;

import drawcontext.AsyncManager;

import canvasdraw.CanvasDrawContext;

import util.DateUtils2;

import units.Density;
import units.LayoutDirection;

/**
 * This class represents a layer of content that can be rendered into.
 */
public final class RenderNodeGraphicsLayer implements GraphicsLayer {
    /**
     * Created once per layer; every property setter writes through to this node.
     */
    public final RenderNode renderNode = PlatformLayerHelper.createRenderNode();
    public float alpha = 1f;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float translationX;
    public float translationY;
    public float pivotX;
    public float pivotY;
    public float rotationY;
    public float rotationZ;
    /**
     * Shadow colors are kept in long form and converted to ARGB ints only when they are sent to
     * the node.
     */
    public long ambientShadowColor = ColorHelper.unspecified;
    public long spotShadowColor = ColorHelper.unspecified;
    /**
     * The constructor does not send this default to the node, so the node keeps its own value
     * until setCameraDistance is called; the same holds for alpha, scale and the other defaults.
     */
    public float cameraDistance = 8.0F;
    /**
     * clipToOutline and clipToBounds mirror what was last sent to the node, which lets
     * updateClipState skip unchanged values.
     */
    public boolean clipToOutline;
    public boolean clipToBounds;
    /**
     * Packed size from the last setPosition, handed to the draw context by record.
     */
    public long size = 0L;
    /**
     * Value read by updateLayer; applyLayer gives 1 and 2 their own branches and treats every
     * other value like 0.
     */
    public int compositingStrategy = 0;
    public boolean clip;
    /**
     * With blend mode 3, updateLayer keeps the chosen compositing strategy; any other value forces
     * the strategy 1 branch.
     */
    public int blendMode = 3;
    public boolean hasOutline;
    /**
     * Null until the first setBlendMode or clearColorFilter; until then applyLayer passes null to
     * the node.
     */
    public Paint paint;
    /**
     * Cached so that repeated getMatrix calls allocate only once.
     */
    public Matrix matrix;
    public final DrawParams drawScope;
    public final CanvasDrawContext drawContext;

    public RenderNodeGraphicsLayer() {
        drawScope = new DrawParams();
        drawContext = new CanvasDrawContext();
        // Clipping starts off to match the clipToBounds field, and the node is set up as for
        // strategy 0 before any paint exists.
        PlatformLayerHelper.disableClipToBounds(renderNode);
        applyLayer(renderNode, 0);
    }
    /**
     * Method that cleans up the data associated with the display list this Layer
     * holds.
     */
    @Override
    public void discardDisplayList() {
        renderNode.discardDisplayList();
    }

    @Override
    public boolean hasDisplayList() {
        return renderNode.hasDisplayList();
    }

    @Override
    public void record(Density density, LayoutDirection layoutDirection, GraphicsContext graphicsContext, DrawBlock drawBlock) {
        CanvasDrawContext canvasDrawScope = drawContext;
        // beginRecording must be paired with endRecording, hence the finally block that runs even
        // if drawBlock throws.
        RecordingCanvas canvas = renderNode.beginRecording();
        try {
            DrawParams drawParams = drawScope;
            CanvasHolder canvasHolder = drawParams.canvasHolder;
            // The holder's canvas is saved here and restored after drawBlock returns, so the
            // holder points at the recording canvas only while recording.
            Canvas previousCanvas = canvasHolder.canvas;
            canvasHolder.canvas = canvas;
            // The shared context receives density, direction, graphics context, the current size
            // and the holder before drawBlock runs, so the block draws into the recording canvas.
            AsyncManager drawParams2 = canvasDrawScope.context;
            drawParams2.setDensity(density);
            drawParams2.setLayoutDirection(layoutDirection);
            drawParams2.graphicsContext = graphicsContext;
            drawParams2.setSize(this.size);
            drawParams2.setCanvasHolder(canvasHolder);
            drawBlock.invoke(canvasDrawScope);
            drawParams.canvasHolder.canvas = previousCanvas;
        } finally {
            renderNode.endRecording();
        }
    }

    @Override
    public void draw(DrawScope canvas) {
        // Converts the scope to a platform Canvas and draws the node onto it with the node's
        // current properties.
        CanvasUtils.toCanvas(canvas).drawRenderNode(renderNode);
    }

    // Sets the layer paint and layer type of the node for the given compositing strategy.
    public void applyLayer(RenderNode renderNodeImpl, int i) {
        // Strategy 1 uses setLayerPaintOnly with a hardware layer, strategy 2 uses setLayerPaint
        // with a software layer, and any other value, including 0, uses setLayerPaint with a
        // hardware layer.
        if (i == 1) {
            RenderNodeCompat.setLayerPaintOnly(renderNodeImpl, paint);
            RenderNodeCompat.setLayerTypeHardware(renderNodeImpl);
        } else if (i != 2) {
            RenderNodeCompat.setLayerPaint(renderNodeImpl, paint);
            RenderNodeCompat.setLayerTypeHardware(renderNodeImpl);
        } else {
            RenderNodeCompat.setLayerPaint(renderNodeImpl, paint);
            RenderNodeCompat.setLayerTypeSoftware(renderNodeImpl);
        }
    }

    @Override
    public int getBlendMode() {
        return blendMode;
    }

    @Override
    public void setBlendMode(int i) {
        // The mode is stored first; the paint is then created if needed and given the platform
        // blend mode, and updateLayer sends it to the node.
        blendMode = i;
        Paint paint = this.paint;
        if (paint == null) {
            paint = new Paint();
            this.paint = paint;
        }
        paint.setBlendMode(ColorStyle.toBlendMode(i));
        updateLayer();
    }

    @Override
    public int getCompositingStrategy() {
        return compositingStrategy;
    }

    @Override
    public void setCompositingStrategy(int i) {
        compositingStrategy = i;
        updateLayer();
    }

    public void updateLayer() {
        int compositingStrategy = this.compositingStrategy;
        // For example, strategy 0 with blend mode 3 applies branch 0, strategy 0 with blend mode 5
        // applies branch 1, and strategy 2 with blend mode 3 applies branch 2.
        if (compositingStrategy == 1 || blendMode != 3) {
            applyLayer(renderNode, 1);
        } else {
            applyLayer(renderNode, compositingStrategy);
        }
    }

    @Override
    public ColorFilterHolder getOutline() {
        // Always null here; setOutline sends its Outline to the node without keeping it.
        return null;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    @Override
    public float getTranslationX() {
        return translationX;
    }

    @Override
    public float getTranslationY() {
        return translationY;
    }

    @Override
    public float getPivotX() {
        return pivotX;
    }

    @Override
    public float getPivotY() {
        return pivotY;
    }

    @Override
    public float getRotationY() {
        return rotationY;
    }

    @Override
    public float getRotationZ() {
        return rotationZ;
    }

    @Override
    public long getAmbientShadowColor() {
        return ambientShadowColor;
    }

    @Override
    public long getSpotShadowColor() {
        return spotShadowColor;
    }

    @Override
    public float getCameraDistance() {
        return cameraDistance;
    }

    @Override
    public Matrix getMatrix() {
        Matrix matrix = this.matrix;
        if (matrix == null) {
            matrix = new Matrix();
            this.matrix = matrix;
        }
        // The cached matrix is refilled from the node on every call, so the returned object is
        // shared and changes on the next call.
        renderNode.getMatrix(matrix);
        return matrix;
    }

    @Override
    public void setPosition(int left, long size, int top) {
        // Example: left 10, top 20 and size (100 << 32) | 50 give the bounds 10, 20, 110, 70.
        PlatformLayerHelper.setPosition(renderNode, left, top, left + ((int) (size >> 32)), top + ((int) (size & 4294967295L)));
        // Keeps the value returned by DateUtils2.unpackSize, which record later passes to the draw
        // context.
        this.size = DateUtils2.unpackSize(size);
    }

    @Override
    public void setAlpha(float f) {
        alpha = f;
        RenderNodeCompat.setAlpha(renderNode, f);
    }

    @Override
    public void setScaleX(float f) {
        scaleX = f;
        RenderNodeCompat.setScaleX(renderNode, f);
    }

    @Override
    public void setScaleY(float f) {
        scaleY = f;
        RenderNodeCompat.setScaleY(renderNode, f);
    }

    @Override
    public void setTranslationX(float f) {
        translationX = f;
        PlatformLayerHelper.setTranslationX(renderNode, f);
    }

    @Override
    public void setTranslationY(float f) {
        translationY = f;
        PlatformLayerHelper.setTranslationY(renderNode, f);
    }

    @Override
    public void setPivotX(float f) {
        pivotX = f;
        RenderNodeCompat.setPivotX(renderNode, f);
    }

    @Override
    public void setPivotY(float f) {
        pivotY = f;
        RenderNodeCompat.setPivotY(renderNode, f);
    }

    @Override
    public void setRotationY(float f) {
        rotationY = f;
        PlatformLayerHelper.setRotationY(renderNode, f);
    }

    @Override
    public void setRotationZ(float f) {
        rotationZ = f;
        PlatformLayerHelper.setRotationZ(renderNode, f);
    }

    @Override
    public void setAmbientShadowColor(long j) {
        ambientShadowColor = j;
        // The node takes int colors, so the long color is converted to ARGB first.
        PlatformLayerHelper.setAmbientShadowColor(renderNode, ColorStyle.toArgb(j));
    }

    @Override
    public void setSpotShadowColor(long j) {
        spotShadowColor = j;
        PlatformLayerHelper.setSpotShadowColor(renderNode, ColorStyle.toArgb(j));
    }

    @Override
    public void setCameraDistance(float f) {
        cameraDistance = f;
        RenderNodeCompat.setCameraDistance(renderNode, f);
    }

    @Override
    public void clearColorFilter() {
        // Creating the paint here means that clearing the filter also installs a paint on the node
        // through updateLayer.
        Paint paint = this.paint;
        if (paint == null) {
            paint = new Paint();
            this.paint = paint;
        }
        paint.setColorFilter(null);
        updateLayer();
    }

    public void updateClipState() {
        boolean z2 = false;
        // Clip with an outline clips to the outline, clip without one clips to the bounds, and no
        // clip turns both off. For example, clip true and hasOutline false give bounds true and
        // outline false; adding an outline flips both.
        boolean z3 = clip && !hasOutline;
        if (clip && hasOutline) {
            z2 = true;
        }
        // Each flag is sent to the node only when it differs from the mirrored field.
        if (z3 != clipToBounds) {
            clipToBounds = z3;
            PlatformLayerHelper.setClipToBounds(renderNode, z3);
        }
        if (z2 != clipToOutline) {
            clipToOutline = z2;
            RenderNodeCompat.setClipToOutline(renderNode, z2);
        }
    }

    @Override
    public void setOutline(Outline outline, long size) {
        RenderNodeCompat.setOutline(renderNode, outline);
        // A null outline clears the node's outline, and clipping then falls back to the bounds.
        hasOutline = outline != null;
        updateClipState();
    }

    @Override
    public void setSize(long size) {
        // The masked sentinel value resets the node instead of applying both halves.
        if ((0x7FFFFFFF7FFFFFFFL & size) == 9205357640488583168L) {
            // The mask clears the sign bit of each 32-bit half before the comparison, so the sign
            // of either half does not affect the match.
            RenderNodeCompat.resetSize(renderNode);
        } else {
            // Otherwise the high 32 bits hold the width and the low 32 bits the height, each as
            // raw float bits.
            RenderNodeCompat.setWidth(renderNode, Float.intBitsToFloat((int) (size >> 32)));
            RenderNodeCompat.setHeight(renderNode, Float.intBitsToFloat((int) (size & 4294967295L)));
        }
    }

    @Override
    public void setClip(boolean z) {
        // Clip and outline are resolved together in updateClipState.
        clip = z;
        updateClipState();
    }
}
