/*
 * Maps calculator events to actions on CalculatorActivity: an unsupported-format message in the
 * converted-amount view, or returning the chosen amount to the caller and closing.
 */
package com.zalnera.geocash.ui.wallet.view

import android.app.Activity
import android.content.Intent
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.wallet.event.CalculatorEvent

internal class CalculatorEventHandler(
  private val observer: CalculatorEventObserver,
  private val event: CalculatorEvent
) : (CalculatorEvent) -> Boolean {

  override fun invoke(event: CalculatorEvent): Boolean {
    when (this.event) {
      is CalculatorEvent.NonSupportedEvent -> {
        observer.activity.binding.tvAmountConverted.text = observer.activity.getString(R.string.non_supported_format_calculator_text)
      }
      is CalculatorEvent.UserPerformValue -> {
        //GeoCash amount selected by user
        val intent = Intent()
        // toPlainString never uses exponent notation, so the caller gets the amount as plain
        // digits.
        intent.putExtra("geoAmountArg", this@CalculatorEventHandler.event.value.toBigDecimal().toPlainString())
        // The result is set before finish so that it is delivered when the activity closes.
        observer.activity.setResult(Activity.RESULT_OK, intent)
        observer.activity.finish()
      }
    }
    return true
  }
}
