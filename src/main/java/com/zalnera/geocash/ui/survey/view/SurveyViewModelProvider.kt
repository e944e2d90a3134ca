/*
 * Resolves SurveyViewModel through Koin's getViewModel for the given lifecycle owner, optional
 * qualifier and parameters. Because it is a () -> SurveyViewModel, it can be passed wherever such
 * a function is expected.
 */
package com.zalnera.geocash.ui.survey.view

import androidx.lifecycle.LifecycleOwner

import com.zalnera.geocash.ui.survey.viewmodel.SurveyViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SurveyViewModelProvider(private val owner: LifecycleOwner, private val qualifier: Qualifier? = null,
                              private val parameters: (() -> DefinitionParameters)? = null) : () -> SurveyViewModel {

    /**
     * Resolution happens on each invoke, not in the constructor.
     */
    override fun invoke(): SurveyViewModel {
        return owner.getViewModel(SurveyViewModel::class, qualifier, parameters)
    }
}
