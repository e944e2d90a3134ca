/*
 * Builds a LoadWalletViewModel with no dependencies: it reads no definition parameters and looks
 * nothing up in the scope, so each invoke returns a new instance.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.ui.wallet.viewmodel.LoadWalletViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadWalletViewModelDefinition : Function2<Scope, DefinitionParameters, LoadWalletViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): LoadWalletViewModel {
        return LoadWalletViewModel()
    }
}
