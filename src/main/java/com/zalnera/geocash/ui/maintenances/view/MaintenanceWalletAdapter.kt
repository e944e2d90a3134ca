/*
 * Displays wallets as cards in a RecyclerView, each showing a name, an address, a private-key
 * field and buttons to copy the address, toggle the key and make a QR code. The adapter keeps its
 * own mutable wallet list. updateData replaces the whole list and updateWallet sets one wallet's
 * key, and both then redraw every row. WalletViewHolder.bind styles each card from the wallet's
 * fields and passes button taps to the listener given to setWalletListener, so taps before a
 * listener is set are ignored.
 */
package com.zalnera.geocash.ui.maintenances.view

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalnera.geocash.R
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.util.DUMMY_PRIVATE_KEY
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import com.zalnera.geocash.util.toPx

class MaintenanceWalletAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mData: MutableList<Wallet> = mutableListOf()

    private var mListener: WalletCardListener? = null

    /**
     * Computed on the first bind and then reused for all four sides of every card.
     */
    private val mPaddingCard: Int by lazy {
        24.toPx()
    }

    /**
     * One shared instance masks the placeholder text on every card whose wallet has no key.
     */
    private val mPasswordInputMethod: PasswordTransformationMethod by lazy {
        PasswordTransformationMethod.getInstance()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WalletViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_maintenance_wallet,parent,false))
    }

    override fun getItemCount(): Int = mData.size
    /**
     * The cast holds because onCreateViewHolder only ever creates WalletViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MaintenanceWalletAdapter.WalletViewHolder).bind(mData[position],mPaddingCard,mListener,mPasswordInputMethod,context)
    }

    /**
     * The entries are copied into the adapter's own list, so later edits to the caller's list only
     * appear after the next call.
     */
    fun updateData(data: MutableList<Wallet>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun setWalletListener(listener: WalletCardListener) {
        mListener = listener
    }

    /**
     * Matches by address and updates only the first match. If no wallet matches, nothing changes,
     * but the list is still redrawn.
     */
    fun updateWallet(wallet: Wallet, pk: String) {
        mData.firstOrNull { it.address == wallet.address }?.pk = pk
        notifyDataSetChanged()
    }

    class WalletViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val walletNameTextView: TextView = v.findViewById(R.id.tv_wallet_name)
        private val walletAddressTextView: TextView = v.findViewById(R.id.tv_address)
        private val walletPk: TextView = v.findViewById(R.id.tv_wallet_pk)
        private val walletBackground: ConstraintLayout = v.findViewById(R.id.cl_main_background)
        private val eyeButton: ImageView = v.findViewById(R.id.show_pk_button)
        private val copyAddressClipboardButton: ImageView = v.findViewById(R.id.iv_copy_clipboard)
        private val generateQrButton: ImageView = v.findViewById(R.id.ic_generate_qr)

        /**
         * Click listeners are set again on every bind, so a recycled view calls back with its
         * current wallet. An empty pk is the locked state: closed-eye icon, masked placeholder and
         * a hidden QR button.
         */
        fun bind(wallet: Wallet,padding: Int, listener: WalletCardListener?, transformationMethod:PasswordTransformationMethod,context: Context){
            walletNameTextView.text = wallet.name
            walletBackground.background = ContextCompat.getDrawable(
                context,
                if (wallet.isMainWallet) R.drawable.wallet_card_blue_background
                else R.drawable.wallet_card_black_background
            )
            walletBackground.setPadding(padding, padding, padding, padding)
            eyeButton.setImageDrawable(
                context.getDrawable(
                    if (wallet.pk.isEmpty()) R.drawable.ic_visibility_off
                    else R.drawable.ic_remove_red_eye
                )
            )
            copyAddressClipboardButton.setOnClickListener { listener ?.onCopyAddressToClipboardClick(wallet.address) }
            eyeButton.setOnClickListener { listener ?.onWalletEyeIconClick(wallet) }
            generateQrButton.setOnClickListener { listener ?.onGenerateQrClick(wallet.pk) }

            walletAddressTextView.text = wallet.address

            if (wallet.pk.isEmpty()) {
                walletPk.text = DUMMY_PRIVATE_KEY
                walletPk.transformationMethod = transformationMethod
                generateQrButton.hide()
            } else {
                walletPk.text = wallet.pk
                // The masking is cleared explicitly because a recycled view may still carry it
                // from a locked wallet.
                walletPk.transformationMethod = null
                generateQrButton.show()
            }
        }

    }

    /**
     * The eye callback receives the whole Wallet, which is the same type updateWallet uses to find
     * a card by address.
     */
    interface WalletCardListener {
        fun onWalletEyeIconClick(wallet: Wallet)
        fun onGenerateQrClick(pk: String)
        fun onCopyAddressToClipboardClick(address: String)
    }
}
