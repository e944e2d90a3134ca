/*
 * Keeps an in-memory list of wallets in step with the local wallet database and a remote wallet
 * service, and wraps the other remote and Firestore calls the app makes.
 * `fetchFromRemoteAndSyncWithDDBB` fills `walletList`, and `fetchFromDDBB` or
 * `deleteWalletInCache` later reshape it; the getters read only that list. Remote calls await a
 * `Deferred` from `mainDataSource`, and any exception they throw is turned into
 * `MainDataSourceResult.Error` instead of reaching the caller. A one-shot address, stored by
 * `storeSkipCacheAddress`, is sent with the next remote wallet fetch and then cleared.
 */
package com.zalnera.geocash.data.repository

import com.zalnera.geocash.data.datasource.MainDataSource
import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.model.RegisterAccount
import com.zalnera.geocash.data.model.Survey
import com.zalnera.geocash.data.model.SurveyAnswer
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.AccessSurveyResponse
import com.zalnera.geocash.data.model.response.AliasResponse
import com.zalnera.geocash.data.model.response.CheckAccountAddressResponse
import com.zalnera.geocash.data.model.response.CreateAliasResponse
import com.zalnera.geocash.data.model.response.PendingBurnResponse
import com.zalnera.geocash.data.model.response.RankingResponse
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.model.response.v3.WalletsDataResponse
import com.zalnera.geocash.data.preferences.GeoPreferences
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.util.scaleBnb
import com.zalnera.geocash.util.scaleGeo
import com.zalnera.geocash.util.toBNB
import com.zalnera.geocash.util.toGeo
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import java.math.BigInteger
import kotlinx.coroutines.Deferred
import org.web3j.crypto.WalletUtils

