/*
 * Wraps a Koin view model lookup in a zero-argument function, capturing the owner, qualifier and
 * parameters up front and using them only when called.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.LifecycleOwner

import com.zalnera.geocash.ui.home.viewmodel.WalletRewardsViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the activity's view model through Koin when invoked.
internal class WalletRewardsActivityViewModelInitializer(
  private val owner: LifecycleOwner,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Function0<WalletRewardsViewModel> {

  /**
   * Nothing is cached here, so every call repeats the lookup with the same arguments.
   */
  override operator fun invoke(): WalletRewardsViewModel =
    owner.getViewModel(WalletRewardsViewModel::class, qualifier, parameters)
}
