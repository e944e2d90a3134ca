/*
 * Shows one survey loaded by SurveyViewModel, whose LiveData drive the question list, loading
 * view, title, description and Continue button. Each question list it emits gets a new
 * SurveyAdapter. Each filled field calls checkCompleteSurvey, so the view model can update
 * buttonState. Events go to SurveyActivityOnCreateObserver, and any action on the submitted popup
 * closes the activity.
 */
package com.zalnera.geocash.ui.survey.view

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivitySurveyBinding
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.survey.viewmodel.SurveyViewModel
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import org.koin.core.parameter.parametersOf

/**
 * Shows the survey given by the Int extra "surveyIdArg": the first Continue begins it, a later one
 * with every answer filled in submits it.
 */
class SurveyActivity : TrackerBaseActivity<ActivitySurveyBinding>(), PopupFragment.PopupActionListener {

    /**
     * A missing extra becomes survey id -1, which is passed to the view model as is.
     */
    val mViewModel: SurveyViewModel by lazy(SurveyViewModelProvider(this) {
        parametersOf(intent.getIntExtra("surveyIdArg", -1))
    })

    override fun getLayoutResId() = R.layout.activity_survey

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this

        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.continueButton.setOnClickListener { mViewModel.onContinueClick() }

        mViewModel.surveyQuestions.observe(this, Observer { questions ->
            binding.recyclerview.adapter = SurveyAdapter(this, questions).apply {
                setSurveyFillListener(object : SurveyAdapter.SurveyCompleteListener {
                    override fun onFieldFilled() {
                        mViewModel.checkCompleteSurvey()
                    }
                })
            }
        })
        mViewModel.isLoading.observe(this, Observer { loading ->
            if (loading) binding.includedLoadingView.show() else binding.includedLoadingView.hide()
        })
        mViewModel.beginSurvey.observe(this, Observer { begun ->
            if (begun) binding.recyclerview.show() else binding.recyclerview.hide()
        })
        mViewModel.buttonState.observe(this, Observer { state ->
            // 1: begun with unanswered questions, so nothing can be submitted yet.
            binding.continueButton.isEnabled = state != 1
            // Any other state, including the ones before the survey begins, leaves the button
            // enabled and blue.
            binding.continueButton.changeStyle(if (state == 1) "grey" else "blue")
        })
        mViewModel.surveyTitle.observe(this, Observer { binding.tvSurveyTitle.text = it })
        mViewModel.surveyDescription.observe(this, Observer { binding.tvSurveyDescription.text = it })
        mViewModel.event.observe(this, SurveyActivityOnCreateObserver(this))
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // Any action on the submitted popup, even a dismiss, closes the screen; popups of other
        // types are ignored here.
        if (popupType == PopupViewModel.PopupType.SURVEY_SUBMITTED_TYPE) finish()
    }
}
