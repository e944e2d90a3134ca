/*
 * Obtains the EncryptionWalletViewModel for a lifecycle owner through Koin's getViewModel, passing
 * along the optional qualifier and parameters lambda, so it can stand in for any () -> ViewModel.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.EncryptionWalletViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class EncryptionWalletViewModelProvider(
  private val owner: LifecycleOwner,
  private val qualifier: Qualifier?,
  private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    return owner.getViewModel(EncryptionWalletViewModel::class, qualifier, parameters)
  }
}
