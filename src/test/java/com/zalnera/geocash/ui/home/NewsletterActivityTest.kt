/*
 * Tests subscribing an email address to the newsletter. A valid new address enables continue, and
 * subscribing shows a confirmation popup whose OK closes the screen. An invalid address shows the
 * field error and keeps continue disabled. The same address sent twice gets the already-subscribed
 * popup. Random UUID addresses keep each run from colliding with earlier subscriptions.
 */
package com.zalnera.geocash.ui.home

import android.view.View
import android.widget.TextView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.home.view.NewsletterActivity
import com.zalnera.geocash.ui.popup.PopupViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** Subscribing an email address to the newsletter (the Mailchimp stand-in). */
@RunWith(RobolectricTestRunner::class)
class NewsletterActivityTest : AppTest() {

    /** Typed as a user types: GeoField passes on the changes after its first one. */
    private fun type(activity: NewsletterActivity, text: String) {
        // Reaches the inner text view of the email GeoField.
        val field = activity.findViewById<View>(R.id.gf_email).findViewById<TextView>(R.id.et_field)
        // The first character goes in first, so the full value becomes the second change and
        // reaches validation.
        field.text = text.take(1)
        field.text = text
    }

    private fun subscribe(email: String): NewsletterActivity {
        val newsletter = Robolectric.buildActivity(NewsletterActivity::class.java).setup().get()
        type(newsletter, email)
        // Continue is enabled only after the address passes validation.
        waitFor { newsletter.findViewById<View>(R.id.continue_button).isEnabled }
        newsletter.findViewById<View>(R.id.continue_button).performClick()
        return newsletter
    }

    @Test
    fun newEmailIsSubscribedAndTheScreenClosesAfterThePopup() {
        val newsletter = subscribe("ta-${UUID.randomUUID()}@example.com")
        waitFor { newsletter.popupFragment?.isVisible == true }
        val popup = newsletter.popupFragment!!
        assertEquals(PopupViewModel.PopupType.NEWSLETTER_SUBSCRIPTION_TYPE, popup.mType)
        popup.binding.okButton.performClick()
        // OK on the confirmation popup finishes the activity.
        waitFor { newsletter.isFinishing }
    }

    @Test
    fun invalidOrRepeatedEmailIsRefused() {
        val newsletter = Robolectric.buildActivity(NewsletterActivity::class.java).setup().get()
        val field = newsletter.findViewById<View>(R.id.gf_email)
        type(newsletter, "not-an-email")
        waitFor { field.findViewById<TextView>(R.id.tv_message_error).text.toString() == newsletter.getString(R.string.newsletter_email_error) }
        // The field error must match the newsletter_email_error resource, and continue stays
        // disabled.
        assertFalse(newsletter.findViewById<View>(R.id.continue_button).isEnabled)

        val email = "ta-${UUID.randomUUID()}@example.com"
        // The first subscription must show its popup before the repeat, so that the address is
        // already registered.
        val first = subscribe(email)
        waitFor { first.popupFragment?.isVisible == true }
        // A second activity sending the same address gets the already-subscribed popup.
        val again = subscribe(email)
        waitFor { again.popupFragment?.isVisible == true }
        assertEquals(PopupViewModel.PopupType.ALREADY_NEWSLETTER_SUBSCRIPTION_TYPE, again.popupFragment!!.mType)
    }
}
