/*
 * Registers Koin singletons for the app database and its three DAOs, so every injection point
 * shares one database object.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.db.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val roomModule = module {
    single { AppDatabase.getInstance(androidContext()) }
    // Each get<AppDatabase>() resolves the single above rather than opening another database.
    single { get<AppDatabase>().getCashWalletDao() }
    single { get<AppDatabase>().getTransactionDao() }
    single { get<AppDatabase>().getGeoDataDao() }
}
