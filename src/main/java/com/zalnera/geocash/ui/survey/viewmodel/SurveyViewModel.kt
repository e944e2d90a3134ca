/*
 * Loads one survey by id, exposes its title, description and questions as LiveData, and runs a
 * begin-then-submit flow around them. The init block sets every LiveData to a default and then
 * starts the fetch on the IO dispatcher. buttonState goes from 0 to 1 when the survey begins.
 * After that, checkCompleteSurvey moves it between 1 and 2 as answers change, and onContinueClick
 * submits only in state 2. On submit, each question's value becomes a map that is sent with the
 * main wallet address, and either outcome is reported through event.
 */
package com.zalnera.geocash.ui.survey.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.Question
import com.zalnera.geocash.data.model.SurveyAnswer
import com.zalnera.geocash.data.model.SurveyFilled
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.survey.event.SurveyEvent
import com.zalnera.geocash.util.PostDataUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SurveyViewModel(val surveyId: Int, val walletRepository: WalletRepository) :
    BaseViewModel() {

    private val _surveyQuestions = MutableLiveData<List<Question>>()
    val surveyQuestions: LiveData<List<Question>> = _surveyQuestions

    private val _surveyTitle = MutableLiveData<String>()
    val surveyTitle: LiveData<String> = _surveyTitle

    private val _surveyDescription = MutableLiveData<String>()
    val surveyDescription: LiveData<String> = _surveyDescription

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _beginSurvey = MutableLiveData<Boolean>()
    val beginSurvey: LiveData<Boolean> = _beginSurvey

    private val _event = MutableLiveData<SurveyEvent>()
    val event: LiveData<SurveyEvent> = _event

    /**
     * The code uses three values: 0 means the survey has not begun, 1 means it has begun with at
     * least one answer missing, and 2 means every question has a non-empty value.
     */
    private val _buttonState = MutableLiveData<Int>()
    val buttonState: LiveData<Int> = _buttonState

    init {
        _surveyQuestions.value = emptyList()
        _isLoading.value = true
        _beginSurvey.value = false
        _surveyTitle.value = ""
        _surveyDescription.value = ""
        _buttonState.value = 0

        // Runs last so the loading flag is already true and the lists are empty before any result
        // arrives.
        getData()
    }

    private fun getData() {
        launch {
            val result = withContext(Dispatchers.IO) {
                walletRepository.getSurvey(surveyId)
            }

            // Both branches clear the loading flag, so the spinner stops whether the fetch
            // succeeds or fails.
            when (result) {
                is MainDataSourceResult.Success -> {
                    _surveyTitle.value = result.data.title
                    _surveyDescription.value = result.data.description
                    _surveyQuestions.value = result.data.questions
                    _isLoading.value = false
                }
                is MainDataSourceResult.Error -> {
                    Log.d("", "")
                    _isLoading.value = false
                    _event.value = SurveyEvent.ShowErrorPopup()
                }
            }
        }
    }


    fun onContinueClick() {
        // The two checks run one after the other. A first click moves state 0 to 1, so the second
        // check cannot also fire on that same click.
        if (this._beginSurvey.value == false && _buttonState.value == 0) {
            onUserClickBeginSurvey()
        }

        if (this._beginSurvey.value == true && _buttonState.value == 2) {
            submitSurvey()
        }
    }

    private fun onUserClickBeginSurvey() {
        this._beginSurvey.value = true
        _buttonState.value = 1
    }

    private fun submitSurvey() {
        // If any answer is missing, submission does nothing and the loading flag stays unchanged.
        if (isCompleteSurvey()) {
            _isLoading.value = true
            val answers = ArrayList<HashMap<String, Any>>()

            surveyQuestions.value?.forEach { question ->
                val answer = HashMap<String, Any>()
                answer["id_question"] = question.idQuestion

                if (question.type == "number") {
                    // For a "number" question, a value of "12" is sent as the integer 12 and a
                    // null value as 0. Other types send the raw string, or "" when it is null.
                    answer["answers"] = question.value?.toInt() ?: 0
                } else
                    answer["answers"] = question.value ?: ""

                answer["hash_code"] = question.hasCode
                answers.add(answer)
            }

            // Pairs the answer maps with the survey id and a location timestamp.
            val filled = SurveyFilled(surveyId, PostDataUtils.getFormattedLocationTimeStamp(), answers)

            launch {
                val result = withContext(Dispatchers.IO) {
                    walletRepository.submitSurvey(
                        SurveyAnswer(
                            filled
                        ), walletRepository.getMainWalletAddress()
                    )
                }

                if (result is MainDataSourceResult.Success) {
                    _isLoading.postValue(false)
                    _event.value = SurveyEvent.ShowSurveySubmittedPopup()
                } else if (result is MainDataSourceResult.Error) {
                    _isLoading.postValue(false)
                    _event.value = SurveyEvent.ShowErrorPopup()
                }
            }
        }
    }

    fun checkCompleteSurvey() {
        // For example, with three questions and one blank value, the state becomes 1. Once all
        // three are filled, it becomes 2.
        _buttonState.value = if (isCompleteSurvey()) 2 else 1
    }

    private fun isCompleteSurvey(): Boolean {

        // A null question list counts as incomplete. An empty list passes the loop and counts as
        // complete.
        val questions = surveyQuestions.value ?: return false

        questions.forEach {
            if (it.value.isNullOrEmpty()) {
                return false
            }
        }

        return true
    }
}
