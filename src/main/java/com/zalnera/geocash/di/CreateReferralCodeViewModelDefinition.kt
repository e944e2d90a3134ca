/*
 * Creates a CreateReferralCodeViewModel from two positional parameters, AddWallet then the
 * address, and from both repositories resolved from the Koin scope, and passes all four to the
 * constructor in that order.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet
import com.zalnera.geocash.ui.wallet.viewmodel.CreateReferralCodeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Takes two positional parameters, AddWallet then the wallet address.
 */
internal object CreateReferralCodeViewModelDefinition : Function2<Scope, DefinitionParameters, CreateReferralCodeViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): CreateReferralCodeViewModel {
        val walletType: AddWallet = parameters.component1()
        // The address is read by position only, so the caller must pass it second. A missing value
        // or a value of another type there makes creation fail.
        val address: String = parameters.component2()
        val walletRepository: WalletRepository = scope.get()
        val settingsRepository: SettingsRepository = scope.get()
        return CreateReferralCodeViewModel(
            walletType,
            address,
            walletRepository,
            settingsRepository,
        )
    }
}
