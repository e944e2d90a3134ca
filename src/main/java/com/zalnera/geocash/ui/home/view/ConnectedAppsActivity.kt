/*
 * Screen that inflates the connected-apps layout and hands it a Koin-provided
 * ConnectedAppsViewModel, so the layout's bindings drive what is shown.
 */
package com.zalnera.geocash.ui.home.view

import android.os.Bundle

import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivityConnectedAppsBinding
import com.zalnera.geocash.ui.home.viewmodel.ConnectedAppsViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * VIEW - ConnectedAppsActivity
 *
 * This Activity binds its layout to the ConnectedAppsViewModel.
 */
class ConnectedAppsActivity : TrackerBaseActivity<ActivityConnectedAppsBinding>() {

    override fun getLayoutResId(): Int = R.layout.activity_connected_apps
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = getViewModel<ConnectedAppsViewModel>()
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
    }
}
