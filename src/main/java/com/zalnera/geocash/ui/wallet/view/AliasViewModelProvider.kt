/*
 * Supplies the AliasViewModel for a lifecycle owner through Koin's getViewModel, forwarding the
 * optional qualifier and parameter lambda, so it fits any slot that expects a () -> ViewModel.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.AliasViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AliasViewModelProvider(
  private val owner: LifecycleOwner,
  private val qualifier: Qualifier?,
  private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    return owner.getViewModel(AliasViewModel::class, qualifier, parameters)
  }
}
