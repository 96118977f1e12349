/*
 * Loads channel and bouquet logos through one Volley request queue and image loader, keeping
 * decoded bitmaps in an in-memory LRU cache sized from the heap. getInstance stores the context
 * and lazily builds the singleton, and the constructor needs that context to create the queue.
 * Every setLogo overload ends in the four-argument version, which ties a request to an ImageView
 * through a view tag so a reused view can keep or cancel its earlier load. getLogo blocks a
 * background caller until the bitmap arrives, while the prefetch methods only fill the caches.
 */
package com.ldf.tele7.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.LruCache;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.ldf.conf.DataURL;
import com.ldf.tele7.view.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.CountDownLatch;

public class LogoManager {

    /**
     * Every chaine method replaces the __idchaine__ placeholder with the id, so id 12 turns the
     * file name into chaine_12.png.
     */
    public static final String URL_LOGO_CHAINE = "http://cdn.logos.example/var/app/storage/logo_chaines/140x140/chaine___idchaine__.png";
    /**
     * Bouquet logos use __idbouquet__ the same way, so bouquet 3 becomes bouquet_3.png.
     */
    public static final String URL_LOGO_BOUQUET = "http://cdn.logos.example/var/app/storage/logo_bouquets/bouquet___idbouquet__.png";

    private static LogoManager instance;
    /**
     * Static and overwritten on each getInstance call, so the last caller's context is the one
     * later used to load animations.
     */
    private static Context context;

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, which still fits in an int.
     */
    public final static long TIMING_SOFT_TTL = 1000 * 60 * 60 * 24; /* 1 day */
    /**
     * The 1l literal forces long arithmetic, because 31,536,000,000 ms would overflow an int
     * (maximum 2,147,483,647).
     */
    public final static long TIMING_TTL = 1000l * 60 * 60 * 24 * 365 * 1; /* 1 year */

