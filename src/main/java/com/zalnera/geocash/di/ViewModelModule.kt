package com.zalnera.geocash.di

import org.koin.dsl.module

/**
 * Exposes a Koin module built from the declarations in ViewModelModuleConfig.
 */
val viewModelModule = module(moduleDeclaration = ViewModelModuleConfig)
