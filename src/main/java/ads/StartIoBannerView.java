/*
 * RelativeLayout that holds a start.io Mrec banner, logs when it is created and keeps its context
 * only through a weak reference; label and mrecView start unset.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.startapp.sdk.ads.banner.Mrec;

import java.lang.ref.WeakReference;

public final class StartIoBannerView extends RelativeLayout {
    public String label = null;
    public final WeakReference contextRef;
    public Mrec mrecView;

    public StartIoBannerView(Context context) {
        super(context);
        Log.i("OBSDK-startIO", "start.io init OBStartIOView");
        this.contextRef = new WeakReference<>(context);
    }
}
