/*
 * Defers creation of a RankingViewModel: each call to invoke asks Koin for the view model scoped
 * to the stored lifecycle owner, passing the stored qualifier and parameter definition.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.zalnera.geocash.ui.home.viewmodel.RankingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RankingViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return owner.getViewModel<RankingViewModel>(qualifier, parameters)
    }
}
