/*
 * Observes nullable newsletter events, skips nulls, and hands each event to peek with a
 * NewsletterEventPeekAction tied to the activity.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.NewsletterEvent

internal class NewsletterEventObserver(
    val activity: NewsletterActivity
) : Observer<NewsletterEvent?> {

    override fun onChanged(event: NewsletterEvent?) {
        event?.peek(NewsletterEventPeekAction(this, event))
    }

}
