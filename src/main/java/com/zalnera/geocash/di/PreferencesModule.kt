/*
 * Registers a single shared GeoPreferences in Koin, whose constructor argument Koin resolves by
 * type.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.preferences.GeoPreferences
import org.koin.dsl.module

val preferencesModule = module {
    single { GeoPreferences(get()) }
}
