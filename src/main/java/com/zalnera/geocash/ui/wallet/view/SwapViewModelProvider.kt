/*
 * When invoked, it resolves SwapViewModel through Koin for the given lifecycle owner, using the
 * optional qualifier and parameters. Despite the nullable Function0 type, it never returns null.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.LifecycleOwner
import com.zalnera.geocash.ui.wallet.viewmodel.SwapViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SwapViewModelProvider(
  private val owner: LifecycleOwner,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Function0<SwapViewModel?> {
  override fun invoke(): SwapViewModel {
    return owner.getViewModel(SwapViewModel::class, qualifier, parameters)
  }
}