class WalletRepository(
    val dao: CashWalletDao,
    val walletManager: WalletManager,
    val preferences: GeoPreferences,
    val mainDataSource: MainDataSource,
    val firestore: FirebaseFirestore
) {

    // Wallet List
    var walletList: List<Wallet> = emptyList()

    var jumpToCopy: Boolean = false
    /**
     * Holds one pending address, where "" means none is set. `storeSkipCacheAddress` sets it,
     * `checkRecentSwappedAddress` only inspects it, and `retrieveSkipCacheAddress` reads it and
     * clears it.
     */
    private var mRecentSwappedAddress: String = ""

    /**
     * Holds no value of its own: every get and set goes straight to
     * `preferences.advertisingIdPref`.
     */
    var adId: String
        get() {
            return preferences.advertisingIdPref
        }
        set(adId) {
            preferences.advertisingIdPref = adId
        }


    /**
     * Runs without suspending on the calling thread. Any exception from the DAO is wrapped in a
     * new `Throwable` before it is returned as `Error`.
     */
    fun checkWalletExistByName(name: String): MainDataSourceResult<Boolean> = try {
        val wallet = dao.loadSingleByNameAsync(name)
        if (wallet != null) MainDataSourceResult.Success<Boolean>(true)
        else MainDataSourceResult.Success<Boolean>(false)
    } catch (e: Exception) {
        MainDataSourceResult.Error(Throwable(e))
    }


    suspend fun getWalletFromAddressDDBB(address: String): GeoCashWallet? = dao.loadWallet(address)
    suspend fun editWalletNameDDBB(name: String, address: String) {
        dao.updateWalletName(name, address)
    }

    suspend fun getWalletsNumber(): Int {
        return dao.getWalletsCount()
    }

    suspend fun deleteWalletDDBB(geoCashWallet: GeoCashWallet) {
        dao.delete(geoCashWallet)
    }

    suspend fun disableMainWalletDDBB() {
        dao.disableMainWallet()
    }

    suspend fun enableMainWalletDDBB(address: String) {
        dao.enableMainWallet(address)
    }

    suspend fun addWalletToDB(geoCashWallet: GeoCashWallet) {
        dao.insert(geoCashWallet)
    }

    /**
     * These getters read only the cached list, so they see nothing until a fetch has filled it.
     */
    fun getMainWallet(): Wallet? = walletList.firstOrNull { it.isMainWallet }
    fun getWallet(address: String): Wallet? = walletList.firstOrNull { it.address == address }
    /**
     * The two `getRestOfWallets` overloads and `getCompleteList` return null only for an empty
     * cache. With a cache holding just the main wallet, `getRestOfWallets()` returns an empty
     * list, not null.
     */
    fun getCompleteList(): List<Wallet>? = if (walletList.isNotEmpty()) walletList else null
    fun getRestOfWallets(): List<Wallet>? = if (walletList.isNotEmpty()) walletList.filter { !it.isMainWallet } else null
    fun getRestOfWallets(address: String): List<Wallet>? = if (walletList.isNotEmpty()) walletList.filter { it.address != address } else null

    /**
     * Returns "" when no cached wallet is flagged as main; `getAccessSurvey` sends this value as
     * is.
     */
    fun getMainWalletAddress(): String = walletList.firstOrNull { it.isMainWallet }?.address ?: ""

    var tiersMap = java.util.HashMap<String, String>()

    fun getWalletsData(): WalletsDataResponse = WalletsDataResponse(walletList)

    fun storeSkipCacheAddress(address: String) {
        mRecentSwappedAddress = address
    }

    /**
     * Leaves the address in place, so a following `retrieveSkipCacheAddress` still returns it.
     */
    fun checkRecentSwappedAddress(): Boolean {
        return mRecentSwappedAddress.isNotEmpty() && WalletUtils.isValidAddress(mRecentSwappedAddress)
    }

    /**
     * Read-and-clear: a second call in a row returns null.
     */
    fun retrieveSkipCacheAddress(): String? {
        val address = mRecentSwappedAddress
        mRecentSwappedAddress = ""
        return if (address.isEmpty()) null else address
    }

    /**
     * Rebuilds the cache in database order. Cached entries keep their balances but take name and
     * main flag from the database, and their chart is emptied. Database wallets with no cached
     * entry are added with default values only when `maintenancePurpose` is true. Example: cache
     * {A, B} and database {A, C} give [A] for false and [A, C] for true; B is dropped either way.
     */
    suspend fun fetchFromDDBB(maintenancePurpose: Boolean): MainDataSourceResult<Boolean> = try {
        val newWalletList = mutableListOf<Wallet>()

        val currentMap: MutableMap<String, Wallet> = mutableMapOf()
        walletList.forEach { wallet ->
            currentMap[wallet.address] = wallet
        }

        dao.findAllWallets().forEach { dbWallet ->
            currentMap[dbWallet.address]?.let { item ->

                newWalletList.add(
                    item.copy(
                        name = dbWallet.name,
                        address = dbWallet.address,
                        isMainWallet = dbWallet.main,
                        chart = emptyList()
                    )
                )
            }

            if (maintenancePurpose && currentMap[dbWallet.address] == null) {
                newWalletList.add(
                    Wallet(
                        name = dbWallet.name,
                        address = dbWallet.address,
                        isMainWallet = dbWallet.main,
                        chart = emptyList()
                    )
                )
            }
        }

        // The list is swapped whole, so readers holding the old list never see it half-built.
        walletList = newWalletList
        MainDataSourceResult.Success(true)
    } catch (e: Exception) {
        MainDataSourceResult.Error(e)
    }


    /**
     * Touches only the cache; the database row stays until `deleteWalletDDBB` is called.
     */
    fun deleteWalletInCache(address: String) {
        val newWalletList = mutableListOf<Wallet>()
        walletList.forEach { wallet ->
            if (wallet.address != address) newWalletList.add(wallet)
        }
        walletList = newWalletList
    }

    /**
     * Returns the pending Firestore task for the `config/dlt` document; callers must attach
     * listeners or await it to get the snapshot.
     */
    fun getConfigDocument(): Task<DocumentSnapshot> = firestore
        .collection("config")
        .document("dlt")
        .get()

    /**
     * The wrappers below share one shape. They await the data source's `Deferred`, wrap the body
     * in `Success`, and turn any thrown exception, such as a network failure, into `Error`.
     */
    suspend fun checkWalletsAccount(accountId: String): MainDataSourceResult<CheckAccountAddressResponse> = try {
        mainDataSource.checkWalletsAccountsAsync(accountId).await().run {
            MainDataSourceResult.Success(this)
        }
    } catch (e: Exception) {
        MainDataSourceResult.Error(e)
    }

    /**
     * The response body is discarded, and success is reported with the fixed string "OK".
     */
    suspend fun registerAddressAccount(data: RegisterAccount): MainDataSourceResult<String> = try {
        mainDataSource.registerAddressAsync(
            data.account,
            mapOf(Pair("address", data.address))
        ).await()
        MainDataSourceResult.Success("OK")
    } catch (e: Exception) {
        MainDataSourceResult.Error(e)
    }

    suspend fun createOrUpdateAlias(address: String, alias: String): MainDataSourceResult<CreateAliasResponse> = try {
        mainDataSource.createOrUpdateAliasAsync(address, mapOf(Pair("alias", alias))).await().run {
            MainDataSourceResult.Success(this)
        }
    } catch (e: Exception) {
        MainDataSourceResult.Error(e)
    }

    suspend fun getAlias(address: String): MainDataSourceResult<AliasResponse> = try {
        mainDataSource.getAliasAsync(address).await().run {
            MainDataSourceResult.Success(this)
        }
    } catch (e: Exception) {
        MainDataSourceResult.Error(e)
    }

    suspend fun deleteAliasFromAccount(address: String, account: String): MainDataSourceResult<AliasResponse> = try {
        // The data source receives `account` first and `address` second, the reverse of this
        // method's parameters.
        mainDataSource.deleteAddressFromAccountAsync(account, address).await().run {
            MainDataSourceResult.Success(this)
        }
    } catch (e: Exception) {
        MainDataSourceResult.Error(e)
    }

    suspend fun getRanking(alias: String, type: String): MainDataSourceResult<RankingResponse> = try {
        // Only the exact, case-sensitive value "INVITATION" selects the invitations ranking; any
        // other type falls through to the balance ranking.
        if (type == "INVITATION") {
            mainDataSource.getInvitationsRankingAsync(alias).await().run {
                MainDataSourceResult.Success(this)
            }
        } else {
            mainDataSource.getBalanceRankingAsync(alias).await().run {
                MainDataSourceResult.Success(this)
            }
        }
    } catch (e: Exception) {
        MainDataSourceResult.Error(e)
    }

    suspend fun applyReferralCode(address: String, referralCode: String, account: String): MainDataSourceResult<String> = try {
        mainDataSource.applyReferralCodeAsync(
            mapOf(
                Pair("address", address),
                Pair("referral_code", referralCode),
                Pair("account_id", account)
            )
        ).await()
        MainDataSourceResult.Success("")
    } catch (e: Exception) {
        MainDataSourceResult.Error(e)
    }


    /**
     * Sends all stored addresses, plus any pending skip-cache address, to the remote service. It
     * then keeps only the database wallets that came back remotely, taking name and main flag from
     * the database and balances from the response. Database wallets missing from the response drop
     * out of the cache.
     */
    suspend fun fetchFromRemoteAndSyncWithDDBB(): MainDataSourceResult<Boolean> {
        return try {
            val query = buildWalletsQuery()
            // The skip-cache address is cleared here, before the request, so it is not resent if
            // this request fails.
            val walletData = mainDataSource.getWalletsDataAsync(query, retrieveSkipCacheAddress()).await()

            // A null remote list returns `Error` and leaves `walletList` unchanged.
            if (walletData.result.walletList == null) return MainDataSourceResult.Error(Throwable())
            val remoteWallets = walletData.result.walletList ?: return MainDataSourceResult.Error(Throwable())

            // If the response repeats an address, the later entry overwrites the earlier one.
            val reducedMap = hashMapOf<String, Wallet>().apply {
                remoteWallets.forEach { put(it.address, it) }
            }

            val newList = mutableListOf<Wallet>()

            // Missing balance strings default to "" or "0", with a numeric value of zero. An empty
            // `balanceGeoAverage` also maps to zero, but any other balance string that is not a
            // number throws `NumberFormatException`. That exception is caught below, so the result
            // is `Error` and the cache is left as it was.
            dao.findAllWallets().forEach { dbWallet ->
                reducedMap[dbWallet.address]?.also { item ->
                    val finalWallet = Wallet(
                        name = dbWallet.name,
                        address = dbWallet.address,
                        balanceGeoReward = item.balanceGeoReward ?: "",
                        balanceGeoBsc = item.balanceGeoBsc ?: "",
                        amountBnbBscBasedBnb = toBNB(item.balanceBnbBsc?.toBigInteger() ?: BigInteger.ZERO),
                        balanceBnbBsc = item.balanceBnbBsc ?: "",
                        balanceGeoAverage = item.balanceGeoAverage ?: "0",
                        amountGeoAverage = scaleGeo(item.balanceGeoAverage?.takeIf { it.isNotEmpty() }?.toBigInteger() ?: BigInteger.ZERO),
                        isMainWallet = dbWallet.main,
                        diffGeoAggregated = item.diffGeoAggregated ?: "0",
                        diffGeoBsc = item.diffGeoBsc ?: "0",
                        diffGeoReward = item.diffGeoReward ?: "0",
                        amountGeoRewardBasedGeo = toGeo(item.balanceGeoReward?.toBigInteger() ?: BigInteger.ZERO),
                        amountGeoBscBasedGeo = toGeo(item.balanceGeoBsc?.toBigInteger() ?: BigInteger.ZERO),
                        amountGeoAggregatedBasedGeo = toGeo(item.balanceGeoAggregated?.toBigInteger() ?: BigInteger.ZERO),
                        chart = item.chart ?: emptyList(),
                        rankingData = item.rankingData,
                        pendingBurn = item.pendingBurn ?: "",
                        amountGeoBsc = scaleGeo(item.balanceGeoBsc?.toBigInteger() ?: BigInteger.ZERO),
                        amountGeoReward = scaleGeo(item.balanceGeoReward?.toBigInteger() ?: BigInteger.ZERO),
                        amountBnbBsc = scaleBnb(item.balanceBnbBsc?.toBigInteger() ?: BigInteger.ZERO),
                        amountGeoAggregated = scaleGeo(item.balanceGeoAggregated?.toBigInteger() ?: BigInteger.ZERO),
                    )
                    // The stored main-wallet preference changes only for a main wallet that also
                    // appears in the remote response.
                    if (dbWallet.main) preferences.mainWalletAddress = dbWallet.address
                    newList.add(finalWallet)
                }
            }

            walletList = newList
            walletData.result.walletList = newList
            MainDataSourceResult.Success(true)
        } catch (e: Exception) {
            MainDataSourceResult.Error(e)
        }
    }

    fun getPendingBurnDataAsync(address: String): Deferred<PendingBurnResponse> = mainDataSource.getPendingBurnDataAsync(address)

    // Addresses of all stored wallets, separated by ";"
    private suspend fun buildWalletsQuery(): String {
        // Joins the addresses with ";" and no trailing separator. For example, wallets A, B and C
        // give "A;B;C", one wallet gives just its address, and an empty database gives "".
        val query = StringBuilder()
        val walletsDDBB = dao.findAllWallets()
        walletsDDBB.forEachIndexed { index, item ->
            query.append(item.address)
            if (index < walletsDDBB.size - 1) query.append(";")
        }
        return query.toString()
    }

    suspend fun getSurvey(surveyId: Int): MainDataSourceResult<Survey> = try {

        // Only the `survey` field of the response is kept; the rest of the response is discarded.
        val survey = mainDataSource.getActiveSurveyAsync(surveyId.toString()).await().survey

        MainDataSourceResult.Success(survey)

    } catch (e: Exception) {
        MainDataSourceResult.Error(e)
    }

    suspend fun getAccessSurvey(): MainDataSourceResult<AccessSurveyResponse> = try {

        // Identifies the user by the cached main wallet address, which is "" before any wallet is
        // marked as main.
        val accessSurveyResponse = mainDataSource.getAccessSurveyAsync(getMainWalletAddress()).await()

        MainDataSourceResult.Success(accessSurveyResponse)

    } catch (e: Exception) {
        MainDataSourceResult.Error(e)
    }

    suspend fun submitSurvey(surveyAnswer: SurveyAnswer, address: String): MainDataSourceResult<String> = try {
        mainDataSource.uploadSurveyAsync(surveyAnswer, address).await()
        MainDataSourceResult.Success("")

    } catch (e: Exception) {
        MainDataSourceResult.Error(e)
    }

    fun getWalletsTopic(): String {
        // The topic path ends with the stored `uuid`, so each install gets its own topic.
        return String.format("/geocash/head/%s", preferences.uuid)
    }

    fun resetLastDevicesSentTimestamp() {
        // Stores an empty string rather than clearing the preference.
        preferences.lastDevicesSended = ""
    }

}
