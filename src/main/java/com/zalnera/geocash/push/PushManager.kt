package com.zalnera.geocash.push

import android.content.Context
import com.onesignal.OneSignal

class PushManager(
    val context: Context
) {

    companion object OneSignalValue {
        val HOME_TRIGGER: String = "almostHome"
        val MAIN_WALLET_TAG: String = "mainWallet"
    }

    /**
     * Tags the user as one who has chosen a main wallet.
     */
    fun trackMainWalletEvent() {
        trackOneSignalEvent(MAIN_WALLET_TAG, "true")
    }

    /**
     * Stores value as a tag under eventName; sending the same name again replaces its value.
     */
    private fun trackOneSignalEvent(eventName: String, value: String) {
        OneSignal.sendTag(eventName, value)
    }

}
