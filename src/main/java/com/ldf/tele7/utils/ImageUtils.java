/*
 * Loads remote images into ImageViews through one lazily built Volley queue and CacheImageLoader,
 * backed by a 40 MiB disk cache and the in-memory LruBitmapCache. Each entry point calls
 * initImageLoaderIfNeeded and returns quietly while no loader exists. The loadCallBackImage
 * overloads fill in defaults and end in the six-argument static one, which adjusts the URL and
 * tracks the view's request in its R.id.image_container tag. setLogo does the same for logos, with
 * an optional animation.
 */
package com.ldf.tele7.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.ldf.conf.DataURL;
import com.ldf.tele7.custom.CacheImageLoader;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;

import java.io.File;

public class ImageUtils {

	/**
	 * Null until initImageLoaderIfNeeded gets a non-null context; every load path checks it
	 * afterwards.
	 */
	private static CacheImageLoader googleImageLoader = null;

    private static Bitmap mBitmap;

    /**
     * Shared with the loader; setLogoWidget drops requests while it is null.
     */
    private static RequestQueue requestQueue;

	/**
	 * __idchaine__ is replaced by the channel id, so id 4 gives a path ending in chaine_4.png.
	 */
	public static final String URL_LOGO_CHAINE = "https://cdn.tvguide.example/var/premiere/storage/logo_chaines/140x140/chaine___idchaine__.png";
	public static final String URL_LOGO_BOUQUET = "https://cdn.tvguide.example/var/premiere/storage/logo_bouquets/bouquet___idbouquet__.png";


	public static final String CUST_PARAM_BLUR = "?custParam=blur";

	private static final String TAG = "ImageUtils";

    /**
     * 100 days in ms: 1000*86400 fits in an int, and the long suffix keeps the product
     * 8,640,000,000 from overflowing. It is passed as the hard TTL, with the one-day
     * TIMING_SOFT_TTL as the soft TTL.
     */
    public static final long TIMING_TTL = 1000*86400*100l;
    public static final long TIMING_SOFT_TTL = 1000*86400;

    public static Bitmap getBitmap() {
        return mBitmap;
    }