    /**
     * Listener that does nothing, so prefetch requests still run and fill the memory and disk
     * caches without anyone using the result.
     */
    private ImageLoader.ImageListener listenerFake = new ImageLoader.ImageListener() {

        @Override
        public void onErrorResponse(VolleyError error) {

        }

        @Override
        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        }
    };

    private RequestQueue volleyLogoRequestQueue;
    private ImageLoader volleyLogoImageLoader;

    public LogoManager() {
        // Each request URL is passed through DataURL.onServer before the HTTP connection is
        // opened.
        volleyLogoRequestQueue = Volley.newRequestQueue(context, new HurlStack(DataURL::onServer));
        volleyLogoImageLoader = new ImageLoader(volleyLogoRequestQueue, new LruBitmapCache());

        // Reads the existing disk cache entries before the queue's dispatchers start taking
        // requests.
        volleyLogoRequestQueue.getCache().initialize();
        volleyLogoRequestQueue.start();
    }

    /**
     * The context must be stored before the first construction, because the constructor reads the
     * static field.
     */
    public static LogoManager getInstance(Context ctxt) {
        context = ctxt;
        if (instance == null)
            instance = new LogoManager();

        return instance;
    }

    public ImageLoader getImageLoader() {
        return volleyLogoImageLoader;
    }

    /**
     * Get the bitmap of the given chaine id, this is a blocking function,
     * don't use it in main thread.
     *
     * @param id of the chaine
     * @return the logo as bitmap
     */
    public synchronized Bitmap getLogo(String id) {
        // The one-element array lets the anonymous listener hand the bitmap back to this method,
        // and the latch makes the caller wait for it.
        final Bitmap[] bitmap = new Bitmap[1];
        final CountDownLatch isFinished = new CountDownLatch(1);

        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isFinished.countDown();
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley first calls onResponse with a null bitmap when the image is not in
                // memory, then again once it has loaded. Only the non-null call releases the
                // latch; an error releases it with the result still null.
                if (response.getBitmap() != null) {
                    bitmap[0] = response.getBitmap();

                    Bitmap bm = bitmap[0];
                    isFinished.countDown();

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.PNG, 100, baos);

                }
            }
        };

        String url = URL_LOGO_CHAINE.replace("__idchaine__", String.valueOf(id));
        volleyLogoImageLoader.get(url, listener);

        // On the main thread there is no wait, so the result is non-null only when the memory
        // cache delivered the bitmap immediately inside get.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                isFinished.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns whatever bitmap is held, which may be
                // null.
                Thread.currentThread().interrupt();
            }
        }

        return bitmap[0];
    }

    public void prefetchChaineLogo(int chaineId) {
        String url = URL_LOGO_CHAINE.replace("__idchaine__", String.valueOf(chaineId));
        volleyLogoImageLoader.get(url, listenerFake);
    }

    public void prefetchImage(String url) {
        volleyLogoImageLoader.get(url, listenerFake);
    }

    public void setLogo(ImageView view, int chaineId) {
        setLogo(view, chaineId, true);
    }

    public void setLogo(ImageView view, int chaineId, boolean animation) {

        // Skipped entirely when no context is stored, because loading the fade-in animation needs
        // one.
        if (context != null) {
            String url = URL_LOGO_CHAINE.replace("__idchaine__", String.valueOf(chaineId));
            Animation anim = null;
            if (animation) {
                anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            }
            setLogo(view, url, anim);
        }

    }

    public void setLogo(ImageView view, String url) {
        setLogo(view, url, null);
    }

    public void setLogo(ImageView view, String url, Animation anim) {
        setLogo(view, url, anim, 0);
    }

    /**
     * Counts size in kilobytes, so the limit and sizeOf must use the same unit.
     */
    private static class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        public LruBitmapCache() {
            this(getDefaultLruCacheSize());
        }

        public LruBitmapCache(int sizeInKiloBytes) {
            super(sizeInKiloBytes);
        }

        public static int getDefaultLruCacheSize() {
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Takes one eighth of the maximum heap; a 256 MB heap gives 262,144 KB / 8 = 32,768 KB
            // of bitmaps.
            return (maxMemory / 8);
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // A 140x140 ARGB_8888 bitmap has 560 row bytes, so 560 * 140 = 78,400 bytes counts as
            // 76 KB. Integer division makes anything under 1 KB count as 0.
            return (value.getRowBytes() * value.getHeight()) / 1024;
        }
    }

    public void setLogo(final ImageView view, String url, final Animation anim, int failedImageResId) {
        // Clears first so a reused view never shows the previous item's logo while loading; a
        // positive resource id then shows a placeholder, which stays if the load fails.
        view.setImageBitmap(null);
        if (failedImageResId > 0) {
            view.setImageResource(failedImageResId);
        }
        Object tag = view.getTag(R.id.image_container);
        // The tag holds the container from this view's last request. The same URL with a loaded
        // bitmap is reused without a new request, while a different URL cancels the older request
        // so its late response cannot overwrite this one.
        if (tag != null && tag instanceof ImageLoader.ImageContainer) {
            ImageLoader.ImageContainer previousResponse = (ImageLoader.ImageContainer) tag;
            if (previousResponse.getRequestUrl() != null) {
                String previousUrl = previousResponse.getRequestUrl();
                if (previousUrl.equals(url)) {
                    if (previousResponse.getBitmap() != null) {
                        view.setImageBitmap(previousResponse.getBitmap());
                        return;
                    }
                } else {
                    previousResponse.cancelRequest();
                }
            }
        }
        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    view.clearAnimation();
                    view.setImageBitmap(response.getBitmap());
                    // The animation is started from a posted runnable, and only when the view is
                    // not already animating; clearAnimation just above removes any earlier one.
                    if (anim != null && view.getAnimation() == null) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.startAnimation(anim);
                            }
                        });
                    }
                }

            }

        };
        ImageLoader.ImageContainer container = volleyLogoImageLoader.get(url, listener);
        // Stored so the next setLogo call on this view can compare URLs or cancel this request.
        view.setTag(R.id.image_container, container);
    }

    public void setLogoBouquet(ImageView view, int bouquetId) {
        String url = URL_LOGO_BOUQUET.replace("__idbouquet__", String.valueOf(bouquetId));
        setLogo(view, url, null);

    }

    public void setLogoWidget(ImageRequest request) {
        // The request goes straight onto the shared queue and delivers to its own listener,
        // sharing the network and disk cache but not the in-memory LRU cache.
        volleyLogoRequestQueue.add(request);
    }


    /**
     * Disk cache implementation that caches items and will not throw them out.
     * See {@link c_2}.
     */
    private static class NoExpireDiskBasedCache extends DiskBasedCache {

        public NoExpireDiskBasedCache(File cacheDir) {
            super(cacheDir);
        }

        public NoExpireDiskBasedCache(File cacheDir, int maxCacheSizeInBytes) {
            super(cacheDir, maxCacheSizeInBytes);
        }

        @Override
        public synchronized void put(String key, Cache.Entry entry) {
            // Set TTL of each entry to a really high number.
            if (entry != null) {
                // With no etag and both TTLs at Long.MAX_VALUE, a stored entry never counts as
                // expired or needing refresh. A null entry is passed on unchanged.
                entry.etag = null;
                entry.softTtl = Long.MAX_VALUE;
                entry.ttl = Long.MAX_VALUE;
            }
            super.put(key, entry);
        }
    }
}
