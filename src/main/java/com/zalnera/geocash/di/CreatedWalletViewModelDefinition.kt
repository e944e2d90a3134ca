/*
 * Koin definition that builds a CreatedWalletViewModel from four caller-supplied parameters and
 * four dependencies resolved from the scope at creation time.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.model.PhoneInfo
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.domain.LoadDataUseCase
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet
import com.zalnera.geocash.ui.wallet.viewmodel.CreatedWalletViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreatedWalletViewModelDefinition : Function2<Scope, DefinitionParameters,
    CreatedWalletViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): CreatedWalletViewModel {
    // Destructuring reads the parameters by position, so callers must pass the wallet, address,
    // mnemonic and password in exactly this order, and fewer than four values cannot be read.
    val (wallet: AddWallet, address: String, mnemonic: String, password: String) = parameters
    return CreatedWalletViewModel(wallet, address, mnemonic, password,
        scope.get<SettingsRepository>(), scope.get<WalletRepository>(),
        scope.get<LoadDataUseCase>(), scope.get<PhoneInfo>())
  }
}
