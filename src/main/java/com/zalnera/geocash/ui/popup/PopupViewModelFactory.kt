/*
 * Builds a PopupViewModel carrying the given popup type; a request for any other ViewModel class
 * throws IllegalArgumentException.
 */
package com.zalnera.geocash.ui.popup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PopupViewModelFactory(private val type: PopupViewModel.PopupType) :
	ViewModelProvider.Factory {
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		if (modelClass.isAssignableFrom(PopupViewModel::class.java)) {
			return (PopupViewModel(type) as T)
		}
		throw IllegalArgumentException("Unknown ViewModel class")
	}
}
