/*
 * Calling this Function0 asks Koin for an ExchangeViewModel tied to the given lifecycle owner,
 * passing the qualifier and the parameter definition, which may be null, through unchanged.
 */
package com.zalnera.geocash.ui.swap

import androidx.lifecycle.LifecycleOwner
import com.zalnera.geocash.ui.home.viewmodel.ExchangeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ExchangeViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier? = null,
    private val function: ParametersDefinition?
) : Function0<ExchangeViewModel> {
    override fun invoke(): ExchangeViewModel {
        return owner.getViewModel(ExchangeViewModel::class, qualifier, function)
    }
}
