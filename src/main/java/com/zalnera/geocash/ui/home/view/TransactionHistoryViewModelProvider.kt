/*
 * Supplies TransactionHistoryViewModel on demand through Koin. As a Function0 it can be passed
 * wherever a no-argument factory is expected, and each invoke resolves the view model for owner
 * with the stored qualifier and parameters.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.LifecycleOwner
import com.zalnera.geocash.ui.home.viewmodel.TransactionHistoryViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TransactionHistoryViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<TransactionHistoryViewModel> {

    override fun invoke(): TransactionHistoryViewModel {
        return owner.getViewModel(clazz = TransactionHistoryViewModel::class, qualifier = qualifier, parameters = parameters)
    }

}
