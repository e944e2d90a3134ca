/*
 * Collects and checks the password that encrypts the wallet. Both password fields report to this
 * fragment, which sends the current texts of the pair to EncryptionWalletViewModel on every
 * change. The resulting state sets the title for the load action, an error message for each field,
 * whether the repeat field is enabled, and the continue button style.
 * EncryptionWalletEventObserver handles the events that follow continue.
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
import com.zalnera.geocash.databinding.FragmentEncrytionWalletBinding
import com.zalnera.geocash.ui.wallet.viewmodel.EncryptionWalletViewModel
import com.zalnera.geocash.ui.widget.GeoPassword
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Asks for the password (typed twice) that encrypts the wallet's keystore.
 */
class EncryptionWalletFragment : BindingFragment<FragmentEncrytionWalletBinding>(), GeoPassword.PasswordTextChange {

    private val mViewModel: EncryptionWalletViewModel by viewModel {
        // The name and password arguments are passed as given, possibly null.
        parametersOf(
            arguments?.getParcelable<Parcelable>("addLoadAction"),
            arguments?.getString("nameWallet"),
            arguments?.getString("decryptPasswordArg")
        )
    }

    override fun getLayoutResId(): Int = R.layout.fragment_encrytion_wallet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setIsNavigableBack(true)
        // Both fields share one listener, so a change in either one resends both passwords.
        binding.geopasswordUp.setPasswordChangeListener(this)
        binding.geopasswordDown.setPasswordChangeListener(this)
        binding.continueButton.setOnClickListener { mViewModel.continueClick() }
        mViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            setTitleFragmentByAddWallet(state.action)
            showPasswordError(binding.geopasswordUp, state.messageUpError)
            showPasswordError(binding.geopasswordDown, state.messageDownError)
            if (state.repeatPasswordEnabled) binding.geopasswordDown.enablePasswordField() else binding.geopasswordDown.disablePasswordField()
            styleGeoButtons("blue", "grey", binding.continueButton, state.enabledButton)
        })
        mViewModel.event.observe(viewLifecycleOwner, EncryptionWalletEventObserver(this))
    }

    /** An error id of -1 means no error; a field shows its error only once something is typed in it. */
    private fun showPasswordError(field: GeoPassword, messageId: Int) {
        // For example, a real message id shown while the field holds "ab" displays that message;
        // an id of -1 or an empty field hides it.
        val show = messageId != -1 && field.getPassword().isNotEmpty()
        // When the error is hidden, the old message text is left in place and only its visibility
        // changes.
        if (show) field.setMessageError(getString(messageId))
        field.showHideMessageError(show)
    }

    /**
     * The changed password passed in is ignored. Both fields are read, so the view model validates
     * the pair together.
     */
    override fun onPasswordChange(password: String) {
        mViewModel.onTextChangeEvent(binding.geopasswordUp.getPassword(), binding.geopasswordDown.getPassword())
    }
}
