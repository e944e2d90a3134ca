package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet
import com.zalnera.geocash.ui.wallet.viewmodel.AliasViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters in order are AddWallet, wallet address, the alias to edit, then createFromHome.
 */
internal object AliasViewModelDefinition : Function2<Scope, DefinitionParameters, AliasViewModel> {
    override fun invoke(
        scope: Scope,

        parameters: DefinitionParameters,
    ): AliasViewModel {
        val walletType: AddWallet = parameters.component1()
        // walletAddress and editAliasValue are both Strings, so swapping them at the call site
        // still compiles and only shows up in behaviour.
        val walletAddress: String = parameters.component2()
        val editAliasValue: String = parameters.component3()
        val createFromHome: Boolean = parameters.component4()
        val walletRepository: WalletRepository = scope.get()
        val settingsRepository: SettingsRepository = scope.get()
        return AliasViewModel(
            walletType,
            walletAddress,
            editAliasValue,
            createFromHome,
            walletRepository,
            settingsRepository,
        )
    }
}
