/*
 * Assembles a SocialViewModel for Koin from a MediumRepository and a WalletRepository, both taken
 * from the supplied scope by type; no injection parameters are used.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.MediumRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.viewmodel.SocialViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SocialViewModelDefinition : Function2<Scope, DefinitionParameters, SocialViewModel> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): SocialViewModel {
    val mediumRepository : MediumRepository = scope.get(null, null)
    val walletRepository : WalletRepository = scope.get(null, null)
    return SocialViewModel(mediumRepository, walletRepository)
  }
}
