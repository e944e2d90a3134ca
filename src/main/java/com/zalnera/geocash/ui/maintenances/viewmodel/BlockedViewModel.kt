/*
 * Declares an empty view model whose behaviour all comes from BaseViewModel.
 */
package com.zalnera.geocash.ui.maintenances.viewmodel

import com.zalnera.geocash.core.BaseViewModel

class BlockedViewModel : BaseViewModel()
