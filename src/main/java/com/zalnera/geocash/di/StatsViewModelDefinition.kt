/*
 * Creates a StatsViewModel whose single dependency is the WalletRepository resolved from the Koin
 * scope. It ignores the definition parameters, so callers need pass none.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.viewmodel.StatsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StatsViewModelDefinition : Function2<Scope, DefinitionParameters, StatsViewModel> {
    override fun invoke(
        scope: Scope,

        parameters: DefinitionParameters,
    ): StatsViewModel {
        val walletRepository: WalletRepository = scope.get()
        return StatsViewModel(walletRepository)
    }
}
