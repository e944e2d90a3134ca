/*
 * Supplies Koin definition parameters holding the single Boolean true, as a function that builds
 * them on demand.
 */
package com.zalnera.geocash.ui.splash

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

object SplashAnimationParameters : () -> DefinitionParameters {
	override fun invoke(): DefinitionParameters {
		return parametersOf(true)
	}
}
