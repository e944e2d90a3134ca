/*
 * Wraps a Koin lookup of FirstStepsViewModel, tied to the given lifecycle owner with an optional
 * qualifier and parameters, as a no-argument function so the lookup happens only when invoked.
 */
package com.zalnera.geocash.ui.onboard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class FirstStepsViewModelProvider(
  private val owner: LifecycleOwner,
  private val qualifier: Qualifier?,
  private val function: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return this.owner.getViewModel<FirstStepsViewModel>(this.qualifier, this.function)
    }
}
