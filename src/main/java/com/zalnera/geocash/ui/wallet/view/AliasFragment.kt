/*
 * Builds AliasViewModel from four fragment arguments: the load action, the wallet address, the
 * alias being edited and a boolean flag. It pre-fills the alias field and sends typing and
 * continue taps to the view model. The view model's state sets the continue button style and the
 * loading overlay, and AliasEventObserver handles its events. The flow is left in two ways: skip
 * calls createdWallet on the host directly, and a success popup goes back to the view model first.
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
import com.zalnera.geocash.databinding.FragmentAliasBinding
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.AliasViewModel
import com.zalnera.geocash.ui.widget.GeoField
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Lets the user pick (or edit) the alias of a wallet.
 */
class AliasFragment : BindingFragment<FragmentAliasBinding>(), PopupFragment.PopupActionListener {

    private val mViewModel: AliasViewModel by viewModel {
        // Missing strings become empty and a missing flag becomes false, so only the load action
        // can be null.
        parametersOf(
            arguments?.getParcelable<Parcelable>("addLoadAction"),
            arguments?.getString("walletAddress") ?: "",
            arguments?.getString("editAliasArg") ?: "",
            arguments?.getBoolean("createFromHomeAliasArg", false) ?: false
        )
    }

    override fun getLayoutResId(): Int = R.layout.fragment_alias

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setIsFirstEntryFragment(true)
        setTitleFragment(getString(R.string.alias_screen_title))
        // An empty edit-alias argument leaves the field blank.
        binding.gfAlias.setText(arguments?.getString("editAliasArg") ?: "")
        binding.gfAlias.setFieldChangeListener(object : GeoField.FieldTextChange {
            override fun onFieldTextChange(text: String) = mViewModel.onAliasWalletChange(text)
        })
        binding.continueButton.setOnClickListener { mViewModel.onContinueClick() }
        // Skipping ends the flow without an alias.
        binding.skipStepButton.setOnClickListener { (activity as LoadWalletActivity).createdWallet() }
        // State is observed with the view lifecycle, so updates stop when the view is destroyed
        // even if the fragment stays alive.
        mViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            styleGeoButtons("blue", "grey", binding.continueButton, state.enabledButton)
            if (state.isLoading) binding.includedLoadingView.show() else binding.includedLoadingView.hide()
        })
        mViewModel.event.observe(viewLifecycleOwner, AliasEventObserver(this))
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // Only the success popups have this listener; closing them moves on.
        mViewModel.onContinuePopupSuccessClick()
    }
}
