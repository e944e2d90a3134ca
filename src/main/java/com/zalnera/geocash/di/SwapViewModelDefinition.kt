/*
 * Builds a SwapViewModel for Koin from three services resolved in the scope: the wallet and
 * settings repositories and the wallet manager, passed to the constructor in the order they are
 * resolved. No caller parameters are read, so no address is given at construction.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.wallet.viewmodel.SwapViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmDefaultWithoutCompatibility
internal object SwapViewModelDefinition : Function2<Scope, DefinitionParameters, SwapViewModel> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): SwapViewModel {
    val walletRepository = scope.get<WalletRepository>()
    val settingsRepository = scope.get<SettingsRepository>()
    val walletManager = scope.get<WalletManager>()
    return SwapViewModel(
        walletRepository,
        settingsRepository,
        walletManager,
    )
  }
}
