/*
 * Three payload-free sealed ViewEvent subtypes, letting a when over NewsletterEvent stay
 * exhaustive without else.
 */
package com.zalnera.geocash.ui.home.event

import com.zalnera.geocash.core.ViewEvent

sealed class NewsletterEvent : ViewEvent() {
    class ShowSubscribedNewsletterSuccess : NewsletterEvent()
    class ShowAlreadySubscribedEvent : NewsletterEvent()
    class ShowSubscribedNewsletterError : NewsletterEvent()
}
