/*
 * Builds CreatedWalletViewModel from four arguments: the load action, wallet address, mnemonic id
 * and wallet password. It then mirrors the view model's state in the address, alias and private
 * key labels, the GEO amount and the diff widget. The start button and CreatedWalletEventObserver
 * move the flow on. When the copy popup is confirmed, the private key from the current state is
 * put on the clipboard before the view model is told it was copied.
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
import com.zalnera.geocash.databinding.FragmentCreatedWalletBinding
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.CreatedWalletViewModel
import com.zalnera.geocash.util.copyToClipboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Summary of the wallet just created or loaded: balance, address, alias and private key.
 */
class CreatedWalletFragment : BindingFragment<FragmentCreatedWalletBinding>(), PopupFragment.PopupActionListener {

    private val mViewModel: CreatedWalletViewModel by viewModel {
        // Address and password are passed as given, possibly null; only a missing mnemonic id
        // becomes an empty string.
        parametersOf(
            arguments?.getParcelable<Parcelable>("addLoadAction"),
            arguments?.getString("walletAddress"),
            arguments?.getString("mnemonicId") ?: "",
            arguments?.getString("walletPasswordArg")
        )
    }

    override fun getLayoutResId(): Int = R.layout.fragment_created_wallet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hideBackToolbarButton()
        setTitleFragmentByAddWallet(mViewModel.action)
        binding.startButton.setOnClickListener { mViewModel.onStartButtonClick() }
        mViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            binding.tvTextFee.text = state.address
            // An empty alias or key shows "--" rather than a blank label.
            binding.tvTextAlias.text = state.alreadyAlias.ifEmpty { "--" }
            binding.tvTextPrivateKey.text = state.privateKey.ifEmpty { "--" }
        })
        mViewModel.amountState.observe(viewLifecycleOwner, Observer { binding.geoAmount.setGeoAmount(it.amount) })
        mViewModel.diffState.observe(viewLifecycleOwner, Observer { binding.geoDiff.setDiff(it) })
        mViewModel.event.observe(viewLifecycleOwner, CreatedWalletEventObserver(this))
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // The copy popup's Continue copies the private key and ends this step.
        if (popupType == PopupViewModel.PopupType.COPY_CLIPBOARD_TYPE && action == PopupFragment.Action.CONTINUE) {
            // If the state has no value yet, an empty string is copied.
            copyToClipboard(requireActivity(), mViewModel.state.value?.privateKey ?: "", getString(R.string.private_key_copied))
            // This call comes after the copy, so the view model is told only once the key is on
            // the clipboard.
            mViewModel.onUserCopiedPrivateKeyClick()
        }
    }
}
