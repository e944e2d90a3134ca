/*
 * Mutable maintenance screen state, defaulting to an empty mode and false flags.
 */
package com.zalnera.geocash.ui.maintenances.state

data class MaintenanceState(
    var maintenanceMode: String = "",
    var dataLoaded: Boolean = false,
    var calledAfterSplash: Boolean = false
)
