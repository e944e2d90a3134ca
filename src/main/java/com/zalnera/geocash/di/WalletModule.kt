/*
 * Koin module that registers one shared WalletManager, with its constructor argument resolved from
 * the container.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.dlt.WalletManager
import org.koin.dsl.module

val walletModule = module {
  single { WalletManager(get()) }
}
