/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import com.zalnera.geocash.core.BaseViewModel

class LoadWalletViewModel : BaseViewModel() {}
