/*
 * Koin definition that builds an EncryptionWalletViewModel from positional parameters and a
 * WalletManager and WalletRepository taken from the scope.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet
import com.zalnera.geocash.ui.wallet.viewmodel.EncryptionWalletViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EncryptionWalletViewModelDefinition : Function2<Scope, DefinitionParameters, EncryptionWalletViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): EncryptionWalletViewModel {
    // Destructuring reads by position: the wallet must come first and the name second, and a third
    // parameter must be present.
    val (wallet: AddWallet, walletName: String, decryptPassword: String) = parameters
    return EncryptionWalletViewModel(wallet, walletName, scope.get<WalletManager>(),
        scope.get<WalletRepository>())
  }
}
