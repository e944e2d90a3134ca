/*
 * Acts as a function object that, when invoked, obtains CreateReferralCodeViewModel from Koin for
 * the given lifecycle owner. It passes the optional qualifier and parameters through unchanged, so
 * it fits any slot typed () -> ViewModel.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.CreateReferralCodeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ReferralCodeViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return owner.getViewModel(CreateReferralCodeViewModel::class, qualifier, parameters)
    }
}
