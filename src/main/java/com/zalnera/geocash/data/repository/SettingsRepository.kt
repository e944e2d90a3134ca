/*
 * Reads and sets app flags kept in GeoPreferences, creates a random id once and reuses it, and
 * decides version-update prompts. getUpdateVersionBehavior fetches the minimum-version config from
 * Firestore. getVersionUpdateBehaviorStep then judges a recommended and a mandatory version string
 * against the built-in version 3.2.2. shouldShowPopupVersionUpdated separately compares 3.2.2 with
 * the version last stored in preferences, and stores 3.2.2 whenever it decides to show the popup.
 */
package com.zalnera.geocash.data.repository

import io.github.g00fy2.versioncompare.Version
import com.zalnera.geocash.data.model.VersionUpdateCheck
import com.zalnera.geocash.data.preferences.GeoPreferences
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore

import java.util.UUID

class SettingsRepository(val preferences: GeoPreferences, val firestore: FirebaseFirestore) {
    fun getPrivacyPolicyStatus() = preferences.privacySettings

    fun getTermsStatus() = preferences.termsUse

    fun getLocationRejected() = preferences.locationRejected

    fun getOnBoardShown() = preferences.onboardShown

    fun setOnBoardShown() { preferences.onboardShown = true }

    fun getCameraRejected() = preferences.cameraRejected

    fun setCameraRejected() { preferences.cameraRejected = true }

    fun getReadPermissionRejected() = preferences.readRejected

    fun setReadPermissionRejected() { preferences.readRejected = true }

    fun resetMaintenanceModeTimestamp() { preferences.lightModeTimeStamp = 0L }

    fun getFirstStepViewed() = preferences.firstStepsViewed

    fun setFirstStepViewed() { preferences.firstStepsViewed = true }

    fun setShowRateAfterClaimProcess(show: Boolean) { preferences.showRateAfterClaim = show }

    /**
     * Synchronized so that two threads that both find an empty stored id on this instance cannot
     * each generate and store a different UUID; after the first call the stored value is returned
     * as is.
     */
    @Synchronized
    fun getUuid(): String {
        var uuidValue: String = preferences.uuid
        if (uuidValue.isEmpty()) {
            val uuid = UUID.randomUUID()
            uuidValue = uuid.toString()
            preferences.uuid = uuidValue
        }
        return uuidValue
    }

    /**
     * Returns the pending Firestore read of document mobile_min_version in collection config;
     * nothing is parsed here.
     */
    fun getUpdateVersionBehavior(): Task<DocumentSnapshot> =
        firestore.collection("config").document("mobile_min_version").get()

    fun getVersionUpdateBehaviorStep(
        recommendedVersion: String,
        mandatoryVersion: String
    ): VersionUpdateCheck {
        // A built-in version string containing alpha skips every check and returns OK.
        if ("3.2.2".contains("alpha")) {
            return VersionUpdateCheck.OK
        }
        // An empty recommended or mandatory version means no rule, so the result is OK. MANDATORY
        // needs 3.2.2 to be below both versions. For example, recommended 3.3.0 with mandatory
        // 3.2.0 gives RECOMMENDED, since 3.2.2 is below the first but not the second.
        return if (recommendedVersion.isNotEmpty() && mandatoryVersion.isNotEmpty()) {
            if (Version("3.2.2").isLowerThan(recommendedVersion)) {
                if (Version("3.2.2").isLowerThan(mandatoryVersion)) {
                    VersionUpdateCheck.MANDATORY
                } else {
                    VersionUpdateCheck.RECOMMENDED
                }
            } else {
                VersionUpdateCheck.OK
            }
        } else {
            VersionUpdateCheck.OK
        }
    }

    // Update Version Step

    // Compares major and minor parts of the saved version with the current one
    fun shouldShowPopupVersionUpdated(): Boolean {
        var showVersionUpdateMessage = true
        try {
            // An empty sent-data timestamp is taken as a first run: the current version is stored
            // and no popup is shown.
            if (preferences.sendedDataTimestamp.isEmpty()) {
                preferences.sharedPrefVersion = "3.2.2"
                showVersionUpdateMessage = false
            } else {
                val prefVersion: String = preferences.sharedPrefVersion
                // When data has been sent before but no version is stored, the current version is
                // stored and the popup is shown.
                if (prefVersion.isEmpty()) {
                    preferences.sharedPrefVersion = "3.2.2"
                    showVersionUpdateMessage = true
                } else {
                    val savedVersion: Array<String> = prefVersion.split(".").toTypedArray()
                    val currentVersion: Array<String> =
                        "3.2.2".split(".").toTypedArray()
                    if (savedVersion.isNotEmpty() && currentVersion.isNotEmpty()) {
                        // Only a higher major part, or failing that a higher minor part, counts as
                        // an update. Saved 3.1.5 gives minor 2 > 1, so 3.2.2 is stored and true is
                        // returned. Saved 3.2.0 returns false and leaves the stored value
                        // unchanged.
                        if (Integer.parseInt(currentVersion[0]) > Integer.parseInt(savedVersion[0])) {
                            preferences.sharedPrefVersion = "3.2.2"
                            showVersionUpdateMessage = true
                        } else {
                            if (Integer.parseInt(currentVersion[1]) > Integer.parseInt(
                                    savedVersion[1]
                                )
                            ) {
                                preferences.sharedPrefVersion = "3.2.2"
                                showVersionUpdateMessage = true
                            } else {
                                showVersionUpdateMessage = false
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showVersionUpdateMessage = false
        }
        return showVersionUpdateMessage
    }
}
