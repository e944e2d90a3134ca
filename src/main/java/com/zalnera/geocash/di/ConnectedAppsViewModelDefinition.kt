/*
 * Creates a ConnectedAppsViewModel with no dependencies; both the scope and any passed parameters
 * are ignored, so every call returns a new, argument-free instance.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.ui.home.viewmodel.ConnectedAppsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmDefaultWithoutCompatibility
internal object ConnectedAppsViewModelDefinition : Function2<Scope, DefinitionParameters,
    ConnectedAppsViewModel> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectedAppsViewModel {
    return ConnectedAppsViewModel(
    )
  }
}
