/*
 * Checks CalculatorActivity's conversion and its result for the send screen. In the first test the
 * arrow changes the unit, 2500 is typed, and the activity must finish with RESULT_OK and 2.5 GEO
 * as a string extra. The second test types a malformed number and expects the unsupported-format
 * text, with no finish.
 */
package com.zalnera.geocash.ui.wallet

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.wallet.view.CalculatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** CalculatorActivity: an amount in any G unit handed back to the send screen in GEO. */
@RunWith(RobolectricTestRunner::class)
class CalculatorTest : AppTest() {

    @Test
    fun amountInMilliGeoReturnsAsGeoTextForTheSendScreen() {
        val calculator = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        calculator.findViewById<View>(R.id.bottom_arrow).performClick()
        calculator.findViewById<EditText>(R.id.et_geo).setText("2500")
        // The conversion line ends in GEO only once the typed value has been converted, so the
        // result read below is not stale.
        waitFor { calculator.findViewById<TextView>(R.id.tv_amount_converted).text.toString().endsWith("GEO") }

        calculator.findViewById<View>(R.id.bottom_container).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(calculator).resultCode)
        // SendGeoActivity reads the amount with getStringExtra.
        assertEquals("2.5", shadowOf(calculator).resultIntent.getStringExtra("geoAmountArg"))
    }

    @Test
    fun malformedAmountIsReportedAndNotReturned() {
        val calculator = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        // With two decimal points, 1.2.3 cannot be parsed, and the message is set at once with no
        // wait.
        calculator.findViewById<EditText>(R.id.et_geo).setText("1.2.3")
        assertEquals(calculator.getString(R.string.non_supported_format_calculator_text),
            calculator.findViewById<TextView>(R.id.tv_amount_converted).text.toString())
        calculator.findViewById<View>(R.id.bottom_container).performClick()
        // Tapping the container with a bad amount must leave the activity open and return nothing.
        assertFalse(calculator.isFinishing)
    }
}
