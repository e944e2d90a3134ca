/*
 * Resolves the CalculatorViewModel for the given lifecycle owner via Koin's getViewModel, passing
 * the optional qualifier and parameters; usable wherever a () -> ViewModel is expected, for
 * example together with CalculatorParameters.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.CalculatorViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CalculatorViewModelProvider(
  private val owner: LifecycleOwner,
  private val qualifier: Qualifier?,
  private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    return owner.getViewModel(CalculatorViewModel::class, qualifier, parameters)
  }
}
