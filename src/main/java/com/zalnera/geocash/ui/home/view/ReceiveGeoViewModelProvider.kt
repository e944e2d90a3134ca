/*
 * Wraps Koin's owner-scoped ViewModel lookup as a no-argument function, so code that only accepts
 * a Function0<ViewModel> can obtain ReceiveGeoViewModel.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.zalnera.geocash.ui.home.viewmodel.ReceiveGeoViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the ReceiveGeoViewModel for the given owner through Koin when invoked.
class ReceiveGeoViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    /**
     * The lookup runs on each invoke rather than at construction, using the stored owner,
     * qualifier and parameters, and returns the result as the ViewModel supertype.
     */
    override fun invoke(): ViewModel = owner.getViewModel(ReceiveGeoViewModel::class, qualifier, parameters)
}
