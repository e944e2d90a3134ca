/*
 * Builds a SelectMethodViewModel for Koin from a single SettingsRepository resolved by type in the
 * given scope, ignoring any parameters passed at injection.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.ui.wallet.viewmodel.SelectMethodViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectMethodViewModelDefinition : Function2<Scope, DefinitionParameters, SelectMethodViewModel> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): SelectMethodViewModel {
    val settingsRepository : SettingsRepository = scope.get(null, null)
    return SelectMethodViewModel(settingsRepository)
  }
}
