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
        val rankingType: String = parameters.component1()
        val alias: String = parameters.component2()
        val walletAddress: String = parameters.component3()
        val walletRepository: WalletRepository = scope.get()
        // Both are Strings, so the compiler cannot catch a swap. They arrive as alias then wallet
        // address, but the constructor takes the address first.
        return RankingViewModel(rankingType, walletRepository, walletAddress, alias)
    }
}
