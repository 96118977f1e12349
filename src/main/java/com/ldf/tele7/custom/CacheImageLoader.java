/*
 * Extends Volley's ImageLoader so that URLs carrying "?custParam=blur" yield a downsampled,
 * blurred bitmap. get() blurs a plain image already in memory when it can; otherwise Volley
 * downloads it and onGetImageSuccess queues it. One worker thread drains queueBlur through
 * createScript and posts each result to handlerBlur, which caches it and notifies listeners. The
 * memory cache and context are static, so the static helpers work only after a loader has been
 * built.
 */
package com.ldf.tele7.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class CacheImageLoader extends ImageLoader {

    /**
     * Replaced by each constructor call; the static lookups and listeners read whichever cache the
     * latest loader was given.
     */
    private static ImageUtils.LruBitmapCache mMemoryCache;
    private static Context mContext;

    private final Cache mDiskCache;
    private static String TAG = "ImageLoader";

    public CacheImageLoader(RequestQueue queue, ImageUtils.LruBitmapCache imageCache, Context context, long f, long g) {
        super(queue, imageCache);
        mMemoryCache = imageCache;
        listPlaceHolder = new SparseArray<Drawable>();
        mDiskCache = queue.getCache();
        mContext = context.getApplicationContext();

        queueBlur = new LinkedBlockingDeque<CacheImageLoader.BlurRequest>();
        requestMapBlur = new HashMap<String, CacheImageLoader.BlurRequest>();
        // Bound to the looper of the constructing thread, so every blur result is delivered on
        // that thread.
        handlerBlur = new Handler();

    }

    /** The key under which Volley's ImageLoader caches an image fetched by get(url, listener, w, h). */
    private static String cacheKey(String url, int maxWidth, int maxHeight) {
        // For "a.jpg" at 0, 0 the key is "#W0#H0#S", the CENTER_INSIDE ordinal, then "a.jpg"; the
        // blur marker stays at the key's end, so the plain key comes from stripping it off the URL
        // first.
        return "#W" + maxWidth + "#H" + maxHeight + "#S" + ImageView.ScaleType.CENTER_INSIDE.ordinal() + url;
    }

    public static Bitmap getBitmapCache(String url) {
        // Reads only the unbounded (0, 0) variant; images requested with a size limit sit under
        // other keys.
        return mMemoryCache.getBitmap(cacheKey(url, 0, 0));
    }

    public static Bitmap getBitmapWithCacheKey(String param) {
        // Takes a full key, such as the one stored in a view's tag_content tag; null when no
        // loader exists yet or the key is null.
        if (mMemoryCache != null && param != null) {
            return mMemoryCache.get(param);
        }
        return null;
    }

    // Downsamples the bitmap by 10 before blurring it
    @TargetApi(17)
    public synchronized Bitmap createScript(Bitmap bm) {
        try {
            long time = System.currentTimeMillis();
            // Samples every tenth pixel each way, each side at least 1: a 25x7 source gives a 2x1
            // bitmap from source pixels (0,0) and (10,0).
            Bitmap smallBitmap = Bitmap.createBitmap(Math.max(1, bm.getWidth() / 10), Math.max(1, bm.getHeight() / 10), Bitmap.Config.ARGB_8888);

            for (int x = 0; x < smallBitmap.getWidth(); x++) {
                for (int p = 0; p < smallBitmap.getHeight(); p++) {
                    smallBitmap.setPixel(x, p, bm.getPixel(x * 10 >= bm.getWidth() ? bm.getWidth() - 1 : x * 10, p * 10 >= bm.getHeight() ? bm.getHeight() - 1 : p * 10));
                }

            }
            // RenderScript and the blur script are created once and reused; the method is
            // synchronized so two calls never use them together. If creation fails, the
            // downsampled but unblurred bitmap is returned.
            if (rs == null) {
                try {
                    rs = RenderScript.create(mContext);
                    script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                } catch (Exception e) {
                    Log.e(TAG, "Error init Blur");
                    return smallBitmap;
                }
            }
            final Allocation input = Allocation.createFromBitmap(rs, smallBitmap);
            final Allocation output = Allocation.createTyped(rs, input.getType());
            script.setRadius(20f);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(smallBitmap);
            input.destroy();
            output.destroy();
            Log.i(TAG, "Blur TIMING = " + (System.currentTimeMillis() - time));
            return smallBitmap;
        } catch (Exception e) {
            // A null result becomes a "Blur Pb" error in tryNext.
            return null;
        }
    }

    private boolean busyBlur;
    /**
     * Keys of blurs queued or running, so one key is not queued twice before its result is posted.
     */
    private HashMap<String, BlurRequest> requestMapBlur;
    private Handler handlerBlur;
    private BlockingQueue<BlurRequest> queueBlur;
    private Thread threadBlur;
    private RenderScript rs;
    private ScriptIntrinsicBlur script;

    @Override
    public ImageContainer get(String requestUrl, ImageListener listener) {
        // Passes 0, 0 so one-argument requests share keys with getBitmapCache and clearUrl.
        return get(requestUrl, listener, 0, 0);
    }

    @Override
    protected void onGetImageSuccess(String cacheKey, Bitmap response) {
        // A downloaded blur image arrives unblurred. It is queued once per key, then cached under
        // the key without the marker as the plain image; Volley callers waiting on the blur key
        // are answered only when tryNext posts the blurred result.
        if (response != null && cacheKey.contains("?custParam=blur")) {
            if (requestMapBlur.get(cacheKey) == null) {
                BlurRequest r = new BlurRequest(cacheKey, response);
                requestMapBlur.put(cacheKey, r);
                queueBlur.add(r);
                launchThreadIfNeeded();
            }
            super.onGetImageSuccess(cacheKey.replace("?custParam=blur", ""), response);
        } else {
            super.onGetImageSuccess(cacheKey, response);
        }
    }

    private void launchThreadIfNeeded() {
        // At most one worker is started per call. A new one is started only when the previous one
        // has finished. The queue is the lock, so this never waits for a blur in createScript.
        synchronized (queueBlur) {
            if (threadBlur == null || !threadBlur.isAlive()) {
                threadBlur = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        tryNext();
                    }
                });
                threadBlur.start();
            }
        }
    }

    private static SparseArray<Drawable> listPlaceHolder;

    private void tryNext() {
        // Runs on threadBlur: takes one request, blurs it off the main thread, posts the delivery,
        // then calls itself until the queue is empty.
        if (!busyBlur && queueBlur != null) {
            final BlurRequest request;
            synchronized (queueBlur) {
                request = queueBlur.poll();
                // Clearing threadBlur under the lock launchThreadIfNeeded holds makes a request
                // added afterwards start a new worker.
                if (request == null) {
                    threadBlur = null;
                    return;
                }
            }
            busyBlur = true;
            request.bitmap = createScript(request.bitmap);
            handlerBlur.post(new Runnable() {
                @Override
                public void run() {
                    requestMapBlur.remove(request.cachekey);
                    // Only requests made in get() carry a listener and container; those from
                    // onGetImageSuccess are answered through Volley's waiting requests below.
                    if (request.listener != null && request.container != null) {
                        if (request.bitmap != null) {
                            request.listener.onResponse(new ImageContainer(request.bitmap, request.container.getRequestUrl(),
                                    request.cachekey, request.listener), false);
                        } else {
                            request.listener.onErrorResponse(new VolleyError("Blur Pb"));
                        }
                    }

                    if (request.bitmap != null) {
                        // Caches the blurred bitmap under the blur key and answers Volley requests
                        // waiting on it, or reports the error to them when the blur failed.
                        CacheImageLoader.super.onGetImageSuccess(request.cachekey, request.bitmap);
                    } else {
                        CacheImageLoader.super.onGetImageError(request.cachekey, new VolleyError("Blur Pb"));
                    }

                }
            });
            busyBlur = false;
            tryNext();
        }
    }

    /**
     * Queued blurs are not cancelled, so their results are cached again when they finish.
     */
    public void clearAll() {
        if (mMemoryCache != null)
            mMemoryCache.evictAll();
        if(mDiskCache != null)
            mDiskCache.clear();
    }

    public void clearUrl(String url) {
        // Only the (0, 0) memory entry goes; sized variants and the disk copy stay.
        if (mMemoryCache != null)
            mMemoryCache.remove(cacheKey(url, 0, 0));
    }

    public static void setBackgroundDrawable(final Context context, final View view, final int res) {
        // A zero resource, null view or null context does nothing. An ImageView's drawable is
        // cleared at once so the background shows; the background is set later from the view's
        // message queue.
        if (res != 0 && view != null && context != null) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            }
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setBackgroundResource(res);
                }
            });
        }
    }

    public static ImageListener getImageListener(final ImageView view,
                                                 final int defaultImageResId, final int errorImageResId, final boolean needBoth, final boolean fade) {
        return getImageListener(view, defaultImageResId, errorImageResId, needBoth, fade, null);
    }


    public static ImageListener getImageListener(final ImageView view,
                                                 final int defaultImageResId, final int errorImageResId, final boolean needBoth, final boolean fade, final ImageLoader.ImageListener imageListener) {
        return new ImageListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (imageListener != null)
                    imageListener.onErrorResponse(error);
                if (view != null) {
                }
            }

            @Override
            public void onResponse(final ImageContainer response, boolean isImmediate) {
                if (view == null) {
                    if (imageListener != null) {
                        imageListener.onResponse(response, isImmediate);
                    }
                    return;
                }

                if (response.getBitmap() != null) {
                    // The response URL's blur marker is removed and a sibling tagged "NORMALVIEW"
                    // under the same parent, which must be a ViewGroup, gets the plain image from
                    // the (0, 0) key; the fade then applies to that sibling.
                    if (needBoth) {
                        View normalView = ((ViewGroup) view.getParent()).findViewWithTag("NORMALVIEW");
                        if (normalView != null && normalView instanceof ImageView) {
                            String cacheKey = cacheKey(response.getRequestUrl().replace("?custParam=blur", ""), 0, 0);
                            ((ImageView) normalView).setImageBitmap(mMemoryCache.getBitmap(cacheKey));
                            // Stored so getBitmapWithCacheKey can read the same image back.
                            normalView.setTag(R.id.tag_content, cacheKey);
                            if (fade) {
                                AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
                                animation.setDuration(300);
                                normalView.startAnimation(animation);
                            }
                        }

                    }


                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(response.getBitmap());
                        }
                    });

                    if (fade && !needBoth) {
                        AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
                        animation.setDuration(300);
                        view.startAnimation(animation);
                    }
                } else if (defaultImageResId != 0) {
                    setBackgroundDrawable(mContext, view, defaultImageResId);
                }
                if (imageListener != null) {
                    imageListener.onResponse(response, isImmediate);
                }

            }
        };
    }

    @Override
    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight) {
        String cacheKey = cacheKey(requestUrl, maxWidth, maxHeight);
        // A blur key neither cached nor pending is blurred from the plain image in memory with no
        // network request; the listener hears from tryNext. For "a.jpg?custParam=blur" the key
        // ending in "a.jpg" is checked.
        if (cacheKey.contains("?custParam=blur")) {
            Bitmap cachedBitmap = mMemoryCache.getBitmap(cacheKey);
            if (cachedBitmap == null && requestMapBlur.get(cacheKey) == null) {
                String cacheKeyNormal = cacheKey(requestUrl.replace("?custParam=blur", ""), maxWidth, maxHeight);
                cachedBitmap = mMemoryCache.getBitmap(cacheKeyNormal);

                if (cachedBitmap != null) {
                    Bitmap bitmapCopy = Bitmap.createBitmap(cachedBitmap);
                    ImageContainer imageContainer = new ImageContainer(null, requestUrl, cacheKey, listener);
                    BlurRequest r = new BlurRequest(cacheKey, bitmapCopy, listener, imageContainer);
                    requestMapBlur.put(cacheKey, r);
                    queueBlur.add(r);
                    launchThreadIfNeeded();
                    return imageContainer;
                }
            }
        }
        // A cached or pending blur, or a missing plain image, goes through Volley's normal lookup
        // and download.
        return super.get(requestUrl, listener, maxWidth, maxHeight);
    }

    /**
     * bitmap holds the source image until tryNext replaces it with the blur result, or null on
     * failure.
     */
    private class BlurRequest {
        public String cachekey;
        public Bitmap bitmap;
        public ImageListener listener;
        public ImageContainer container;

        public BlurRequest(String cachekey, Bitmap bitmap) {
            this.cachekey = cachekey;
            this.bitmap = bitmap;
        }

        public BlurRequest(String cacheKey, Bitmap bitmapCopy, ImageListener listener, ImageContainer container) {
            this.cachekey = cacheKey;
            this.bitmap = bitmapCopy;
            this.listener = listener;
            this.container = container;
        }
    }
}
