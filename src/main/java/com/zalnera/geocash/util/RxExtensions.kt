/*
 * Single helpers that subscribe on a given scheduler and deliver results on the Android main
 * thread or on that same scheduler.
 */
package com.zalnera.geocash.util

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> Single<T>.with(scheduler: Scheduler): Single<T> =
    subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.withAllBackground(scheduler: Scheduler): Single<T> =
        subscribeOn(scheduler).observeOn(scheduler)
