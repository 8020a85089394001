/*
 * Builds the networking stack. providesHttpClient creates an OkHttpClient whose interceptor adds
 * auth, location and device headers to every request and reacts to 401 responses. providesRetrofit
 * wraps that client with RxJava2 and Gson support, and provideApiInterface and providesUtility
 * derive the API proxy and AppUtility from the result. The token and location values are read from
 * MySharedPref on each request, so changes take effect without rebuilding the client.
 */
package co.prirovex.mobile.di.module

import android.app.Application
import android.content.Intent

import app.util.AppUtility

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.view.login.LoginActivity

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RepositoryModule {

    /**
     * Retrofit builds a proxy that implements ApiInterface, whose methods become HTTP calls
     * through the client and converters set in providesRetrofit.
     */
    fun provideApiInterface(retrofit: Retrofit): ApiInterface {
        return retrofit.create(ApiInterface::class.java)
    }

    fun providesHttpClient( mySharedPref: MySharedPref,
                            application: Application
    ): OkHttpClient {
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        val builder = OkHttpClient.Builder()
        // The interceptor is added as an application interceptor, so it runs once per call, before
        // OkHttp's own retry and redirect handling.
        builder.interceptors()
            .add(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response? {
                    val request = chain.request()
                    // header() replaces any header of the same name set by an ApiInterface method,
                    // so these values win; the token is read from MySharedPref when each request
                    // is sent.
                    val builder = request.newBuilder()
                        .header("Content-Type", "application/json")
                        .header(
                            "Authorization",
                            "JWT ${mySharedPref.token}"
                        )
                    // Each preference is copied into a local val so the null check can smart-cast
                    // it to non-null; each of the four optional headers is sent only when its
                    // value is not null.
                    val locationLongitude = mySharedPref.locationLongitude
                    if (locationLongitude != null) {
                        builder.header("lng", locationLongitude)
                    }
                    val locationLatitude = mySharedPref.locationLatitude
                    if (locationLatitude != null) {
                        builder.header("lat", locationLatitude)
                    }
                    val locationString = mySharedPref.locationString
                    if (locationString != null) {
                        builder.header("loc", locationString)
                    }
                    val country = mySharedPref.country
                    if (country != null) {
                        builder.header("country", country)
                    }
                    // The timezone header carries the device default ID, for example
                    // "America/New_York".
                    val tz = TimeZone.getDefault()
                    builder.header("timezone", tz.id)
                    // appversion is fixed text, not read from package info, so it changes only
                    // when this line does.
                    builder.header("appversion", "2.0.28")
                    builder.header("platform", "android")
                    // This re-applies the original method and body, so the rebuilt request keeps
                    // its verb and payload.
                    builder.method(request.method(), request.body())
                    val response = chain.proceed(builder.build())
                    // 408 is handed back unchanged, as every other status is; only 401 triggers
                    // side effects.
                    if (response.code() == 408) {
                        return response
                    } else if (response.code() == 401) {
                        // A 401 clears the session and opens LoginActivity from the Application
                        // context. NEW_TASK is required to start an activity from a non-Activity
                        // context, and CLEAR_TOP drops activities above an existing LoginActivity.
                        // The 401 response is still returned to the caller.
                        mySharedPref.logout()
                        val intent = Intent(application, LoginActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent)
                    }
                    return response
                }
            })
        // The 60-second read and connect timeouts apply to every call made with this client.
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.connectTimeout(60, TimeUnit.SECONDS)

        val client = builder.build()
        // Configures the downloader from the Application, using a 250 MB cache size, then installs
        // that configuration globally through Picasso.setSingletonInstance.
        val downloaderConfig = Picasso.Builder(application)
        downloaderConfig.downloader(
            OkHttp3Downloader(
                application,
                250_000_000 // 250 MB
            )
        )

        // Picasso.setSingletonInstance throws IllegalStateException if a singleton is already set
        // or already used, so calling this provider a second time in one process fails here.
        Picasso.setSingletonInstance(downloaderConfig.build())
        return client
    }

    /**
     * The base URL ends in "/", so relative endpoint paths in ApiInterface resolve under /v1/.
     * Without the trailing slash, Retrofit rejects the base URL. The system property
     * "api.base.url" points it at another server (the tests' and the start command's stand-in).
     */
    fun providesRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // The RxJava2 adapter lets ApiInterface methods return Rx types, and Gson converts request
        // and response bodies.
        return Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(System.getProperty("api.base.url", "https://api.meditation-app.example/v1/"))
            .build()
    }

    /**
     * AppUtility gets the same Retrofit, so it shares the client, headers and base URL.
     */
    fun providesUtility(retrofit: Retrofit): AppUtility {
        return AppUtility(retrofit)
    }
}
