/*
 * Calling this Function0 resolves an ApproveAllowanceViewModel from Koin for the given lifecycle
 * owner and passes the qualifier and the parameter definition, which may be null, through
 * unchanged.
 */
package com.zalnera.geocash.ui.swap

import androidx.lifecycle.LifecycleOwner
import com.zalnera.geocash.ui.home.viewmodel.ApproveAllowanceViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ApproveAllowanceViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier? = null,
    private val function: ParametersDefinition?
) : Function0<ApproveAllowanceViewModel> {
    override fun invoke(): ApproveAllowanceViewModel {
        return owner.getViewModel(ApproveAllowanceViewModel::class, qualifier, function)
    }
}
