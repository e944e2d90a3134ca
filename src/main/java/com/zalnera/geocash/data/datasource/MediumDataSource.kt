/*
 * Retrofit interface with a single GET that fetches articles from a fixed feed as JSON and emits
 * them once through an RxJava Single.
 */
package com.zalnera.geocash.data.datasource

import com.zalnera.geocash.data.model.response.MediumResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface MediumDataSource {
    @GET("/v1/api.json?rss_url=https://medium.com/feed/@sample-feed/")
    @Headers("Content-type: application/json")
    fun getMediumArticles(): Single<MediumResponse>
}
