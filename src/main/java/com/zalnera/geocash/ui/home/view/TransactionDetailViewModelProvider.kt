/*
 * Builds a TransactionDetailViewModel on each call by asking Koin for that view model class,
 * scoped to the given LifecycleOwner, with the optional qualifier and parameters passed through
 * unchanged.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.LifecycleOwner
import com.zalnera.geocash.ui.home.viewmodel.TransactionDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TransactionDetailViewModelProvider(
	private val owner: LifecycleOwner,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : Function0<TransactionDetailViewModel> {
	override fun invoke(): TransactionDetailViewModel {
		return owner.getViewModel(TransactionDetailViewModel::class, qualifier, parameters)
	}
}