    public static void initImageLoaderIfNeeded(Context context) {
        if (googleImageLoader==null && context!=null) {
            // 40 MiB for the disk cache in the app cache directory's volley folder.
            int cacheSize = 1024 * 1024 * 40;

            // DataURL::onServer acts as HurlStack's URL rewriter, so each request URL passes
            // through it before connecting.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley"), cacheSize),
                    new BasicNetwork(new HurlStack(DataURL::onServer)));
            // Dispatcher threads only run after start(); without it requests stay queued.
            requestQueue.start();

            googleImageLoader = new CacheImageLoader(requestQueue, new LruBitmapCache(), context, TIMING_SOFT_TTL, TIMING_TTL);

        }
    }

    /**
     * Warms the caches with the no-op listener; a null URL is ignored.
     */
    public static void prefetchImage(final Context context, String url) {
        initImageLoaderIfNeeded(context);
        if (googleImageLoader ==null)
            return;
        if (url==null)
            return;
        googleImageLoader.get(url, listenerFake);
    }

    public static void prefetchChaineLogo(final Context context, int idChaine) {
        initImageLoaderIfNeeded(context);

        if (googleImageLoader ==null)
            return;

        String url = URL_LOGO_CHAINE.replace("__idchaine__",String.valueOf(idChaine));
        googleImageLoader.get(url, listenerFake);
    }

    public static void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Enqueues a caller-built request straight on the queue, bypassing the loader's memory cache
     * and the view tag.
     */
    public static void setLogoWidget(ImageRequest ir) {
        if (requestQueue!=null) {
            requestQueue.add(ir);
        }
    }

	/**
	 * No view tag is involved, so repeated calls for the same URL are not deduplicated.
	 */
	public void loadCallBackImage(final Context context, final String urlImg, final ImageLoader.ImageListener listener) {
        initImageLoaderIfNeeded(context);
        if (googleImageLoader ==null) {
            return;
        }
        googleImageLoader.get(urlImg, listener);
	}

    public void loadCallBackImage(Context context, ImageView image, String urlImg, ImageLoader.ImageListener listener) {
        loadCallBackImage(context, image, urlImg, null, CacheImageLoader.getImageListener(image,R.drawable.pixel,R.drawable.pixel, false, false, listener),false);
    }

    public static void loadCallBackImage(final Context context, final ImageView image, final String urlImg) {
        loadCallBackImage(context,image,urlImg,null,false);
    }

    public static void loadCallBackImage(Context context, ImageView image, String urlImg, int defaultLogoId) {
        loadCallBackImage(context,image,urlImg,null,defaultLogoId,false,false,false);
    }

    public void loadCallBackImage(Context context, ImageView image, String urlImg, Boolean customParamBlur) {
        loadCallBackImage(context,image,urlImg,(View)null,customParamBlur);
    }

    public static void loadCallBackImage(Context context, ImageView image, String urlImg, View viewToDelete, Boolean customParamBlur) {
        loadCallBackImage(context,image,urlImg,viewToDelete,R.drawable.pixel,customParamBlur,false,false);
    }

    public void loadCallBackImage(final Context context, final ImageView image, final String urlImg, int defaultLogoId, Boolean customParamBlur) {
        loadCallBackImage(context,image,urlImg,null,defaultLogoId,customParamBlur,false,false);
    }

    public static void loadCallBackImage(final Context context, final ImageView image, final String urlImg, final View viewToDelete, int defaultLogoId, Boolean customParamBlur, Boolean fadeIn, Boolean circle) {
        ImageLoader.ImageListener listener = CacheImageLoader.getImageListener(image, defaultLogoId, defaultLogoId, fadeIn, circle);
        loadCallBackImage(context,image,urlImg,viewToDelete,listener,customParamBlur);
    }

    /**
     * Ignores both outcomes; prefetches use it only so responses fill the caches.
     */
    private static ImageLoader.ImageListener listenerFake = new ImageLoader.ImageListener() {
        @Override
        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

        }

        @Override
        public void onErrorResponse(VolleyError error) {

        }
    };

	/**
	 * customParamBlur is unboxed and must be non-null. The URL is built as raw, then blur suffix,
	 * then resized, and that final string is what the tag comparison uses.
	 */
	public static void loadCallBackImage(final Context context, final ImageView image, final String urlImg, final View viewToDelete, ImageLoader.ImageListener listener, Boolean customParamBlur) {

        initImageLoaderIfNeeded(context);
		if (googleImageLoader ==null)
			return;
		if (urlImg==null)
			return;

        String tmpUrlImg = urlImg;

        if (customParamBlur) {
            tmpUrlImg += CUST_PARAM_BLUR;
        }

        // Before layout the view is 0x0, so the unresized URL is requested; at 300x200,
        // DataManager builds the resize URL for those pixels.
        if (image.getWidth() != 0 && image.getHeight() != 0) {
            tmpUrlImg = DataManager.getResizeURLPX(tmpUrlImg,image.getWidth(),image.getHeight());
        }

        // Holds the container from this view's last get, so a recycled view knows what it already
        // shows.
        Object container = image.getTag(R.id.image_container);

        if (container!=null && container instanceof ImageLoader.ImageContainer) {
            ImageLoader.ImageContainer imgContainer = (ImageLoader.ImageContainer) container;
            if (imgContainer.getRequestUrl() != null) {
                // Same URL: no new request; the companion view is hidden only if the bitmap has
                // arrived.
                if (imgContainer.getRequestUrl().equals(tmpUrlImg)) {
                    if (viewToDelete != null && imgContainer.getBitmap() != null) {
                        viewToDelete.setVisibility(View.GONE);
                    }
                    return;
                } else {
                    // Cancelled so a late response cannot land in a view now showing another item.
                    imgContainer.cancelRequest();
                }
            }
        }

        image.setTag(R.id.image_container, googleImageLoader.get(tmpUrlImg, listener));
	}

	// ************************* CHAINES ***************************

    public static void setLogo(final Context context, final ImageView image, String urlImg) {
        setLogo(context, image, urlImg, null);
    }

	public static void setLogo(final Context context, final ImageView image, String urlImg, Animation anim) {
		setLogo(context,image,urlImg,anim,0);
	}

    /**
     * The URL is used as given, with no blur or resizing; a defaultDrawable of 0 means no
     * placeholder.
     */
    public static void setLogo(final Context context, final ImageView image, String urlImg, Animation anim, int defaultDrawable) {
        initImageLoaderIfNeeded(context);
        if (googleImageLoader ==null)
            return;

        if (urlImg==null)
            return;

        // Cleared first so a recycled view never keeps another logo while loading.
        image.setImageBitmap(null);

        if (defaultDrawable > 0) {
            image.setImageResource(defaultDrawable);
        }

        Object container = image.getTag(R.id.image_container);
        if (container!=null && container instanceof ImageLoader.ImageContainer) {
            ImageLoader.ImageContainer imgContainer = (ImageLoader.ImageContainer) container;
            if (imgContainer.getRequestUrl() != null) {
                // With a bitmap it is shown at once; without one, the code falls through and
                // requests again without cancelling.
                if (imgContainer.getRequestUrl().equals(urlImg)) {
                    if (imgContainer.getBitmap() != null) {
                        image.setImageBitmap(imgContainer.getBitmap());
                        return;
                    }
                } else {
                    imgContainer.cancelRequest();
                }
            }
        }
        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                // On a cache miss Volley first reports a container without a bitmap; only a
                // response carrying one is applied.
                if (imageContainer.getBitmap() != null) {
                    // If an animation is already attached, the bitmap is swapped without
                    // restarting it.
                    boolean reposted = image.getAnimation()!=null?true:false;
                    image.setImageBitmap(imageContainer.getBitmap());
                    if (anim!=null && !reposted) {
                        // Posted so the animation starts on the next message pass after the bitmap
                        // is set.
                        image.post(new Runnable() {
                            @Override
                            public void run() {
                                image.clearAnimation();
                                image.startAnimation(anim);
                            }
                        });
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        };
        image.setTag(R.id.image_container, googleImageLoader.get(urlImg, listener));
    }

	public static void setLogo(final Context context, final ImageView image, int idChaine) {
		setLogo(context,image,idChaine,true);
	}

	/**
	 * true loads the platform fade_in animation; false shows the logo without one.
	 */
	public static void setLogo(final Context context, final ImageView image, int idChaine, boolean anim) {
		String urlImg = URL_LOGO_CHAINE.replace("__idchaine__", String.valueOf(idChaine));

		setLogo(
				context,
                image,
				urlImg,
				anim?AnimationUtils.loadAnimation(context,android.R.anim.fade_in):null);
	}

    public static void setLogoBouquet(final Context context, final ImageView image, int idBouquet) {
        String urlImg = URL_LOGO_BOUQUET.replace("__idbouquet__", String.valueOf(idBouquet));
        setLogo(context,image,urlImg,null);
    }

    public void loadCallBackImage(Context context, ImageView image, String urlImg, int defaultLogoId, boolean circle) {
        loadCallBackImage(context,image,urlImg,null,defaultLogoId,false,false,circle);
    }

    /**
     * Drops one URL from the loader's caches; a no-op before initialization.
     */
    public static void clearImageCache(String url) {
        if (googleImageLoader!=null) {
            googleImageLoader.clearUrl(url);
        }
    }

    public void clearImageCache() {
        if (googleImageLoader!=null) {
            googleImageLoader.clearAll();
        }
    }


    /**
     * Capacity and sizeOf are both in kilobytes; mixing units would evict at the wrong size.
     */
    public static class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

		public LruBitmapCache() {
			this(getDefaultLruCacheSize());
		}

		public LruBitmapCache(int sizeInKiloBytes) {
			super(sizeInKiloBytes);
		}

		/**
		 * One tenth of max heap in KB: a 256 MB heap gives 262,144 KB and a 26,214 KB cache.
		 */
		public static int getDefaultLruCacheSize() {
			final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
			final int cacheSize = maxMemory / 10;
			return cacheSize;
		}

		@Override
		protected int sizeOf(String key, Bitmap value) {
			// A 100x100 ARGB_8888 bitmap has 400 row bytes, so 400*100/1024 = 39 KB.
			return value.getRowBytes() * value.getHeight() / 1024;
		}

		@Override
		public Bitmap getBitmap(String url) {
			return get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			put(url, bitmap);
		}

	}
}
