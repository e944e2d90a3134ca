/*
 * Returns a new QrScannerAddressViewModel on each invoke. The constructor takes nothing, so the
 * scope and the definition parameters go unused.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.ui.home.viewmodel.QrScannerAddressViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QrScannerAddressViewModelDefinition : Function2<Scope, DefinitionParameters, QrScannerAddressViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): QrScannerAddressViewModel {
        return QrScannerAddressViewModel()
    }
}
