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
    // Three String parameters are read by position: pair, then token0, then token1. Swapping them
    // at the call site still compiles and type-checks.
    val pairAddress = parameters.component1<String>()
    val token0Address = parameters.component2<String>()
    val token1Address = parameters.component3<String>()
    val walletRepository = scope.get<WalletRepository>()
    val swapGeoUseCase = scope.get<SwapGeoUseCase>()
    val transactionRepository = scope.get<TransactionRepository>()
    val walletManager = scope.get<WalletManager>()
    // Here transactionRepository precedes swapGeoUseCase in the constructor.
    return ExchangeViewModel(
        pairAddress,
        token0Address,
        token1Address,
        walletRepository,
        transactionRepository,
        swapGeoUseCase,
        walletManager,
    )
  }
}
