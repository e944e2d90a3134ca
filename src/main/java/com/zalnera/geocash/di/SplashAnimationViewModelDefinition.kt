/*
 * Assembles a SplashAnimationViewModel entirely from the Koin scope. It resolves five
 * dependencies, including the Firestore client and Android's ConnectivityManager, and reads no
 * definition parameters.
 */
package com.zalnera.geocash.di

import android.net.ConnectivityManager
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.splash.SplashAnimationViewModel
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashAnimationViewModelDefinition : Function2<Scope, DefinitionParameters, SplashAnimationViewModel> {
    override fun invoke(
        scope: Scope,

        parameters: DefinitionParameters,
    ): SplashAnimationViewModel {
        // scope.get() throws when its type has no definition, so all five types must be registered
        // before this runs.
        val settingsRepository: SettingsRepository = scope.get()
        val walletRepository: WalletRepository = scope.get()
        val walletManager: WalletManager = scope.get()
        val firestore: FirebaseFirestore = scope.get()
        val connectivityManager: ConnectivityManager = scope.get()
        // Arguments are positional, so they must follow the constructor's order.
        return SplashAnimationViewModel(
            settingsRepository,
            walletRepository,
            walletManager,
            firestore,
            connectivityManager,
        )
    }
}
