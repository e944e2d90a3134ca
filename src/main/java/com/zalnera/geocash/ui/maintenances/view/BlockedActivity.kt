/*
 * Shows a screen the user cannot leave with the back button. It binds a Koin-supplied
 * BlockedViewModel to the activity_blocked layout, then calls the base class's
 * stopServiceAfterBinded once the binding is set.
 */
package com.zalnera.geocash.ui.maintenances.view

import android.os.Bundle

import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivityBlockedBinding
import com.zalnera.geocash.ui.maintenances.viewmodel.BlockedViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockedActivity : TrackerBaseActivity<ActivityBlockedBinding>() {

    private val mViewModel: BlockedViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            vm = mViewModel
            // Without a lifecycle owner, LiveData bound in the layout would not push updates to
            // the views.
            lifecycleOwner = this@BlockedActivity
        }


        stopServiceAfterBinded()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_blocked
    }

    /**
     * Not calling super keeps the back button from finishing this activity.
     */
    override fun onBackPressed() {
        // do nothing.
    }
}
