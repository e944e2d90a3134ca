/*
 * Turns each SwapGeoEvent from the swap view model into changes on SwapGeoActivity: it fills or
 * clears the amount and price views, shows errors as toasts, popups or balance messages, starts
 * the approve, exchange and receive screens, and shakes the input box. When it writes amounts into
 * the fields, it sets the activity's mDisabledDebounce flag around the writes, so
 * SwapGeoTextWatcher ignores those text changes. The peek block ends with true.
 */
package com.zalnera.geocash.ui.swap

import android.content.Intent
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.view.ReceiveGeoActivity
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.util.APPROVE_ALLOWANCE_REQUEST_CODE
import com.zalnera.geocash.util.AmountPrecission
import com.zalnera.geocash.util.EXCHANGE_GEO_REQUEST_CODE
import com.zalnera.geocash.util.convertBigIntToBaseTokenString
import com.zalnera.geocash.util.scaleBnb
import com.zalnera.geocash.util.scaleGeo
import com.zalnera.geocash.util.toastLong
import java.math.BigInteger

internal class SwapGeoEventObserver(private val activity: SwapGeoActivity) : Observer<SwapGeoEvent> {

    override fun onChanged(event: SwapGeoEvent?) {
        event?.peek {
            when (event) {
                is SwapGeoEvent.ChangeSwapDirectionIcons -> {
                    activity.changeSwapIcons(event.swapDirection)
                }
                is SwapGeoEvent.SetAmountFrom -> {
                    // Programmatic setText fires the text watcher at once, and the flag makes it
                    // return early. Without it, filling the field would start another conversion
                    // request.
                    activity.mDisabledDebounce = true
                    // A zero amount clears the field instead of showing "0". The no-liquidity
                    // toast is skipped when the request was below the minimum.
                    if (event.swapData.amountInWithFee.compareTo(BigInteger.ZERO) == 0) {
                        activity.binding.etFromAmount.setText("")
                        if (event.swapData.noLiquidityError && !event.swapData.requestLowerThanMin) {
                            activity.toastLong(activity.getString(R.string.no_liquidity_error_message))
                        }
                    } else {
                        // The amount uses token precision, and the price uses six decimals.
                        val amountStr = convertBigIntToBaseTokenString(
                            event.swapData.amountInWithFee, AmountPrecission.TOKEN_DECIMAL
                        )
                        val priceStr = convertBigIntToBaseTokenString(
                            event.swapData.price, AmountPrecission.SIX_DECIMALS
                        )
                        activity.binding.etFromAmount.setText(amountStr)
                        // After a direction change, the other side's amount and price are stale,
                        // so they are blanked to "" and "--" instead of being shown.
                        if (event.swapData.isFromChangingDirection) {
                            activity.binding.etToAmount.setText("")
                            activity.binding.tvPrice.text = "--"
                        } else {
                            // The two units follow the direction: BNB_TO_GEO fills the label with
                            // "GEO", then "BNB"; GEO_TO_BNB fills it with "BNB", then "GEO".
                            activity.binding.tvPrice.text = activity.getString(
                                R.string.price_per_token_label,
                                priceStr,
                                if (event.swapData.swapDirection == SwapGeoDirection.BNB_TO_GEO) "GEO" else "BNB",
                                if (event.swapData.swapDirection == SwapGeoDirection.BNB_TO_GEO) "BNB" else "GEO"
                            )
                        }
                    }
                    // The flag is reset so that later typing by the user is debounced again.
                    activity.mDisabledDebounce = false
                }
                is SwapGeoEvent.SetAmountTo -> {
                    // The flag is set for the same reason as in SetAmountFrom, here around writes
                    // to the "to" field and the price view.
                    activity.mDisabledDebounce = true
                    // A zero optimal amount means there is no quote, so the "to" field and price
                    // are cleared. The no-liquidity toast follows the same rule as in
                    // SetAmountFrom.
                    if (event.swapData.optimalAmount.compareTo(BigInteger.ZERO) == 0) {
                        activity.binding.etToAmount.setText("")
                        activity.binding.tvPrice.text = "--"
                        if (event.swapData.noLiquidityError && !event.swapData.requestLowerThanMin) {
                            activity.toastLong(activity.getString(R.string.no_liquidity_error_message))
                        }
                    } else {
                        val amountStr = convertBigIntToBaseTokenString(
                            event.swapData.optimalAmount, AmountPrecission.TOKEN_DECIMAL
                        )
                        val priceStr = convertBigIntToBaseTokenString(
                            event.swapData.price, AmountPrecission.SIX_DECIMALS
                        )
                        activity.binding.etToAmount.setText(amountStr)
                        activity.binding.tvPrice.text = activity.getString(
                            R.string.price_per_token_label,
                            priceStr,
                            if (event.swapData.swapDirection == SwapGeoDirection.BNB_TO_GEO) "GEO" else "BNB",
                            if (event.swapData.swapDirection == SwapGeoDirection.BNB_TO_GEO) "BNB" else "GEO"
                        )
                    }
                    activity.mDisabledDebounce = false
                }
                is SwapGeoEvent.InsufficientBalance -> {
                    // The message shows the event's formatted balance followed by its unit.
                    activity.showHideMessageErrorInBalanceFrom(
                        shouldShow = event.insufficientBalance,
                        isBnb = event.insufficientBalance,
                        msg = activity.getString(
                            R.string.balance_swap_label,
                            event.balance.formattedAmounnt + " " + event.balance.geoUnit
                        )
                    )
                }
                is SwapGeoEvent.NavigateToApproveScreen -> {
                    // The wallet address goes to the approval screen, which is started for a
                    // result under APPROVE_ALLOWANCE_REQUEST_CODE.
                    val approveAllowanceIntent =
                        Intent(activity, ApproveAllowanceActivity::class.java)
                    approveAllowanceIntent.putExtra("walletAddress", event.address)
                    activity.startActivityForResult(
                        approveAllowanceIntent,
                        APPROVE_ALLOWANCE_REQUEST_CODE
                    )
                }
                is SwapGeoEvent.ShowGenericErrorPopup -> {
                    activity.showActionPopupFragment(PopupViewModel.PopupType.GENERIC_POPUP_ERROR, null)
                }
                is SwapGeoEvent.NavigateToExchangeScreen -> {
                    // The exchange screen receives the address, the input amount with fee and the
                    // direction, and is started under EXCHANGE_GEO_REQUEST_CODE.
                    val exchangeIntent: Intent =
                        Intent(activity, ExchangeActivity::class.java).also { intent ->
                            intent.putExtra("walletAddress", event.address)
                            intent.putExtra("amountInWithFeeArg", event.amountInWithFee)
                            intent.putExtra("swapDirectionArg", event.swapDirection)
                        }
                    activity.startActivityForResult(exchangeIntent, EXCHANGE_GEO_REQUEST_CODE)
                }
                is SwapGeoEvent.ShowHostConnectivityException -> {
                    val msg = activity.getString(R.string.unable_to_perform_operation)
                    activity.toastLong(msg)
                }
                is SwapGeoEvent.NeedBnbBalanceToMakeApprove -> {
                    activity.showActionPopupFragment(PopupViewModel.PopupType.NOT_ENOUGH_BNB_TYPE, null)
                }
                is SwapGeoEvent.SetAmountFromByMax -> {
                    // Unlike the SetAmount cases, the flag is not set here, so this text passes
                    // through the watcher and can trigger a new conversion after the debounce
                    // delay.
                    activity.binding.etFromAmount.setText(event.maxAmount)
                }
                is SwapGeoEvent.NavigateToReceiveGeoScreen -> {
                    activity.startActivity(Intent(activity, ReceiveGeoActivity::class.java).also { intent ->
                        intent.putExtra("walletAddress", event.address)
                    })
                }
                // aniamation
                is SwapGeoEvent.VibrateFromBox -> {
                    // The shake animation on the "from" container signals that the entered amount
                    // was rejected.
                    val animShake = AnimationUtils.loadAnimation(activity, R.anim.shake)
                    activity.binding.clFromContainer.startAnimation(animShake)
                }
                is SwapGeoEvent.InsufficientMinAmountToSwap -> {
                    // The minimum is scaled by the input token of the swap: BNB for BNB_TO_GEO,
                    // and GEO otherwise.
                    val scaleParsedBalance = if (event.swapDirection == SwapGeoDirection.BNB_TO_GEO) {
                        scaleBnb(event.minValue)
                    } else {
                        scaleGeo(event.minValue)
                    }
                    val message = activity.getString(
                        R.string.insufficient_min_swap_amount,
                        scaleParsedBalance.formattedAmounnt,
                        scaleParsedBalance.geoUnit
                    )
                    activity.showHideMessageErrorInBalanceFrom(shouldShow = true, isBnb = false, msg = message)
                }

            }
            true
        }
    }
}
