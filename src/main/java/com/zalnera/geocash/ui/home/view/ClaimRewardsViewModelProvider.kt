package com.zalnera.geocash.ui.home.view

import com.zalnera.geocash.ui.home.viewmodel.ClaimRewardsViewModel

import androidx.lifecycle.LifecycleOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * VIEW - ClaimRewardsViewModelProvider
 *
 * This is the provider of the View Model for the view when calling the koin viewModel() function
 */
internal class ClaimRewardsViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ClaimRewardsViewModel> {

    /**
     * Each call asks Koin for the view model scoped to owner, passing qualifier and parameters
     * through unchanged; null means none is given.
     */
    override fun invoke(): ClaimRewardsViewModel =
        owner.getViewModel(ClaimRewardsViewModel::class, qualifier, parameters)
}
