/*
 * Registers one shared SmartContractOperator, created on first request.
 */
package com.zalnera.geocash.di

import com.zalnera.geocash.dlt.SmartContractOperator
import org.koin.dsl.module

val smartContractOperator = module {
    single { SmartContractOperator() }
}
