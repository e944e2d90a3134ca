/*
 * Pushes two events in order: the loading popup is hidden first, then a generic error popup is
 * shown.
 */
package com.zalnera.geocash.ui.home.viewmodel

import com.zalnera.geocash.ui.home.event.TransactionHistoryEvent

internal fun TransactionHistoryViewModel.emitErrorEvents() {
        _event.value = TransactionHistoryEvent.HideLoadingPopup()
        _event.value = TransactionHistoryEvent.ShowGenericErrorPopup()
}
