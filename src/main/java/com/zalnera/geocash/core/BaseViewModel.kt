/*
 * Base ViewModel that owns two kinds of background work: RxJava subscriptions, gathered in a
 * CompositeDisposable, and coroutines, scoped to a Job on the main dispatcher. onCleared tears
 * both down, so work tied to a screen stops when its ViewModel is discarded.
 */
package com.zalnera.geocash.core

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnera.geocash.ui.home.event.BaseEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.ParseException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.eclipse.paho.client.mqttv3.MqttMessage

open class BaseViewModel : ViewModel(), CoroutineScope {

    /**
     * clear() disposes the current subscriptions but keeps the container usable, so
     * addToDisposable still works after clearDisposables.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val job: CompletableJob = Job()
    /**
     * Coroutines launched from this scope run on the main thread and are children of job, so
     * cancelling job cancels all of them.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    private val _baseEvent = MutableLiveData<BaseEvent>()
    val baseEvent: LiveData<BaseEvent>
        get() = _baseEvent

    fun addToDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clearDisposables() = disposables.clear()

    /**
     * Only logs receipt; the topic and message arguments are not read.
     */
    protected fun incommingMqttMessage(topic: String?, message: MqttMessage?) {
        try {
            Log.d("MqttServiceConnection", "message received")

        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        clearDisposables()
        // A cancelled job can't start new coroutines, so this scope is unusable from here on.
        job.cancel()
        super.onCleared()
    }
}
