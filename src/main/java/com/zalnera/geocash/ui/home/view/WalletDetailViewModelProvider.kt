/*
 * Acts as a function value that resolves a WalletDetailViewModel. Each invoke asks Koin's
 * getViewModel for it against the stored lifecycle owner, passing the optional qualifier and
 * parameters through unchanged.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.zalnera.geocash.ui.home.viewmodel.WalletDetailViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [WalletDetailViewModel] through Koin for the given owner
 *
 */
class WalletDetailViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    override operator fun invoke(): ViewModel {
        return owner.getViewModel(WalletDetailViewModel::class, qualifier, parameters)
    }
}
