/*
 * Builds a HomeViewModel for Koin. Each of its five dependencies, from repositories and
 * preferences to Firestore and the MQTT connection, is looked up in the calling scope by type with
 * no qualifier. The injection parameters are never read, so callers need pass none.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.preferences.GeoPreferences
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.MqttServiceConnection
import com.zalnera.geocash.ui.home.viewmodel.HomeViewModel
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HomeViewModelDefinition : Function2<Scope, DefinitionParameters, HomeViewModel> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): HomeViewModel {
    val walletRepository : WalletRepository = scope.get(null, null)
    val settingsRepository : SettingsRepository = scope.get(null, null)
    val geoPreferences : GeoPreferences = scope.get(null, null)
    val firestore : FirebaseFirestore = scope.get(null, null)
    val mqtt : MqttServiceConnection = scope.get(null, null)
    // Arguments follow the HomeViewModel constructor order, which here matches the lookup order
    // above.
    return HomeViewModel(walletRepository, settingsRepository, geoPreferences, firestore, mqtt)
  }
}
