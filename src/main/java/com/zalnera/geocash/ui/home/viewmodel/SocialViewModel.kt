/*
 * Loads articles from MediumRepository into a single state object and turns social button clicks
 * into open-link events. Loading runs as an Rx subscription registered with the base class, moving
 * isLoading and error through copies of the state. The first successful load also fills the
 * repository's cache.
 */
package com.zalnera.geocash.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.repository.MediumRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.event.SocialEvent
import com.zalnera.geocash.ui.home.state.MediumArticlesState
import com.zalnera.geocash.util.with

import io.reactivex.schedulers.Schedulers

class SocialViewModel(
    val mediumRepository: MediumRepository,
    private val walletRepository: WalletRepository
) : BaseViewModel() {

    private val _event = MutableLiveData<SocialEvent>()
    val event: LiveData<SocialEvent> = _event

    private val _state = MutableLiveData<MediumArticlesState>()
    val state: LiveData<MediumArticlesState> = _state

    /**
     * The state must exist before getArticles runs, because every callback copies it with a
     * non-null assertion.
     */
    init {
        _state.value = MediumArticlesState(gcVersion = "3.2.2")
        getArticles()
    }

    private fun getArticles() {
        // Registering the subscription lets the base class dispose of it. Calling subscribe() with
        // no handlers leaves all effects to the doOn callbacks.
        addToDisposable(
            mediumRepository.getMediumArticles()
                .with(Schedulers.io())
                .doOnSubscribe {
                    _state.value = _state.value!!.copy(isLoading = true)
                }
                .doOnSuccess {
                    // Only articles with at least one category are kept. A null response or item
                    // list leaves articlesList null.
                    _state.value = _state.value!!.copy(
                        isLoading = false,
                        articlesList = it?.items?.filter { mediumArticle ->
                            mediumArticle.categories.isNotEmpty()
                        }
                    )
                    // The cache is replaced only while it is empty, so once a load stores
                    // articles, later loads leave it alone. A null response stores an empty list.
                    if (mediumRepository.cachedMediumArticles.isEmpty()) {
                        mediumRepository.cachedMediumArticles = (
                            it?.items?.filter { mediumArticle ->
                                mediumArticle.categories.isNotEmpty()
                            }?.toMutableList() ?: mutableListOf()
                        )
                    }
                }
                .doOnError {
                    // A failure clears isLoading and sets error, keeping any articles already in
                    // the state.
                    _state.value = _state.value!!.copy(isLoading = false, error = true)
                }
                .subscribe()
        )
    }

    fun onWebClick() {
        openUrl("https://www.company.example/en/")
    }

    fun onTelegramClick() {
        openUrl("https://t.me/s/ExampleCompany")
    }

    fun onVimeoClick() {
        openUrl("https://vimeo.com/examplecompany")
    }

    fun onTwitterClick() {
        openUrl("https://twitter.com/ExampleCompany")
    }

    fun onFacebookClick() {
        openUrl("https://www.facebook.com/ExampleCompany/")
    }

    fun onMediumClick() {
        openUrl("https://blog.company.example/")
    }

    fun onLinkedinClick() {
        openUrl("https://www.linkedin.com/company/examplecompany/")
    }

    /**
     * Every click handler above routes through here, so the view observes one event type for all
     * links.
     */
    private fun openUrl(url: String) {
        _event.value = SocialEvent.OpenLinkEvent(url)
    }
}
