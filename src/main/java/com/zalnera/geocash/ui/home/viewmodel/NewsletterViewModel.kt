/*
 * Checks a typed email address and, on continue, subscribes it through MailchimpRepository,
 * exposing button enablement, an inline error flag, a loading flag and one-shot outcome events as
 * LiveData. onEmailChange must run first, since onContinueClick submits only the address it last
 * stored. The "result" entry of the repository's map decides which NewsletterEvent is posted.
 */
package com.zalnera.geocash.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.repository.MailchimpRepository
import com.zalnera.geocash.ui.home.event.NewsletterEvent
import com.zalnera.geocash.util.validateEmail
import com.zalnera.geocash.util.with
import io.reactivex.schedulers.Schedulers

class NewsletterViewModel(val mailchimpRepository: MailchimpRepository) : BaseViewModel() {

    private val _buttonState = MutableLiveData<Boolean>()
    val buttonState: LiveData<Boolean> = _buttonState
    private val _errorMessage = MutableLiveData<Boolean>()
    val errorMessage: LiveData<Boolean> = _errorMessage
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    private val _event = MutableLiveData<NewsletterEvent>()
    val event: LiveData<NewsletterEvent> = _event

    /**
     * Changes only when onEmailChange sees a valid address; invalid edits leave the earlier value
     * in place.
     */
    private var mEmail: String = ""


    init {
        _buttonState.value = false
        _errorMessage.value = false
        _loading.value = false
    }

    fun onEmailChange(email: String) {
        val isValidEmail = validateEmail(email)
        _buttonState.value = isValidEmail

        // An empty field shows no error, so the error flag is true only for non-empty text that
        // fails validateEmail.
        _errorMessage.value = if (email.isEmpty()) {
            false
        } else {
            !isValidEmail
        }

        if (isValidEmail) {
            mEmail = email
        }
    }

    fun onContinueClick(){
        // Checked again because mEmail starts empty and is never cleared.
        if (validateEmail(mEmail)) {
            addToDisposable(mailchimpRepository.subscribeToNewsletter(mEmail)
                .with(Schedulers.io())
                .doOnSubscribe { _loading.value = true }
                .doOnSuccess {
                    _loading.value = false

                    when {
                        // A "result" of "success" posts the success event and "error" is treated
                        // as already subscribed. A missing key or any other value falls through to
                        // the generic error.
                        it.containsKey("result") && it["result"] == "success" -> _event.value =
                            NewsletterEvent.ShowSubscribedNewsletterSuccess()
                        it.containsKey("result") && it["result"] == "error" -> _event.value =
                            NewsletterEvent.ShowAlreadySubscribedEvent()
                        else -> _event.value = NewsletterEvent.ShowSubscribedNewsletterError()
                    }
                }
                .doOnError {
                    // The loading flag is cleared on failure too, so the indicator does not stay
                    // on.
                    _loading.value = false
                    _event.value = NewsletterEvent.ShowSubscribedNewsletterError()
                }
                .subscribe())
        }
    }
}
