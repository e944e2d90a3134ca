/*
 * Runs a paged tutorial whose current page is held by FirstStepsViewModel. Button clicks go to the
 * view model, and its state LiveData moves the pager, sets the title and swaps the bottom buttons.
 * Whether fine location is already granted is checked once in onCreate. That value goes to both
 * the view model and the adapter, so both agree on whether the location page exists. The
 * permission answer reaches the view model through onRequestPermissionsResult, and one-shot events
 * go to FirstStepsObserver.
 */
package com.zalnera.geocash.ui.onboard

import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingActivity
import com.zalnera.geocash.databinding.ActivityFirstStepsBinding
import com.zalnera.geocash.util.REQUEST_CODE_FINE_LOCATION
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import org.koin.core.parameter.parametersOf

/**
 * The illustrated tutorial: continue or skip through the pages (asking for the location on its
 * page), then Telegram or start. Opened after the first wallet, or from the profile.
 */
class FirstStepsActivity : BindingActivity<ActivityFirstStepsBinding>() {

    /**
     * Built on first use, with the boolean extra "firstStepFromHomeArg" passed in as a parameter;
     * it is false when the extra is absent.
     */
    private val mViewModel: FirstStepsViewModel by lazy {
        FirstStepsViewModelProvider(this, null) {
            parametersOf(intent.getBooleanExtra("firstStepFromHomeArg", false))
        }() as FirstStepsViewModel
    }

    override fun getLayoutResId(): Int = R.layout.activity_first_steps

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        // Checked only here and captured by the state observer below, so a grant made later on
        // this screen changes neither the adapter's pages nor the index mapping.
        val granted = checkLocationPermissions()
        mViewModel.setLocationPermissionAlreadyGranted(granted)
        binding.firststepViewpager.adapter = FirstStepAdapter(this, granted)
        binding.firststepViewpager.setOnTouchListener(FirstStepsTouchListener)
        binding.continueButton.setOnClickListener { mViewModel.onContinueClick() }
        binding.skipStepButton.setOnClickListener { mViewModel.onSkipClick() }
        binding.telegramButton.setOnClickListener { mViewModel.onTelegramButtonClick() }
        binding.startButton.setOnClickListener { mViewModel.onStartClick() }
        mViewModel.state.observe(this, Observer { page ->
            // Without the location page the later pages move down one position.
            binding.firststepViewpager.currentItem =
                if (granted && page.ordinal > FirstStepPage.LOCATION_PERMISSION.ordinal) page.ordinal - 1 else page.ordinal
            // Titles are indexed by the page ordinal, not the pager position, so first_step_titles
            // needs one entry per FirstStepPage in enum order, location page included. Say
            // LOCATION_PERMISSION had ordinal 2 and permission was granted: a page with ordinal 3
            // would show pager item 2 and title 3.
            binding.tvFirstStepTitle.text = resources.getStringArray(R.array.first_step_titles)[page.ordinal]
            // TELEGRAM is handled as the last page: Continue and Skip give way to the final-step
            // buttons.
            if (page == FirstStepPage.TELEGRAM) {
                binding.continueButton.hide()
                binding.skipStepButton.hide()
                binding.finalStepButtons.show()
            } else {
                binding.continueButton.show()
                binding.skipStepButton.show()
                binding.finalStepButtons.hide()
            }
        })
        mViewModel.event.observe(this, FirstStepsObserver(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the fine-location request is forwarded, and the view model learns only that the
        // dialog closed, not whether permission was granted.
        if (requestCode == REQUEST_CODE_FINE_LOCATION) mViewModel.permissionAcceptedOrRejected()
    }

    /**
     * Public entry so code holding this activity can run its back handling.
     */
    fun accessOnBackPressed() = onBackPressed()
}
