/*
 * Builds a StatsViewModel on each call by asking Koin for that view model class, scoped to the
 * given LifecycleOwner and passing the optional qualifier and parameters through unchanged.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.LifecycleOwner
import com.zalnera.geocash.ui.home.viewmodel.StatsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StatsViewModelProvider(
	private val owner: LifecycleOwner,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : Function0<StatsViewModel> {
	override fun invoke(): StatsViewModel {
		return owner.getViewModel(StatsViewModel::class, qualifier, parameters)
	}
}
