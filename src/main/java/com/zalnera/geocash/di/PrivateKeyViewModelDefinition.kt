package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet
import com.zalnera.geocash.ui.wallet.viewmodel.PrivateKeyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrivateKeyViewModelDefinition : Function2<Scope, DefinitionParameters, PrivateKeyViewModel> {
  override operator fun invoke(
    scope: Scope,
    it: DefinitionParameters,
  ): PrivateKeyViewModel {
    // Positional parameters: callers pass the AddWallet, then walletName, then password. Both
    // later values are Strings, so passing them swapped is not caught.
    val addWallet : AddWallet = it.component1()
    val walletName : String = it.component2()
    val password : String = it.component3()
    val walletRepo : WalletRepository = scope.get(null, null)
    val walletManager : WalletManager = scope.get(null, null)
    return PrivateKeyViewModel(addWallet, walletName, password, walletRepo, walletManager)
  }
}
