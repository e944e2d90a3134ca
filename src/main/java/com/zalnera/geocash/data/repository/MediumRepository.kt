/*
 * Serves Medium articles, answering from an in-memory list when it holds any and otherwise
 * deferring to the data source.
 */
package com.zalnera.geocash.data.repository

import com.zalnera.geocash.data.datasource.MediumDataSource
import com.zalnera.geocash.data.model.MediumArticle
import com.zalnera.geocash.data.model.response.MediumResponse

import io.reactivex.Single

class MediumRepository(private val mediumDataSource: MediumDataSource) {

    var cachedMediumArticles : MutableList<MediumArticle> = mutableListOf()

    fun getMediumArticles(): Single<MediumResponse> {
        // A non-empty cache yields a Single that succeeds at once with a response wrapping that
        // same list, so no fetch happens; an empty cache means a call through the data source.
        return if(cachedMediumArticles.isNotEmpty()) {
            Single.create {
                it.onSuccess(MediumResponse(cachedMediumArticles))
            }
        } else {
            mediumDataSource.getMediumArticles()
        }
    }
}
