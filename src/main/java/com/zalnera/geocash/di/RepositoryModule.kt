/*
 * Registers the five repositories as Koin singletons. Each get() resolves one constructor argument
 * by its declared type from the other modules, so a missing definition fails when that repository
 * is first requested.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.data.repository.MailchimpRepository
import com.zalnera.geocash.data.repository.MediumRepository
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import org.koin.dsl.module

val repositoryModule = module {
    // Singles: the repositories keep state (wallet list, tiers, cached articles) between screens.
    single { WalletRepository(get(), get(), get(), get(), get()) }
    single { TransactionRepository(get(), get(), get(), get()) }
    single { SettingsRepository(get(), get()) }
    single { MediumRepository(get()) }
    single { MailchimpRepository(get()) }
}
