/*
 * A function object that fetches SocialViewModel through Koin for the given LifecycleOwner,
 * passing the optional qualifier and parameter definition through unchanged.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.zalnera.geocash.ui.home.viewmodel.SocialViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SocialViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> ViewModel {
    /**
     * The lookup runs on every invoke call, not when the provider is constructed.
     */
    override fun invoke(): ViewModel =
        owner.getViewModel(SocialViewModel::class, qualifier, function)
}
