/*
 * When invoked, it resolves WalletInfoViewModel through Koin for the given lifecycle owner,
 * passing the optional qualifier and parameters. Despite the nullable Function0 type, it never
 * returns null.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.LifecycleOwner
import com.zalnera.geocash.ui.wallet.viewmodel.WalletInfoViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WalletInfoViewModelProvider(
  private val owner: LifecycleOwner,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Function0<WalletInfoViewModel?> {
  override fun invoke(): WalletInfoViewModel {
    return owner.getViewModel(WalletInfoViewModel::class, qualifier, parameters)
  }
}
