/*
 * Koin definitions for networking: one OkHttpClient, one Retrofit built on it, the three data
 * source interfaces created from that Retrofit, and the system ConnectivityManager. Each single is
 * built on its first get and then shared.
 */
package com.zalnera.geocash.di

import android.content.Context
import android.net.ConnectivityManager
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zalnera.geocash.BuildConfig
import com.zalnera.geocash.data.datasource.MailchimpDataSource
import com.zalnera.geocash.data.datasource.MainDataSource
import com.zalnera.geocash.data.datasource.MediumDataSource
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val networkModule = module {
    // Backend, Medium feed and Mailchimp all answer at BuildConfig.SERVER_URL: every path is
    // absolute, so only the host counts.
    single {
        // Connect and read each give up after 30 seconds, failing the call with a timeout
        // exception.
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor())
            .build()
    }
    single {
        // Call adapters are tried in the order they were added. The coroutine adapter sees each
        // return type first, and the RxJava2 adapter takes what it does not handle.
        Retrofit.Builder()
            .baseUrl(BuildConfig.SERVER_URL)
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
    single { get<Retrofit>().create(MainDataSource::class.java) }
    single { get<Retrofit>().create(MediumDataSource::class.java) }
    single { get<Retrofit>().create(MailchimpDataSource::class.java) }
    // Needs androidContext to have been registered when Koin starts.
    single { androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
}
