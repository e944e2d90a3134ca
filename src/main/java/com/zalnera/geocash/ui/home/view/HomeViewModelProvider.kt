/*
 * Wraps a Koin getViewModel lookup as a no-argument function, so each invoke asks the lifecycle
 * owner for its HomeViewModel with the stored qualifier and parameters.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.LifecycleOwner
import com.zalnera.geocash.ui.home.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeViewModelProvider(private val owner: LifecycleOwner, private val qualifier: Qualifier?, private val function: ParametersDefinition?) : () -> HomeViewModel {
    override fun invoke(): HomeViewModel {
        return owner.getViewModel(HomeViewModel::class, qualifier, function)
    }
}
