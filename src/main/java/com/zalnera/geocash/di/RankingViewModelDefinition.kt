package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.viewmodel.RankingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RankingViewModelDefinition : Function2<Scope, DefinitionParameters, RankingViewModel> {
    override fun invoke(
        scope: Scope,

        parameters: DefinitionParameters,
    ): RankingViewModel {
        val address: String = parameters.component1()
        val creationDateLabel: String = parameters.component2()
        val tradeLabel: String = parameters.component3()
        val walletRepository: WalletRepository = scope.get()
        // Both labels are Strings, so the compiler cannot catch a swap. They arrive as creation
        // date then trade, but the constructor takes trade first.
        return RankingViewModel(address, walletRepository, tradeLabel, creationDateLabel)
    }
}
