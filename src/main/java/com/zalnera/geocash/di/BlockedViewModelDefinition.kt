/*
 * Builds a BlockedViewModel for Koin; it reads no definition parameters and resolves nothing from
 * the scope, so any parameters passed are ignored.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.ui.maintenances.viewmodel.BlockedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BlockedViewModelDefinition : Function2<Scope, DefinitionParameters, BlockedViewModel> {
    override fun invoke(
        scope: Scope,

        parameters: DefinitionParameters,
    ): BlockedViewModel {
        return BlockedViewModel()
    }
}
