/*
 * Builds a WalletInfoViewModel from two positional parameters, an address and then the
 * includeFunds Boolean, plus four services resolved from the Koin scope.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.wallet.viewmodel.WalletInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WalletInfoViewModelDefinition : Function2<Scope, DefinitionParameters, WalletInfoViewModel> {
    override fun invoke(
        scope: Scope,

        parameters: DefinitionParameters,
    ): WalletInfoViewModel {
        val address: String = parameters.component1()
        // A missing value or a non-Boolean value in the second position makes creation fail.
        val includeFunds: Boolean = parameters.component2()
        val walletRepository: WalletRepository = scope.get()
        val settingsRepository: SettingsRepository = scope.get()
        val walletManager: WalletManager = scope.get()
        val transactionRepository: TransactionRepository = scope.get()
        // The scope lookups may run in any order, but the arguments here must follow the
        // constructor's order, which puts transactionRepository before walletManager.
        return WalletInfoViewModel(address, includeFunds, walletRepository, settingsRepository, transactionRepository, walletManager)
    }
}
