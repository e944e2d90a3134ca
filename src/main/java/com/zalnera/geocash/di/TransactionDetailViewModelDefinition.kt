package com.zalnera.geocash.di

import com.zalnera.geocash.data.db.entity.Transaction
import com.zalnera.geocash.ui.home.viewmodel.TransactionDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransactionDetailViewModelDefinition : Function2<Scope, DefinitionParameters,
    TransactionDetailViewModel> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters):
      TransactionDetailViewModel {
    // Expects Transaction, then address, then tokenType. Both are Strings, so swapping them at the
    // call site still runs.
    val transactionItem : Transaction = it.component1()
    val address : String = it.component2()
    val tokenType : String = it.component3()
    return TransactionDetailViewModel(transactionItem, address, tokenType)
  }
}
