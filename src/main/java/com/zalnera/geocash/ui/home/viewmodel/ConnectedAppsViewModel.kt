/*
 * Declares a view model with no state or behaviour of its own beyond BaseViewModel.
 */
package com.zalnera.geocash.ui.home.viewmodel

import com.zalnera.geocash.core.BaseViewModel

class ConnectedAppsViewModel : BaseViewModel()
