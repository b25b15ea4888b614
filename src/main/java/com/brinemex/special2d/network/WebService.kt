/*
 * Retrofit calls with no fixed path: each one takes its full URL through @Url, and getPosibility
 * also sends the given token as the Authorization header.
 */
package com.brinemex.special2d.network

import com.brinemex.special2d.network.model.OldResponse
import com.brinemex.special2d.network.model.Posibility
import com.brinemex.special2d.network.model.ThreeDResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface WebService {
    @GET
    fun getOld(@Url url: String): Call<OldResponse>

    @GET
    fun getThreeDeeOld(@Url url: String): Call<ThreeDResponse>

    @GET
    fun getPosibility(@Header("Authorization") token: String, @Url url: String): Call<Posibility>
}
