/*
 * Builds PrivateKeyViewModel from the load action, wallet name and encrypt password. It sends
 * private key typing and continue taps to the view model and shows the resulting state in the
 * title and the continue button style. PrivateKeyEventObserver handles the view model's events.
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
import com.zalnera.geocash.databinding.FragmentPrivateKeyBinding
import com.zalnera.geocash.ui.wallet.viewmodel.PrivateKeyViewModel
import com.zalnera.geocash.ui.widget.GeoField
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Loads a wallet from a typed private key.
 */
class PrivateKeyFragment : BindingFragment<FragmentPrivateKeyBinding>() {

    private val mViewModel: PrivateKeyViewModel by viewModel {
        // The name and password arguments are passed as given, possibly null.
        parametersOf(
            arguments?.getParcelable<Parcelable>("addLoadAction"),
            arguments?.getString("nameWallet"),
            arguments?.getString("encryptPassword")
        )
    }

    override fun getLayoutResId(): Int = R.layout.fragment_private_key

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setIsNavigableBack(true)
        binding.gfPk.setFieldChangeListener(object : GeoField.FieldTextChange {
            // The whole field text is sent on each change, not just the edited part.
            override fun onFieldTextChange(text: String) = mViewModel.onTextChange(text)
        })
        binding.continueButton.setOnClickListener { mViewModel.onContinueClick() }
        mViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            setTitleFragmentByAddWallet(state.action)
            styleGeoButtons("blue", "grey", binding.continueButton, state.enabledButton)
        })
        // Events are observed with the view lifecycle, so none reach a destroyed view.
        mViewModel.event.observe(viewLifecycleOwner, PrivateKeyEventObserver<Any>(this))
    }
}
