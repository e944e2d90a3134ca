/*
 * Fetches the CreatedWalletViewModel for a lifecycle owner from Koin's getViewModel with the given
 * optional qualifier and parameters, and serves as a () -> ViewModel function where one is
 * required.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.CreatedWalletViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CreatedWalletViewModelProvider(
  private val owner: LifecycleOwner,
  private val qualifier: Qualifier?,
  private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    return owner.getViewModel(CreatedWalletViewModel::class, qualifier, parameters)
  }
}
