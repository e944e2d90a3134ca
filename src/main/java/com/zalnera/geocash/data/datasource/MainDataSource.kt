/*
 * Declares the Retrofit calls for the app's main backend: wallet home data, pending burns, gas
 * estimates, claim signatures, block provisioning, ranking accounts and aliases, transaction
 * history and surveys. Most calls return a coroutine Deferred that the caller awaits to get the
 * parsed body. The two provisioning uploads instead return a Retrofit Call with no parsed body,
 * and the gas estimate posts to a URL given at call time. Account ids, addresses, aliases and
 * survey ids are passed as path segments, and the claim and provisioning calls need an apiKey
 * header from the caller.
 */
package com.zalnera.geocash.data.datasource

import com.zalnera.geocash.data.model.ClaimSignatureBody
import com.zalnera.geocash.data.model.EstimatedGasBody
import com.zalnera.geocash.data.model.GeoBlock
import com.zalnera.geocash.data.model.GeoDevice
import com.zalnera.geocash.data.model.SurveyAnswer
import com.zalnera.geocash.data.model.response.AccessSurveyResponse
import com.zalnera.geocash.data.model.response.AliasResponse
import com.zalnera.geocash.data.model.response.BaseResponse
import com.zalnera.geocash.data.model.response.CheckAccountAddressResponse
import com.zalnera.geocash.data.model.response.ClaimSignatureResponse
import com.zalnera.geocash.data.model.response.CreateAccountAddressResponse
import com.zalnera.geocash.data.model.response.CreateAliasResponse
import com.zalnera.geocash.data.model.response.PendingBurnResponse
import com.zalnera.geocash.data.model.response.RankingResponse
import com.zalnera.geocash.data.model.response.SurveyResponse
import com.zalnera.geocash.data.model.response.TransactionResponse
import com.zalnera.geocash.data.model.response.TransactionValuesResponse
import com.zalnera.geocash.data.model.response.v3.WalletsDataEnclosure
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface MainDataSource {

    /**
     * Named constant keys callers can use. ADDRESS_PARAM has the same value as the address query
     * name used by getWalletsDataAsync, getPendingBurnDataAsync and getAccessSurveyAsync.
     */
    companion object PARAMS {
        const val ADDRESS_PARAM = "address"
        const val OFFSET_PARAM = "offset"
        const val PAGE_PARAM = "page"
    }

    @GET("/home")
    @Headers("Content-type: application/json")
    fun getWalletsDataAsync(
            @Query("address") addresses: String,
            @Query("skip_cache") skipCache: String?
    ): Deferred<WalletsDataEnclosure>

    @GET("/pendingBurn")
    @Headers("Content-Type: application/json")
    fun getPendingBurnDataAsync(@Query("address") address: String): Deferred<PendingBurnResponse>

    /**
     * The annotation gives no path, so the endpoint comes from url, which Retrofit resolves
     * against the base URL. An absolute url replaces the base entirely. The reply is read as flat
     * string pairs.
     */
    @Headers("Content-type: application/json")
    @POST
    fun calculateEstimatedGasAsync(@Url url: String, @Body params: EstimatedGasBody): Deferred<HashMap<String, String>>

    /**
     * The /claim/a and /claim/b calls take the same body and return the same response type, so the
     * caller decides which signer to hit.
     */
    @Headers("Content-Type: application/json")
    @POST("/claim/a")
    fun getSignerApi1Async(@Header("apiKey") apiKey: String, @Body params: ClaimSignatureBody): Deferred<ClaimSignatureResponse>

    @Headers("Content-Type: application/json")
    @POST("/claim/b")
    fun getSignerApi2Async(@Header("apiKey") apiKey: String, @Body params: ClaimSignatureBody): Deferred<ClaimSignatureResponse>

    /**
     * uploadBlockData and uploadBlockDevices post to the same /provision path and differ only in
     * body type. Nothing is sent until the caller executes or enqueues the returned Call.
     */
    @Headers("Content-type: application/json")
    @POST("/provision")
    fun uploadBlockData(@Header("apiKey") apiKey: String, @Body params: GeoBlock): Call<Void>

    @Headers("Content-type: application/json")
    @POST("/provision")
    fun uploadBlockDevices(@Header("apiKey") apiKey: String, @Body device: GeoDevice): Call<Void>

    /**
     * The string map is serialized as the JSON body. accountId fills the path segment.
     */
    @Headers("Content-Type: application/json")
    @POST("/ranking/api/v1/accounts/{account_id}/addresses")
    fun registerAddressAsync(@Path("account_id") accountId: String, @Body address: Map<String, String>): Deferred<CreateAccountAddressResponse>

    @GET("/ranking/api/v1/accounts/{account_id}")
    @Headers("Content-Type: application/json")
    fun checkWalletsAccountsAsync(@Path("account_id") accountId: String): Deferred<CheckAccountAddressResponse>

    @Headers("Content-Type: application/json")
    @POST("/ranking/api/v1/addresses/{address}/aliases")
    fun createOrUpdateAliasAsync(@Path("address") address: String, @Body alias: Map<String, String>): Deferred<CreateAliasResponse>

    /**
     * The delete reply is parsed as AliasResponse, the same type getAliasAsync returns.
     */
    @DELETE("/ranking/api/v1/accounts/{account_id}/addresses/{address}")
    @Headers("Content-Type: application/json")
    fun deleteAddressFromAccountAsync(@Path("account_id") account: String, @Path("address") address: String): Deferred<AliasResponse>

    @GET("/ranking/api/v1/addresses/{address}/aliases")
    @Headers("Content-Type: application/json")
    fun getAliasAsync(@Path("address") address: String): Deferred<AliasResponse>

    @GET("/ranking/api/v1/rankings/mining_ranking/{alias}")
    @Headers("Content-Type: application/json")
    fun getBalanceRankingAsync(@Path("alias") alias: String): Deferred<RankingResponse>

    /**
     * Each entry of params becomes one query parameter. The bnb and bsc history calls and
     * getGeoTransactionsAsync all parse into TransactionResponse.
     */
    @GET("/bsc/bnbtx/transactions")
    @Headers("Content-Type: application/json")
    fun getBnbTransactionsAsync(@QueryMap params: Map<String, String>): Deferred<TransactionResponse>

    @GET("/bsc/transactions")
    @Headers("Content-Type: application/json")
    fun getBscTransactionsAsync(@QueryMap params: Map<String, String>): Deferred<TransactionResponse>

    /**
     * The trailing slash is part of the requested path.
     */
    @GET("/bsc/gas/")
    @Headers("Content-Type: application/json")
    fun getTransactionValuesAsync(): Deferred<TransactionValuesResponse>

    @GET("/geo/tier")
    @Headers("Content-Type: application/json")
    fun getGeoTransactionsAsync(@QueryMap params: Map<String, String>): Deferred<TransactionResponse>

    @GET("/ranking/api/v1/rankings/invitations_ranking/{alias}")
    @Headers("Content-Type: application/json")
    fun getInvitationsRankingAsync(@Path("alias") alias: String): Deferred<RankingResponse>

    /**
     * The referral request and its reply are both flat string maps.
     */
    @Headers("Content-Type: application/json")
    @POST("/ranking/api/v1/invitations")
    fun applyReferralCodeAsync(@Body params: Map<String, String>): Deferred<Map<String, String>>

    @GET("/surveys/api/v1/surveys/{survey_id}")
    @Headers("Content-Type: application/json")
    fun getActiveSurveyAsync(@Path("survey_id") surveyId: String): Deferred<SurveyResponse>

    @GET("/surveys/api/v1/surveys")
    @Headers("Content-Type: application/json")
    fun getAccessSurveyAsync(@Query("address") address: String): Deferred<AccessSurveyResponse>

    /**
     * Retrofit binds by annotation, not position, so the body coming before the path argument has
     * no effect on the request.
     */
    @Headers("Content-type: application/json")
    @POST("/surveys/api/v1/surveys/{address}")
    fun uploadSurveyAsync(@Body survey: SurveyAnswer, @Path("address") address: String): Deferred<BaseResponse>

}
