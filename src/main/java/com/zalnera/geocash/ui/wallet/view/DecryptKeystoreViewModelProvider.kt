/*
 * Works as a factory function that Android or Koin code can call with no arguments. Each call to
 * invoke forwards the stored owner, qualifier and parameters to Koin.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.zalnera.geocash.ui.wallet.viewmodel.DecryptKeystoreViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the DecryptKeystoreViewModel for the given owner through Koin
class DecryptKeystoreViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> ViewModel {
    /**
     * The return type is widened to ViewModel so the class fits the () -> ViewModel type, and the
     * qualifier and parameters may be null.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(DecryptKeystoreViewModel::class, qualifier, parameters)
    }
}
