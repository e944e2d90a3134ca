/*
 * Builds NameWalletViewModel from the load action and a password argument. It sends name typing
 * and continue taps to the view model and shows the resulting state in the title and the continue
 * button style. NameWalletEventObserver handles the view model's events.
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
import com.zalnera.geocash.databinding.FragmentNameWalletBinding
import com.zalnera.geocash.ui.wallet.viewmodel.NameWalletViewModel
import com.zalnera.geocash.ui.widget.GeoField
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * First step of creating or loading a wallet: the user names it.
 */
class NameWalletFragment : BindingFragment<FragmentNameWalletBinding>() {

    private val mViewModel: NameWalletViewModel by viewModel {
        // Both arguments may be null; neither is given a default.
        parametersOf(arguments?.getParcelable<Parcelable>("addLoadAction"), arguments?.getString("decryptPasswordArg"))
    }

    override fun getLayoutResId(): Int = R.layout.fragment_name_wallet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setIsNavigableBack(true)
        binding.gfName.setFieldChangeListener(object : GeoField.FieldTextChange {
            // Each text change goes to the view model; the button style changes only when new
            // state comes back.
            override fun onFieldTextChange(text: String) = mViewModel.onNameTextChange(text)
        })
        binding.continueButton.setOnClickListener { mViewModel.continueClick() }
        mViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            setTitleFragmentByAddWallet(state.action)
            styleGeoButtons("blue", "grey", binding.continueButton, state.enabledButton)
        })
        mViewModel.event.observe(viewLifecycleOwner, NameWalletEventObserver<Any>(this))
    }
}
