/*
 * Declares one Retrofit GET endpoint that returns a broadcast's server data as an RxJava
 * Observable, selected by emission and broadcast ids.
 */
package com.ldf.tele7.data.remote;

import com.ldf.tele7.dao.server.DiffusionServer;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitService {
    @GET("progtv/item.json")
    Observable<DiffusionServer> getDiffusionFromServer(@Query("id_emission") String idEmission, @Query("id_diffusion") String idDiffusion);
}
