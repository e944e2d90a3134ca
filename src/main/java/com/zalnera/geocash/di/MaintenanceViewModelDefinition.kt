/*
 * Creates a MaintenanceViewModel from three caller-supplied values and the WalletRepository and
 * WalletManager resolved from the Koin scope, passed positionally to the constructor.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.maintenances.viewmodel.MaintenanceViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Three positional parameters are required: maintenanceMode (String), calledAfterSplash (Boolean),
 * statusMsg (String).
 */
internal object MaintenanceViewModelDefinition : Function2<Scope, DefinitionParameters, MaintenanceViewModel> {
    override fun invoke(
        scope: Scope,

        parameters: DefinitionParameters,
    ): MaintenanceViewModel {
        val maintenanceMode: String = parameters.component1()
        val calledAfterSplash: Boolean = parameters.component2()
        // maintenanceMode and statusMsg are both Strings, so swapping them at the call site still
        // compiles and only shows in behaviour. Only the Boolean between them is type-checked.
        val statusMsg: String = parameters.component3()
        val walletRepository: WalletRepository = scope.get()
        val walletManager: WalletManager = scope.get()
        return MaintenanceViewModel(maintenanceMode, calledAfterSplash, statusMsg, walletRepository, walletManager)
    }
}
