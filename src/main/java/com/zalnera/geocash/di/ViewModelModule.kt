package com.zalnera.geocash.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each definition runs only when its ViewModel is requested, so order here does not matter. Every
 * dependency must be bound in some loaded module.
 */
val viewModelModule = module {
    viewModel(definition = SplashViewModelDefinition)
    viewModel(definition = SelectMethodViewModelDefinition)
    viewModel(definition = SocialViewModelDefinition)
    viewModel(definition = HomeViewModelDefinition)
    viewModel(definition = TransactionDetailViewModelDefinition)
    viewModel(definition = ProfileViewModelDefinition)
    viewModel(definition = MainViewModelDefinition)
    viewModel(definition = ClaimRewardsViewModelDefinition)
    viewModel(definition = SendGeoViewModelDefinition)
    viewModel(definition = QrScannerViewModelDefinition)
    viewModel(definition = PrivateKeyViewModelDefinition)
}
