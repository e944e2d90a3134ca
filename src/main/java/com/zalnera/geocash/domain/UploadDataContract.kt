package com.zalnera.geocash.domain

import com.zalnera.geocash.data.model.PhoneInfo
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

/**
 * Upload data  use case contract
 *
 */
interface UploadDataContract {
    /**
     * Check if the user is authenticated on firestore
     * @return [Boolean]
     */
    fun isUserAuthenticated(): Boolean

    /**
     * Auth user anonymously
     */
    fun anonymousAuth()

    /**
     * Upload the data to the server
     * @param address [String]
     * @param phoneInfo [PhoneInfo]
     */
    fun uploadStaticData(address: String, phoneInfo: PhoneInfo)

    /**
     * Check if the input alias is available on firestore
     * @param alias [String]
     * @return [Task]
     */
    fun checkAliasAvailability(alias: String): Task<QuerySnapshot>

    /**
     * Create the alias for the given account on firestore
     * @param address [String]
     * @param alias [String]
     */
    fun createAlias(address: String, alias: String)

    /**
     * Edit the given account with the alias on firestore
     * @param address [String]
     * @param alias [String]
     */
    fun editAlias(address: String, alias: String)

    /**
     * Check if the input referral code exists in the db
     * @param referralCode [String]
     * @return [Task] which contains [QuerySnapshot]
     */
    fun checkReferralCodeAvailability(referralCode: String): Task<QuerySnapshot>

    /**
     * Get the account document to check the referral code against it
     * @param account [String]
     * @param referralCode [String]
     * @return [Task]
     */
    fun checkReferralCodeProperty(account: String, referralCode: String): Task<DocumentSnapshot>

    /**
     * Store the referral code on firestore
     * @param referralCode [String]
     * @param address [String]
     * @param documentReference [DocumentReference]
     */
    fun applyReferralCode(referralCode: String, address: String, documentReference: DocumentReference)

    /**
     * Get the wallet document from the referrals collection
     * @param address [String]
     * @return [Task] which contains [DocumentSnapshot]
     */
    fun getWalletDocument(address: String): Task<DocumentSnapshot>
}
