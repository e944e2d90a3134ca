/*
 * Builds a ReceiveGeoViewModel from one String parameter, the address, and the WalletRepository
 * found in the Koin scope.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.viewmodel.ReceiveGeoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReceiveGeoViewModelDefinition : Function2<Scope, DefinitionParameters, ReceiveGeoViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): ReceiveGeoViewModel {
        val geoAddress: String = parameters.component1()
        val walletRepository: WalletRepository = scope.get()
        // Named arguments map geoAddress onto the constructor's address parameter, so this call
        // does not depend on parameter order.
        return ReceiveGeoViewModel(
            address = geoAddress,
            walletRepository = walletRepository,
        )
    }
}
