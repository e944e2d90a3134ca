/*
 * Callable that asks Koin for the MaintenanceViewModel scoped to the given lifecycle owner,
 * passing the optional qualifier and parameters. Nothing is resolved until invoke is called.
 */
package com.zalnera.geocash.ui.maintenances.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.zalnera.geocash.ui.maintenances.viewmodel.MaintenanceViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MaintenanceViewModelProvider(val owner: LifecycleOwner, val qualifier: Qualifier?, val parameters: ParametersDefinition?) :
    () -> ViewModel {
    override fun invoke(): ViewModel {
        return owner.getViewModel(MaintenanceViewModel::class, qualifier, parameters)
    }
}
