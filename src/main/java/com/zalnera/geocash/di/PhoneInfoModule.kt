/*
 * Provides one shared PhoneInfo, built from the Android context registered with Koin.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.model.PhoneInfo
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val phoneInfoModule = module {
    single<PhoneInfo> { PhoneInfo(androidContext()) }
}
