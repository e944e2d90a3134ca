/*
 * Builds a RecoverPrivateKeyViewModel from the WalletRepository and WalletManager resolved in the
 * Koin scope. No caller parameters are read, so no wallet address or id is given at construction.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.wallet.viewmodel.RecoverPrivateKeyViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmDefaultWithoutCompatibility
internal object RecoverPrivateKeyViewModelDefinition : Function2<Scope, DefinitionParameters,
    RecoverPrivateKeyViewModel> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): RecoverPrivateKeyViewModel {
    val walletRepository = scope.get<WalletRepository>()
    val walletManager = scope.get<WalletManager>()
    return RecoverPrivateKeyViewModel(
        walletRepository,
        walletManager,
    )
  }
}
