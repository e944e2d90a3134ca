/*
 * Resolves SplashAnimationViewModel from Koin for the given lifecycle owner, using the stored
 * qualifier and parameters function, each time invoke is called.
 */
package com.zalnera.geocash.ui.splash

import androidx.lifecycle.LifecycleOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SplashAnimationViewModelProvider(
	private val owner: LifecycleOwner,
	private val qualifier: Qualifier?,
	private val parameters: (() -> DefinitionParameters)?,
) : () -> SplashAnimationViewModel {

	override fun invoke(): SplashAnimationViewModel =
		owner.getViewModel(SplashAnimationViewModel::class, qualifier, parameters)
}
