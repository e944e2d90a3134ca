/*
 * Opens ConnectedAppsActivity and checks that its title and sister-app heading show the texts of
 * their string resources, so any code that sets these labels must keep using those resources.
 */
package com.zalnera.geocash.ui.home

import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.home.view.ConnectedAppsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The list of the maker's connected apps. */
@RunWith(RobolectricTestRunner::class)
class ConnectedAppsTest : AppTest() {

    @Test
    fun theConnectedAppsAreListed() {
        val apps = Robolectric.buildActivity(ConnectedAppsActivity::class.java).setup().get()
        assertEquals(apps.getString(R.string.connected_apps_title), apps.binding.createTextLabel.text.toString())
        assertEquals(apps.getString(R.string.sister_app_title), apps.binding.tvSisterTitle.text.toString())
    }
}
