/*
 * Wraps a Koin view model lookup as a plain function returning RecoverPrivateKeyViewModel, so it
 * can be handed to lazy or stored and called later.
 */
package com.zalnera.geocash.ui.wallet

import androidx.lifecycle.LifecycleOwner
import com.zalnera.geocash.ui.wallet.viewmodel.RecoverPrivateKeyViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the RecoverPrivateKeyViewModel through Koin each time it is invoked
class RecoverPrivateKeyViewModelLazy(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> RecoverPrivateKeyViewModel {
    /**
     * The model is scoped to owner, so repeated calls with the same owner get the same instance.
     */
    override fun invoke(): RecoverPrivateKeyViewModel =
        owner.getViewModel(RecoverPrivateKeyViewModel::class, qualifier, parameters)
}
