/*
 * Koin definition that builds a CalculatorViewModel with no dependencies, ignoring both the scope
 * and the definition parameters.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.ui.wallet.viewmodel.CalculatorViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CalculatorViewModelDefinition : Function2<Scope, DefinitionParameters,
    CalculatorViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): CalculatorViewModel {
    return CalculatorViewModel()
  }
}
