/*
 * Turns each newsletter event type into feedback on the observer's activity. Success and
 * already-subscribed events open their matching popup type, and an error shows a short toast.
 */
package com.zalnera.geocash.ui.home.view

import android.widget.Toast
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.home.event.NewsletterEvent
import com.zalnera.geocash.ui.popup.PopupViewModel

/**
 * Shows the popup or toast that matches the observed newsletter event.
 */
internal class NewsletterEventPeekAction(
    private val observer: NewsletterEventObserver,
    private val event: NewsletterEvent
) : (NewsletterEvent) -> Boolean {

    /**
     * Branches on the event given to the constructor rather than on the argument, and returns true
     * in every case.
     */
    override fun invoke(it: NewsletterEvent): Boolean {
        when (event) {
            is NewsletterEvent.ShowSubscribedNewsletterSuccess -> {
                // The activity is passed both as the receiver and as the popup's argument.
                observer.activity.showActionPopupFragment(PopupViewModel.PopupType.NEWSLETTER_SUBSCRIPTION_TYPE, observer.activity)
            }
            is NewsletterEvent.ShowSubscribedNewsletterError -> {
                Toast.makeText(observer.activity, observer.activity.getString(R.string.subscribe_newsletter_error), Toast.LENGTH_SHORT)
                    .show()
            }
            is NewsletterEvent.ShowAlreadySubscribedEvent -> {
                observer.activity.showActionPopupFragment(PopupViewModel.PopupType.ALREADY_NEWSLETTER_SUBSCRIPTION_TYPE, observer.activity)
            }
        }
        return true
    }
}
