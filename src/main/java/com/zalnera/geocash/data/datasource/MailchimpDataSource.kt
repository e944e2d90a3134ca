/*
 * Retrofit interface that posts the given fields form-encoded to a newsletter subscribe endpoint
 * and emits the JSON reply once as a string map.
 */
package com.zalnera.geocash.data.datasource

import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MailchimpDataSource {
    @FormUrlEncoded
    @POST("/subscribe/post-json?u=YOUR_MAILCHIMP_USER_ID&id=YOUR_MAILCHIMP_LIST_ID")
    fun subscribeToNewsletter(@FieldMap email: Map<String, String>): Single<Map<String, String>>
}
