package com.zalnera.geocash.di

import com.zalnera.geocash.data.model.response.ClaimSignatureResponse
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.BurnUseCase
import com.zalnera.geocash.ui.home.viewmodel.ClaimRewardsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClaimRewardsViewModelDefinition : Function2<Scope, DefinitionParameters,
    ClaimRewardsViewModel> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters):
      ClaimRewardsViewModel {
    // Four positional parameters: address, the two ClaimSignatureResponse values, then privateKey.
    // The same-typed pairs can be swapped without any cast failure.
    val address : String = it.component1()
    val claimSignature1 : ClaimSignatureResponse = it.component2()
    val claimSignature2 : ClaimSignatureResponse = it.component3()
    val privateKey : String = it.component4()
    val walletRepository : WalletRepository = scope.get(null, null)
    val transactionRepository : TransactionRepository = scope.get(null, null)
    val settingsRepository : SettingsRepository = scope.get(null, null)
    val burnUseCase : BurnUseCase = scope.get(null, null)
    val walletManager : WalletManager = scope.get(null, null)
    // walletRepository sits between address and claimSignature1 here, so the argument order is not
    // the parameter order.
    return ClaimRewardsViewModel(address, walletRepository, claimSignature1, claimSignature2,
        privateKey, transactionRepository, settingsRepository, burnUseCase, walletManager)
  }
}
