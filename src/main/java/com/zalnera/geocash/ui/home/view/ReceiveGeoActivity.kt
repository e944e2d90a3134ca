/*
 * Runs the receive screen. ReceiveGeoViewModel, built from the walletAddress extra, publishes an
 * address, a selected wallet and a wallet list. This activity renders them as text, a QR image and
 * a drop-down of wallets. Picking a wallet in the drop-down dismisses it and hands the wallet to
 * the view model, and sharing and reward messages go to their observers.
 */
package com.zalnera.geocash.ui.home.view

import android.os.Bundle
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.databinding.ActivityReceiveGeoBinding
import com.zalnera.geocash.ui.home.viewmodel.ReceiveGeoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.zalnera.geocash.util.showWalletDropDown
import com.zalnera.geocash.util.qrBitmap

/**
 * Shows the selected wallet's address as text and QR code, and shares it.
 */
class ReceiveGeoActivity : TrackerBaseActivity<ActivityReceiveGeoBinding>() {

    private val mViewModel: ReceiveGeoViewModel by viewModel {
        parametersOf(intent.getStringExtra("walletAddress") ?: "")
    }

    /**
     * One adapter serves the whole activity, and every drop-down reuses it, so it always holds the
     * latest wallet list.
     */
    private val mWalletsAdapter = SelectableWalletAdapter(false)
    /**
     * Kept only so that a selection can dismiss the open drop-down. It stays null until the first
     * opening.
     */
    private var mWalletsPopup: PopupWindow? = null

    override fun getLayoutResId() = R.layout.activity_receive_geo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this

        mWalletsAdapter.setListener(object : SelectableWalletAdapter.ClickListener {
            override fun onWalletSelected(wallet: Wallet) {
                mWalletsPopup?.dismiss()
                mViewModel.onWalletSelected(wallet)
            }
        })
        binding.shareKeyButton.setOnClickListener { mViewModel.onShareKeyClick() }

        mViewModel.addressValue.observe(this, Observer { address ->
            binding.tvAddress.text = address
            // No QR is drawn for an empty address, so the previous image stays.
            if (address.isNotEmpty()) binding.ivQr.setImageBitmap(qrBitmap(address))
        })
        mViewModel.selectedWallet.observe(this, Observer {
            // A null wallet leaves the name unchanged. The label is looked up by id under the
            // root.
            it?.let { binding.root.findViewById<TextView>(R.id.tv_selected_wallet).text = it.name }
        })
        mViewModel.walletList.observe(this, Observer { mWalletsAdapter.updateData(it) })
        mViewModel.ableToExpandWallets.observe(this, WalletArrowObserver(this))
        mViewModel.event.observe(this, ShareAddressObserver(this))
        mViewModel.baseEvent.observe(this, RewardMessageObserver(this))
    }

    /**
     * Lists the other wallets under the selector; picking one makes it the shown wallet.
     */
    fun clickDropDownWallet() {
        // Each call replaces the stored popup with the newly shown one.
        mWalletsPopup = showWalletDropDown(binding.root.findViewById(R.id.cl_selected_wallet), mWalletsAdapter)
    }

}
