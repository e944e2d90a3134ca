/*
 * Creates a MainViewModel from one positional injection parameter, a Boolean setup flag, plus four
 * dependencies fetched from the scope by type.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.MqttServiceConnection
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.home.viewmodel.MainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : Function2<Scope, DefinitionParameters, MainViewModel> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): MainViewModel {
    // component1 casts the first parameter to Boolean, so a missing or non-Boolean value fails
    // here, before any lookup runs.
    val setupCompleted : Boolean = it.component1()
    val mqttConnection : MqttServiceConnection = scope.get(null, null)
    val walletRepository : WalletRepository = scope.get(null, null)
    val settingsRepository : SettingsRepository = scope.get(null, null)
    val walletManager : WalletManager = scope.get(null, null)
    // walletManager is passed before settingsRepository, the reverse of the lookup order.
    return MainViewModel(setupCompleted, mqttConnection, walletRepository, walletManager, settingsRepository)
  }
}
