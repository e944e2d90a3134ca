/*
 * A shared parameter lambda that hands Koin an empty parameter set.
 */
package com.zalnera.geocash.ui.wallet.view

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal object CalculatorParameters: () -> DefinitionParameters{
  override fun invoke() = parametersOf()

}
