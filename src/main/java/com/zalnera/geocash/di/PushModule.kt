/*
 * Registers a single PushManager in Koin, built from the Android context given at Koin startup.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.push.PushManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val pushModule = module {
    single { PushManager(androidContext()) }
}
