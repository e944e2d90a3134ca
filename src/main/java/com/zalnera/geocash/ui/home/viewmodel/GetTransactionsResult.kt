/*
 * Forwards the request to the use case and adds the view model's stored special addresses and
 * current token type. The token type must be non-null.
 */
package com.zalnera.geocash.ui.home.viewmodel

internal suspend fun TransactionHistoryViewModel.getTransactionsResult(
        address: String,
        params: Map<String, String>,
) = transactionUserCase.getTransactionsAsync(
        address,
        params,
        mRewardAddress,
        mRefereeAddress,
        mReferralAddress,
        mSurveyAddress,
        _transactionHistoryType.value!!
)
