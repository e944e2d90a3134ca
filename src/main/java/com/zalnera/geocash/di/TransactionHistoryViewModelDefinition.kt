/*
 * Builds a TransactionHistoryViewModel for Koin from three caller-supplied strings and six
 * services resolved in the scope, among them the MqttServiceConnection and the burn and
 * transaction use cases. The constructor takes the repositories first, then the use cases, then
 * the wallet manager and MqttServiceConnection, which differs from the order in which they are
 * resolved below.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.MqttServiceConnection
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.BurnUseCase
import com.zalnera.geocash.domain.TransactionUseCase
import com.zalnera.geocash.ui.home.viewmodel.TransactionHistoryViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmDefaultWithoutCompatibility
internal object TransactionHistoryViewModelDefinition : Function2<Scope, DefinitionParameters,
    TransactionHistoryViewModel> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): TransactionHistoryViewModel {
    // The caller passes three Strings, read by position as address, token type, then pending burn
    // hash; since all share one type, a wrong order is not caught.
    val address = parameters.component1<String>()
    val tokenType = parameters.component2<String>()
    val pendingBurnHash = parameters.component3<String>()
    // Every scope.get here needs a registered definition or Koin throws, so all six types must be
    // declared in the modules that use this definition.
    val walletRepository = scope.get<WalletRepository>()
    val transactionUseCase = scope.get<TransactionUseCase>()
    val mqttServiceConnection = scope.get<MqttServiceConnection>()
    val walletManager = scope.get<WalletManager>()
    val burnUseCase = scope.get<BurnUseCase>()
    val transactionRepository = scope.get<TransactionRepository>()
    return TransactionHistoryViewModel(
        address,
        tokenType,
        pendingBurnHash,
        walletRepository,
        transactionRepository,
        transactionUseCase,
        burnUseCase,
        walletManager,
        mqttServiceConnection,
    )
  }
}
