/*
 * Checks how getVersionUpdateBehaviorStep ranks a recommended and a mandatory version (in that
 * argument order) against the installed 3.2.2.
 */
package com.zalnera.geocash.data

import com.zalnera.geocash.AppTest
import com.zalnera.geocash.data.model.VersionUpdateCheck
import com.zalnera.geocash.data.repository.SettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest : AppTest() {

    /** The installed version is 3.2.2. */
    @Test
    fun versionUpdateRule() {
        val settings = inject<SettingsRepository>()

        // A recommended version equal to the installed one is not above it, so the result is OK.
        assertEquals(VersionUpdateCheck.OK, settings.getVersionUpdateBehaviorStep("3.2.2", "3.0.0"))
        // Recommended 3.3.0 is above 3.2.2, while mandatory 3.2.0 is below it, so only a
        // recommendation results.
        assertEquals(VersionUpdateCheck.RECOMMENDED, settings.getVersionUpdateBehaviorStep("3.3.0", "3.2.0"))
        // Mandatory 3.2.3 is above 3.2.2, so the update becomes mandatory.
        assertEquals(VersionUpdateCheck.MANDATORY, settings.getVersionUpdateBehaviorStep("3.3.0", "3.2.3"))
        // mandatory is only looked at once recommended is above the installed version
        assertEquals(VersionUpdateCheck.OK, settings.getVersionUpdateBehaviorStep("3.2.1", "3.3.0"))
        // An empty recommended version must yield OK, even though mandatory 4.0.0 is above the
        // installed version.
        assertEquals(VersionUpdateCheck.OK, settings.getVersionUpdateBehaviorStep("", "4.0.0"))
    }
}
