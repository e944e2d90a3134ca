/*
 * Debounces edits in the swap amount fields. Each trimmed text that differs from the last one is
 * remembered, and a coroutine on the activity waits DEBOUNCE_EDITTEXT_TIME before asking the view
 * model for a conversion. It only asks if no newer text arrived in the meantime. Edits made while
 * the activity's mDisabledDebounce flag is set are ignored.
 */
package com.zalnera.geocash.ui.swap

import android.text.Editable
import android.text.TextWatcher
import com.zalnera.geocash.util.DEBOUNCE_EDITTEXT_TIME
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SwapGeoTextWatcher(private val activity: SwapGeoActivity): TextWatcher {

    /**
     * Holds the latest trimmed text; older delayed coroutines compare against it.
     */
    var searchFor = ""

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val searchText = s.toString().trim()
        if (searchText == searchFor)
            return

        // The flag is true while the event observer writes amounts, so those changes cause no
        // request.
        if (activity.mDisabledDebounce) return

        searchFor = searchText

        activity.launch {
            delay(DEBOUNCE_EDITTEXT_TIME.toLong())  //debounce timeOut
            // For example, typing "1" and then "12" within the delay makes the "1" coroutine see
            // "12" here and quit; only the "12" coroutine proceeds.
            if (searchText != searchFor) {
                return@launch
            }

            activity.mViewModel.onUserRequestConversionToSwap(
                balanceFrom = activity.binding.etFromAmount.text.toString(),
                balanceTo = activity.binding.etToAmount.text.toString(),
                // 1 = from field focused, 2 = to field focused, 0 = no input focus
                userHasTopFocus = when {
                    activity.binding.etFromAmount.hasFocus() -> 1
                    activity.binding.etToAmount.hasFocus() -> 2
                    else -> 0
                },
                isFromChangeDirectionRequest = false
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
}
