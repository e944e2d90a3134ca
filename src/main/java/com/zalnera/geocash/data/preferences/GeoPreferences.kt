/*
 * Exposes one app-private SharedPreferences file as typed Kotlin properties. Each getter reads its
 * key with a default (false, 0 or ""), and each setter writes the key back through apply(). No
 * call order is needed, because reading a key that was never written returns its default. Each
 * String getter except user turns a null result into "", so absence and an empty value look the
 * same. The two numeric getters also catch read errors and return 0.
 */
package com.zalnera.geocash.data.preferences

import android.content.Context
import android.content.SharedPreferences

class GeoPreferences(context: Context){

    private val PREFERENCES_VERSION = 2

    private val PREFS_FILENAME = "com.zalnera.geocash"
    /**
     * Mode 0 equals Context.MODE_PRIVATE, so only this app can read the file; every property below
     * reads and writes this one instance.
     */
    private val geoPref: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME, 0)

    // KEYS FOR SHARED PREFERENCES
    private val PRIVACY_SETTINGS = "privacy_settings"
    /**
     * The string values, not the constant names, are the keys stored on disk. Changing one leaves
     * earlier saved data unreachable, and its getter then falls back to the default.
     */
    private val TERMS_USE = "terms_use"
    private val LOCATION_REJECTED_BY_USER = "location_rejected"
    private val CAMERA_REJECTED_BY_USER = "camera_rejected"
    private val READ_REJECTED_BY_USER = "read_rejected"
    private val ONBOARD_SHOWN = "onboard_showed"
    private val UUID_PREF = "uuid_pref"
    private val TOPIC = "topic_pref"
    private val SENDED_DATA_TIMESTAMP_PREF = "sended_data_timestamp_pref"
    private val LIGHT_MODE_TIMESTAMP = "light_mode_pref"
    private val FIRST_STEPS_VIEWED_PREF = "first_steps_viewed"
    private val LAST_BUFFER_SIZE_PREF = "last_buffer_size_pref"
    private val SHARED_PREF_VESION = "shared_pref_version"
    private val PENDING_BURN_AMOUNT_PREF = "pending_burn_amount"
    private val FILEDIR_BACKUP_REF = "fildedir_backup_copy_pref"
    private val SHOW_RATE_AFTER_CLAIM_PREF = "show_rate_after_claim_pref"
    private val MAIN_WALLET_ADDRESS = "main_wallet_address_pref"
    private val LAST_DEVICES_SENDED_PREF = "last_devices_sended_pref"
    private val ADVERTISING_ID_PREF = "advertising_id_pref"
    private val USER_PREF = "user_pref"

    /**
     * Boolean flags read false until first set. apply() updates the in-memory copy at once, so a
     * following get sees the new value while the disk write finishes in the background.
     */
    var privacySettings: Boolean
        get() = geoPref.getBoolean(PRIVACY_SETTINGS, false)
        set(value) = geoPref.edit().putBoolean(PRIVACY_SETTINGS, value).apply()

    var termsUse: Boolean
        get() = geoPref.getBoolean(TERMS_USE, false)
        set(value) = geoPref.edit().putBoolean(TERMS_USE, value).apply()

    var locationRejected: Boolean
        get() = geoPref.getBoolean(LOCATION_REJECTED_BY_USER, false)
        set(value) = geoPref.edit().putBoolean(LOCATION_REJECTED_BY_USER, value).apply()

    var onboardShown: Boolean
        get() = geoPref.getBoolean(ONBOARD_SHOWN, false)
        set(value) = geoPref.edit().putBoolean(ONBOARD_SHOWN, value).apply()

    var cameraRejected: Boolean
        get() = geoPref.getBoolean(CAMERA_REJECTED_BY_USER, false)
        set(value) = geoPref.edit().putBoolean(CAMERA_REJECTED_BY_USER, value).apply()

    var readRejected: Boolean
        get() = geoPref.getBoolean(READ_REJECTED_BY_USER, false)
        set(value) = geoPref.edit().putBoolean(READ_REJECTED_BY_USER, value).apply()

    /**
     * getString returns a platform type that can be null; the elvis operator turns that into "",
     * so callers test isEmpty() for absence.
     */
    var uuid: String
        get() = geoPref.getString(UUID_PREF, "") ?: ""
        set(value) = geoPref.edit().putString(UUID_PREF, value).apply()

    var topic: String
        get() = geoPref.getString(TOPIC, "") ?: ""
        set(value) = geoPref.edit().putString(TOPIC, value).apply()

    var sendedDataTimestamp: String
        get() = geoPref.getString(SENDED_DATA_TIMESTAMP_PREF, "") ?: ""
        set(value) = geoPref.edit().putString(SENDED_DATA_TIMESTAMP_PREF, value).apply()

    /**
     * getLong throws ClassCastException when the key holds another type. For example, a value once
     * stored as a String makes this getter return 0 instead of crashing.
     */
    var lightModeTimeStamp: Long
        get() {
            try {
                return geoPref.getLong(LIGHT_MODE_TIMESTAMP, 0)
            } catch (e: Exception) {
                return 0
            }
        }
        set(value) = geoPref.edit().putLong(LIGHT_MODE_TIMESTAMP, value).apply()

    var firstStepsViewed: Boolean
        get() = geoPref.getBoolean(FIRST_STEPS_VIEWED_PREF, false)
        set(value) = geoPref.edit().putBoolean(FIRST_STEPS_VIEWED_PREF, value).apply()

    /**
     * Same guard as lightModeTimeStamp: a value under this key that is not an Int yields 0.
     */
    var lastBufferSize: Int
        get() {
            return try {
                geoPref.getInt(LAST_BUFFER_SIZE_PREF, 0)
            } catch (e: Exception){
                0
            }
        }
        set(value) = geoPref.edit().putInt(LAST_BUFFER_SIZE_PREF, value).apply()

    var sharedPrefVersion: String
        get() = geoPref.getString(SHARED_PREF_VESION, "") ?: ""
        set(value) = geoPref.edit().putString(SHARED_PREF_VESION, value).apply()

    /**
     * The amount is kept as text; callers parse it, and "" means nothing is pending.
     */
    var pendingBurnAmount: String
        get() = geoPref.getString(PENDING_BURN_AMOUNT_PREF, "") ?: ""
        set(value) = geoPref.edit().putString(PENDING_BURN_AMOUNT_PREF, value).apply()

    var fileDir: String
        get() = geoPref.getString(FILEDIR_BACKUP_REF, "") ?: ""
        set(value) = geoPref.edit().putString(FILEDIR_BACKUP_REF, value).apply()

    var showRateAfterClaim: Boolean
        get() = geoPref.getBoolean(SHOW_RATE_AFTER_CLAIM_PREF, false)
        set(value) = geoPref.edit().putBoolean(SHOW_RATE_AFTER_CLAIM_PREF, value).apply()

    var mainWalletAddress : String
        get() = geoPref.getString(MAIN_WALLET_ADDRESS, "") ?: ""
        set(value) = geoPref.edit().putString(MAIN_WALLET_ADDRESS, value).apply()

    var lastDevicesSended: String
        get() = geoPref.getString(LAST_DEVICES_SENDED_PREF, "") ?: ""
        set(value) = geoPref.edit().putString(LAST_DEVICES_SENDED_PREF, value).apply()

    var advertisingIdPref: String
        get() = geoPref.getString(ADVERTISING_ID_PREF, "") ?: ""
        set(value) = geoPref.edit().putString(ADVERTISING_ID_PREF, value).apply()

    /**
     * Unlike the other String getters, this one returns getString's result with no elvis fallback.
     * putString with null removes the key, so after assigning null a read returns the default "".
     */
    var user: String?
        get() = geoPref.getString(USER_PREF, "")
        set(value) = geoPref.edit().putString(USER_PREF, value).apply()

}
