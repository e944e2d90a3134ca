/*
 * Builds a NameWalletViewModel from an AddWallet value and a decrypt password supplied by the
 * caller, plus the WalletRepository resolved from the Koin scope.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet
import com.zalnera.geocash.ui.wallet.viewmodel.NameWalletViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmDefaultWithoutCompatibility
internal object NameWalletViewModelDefinition : Function2<Scope, DefinitionParameters,
    NameWalletViewModel> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): NameWalletViewModel {
    // Parameter order is AddWallet then decrypt password, but the constructor takes the password
    // last, after the repository.
    val addWallet = parameters.component1<AddWallet>()
    // Read by position as a String; the cast fails if the second parameter has another type, and
    // the password is passed through here without being checked.
    val decryptPassword = parameters.component2<String>()
    val walletRepository = scope.get<WalletRepository>()
    return NameWalletViewModel(
        addWallet,
        walletRepository,
        decryptPassword,
    )
  }
}
