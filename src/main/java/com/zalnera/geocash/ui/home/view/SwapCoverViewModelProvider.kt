/*
 * Builds a SwapCoverViewModel on each call by asking Koin for that view model class, scoped to the
 * given LifecycleOwner, with the optional qualifier and parameters passed through.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.LifecycleOwner
import com.zalnera.geocash.ui.home.viewmodel.SwapCoverViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SwapCoverViewModelProvider(
	private val owner: LifecycleOwner,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : Function0<SwapCoverViewModel> {
	override fun invoke(): SwapCoverViewModel {
		return owner.getViewModel(SwapCoverViewModel::class, qualifier, parameters)
	}
}
