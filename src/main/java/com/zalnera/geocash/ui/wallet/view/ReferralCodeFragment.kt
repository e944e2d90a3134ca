/*
 * Builds CreateReferralCodeViewModel from the load action and the wallet address. It sends code
 * typing and continue taps to the view model and reflects its state in the continue button style
 * and the loading overlay. Skipping, or closing the success popup, calls createdWallet on the host
 * LoadWalletActivity. ReferralCodeEventObserver handles the view model's other events.
 */
package com.zalnera.geocash.ui.wallet.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingFragment
import com.zalnera.geocash.databinding.FragmentReferralCodeBinding
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.CreateReferralCodeViewModel
import com.zalnera.geocash.ui.widget.GeoField
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Last step of the alias flow: the user may enter the referral code of whoever invited them.
 */
class ReferralCodeFragment : BindingFragment<FragmentReferralCodeBinding>(), PopupFragment.PopupActionListener {

    private val mViewModel: CreateReferralCodeViewModel by viewModel {
        // A missing wallet address becomes an empty string; the load action may be null.
        parametersOf(arguments?.getParcelable<Parcelable>("addLoadAction"), arguments?.getString("walletAddress") ?: "")
    }

    override fun getLayoutResId(): Int = R.layout.fragment_referral_code

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hideBackToolbarButton()
        setTitleFragment(getString(R.string.referral_code_screen_title))
        binding.gfReferralCode.setFieldChangeListener(object : GeoField.FieldTextChange {
            override fun onFieldTextChange(text: String) = mViewModel.onReferralCodeChange(text)
        })
        binding.continueButton.setOnClickListener { mViewModel.onContinueClick() }
        // This is the same exit the success popup uses; the cast requires LoadWalletActivity as
        // host.
        binding.skipStepButton.setOnClickListener { (activity as LoadWalletActivity).createdWallet() }
        mViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            styleGeoButtons("blue", "grey", binding.continueButton, state.enabledButton)
            // The overlay follows isLoading on every state emission, so it hides again once
            // loading ends.
            if (state.isLoading) binding.includedLoadingView.show() else binding.includedLoadingView.hide()
        })
        mViewModel.event.observe(viewLifecycleOwner, ReferralCodeEventObserver(this))
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // Only the success popup has this listener; closing it ends the flow.
        (activity as LoadWalletActivity).createdWallet()
    }
}
