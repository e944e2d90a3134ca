/*
 * Lists the events the swap screen reacts to. Each subclass carries only what the view needs:
 * amounts, a direction for the icons, an address for navigation, or a balance and minimum for
 * warnings. They are plain classes, not data classes, so two instances are never equal and each
 * one is a separate event.
 */
package com.zalnera.geocash.ui.swap

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.SwapData
import java.math.BigInteger

sealed class SwapGeoEvent : ViewEvent() {
    class SetAmountFromByMax(var maxAmount: String) : SwapGeoEvent()
    class ChangeSwapDirectionIcons(var swapDirection: SwapGeoDirection) : SwapGeoEvent()
    class SetAmountFrom(var swapData: SwapData) : SwapGeoEvent()
    class SetAmountTo(var swapData: SwapData) : SwapGeoEvent()
    class NavigateToExchangeScreen(var address: String, var amountInWithFee: String, var swapDirection: String) : SwapGeoEvent()
    class InsufficientBalance(var insufficientBalance: Boolean, var balance: GeoAmountSymbol) : SwapGeoEvent()
    /**
     * Carries no data, because the view only needs to know that this case happened.
     */
    class NeedBnbBalanceToMakeApprove : SwapGeoEvent()
    class InsufficientMinAmountToSwap(var swapDirection: SwapGeoDirection, var minValue: BigInteger) : SwapGeoEvent()
    class ShowGenericErrorPopup : SwapGeoEvent()
    class ShowHostConnectivityException : SwapGeoEvent()
    class NavigateToReceiveGeoScreen(var address: String) : SwapGeoEvent()
    class NavigateToApproveScreen(var address: String) : SwapGeoEvent()
    class VibrateFromBox : SwapGeoEvent()
}
