/*
 * Supplies Koin with a ProfileViewModel whose only dependency, WalletRepository, is resolved from
 * the scope by type; injection parameters are never read.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.viewmodel.ProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : Function2<Scope, DefinitionParameters, ProfileViewModel> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): ProfileViewModel {
    val walletRepository : WalletRepository = scope.get(null, null)
    return ProfileViewModel(walletRepository)
  }
}
