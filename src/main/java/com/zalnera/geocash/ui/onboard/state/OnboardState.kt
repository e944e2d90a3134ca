/*
 * Onboarding checkbox state; the view model derives bothTermsEnabled from the other two.
 */
package com.zalnera.geocash.ui.onboard.state

data class OnboardState(var privacyPolicy: Boolean = false,
                        var terms: Boolean = false,
                        var bothTermsEnabled: Boolean = false)
