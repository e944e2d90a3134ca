/*
 * Loads one page of transactions for an address and reflects its progress and outcome in the
 * history state. The loading flag is set synchronously before the IO call, and the outcome is
 * posted afterwards. A short non-empty page marks the last page, and an HTTP 429 error routes to
 * the maintenance screen.
 */
package com.zalnera.geocash.ui.home.viewmodel

import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.ui.home.state.HistoryState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

internal suspend fun TransactionHistoryViewModel.getTransactions(
        address: String,
        params: Map<String, String>,
) {

        // Creating the state here keeps the later !! copies from failing on a first load.
        if (_historyState.value == null) {
                _historyState.value = HistoryState()
        }
        _historyState.value = _historyState.value!!.copy(isLoading = true)

        when (val result = withContext(Dispatchers.IO) {
                getTransactionsResult(address, params)
        }) {
                is MainDataSourceResult.Success -> {
                        // Fewer than 40 results ends paging; for example, 25 sets mIsLastPage,
                        // while exactly 40 or an empty result leaves it unchanged.
                        if (result.data.isNotEmpty() && result.data.size < 40) {

                                mIsLastPage = true
                        }

                        // The new page replaces the previous transactionList rather than appending
                        // to it, and postValue applies the update asynchronously on the main
                        // thread.
                        _historyState.postValue(
                                _historyState.value!!.copy(
                                        isLoading = false,
                                        transactionList = result.data.toMutableList(),
                                        isPaginating = mIsPaginating,
                                        historyListError = false
                                )
                        )
                }
                is MainDataSourceResult.Error -> {
                        // The error flag is raised only when no transactions were shown before, so
                        // an existing list stays visible after a failed page.
                        _historyState.postValue(
                                _historyState.value!!.copy(
                                        isLoading = false,
                                        historyListError = historyState.value?.transactionList.isNullOrEmpty()
                                )
                        )


                        // HTTP 429 (Too Many Requests) also sends the user to the maintenance
                        // system screen.
                        if (result.exception is HttpException && result.exception.code() == 429) {
                                navigateToMaintenanceSystemScreen()
                        }
                }
        }
}
