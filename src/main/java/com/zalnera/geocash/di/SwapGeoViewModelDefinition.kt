package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.SwapGeoUseCase
import com.zalnera.geocash.ui.swap.SwapGeoViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmDefaultWithoutCompatibility
internal object SwapGeoViewModelDefinition : Function2<Scope, DefinitionParameters, SwapGeoViewModel>
    {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): SwapGeoViewModel {
    // The caller must pass the wallet address as the first parameter, as a String; it is read by
    // position, not by name.
    val address = parameters.component1<String>()
    val walletRepository = scope.get<WalletRepository>()
    val swapGeoUseCase = scope.get<SwapGeoUseCase>()
    val walletManager = scope.get<WalletManager>()
    return SwapGeoViewModel(
        address,
        walletRepository,
        swapGeoUseCase,
        walletManager,
    )
  }
}
