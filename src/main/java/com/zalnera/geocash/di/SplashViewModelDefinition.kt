/*
 * Provides Koin with a SplashViewModel built from the scope's WalletManager and FirebaseAuth
 * instances, each resolved by type; the injection parameters go unused.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.splash.SplashViewModel
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition : Function2<Scope, DefinitionParameters, SplashViewModel> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): SplashViewModel {
    val walletManager : WalletManager = scope.get(null, null)
    val firebaseAuth : FirebaseAuth = scope.get(null, null)
    return SplashViewModel(walletManager, firebaseAuth)
  }
}
