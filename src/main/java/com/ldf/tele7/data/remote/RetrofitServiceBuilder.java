/*
 * Keeps one lazily created Retrofit client for the broadcast API. init builds an OkHttp client
 * with a rewriting interceptor and a 10 MiB disk cache, adds Gson conversion and RxJava2 call
 * adapters, and stores the generated service that getService hands out. Each request is redirected
 * through DataURL.onServer and gets a Cache-Control header chosen per call from connectivity. The
 * interceptor keeps the Context from the first getInstance call and uses it for those checks.
 */
package com.ldf.tele7.data.remote;

import android.content.Context;

import com.ldf.conf.DataURL;
import com.ldf.tele7.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceBuilder {
    private RetrofitService serviceRetrofit;
    private static RetrofitServiceBuilder ourInstance=null;

    private RetrofitServiceBuilder(Context context) {
        init(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * theirs.
     */
    public static RetrofitServiceBuilder getInstance(Context context){
        if (ourInstance==null){
            ourInstance=new RetrofitServiceBuilder(context);
        }
        return ourInstance;
    }

    private void init(final Context context){

        Interceptor interceptor = new Interceptor() {
            @Override public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // Sent to the content server when one is set (read at each call, as the setting may change).
                HttpUrl url = HttpUrl.get(DataURL.onServer(request.url().toString()));

                Request.Builder builder = request.newBuilder().url(url);

                int maxAge = 30; // read from cache for 30 seconds
                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                // Online, a cached response up to 30 seconds old is accepted; offline,
                // only-if-cached forbids the network, so OkHttp serves a cached copy up to 28 days
                // stale (2,419,200 seconds) or answers 504.
                if (NetworkUtils.isNetworkConnected(context)) {
                    builder.header("Cache-Control", "public, max-age=" + maxAge);
                } else {
                    builder.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
                }

                return chain.proceed(builder.build());
            }
        };

        File httpCacheDir = new File(context.getCacheDir(), "responses");
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(httpCacheDir, cacheSize);

        /*
         * Création du Client HTTP
         */
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .cache(cache)
                .build();



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(DataURL.URL_DIFFUSION)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        serviceRetrofit=retrofit.create(RetrofitService.class);
    }

    /**
     * The context is only used if the service was never set.
     */
    public RetrofitService getService(final Context context){
        if (serviceRetrofit==null){
            init(context);
        }
        return serviceRetrofit;
    }
}
