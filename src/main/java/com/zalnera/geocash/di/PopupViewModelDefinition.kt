/*
 * Builds a PopupViewModel, taking its PopupType from the Koin scope rather than from the
 * parameters, so PopupType must itself be registered as a definition.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.ui.popup.PopupViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmDefaultWithoutCompatibility
internal object PopupViewModelDefinition : Function2<Scope, DefinitionParameters, PopupViewModel> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): PopupViewModel {
    val popupType = scope.get<PopupViewModel.PopupType>()
    return PopupViewModel(
        popupType,
    )
  }
}
