/*
 * A one-shot UI event: peek runs its handler only while the event is unhandled, and a true result
 * consumes the event.
 */
package com.zalnera.geocash.core

abstract class ViewEvent {
    internal var handled: Boolean = false
    final override fun equals(other: Any?) = when (other) {
        is ViewEvent -> other.handled == handled
        else -> false
    }
    final override fun hashCode() = handled.hashCode()
}

fun <T : ViewEvent> T.peek(handled: T.() -> kotlin.Boolean) {
    if (!this.handled) {
        this.handled = handled()
    }
}
