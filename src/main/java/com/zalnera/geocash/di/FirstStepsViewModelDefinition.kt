/*
 * Supplies a FirstStepsViewModel built from one Boolean parameter and the SettingsRepository held
 * in the Koin scope.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.ui.onboard.FirstStepsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FirstStepsViewModelDefinition : Function2<Scope, DefinitionParameters, FirstStepsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): FirstStepsViewModel {
        // The first parameter becomes startedFromHome. A non-Boolean value makes creation fail with a cast
        // error.
        val startedFromHome: Boolean = parameters.component1()
        val settingsRepository: SettingsRepository = scope.get()
        // Named arguments bind each value by name, so this call stays correct if the constructor's
        // parameters are reordered.
        return FirstStepsViewModel(startedFromHome = startedFromHome, settingsRepository = settingsRepository)
    }
}
