/*
 * Builds DecryptKeystoreViewModel from the load action and the keystore path. Password typing, the
 * has-password switch and the continue button all report to the view model. Its state enables or
 * disables the password field and sets the continue button style. DecryptKeystoreObserver handles
 * its events.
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
import com.zalnera.geocash.databinding.FragmentDecryptKeystoreBinding
import com.zalnera.geocash.ui.wallet.viewmodel.DecryptKeystoreViewModel
import com.zalnera.geocash.ui.widget.GeoPassword
import com.zalnera.geocash.ui.widget.GeoSwitch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Decrypts an imported keystore file with its password (or none, when the switch says so).
 */
class DecryptKeystoreFragment : BindingFragment<FragmentDecryptKeystoreBinding>() {

    private val mViewModel: DecryptKeystoreViewModel by viewModel {
        // A missing keystore path becomes an empty string; the load action may be null.
        parametersOf(arguments?.getParcelable<Parcelable>("addLoadAction"), arguments?.getString("keystorePathArg") ?: "")
    }

    override fun getLayoutResId(): Int = R.layout.fragment_decrypt_keystore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setIsNavigableBack(true)
        binding.geoPassword.setPasswordChangeListener(object : GeoPassword.PasswordTextChange {
            override fun onPasswordChange(password: String) = mViewModel.onPasswordTextChange(password)
        })
        // The included switch layout has no ids: its first child is the switch.
        ((binding.includedSwitch as ViewGroup).getChildAt(0) as GeoSwitch).setOnCheckSwitchListener(
            object : GeoSwitch.OnSwitcCheckedListener {
                override fun onCheckedChange(checked: Boolean) = mViewModel.onPasswordCheckClick(checked)
            })
        binding.continueButton.setOnClickListener { mViewModel.continueButtonClick() }
        mViewModel.getState().observe(viewLifecycleOwner, Observer { state ->
            if (state.hasPassword) binding.geoPassword.enablePasswordField() else binding.geoPassword.disablePasswordField()
            styleGeoButtons("blue", "grey", binding.continueButton, state.continueButtonEnabled)
        })
        mViewModel.getEvent().observe(viewLifecycleOwner, DecryptKeystoreObserver<Any>(this))
    }
}
