/*
 * Supplies a NameWalletViewModel from Koin for a given lifecycle owner. It takes the form of a
 * no-argument function returning ViewModel, so a caller can create the model only when needed.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.NameWalletViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class NameWalletViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {
    /**
     * Each call passes the stored qualifier and parameters to Koin unchanged.
     */
    override fun invoke(): ViewModel = owner.getViewModel<NameWalletViewModel>(qualifier, parameters)
}
