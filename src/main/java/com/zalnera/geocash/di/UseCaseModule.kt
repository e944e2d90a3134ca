/*
 * Registers five use cases with Koin as factories, so each injection builds a fresh instance whose
 * constructor arguments get() resolves from the Koin graph.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.domain.BurnUseCase
import com.zalnera.geocash.domain.LoadDataUseCase
import com.zalnera.geocash.domain.SendGeoUseCase
import com.zalnera.geocash.domain.SwapGeoUseCase
import com.zalnera.geocash.domain.TransactionUseCase
import org.koin.dsl.module

val useCaseModule = module {
    factory { SendGeoUseCase(get()) }
    factory { TransactionUseCase(get()) }
    // Each get() infers its type from the constructor parameter it fills.
    factory { LoadDataUseCase(get(), get()) }
    factory { BurnUseCase(get()) }
    factory { SwapGeoUseCase(get()) }
}
