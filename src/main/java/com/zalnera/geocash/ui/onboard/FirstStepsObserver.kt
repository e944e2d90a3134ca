/*
 * Turns each FirstStepsViewEvent it observes into an action on FirstStepsActivity: a location
 * permission request, opening MainActivity, going back, or opening a Telegram group link. A null
 * event is skipped by the safe call.
 */
package com.zalnera.geocash.ui.onboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.Observer

import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.view.MainActivity
import com.zalnera.geocash.ui.onboard.event.FirstStepsViewEvent

internal class FirstStepsObserver(private val activity: FirstStepsActivity) : Observer<FirstStepsViewEvent?> {
    override fun onChanged(event: FirstStepsViewEvent?) {
        // The lambda runs with the event as its receiver, and its last expression, true, is what
        // it returns to peek.
        event?.peek {
            when (val viewEvent = this) {
                is FirstStepsViewEvent.RequestLocationPermission -> activity.requestLocationPermissions()
                is FirstStepsViewEvent.NavigateToMain -> {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    // Finishing removes this screen from the back stack, so back from MainActivity
                    // does not return here.
                    activity.finish()
                }

                is FirstStepsViewEvent.NavigateBackToMain -> activity.accessOnBackPressed()
                is FirstStepsViewEvent.NavigateToTelegramGroup -> try {
                    // If no installed app can open the link, startActivity throws
                    // ActivityNotFoundException, which is only logged, so the screen stays open.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_chat"))
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            true
        }
    }
}
