package com.zalnera.geocash.domain

import com.zalnera.geocash.data.model.GeoStaticData
import com.zalnera.geocash.data.model.PhoneInfo
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.util.PostDataUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions

/**
 * Use case that uploads device and referral data to firestore
 *
 */
class UploadDataUseCase(
    private val settingsRepository: SettingsRepository,
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore
) : UploadDataContract {

    /**
     * Check if the user is authenticated on firestore
     * @return [Boolean]
     */
    override fun isUserAuthenticated(): Boolean {
        // currentUser stays null until a sign-in has finished, so an anonymous user counts as
        // authenticated here.
        return null != auth.currentUser
    }

    /**
     * Auth user anonymously
     */
    override fun anonymousAuth() {
        // Signs in only when no user exists, so repeated calls keep the current account. The
        // returned Task is not awaited, so isUserAuthenticated() may still be false right after
        // this call.
        if (!isUserAuthenticated()) {
            auth.signInAnonymously()
        }
    }

    /**
     * Upload the data to the server
     * @param address [String]
     * @param phoneInfo [PhoneInfo]
     */
    override fun uploadStaticData(address: String, phoneInfo: PhoneInfo) {
        val timeStamp = PostDataUtils.getFormattedLocationTimeStamp()
        val apiLevel = phoneInfo.getApiLevel()
        val deviceLocale = phoneInfo.getDeviceLocale()
        val device = phoneInfo.getDevice()
        val uuid = settingsRepository.getUuid()
        val version = phoneInfo.getGeocashVersion()
        val gertProtocolVersion = phoneInfo.gertProtocolVersion()
        val appList = phoneInfo.getAppList()
        val geoStaticData = GeoStaticData(
            address,
            timeStamp,
            "Android",
            apiLevel,
            deviceLocale,
            device,
            uuid,
            version,
            gertProtocolVersion,
            appList
        )
        // add() creates a new document with a generated id on every call, so each upload adds a
        // record instead of replacing an earlier one.
        firestore.collection("devices").add(geoStaticData)
    }

    /**
     * Check if the input alias is available on firestore
     * @param alias [String]
     * @return [Task]
     */
    override fun checkAliasAvailability(alias: String): Task<QuerySnapshot> {
        // An empty QuerySnapshot means no document in "referrals" has this alias. Firestore
        // equality is exact, so the comparison is case-sensitive.
        return firestore.collection("referrals")
            .whereEqualTo("alias", alias).get()
    }

    /**
     * Create the alias for the given account on firestore
     * @param address [String]
     * @param alias [String]
     */
    override fun createAlias(address: String, alias: String) {
        val referral = hashMapOf(
            "alias" to alias,
            "referrals" to emptyList<String>()
        )
        // The document id is the address. set() without merge replaces the whole document, so
        // "referrals" is reset to an empty list.
        firestore.collection("referrals").document(address).set(referral)
    }

    /**
     * Edit the given account with the alias on firestore
     * @param address [String]
     * @param alias [String]
     */
    override fun editAlias(address: String, alias: String) {
        val referral = hashMapOf(
            "alias" to alias
        )
        // Merge changes only "alias" and keeps fields such as "referrals". It creates the document
        // if it is missing.
        firestore.collection("referrals").document(address)
            .set(referral, SetOptions.merge())
    }

    /**
     * Check if the input referral code exists in the db
     * @param referralCode [String]
     * @return [Task] which contains [QuerySnapshot]
     */
    override fun checkReferralCodeAvailability(referralCode: String): Task<QuerySnapshot> {
        // An empty result means no document holds this "referral_code".
        return firestore.collection("referrals")
            .whereEqualTo("referral_code", referralCode)
            .get()
    }

    /**
     * Get the account document to check the referral code against it
     * @param account [String]
     * @param referralCode [String]
     * @return [Task]
     */
    override fun checkReferralCodeProperty(
        account: String,
        referralCode: String
    ): Task<DocumentSnapshot> {
        return firestore
            .collection("accounts")
            .document(account)
            .get()
    }

    /**
     * Store the referral code on firestore
     * @param referralCode [String]
     * @param address [String]
     * @param documentReference [DocumentReference]
     */
    override fun applyReferralCode(
        referralCode: String,
        address: String,
        documentReference: DocumentReference
    ) {
        //Store the used referral code on firebase.
        val data = hashMapOf(
            "referral_address" to documentReference.id,
            "time" to PostDataUtils.getFormattedLocationTimeStamp()
        )
        // Keyed by address, so each address holds one entry and a later call overwrites it. Stores
        // the referrer's document id, not the code itself.
        firestore.collection("used_referrals")
            .document(address)
            .set(data)
    }

    /**
     * Get the wallet document from the referrals collection
     * @param address [String]
     * @return [Task] which contains [DocumentSnapshot]
     */
    override fun getWalletDocument(address: String): Task<DocumentSnapshot> {
        // The Task can succeed with a snapshot whose exists() is false when the address has no
        // document in "referrals".
        return firestore
            .collection("referrals")
            .document(address)
            .get()
    }
}
