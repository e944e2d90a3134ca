/*
 * Lists the signals that the exchange screen's observer reacts to, as a sealed hierarchy on
 * ViewEvent, so a when over it can be checked for completeness. Only ProcessExchangeSuccessful
 * carries data: the transaction, wallet address and token type that the observer forwards as
 * intent extras. Every other subclass is a marker with no fields, and each emission creates a new
 * instance.
 */
package com.zalnera.geocash.ui.swap

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.data.db.entity.Transaction

sealed class ExchangeEvent : ViewEvent() {
    class ShowConfirmExchangeGeoPopup : ExchangeEvent()
    class ShowTransactionErrorPopup : ExchangeEvent()
    class ShowNotEnoughBalanceTransactionErrorPopup : ExchangeEvent()
    class ShowOutOfGasTransactionErrorPopup : ExchangeEvent()
    class ShowUnderpricedTransactionErrorPopup : ExchangeEvent()
    class ResetManualTraderValues : ExchangeEvent()
    class ProcessExchangeSuccessful(
        val transaction: Transaction,
        val address: String,
        val tokenType: String
    ) : ExchangeEvent()
    class ShowCredentialsPopup:ExchangeEvent()
    class ShowWrongPasswordPopup:ExchangeEvent()
    class HideCurrentPopup:ExchangeEvent()
    class ShowMinimumRweceivedPopup:ExchangeEvent()
    class ShowLiquidityPopup:ExchangeEvent()
    class ShowGenericErrorPopup:ExchangeEvent()
    class ShowTransactionToLowPopup:ExchangeEvent()
}
