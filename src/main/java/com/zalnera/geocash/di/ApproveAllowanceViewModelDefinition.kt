/*
 * Builds an ApproveAllowanceViewModel for Koin. The caller supplies the wallet address as a
 * parameter, and the use case, both repositories and the wallet manager are resolved from the
 * scope. The object itself is the definition function, so each call to invoke yields a new
 * instance.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.SwapGeoUseCase
import com.zalnera.geocash.ui.home.viewmodel.ApproveAllowanceViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmDefaultWithoutCompatibility
internal object ApproveAllowanceViewModelDefinition : Function2<Scope, DefinitionParameters,
    ApproveAllowanceViewModel> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): ApproveAllowanceViewModel {
    // Read by position, so the address must be the first value the caller passes; a missing
    // parameter makes the lookup fail.
    val address = parameters.component1<String>()
    val swapGeoUseCase = scope.get<SwapGeoUseCase>()
    val transactionRepository = scope.get<TransactionRepository>()
    val walletRepository = scope.get<WalletRepository>()
    val walletManager = scope.get<WalletManager>()
    return ApproveAllowanceViewModel(
        address,
        swapGeoUseCase,
        walletRepository,
        transactionRepository,
        walletManager,
    )
  }
}
