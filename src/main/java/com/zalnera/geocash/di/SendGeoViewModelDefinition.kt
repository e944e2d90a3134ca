/*
 * Creates a SendGeoViewModel for Koin, pairing a caller-supplied address with a send use case,
 * three repositories and the wallet manager taken from the scope.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.SendGeoUseCase
import com.zalnera.geocash.ui.home.viewmodel.SendGeoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendGeoViewModelDefinition : Function2<Scope, DefinitionParameters, SendGeoViewModel> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): SendGeoViewModel
      {
    // Only address comes from the injection parameters; everything else is resolved by type.
    val address : String = it.component1()
    val sendGeoUseCase : SendGeoUseCase = scope.get(null, null)
    val settingsRepository : SettingsRepository = scope.get(null, null)
    val transactionRepository : TransactionRepository = scope.get(null, null)
    val walletRepository : WalletRepository = scope.get(null, null)
    val walletManager : WalletManager = scope.get(null, null)
    // Constructor order differs from lookup order: walletRepository goes third and
    // settingsRepository fifth. Since three of these are repositories of distinct types, a wrong
    // order fails to compile rather than silently swapping values.
    return SendGeoViewModel(address, sendGeoUseCase, walletRepository, transactionRepository,
        settingsRepository, walletManager)
  }
}
