/*
 * On each scroll change, works out which vertical slice of an SFWebViewWidget lies inside a parent
 * ViewGroup and passes it to the widget as a VisibleRange. Both views are held weakly. Nothing is
 * reported when either view is gone, when the widget has no visible local rect, or when widget.q
 * is false.
 */
package ads;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.outbrain.OBSDK.SFWebView.SFWebViewWidget;

import java.lang.ref.WeakReference;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    public WeakReference parentRef;
    public WeakReference widgetRef;

    @Override
    public final void onScrollChanged() {
        ViewGroup viewGroup = (ViewGroup) this.parentRef.get();
        SFWebViewWidget widget = (SFWebViewWidget) this.widgetRef.get();
        if (viewGroup != null && widget != null && widget.getLocalVisibleRect(new Rect()) && widget.q) {
            RectF widgetRect = SFWebViewWidget.a(widget.a);
            RectF parentRect = SFWebViewWidget.a(viewGroup);
            // A positive topOverflow means the widget starts above the parent's top, and a
            // positive bottomOverflow means it ends below the parent's bottom.
            float topOverflow = parentRect.top - widgetRect.top;
            float bottomOverflow = widgetRect.bottom - parentRect.bottom;
            int measuredHeight = viewGroup.getMeasuredHeight();
            int visibleBottom;
            int visibleTop;
            // Widget top is inside the parent: for a parent 800 tall with the widget top 100 below
            // the parent top, the range is 0 to 700.
            if (topOverflow < 0.0f) {
                visibleBottom = measuredHeight + (int) topOverflow;
                visibleTop = 0;
            } else if (bottomOverflow < 0.0f) {
                visibleTop = widget.getMeasuredHeight() - (measuredHeight + (int) bottomOverflow);
                visibleBottom = widget.getMeasuredHeight();
            } else {
                visibleTop = (int) topOverflow;
                visibleBottom = measuredHeight + visibleTop;
            }
            widget.f(new VisibleRange(visibleTop, visibleBottom));
        }
    }
}
