package com.brinemex.special2d.network

import android.os.Handler
import android.os.Looper
import com.brinemex.special2d.MainActivity
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's Retrofit services from one Retrofit with a Gson converter; every call passes a
 * full URL, so the base URL is only a default. Callbacks run on the main thread, where the
 * screens update their views.
 */
object ApiServiceBuilder {
    /**
     * Built on first use of this object and shared by every service made from it.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(MainActivity.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    fun <T> buildService(service: Class<T>): T = retrofit.create(service)
}
