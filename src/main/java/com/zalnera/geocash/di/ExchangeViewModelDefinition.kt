/*
 * Builds an ExchangeViewModel for Koin from three caller-supplied strings plus four services
 * resolved from the scope. The constructor takes the strings first, then the wallet repository,
 * transaction repository, use case and wallet manager, which is not the order they are resolved
 * below.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.SwapGeoUseCase
import com.zalnera.geocash.ui.home.viewmodel.ExchangeViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmDefaultWithoutCompatibility
internal object ExchangeViewModelDefinition : Function2<Scope, DefinitionParameters,
    ExchangeViewModel> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): ExchangeViewModel {
    // Three String parameters are read by position: address, then amountInWithFee, then
    // swapDirection. Swapping them at the call site still compiles and type-checks.
    val address = parameters.component1<String>()
    val amountInWithFee = parameters.component2<String>()
    val swapDirection = parameters.component3<String>()
    // Each scope.get throws if the container has no definition for that type, so all four services
    // must be registered wherever this definition is used.
    val walletRepository = scope.get<WalletRepository>()
    val swapGeoUseCase = scope.get<SwapGeoUseCase>()
    val transactionRepository = scope.get<TransactionRepository>()
    val walletManager = scope.get<WalletManager>()
    return ExchangeViewModel(
        address,
        amountInWithFee,
        swapDirection,
        walletRepository,
        transactionRepository,
        swapGeoUseCase,
        walletManager,
    )
  }
}
