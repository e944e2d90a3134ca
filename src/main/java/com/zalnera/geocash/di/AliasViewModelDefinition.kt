package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet
import com.zalnera.geocash.ui.wallet.viewmodel.AliasViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters in order are AddWallet, wallet address, chain, then isRestore.
 */
internal object AliasViewModelDefinition : Function2<Scope, DefinitionParameters, AliasViewModel> {
    override fun invoke(
        scope: Scope,

        parameters: DefinitionParameters,
    ): AliasViewModel {
        val walletType: AddWallet = parameters.component1()
        // walletAddress and chain are both Strings, so swapping them at the call site still
        // compiles and only shows up in behaviour.
        val walletAddress: String = parameters.component2()
        val chain: String = parameters.component3()
        val isRestore: Boolean = parameters.component4()
        val walletRepository: WalletRepository = scope.get()
        val settingsRepository: SettingsRepository = scope.get()
        return AliasViewModel(
            walletType,
            walletAddress,
            chain,
            isRestore,
            walletRepository,
            settingsRepository,
        )
    }
}
