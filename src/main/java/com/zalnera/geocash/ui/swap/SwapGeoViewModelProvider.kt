/*
 * Works as a function object that resolves SwapGeoViewModel through Koin's getViewModel for the
 * given lifecycle owner, passing the optional qualifier and parameters on each invoke.
 */
package com.zalnera.geocash.ui.swap

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SwapGeoViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SwapGeoViewModel {

    override fun invoke(): SwapGeoViewModel =
        owner.getViewModel(SwapGeoViewModel::class, qualifier, parameters)
}
