package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet
import com.zalnera.geocash.ui.wallet.viewmodel.QrScannerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QrScannerViewModelDefinition : Function2<Scope, DefinitionParameters, QrScannerViewModel> {
  override operator fun invoke(
    scope: Scope,
    it: DefinitionParameters,
  ): QrScannerViewModel {
    // Same parameter order as PrivateKeyViewModel: AddWallet, walletName, password. The two
    // Strings share a type, so passing them swapped goes unnoticed.
    val addWallet : AddWallet = it.component1()
    val walletName : String = it.component2()
    val password : String = it.component3()
    val walletManager : WalletManager = scope.get(null, null)
    val walletRepo : WalletRepository = scope.get(null, null)
    return QrScannerViewModel(addWallet, walletName, password, walletRepo, walletManager)
  }
}
