/*
 * Builds an OnboardViewModel whose only dependency is the SettingsRepository taken from the Koin
 * scope; caller parameters are not read, so passing any has no effect.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.ui.onboard.OnboardViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmDefaultWithoutCompatibility
internal object OnboardViewModelDefinition : Function2<Scope, DefinitionParameters, OnboardViewModel>
    {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): OnboardViewModel {
    val settingsRepository = scope.get<SettingsRepository>()
    return OnboardViewModel(
        settingsRepository,
    )
  }
}
