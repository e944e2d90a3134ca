/*
 * Blocks wallet creation until two consent switches are on. Each switch reports to
 * OnboardViewModel, whose state enables and restyles the new-wallet and load-wallet buttons once
 * both consents are given. Button clicks also go to the view model, and its events are handled by
 * OnboardObserver, which gets this activity along with the public accessBinding and openUrl. When
 * a REQUEST_CODE_CREATE_LOAD_WALLET result comes back with RESULT_OK, the first steps screen
 * replaces this one.
 */
package com.zalnera.geocash.ui.onboard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingActivity
import com.zalnera.geocash.databinding.ActivityOnboardBinding
import com.zalnera.geocash.ui.widget.GeoSwitch
import com.zalnera.geocash.util.REQUEST_CODE_CREATE_LOAD_WALLET

/**
 * Consent to the privacy policy and the terms, then a new or a loaded wallet; once a wallet is
 * added the first steps follow.
 */
class OnboardActivity : BindingActivity<ActivityOnboardBinding>() {

    /**
     * Created lazily, on the first read in onCreate.
     */
    private val mViewModel: OnboardViewModel by lazy { OnboardViewModelProvider(this, null, null)() as OnboardViewModel }

    override fun getLayoutResId(): Int = R.layout.activity_onboard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        binding.privacyPolicySwitch.setOnCheckSwitchListener(object : GeoSwitch.OnSwitcCheckedListener {
            override fun onCheckedChange(checked: Boolean) = mViewModel.onPrivacyChecked(checked)
        })
        binding.termsSwitch.setOnCheckSwitchListener(object : GeoSwitch.OnSwitcCheckedListener {
            override fun onCheckedChange(checked: Boolean) = mViewModel.onTermsChecked(checked)
        })
        binding.newWalletButton.setOnClickListener { mViewModel.newWalletClick() }
        binding.loadWalletButton.setOnClickListener { mViewModel.loadWalletClick() }
        // The switches are set once from the value already held before observing, so choices kept
        // in the view model are shown again; the observer below drives only the buttons, never the
        // switches.
        mViewModel.state.value?.let { state ->
            binding.privacyPolicySwitch.setChecked(state.privacyPolicy)
            binding.termsSwitch.setChecked(state.terms)
        }
        mViewModel.state.observe(this, Observer { state ->
            binding.newWalletButton.isEnabled = state.bothTermsEnabled
            binding.loadWalletButton.isEnabled = state.bothTermsEnabled
            // Grey while disabled, as the wallet fragments style their buttons.
            binding.newWalletButton.changeStyle(if (state.bothTermsEnabled) "blue" else "grey")
            binding.loadWalletButton.changeStyle(if (state.bothTermsEnabled) "blue_outlined" else "grey_outlined")
        })
        mViewModel.event.observe(this, OnboardObserver(this))
        // Posted to the pager's message queue, so OnboardLayoutRunnable runs after onCreate
        // returns rather than during it.
        binding.onboardViewpager.post(OnboardLayoutRunnable(this))
    }

    fun accessBinding() = binding

    /**
     * When no app can open the link, the exception is only logged and the tap does nothing.
     */
    fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result, such as a cancelled wallet screen, leaves onboarding open.
        if (requestCode == REQUEST_CODE_CREATE_LOAD_WALLET && resultCode == Activity.RESULT_OK) {
            startActivity(Intent(this, FirstStepsActivity::class.java))
            // Removes onboarding from the back stack, so back from the first steps does not return
            // here.
            finish()
        }
    }
}
