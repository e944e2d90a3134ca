/*
 * Answers a result request from another app with the stored main wallet address, but only when the
 * caller's package is in an allow-list chosen by build flavor. The activity shows nothing:
 * onCreate checks the caller, may set a result, and finishes at once.
 */
package com.zalnera.geocash.ui.wavelt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.zalnera.geocash.BuildConfig
import com.zalnera.geocash.data.preferences.GeoPreferences

class WaveLtActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "WaveLtActivity"

        const val RETURN_DATA_ARG = "address"

        const val WAVEAPP_PACKAGE = "com.waveapplication"
        const val SISTER_PACKAGE = "com.wavelt.sister"
        const val SCHOOL_PACKAGE = "com.wola.school"
        const val WOLA_PACKAGE = "com.wola.fami"

        const val WAVEAPP_PACKAGE_DEV = "com.waveapplication.dev"
        const val SISTER_PACKAGE_DEV = "com.wavelt.sister.dev"
        const val SCHOOL_PACKAGE_DEV = "com.wola.school.dev"
        const val WOLA_PACKAGE_DEV = "com.wola.fami.dev"

        const val DEV_GEOCASH_PACKAGE_SUFIX = "fauth"
    }

    /**
     * The 'fauth' flavor accepts only the four .dev package names, and every other flavor accepts
     * only the four release names, so a dev build never answers a release app and the other way
     * round.
     */
    val validCallingPackages: Set<String> =
        if (BuildConfig.FLAVOR == DEV_GEOCASH_PACKAGE_SUFIX) {
            setOf(SISTER_PACKAGE_DEV, SCHOOL_PACKAGE_DEV, WOLA_PACKAGE_DEV, WAVEAPP_PACKAGE_DEV)
        } else {
            setOf(SISTER_PACKAGE, SCHOOL_PACKAGE, WOLA_PACKAGE, WAVEAPP_PACKAGE)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Return the main wallet address only to approved callers
        val callingPackage = callingPackage
        // callingPackage is null when the activity was not started for a result, and null is never
        // in the set, so such launches take the cancel branch.
        val isValidPackage = validCallingPackages.contains(callingPackage)

        if (isValidPackage) {
            val geoPreferences: GeoPreferences = GeoPreferences(this)
            // With an approved caller but an empty stored address, no result is set, so the caller
            // gets the default RESULT_CANCELED with no data.
            if (geoPreferences.mainWalletAddress.isNotEmpty()){
                Log.d(TAG, "Invoked by approved caller '$callingPackage'")
                val resultIntent = Intent()
                resultIntent.putExtra(RETURN_DATA_ARG, geoPreferences.mainWalletAddress)
                setResult(Activity.RESULT_OK, resultIntent)
            }
        } else {
            Log.d(TAG, "Invoked by unexpected caller '$callingPackage', ignoring")
            setResult(Activity.RESULT_CANCELED)
        }

        finish()
    }
}
