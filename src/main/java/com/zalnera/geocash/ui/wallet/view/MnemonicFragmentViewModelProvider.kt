/*
 * A Function0 that, on each invoke, resolves MnemonicViewModel through Koin's getViewModel for the
 * given owner, qualifier and parameters, so it can be passed wherever a view-model factory
 * function such as lazy is expected.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.LifecycleOwner

import com.zalnera.geocash.ui.wallet.viewmodel.MnemonicViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MnemonicFragmentViewModelProvider<T: LifecycleOwner>(
    private val owner: T,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
): Function0<MnemonicViewModel> {

    override fun invoke(): MnemonicViewModel = owner.getViewModel(MnemonicViewModel::class, qualifier, parameters)
}
