/*
 * Holds whether location permission is needed, false by default.
 */
package com.zalnera.geocash.ui.home.state

data class MainState(
    var needLocationPermission: Boolean = false,
)
