/*
 * Builds a SurveyViewModel for Koin from a wallet id passed by the caller and the WalletRepository
 * resolved from the scope.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.survey.viewmodel.SurveyViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmDefaultWithoutCompatibility
internal object SurveyViewModelDefinition : Function2<Scope, DefinitionParameters, SurveyViewModel> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): SurveyViewModel {
    // Must be passed as an Int; a value of any other type, such as a String id, fails the cast
    // here.
    val walletId = parameters.component1<Int>()
    val walletRepository = scope.get<WalletRepository>()
    return SurveyViewModel(
        walletId,
        walletRepository,
    )
  }
}
