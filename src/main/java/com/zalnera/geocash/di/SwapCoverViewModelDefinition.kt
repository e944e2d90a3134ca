/*
 * Creates a SwapCoverViewModel holding only the WalletRepository from the Koin scope; parameters
 * are ignored, and each call returns a new instance.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.viewmodel.SwapCoverViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmDefaultWithoutCompatibility
internal object SwapCoverViewModelDefinition : Function2<Scope, DefinitionParameters, SwapCoverViewModel>
    {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): SwapCoverViewModel {
    val walletRepository = scope.get<WalletRepository>()
    return SwapCoverViewModel(
        walletRepository,
    )
  }
}
