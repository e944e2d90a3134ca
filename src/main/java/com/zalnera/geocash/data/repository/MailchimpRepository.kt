/*
 * Wraps the given email in a one-entry map under the key MERGE0 and returns the data source's
 * Single unchanged.
 */
package com.zalnera.geocash.data.repository

import com.zalnera.geocash.data.datasource.MailchimpDataSource

import io.reactivex.Single

class MailchimpRepository(private val mailchimpDataSource: MailchimpDataSource) {

    fun subscribeToNewsletter(email: String): Single<Map<String,String>> =
        mailchimpDataSource.subscribeToNewsletter(mapOf(Pair("MERGE0",email)))
}
