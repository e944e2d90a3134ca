/*
 * Declares a broadcast receiver whose onReceive takes no action on any intent.
 */
package com.zalnera.geocash.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class StatusReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
