/*
 * Lists wallets by name for selection and reports the tapped wallet to a single registered
 * listener. The constructor flag picks which amount each row shows: the reward amount when it is
 * true, the BSC amount when it is false. A separate flag hides the balance column.
 */
package com.zalnera.geocash.ui.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnera.geocash.R
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.util.invisible

class SelectableWalletAdapter(val isPrivateNetwork: Boolean) : RecyclerView.Adapter<SelectableWalletAdapter.WalletSelectableViewHolder>() {
    /**
     * Replaced wholesale by updateData and read by position during binding and clicks.
     */
    private val mData: MutableList<Wallet> = mutableListOf()
    private var mListener: ClickListener? = null
    /**
     * Once set, no method in this adapter clears it.
     */
    private var mBalanceInvisible = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletSelectableViewHolder {
        return WalletSelectableViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.adapter_selectable_wallet, parent, false)
        )
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: WalletSelectableViewHolder, position: Int) {
        holder.bind(mData[position], isPrivateNetwork, mBalanceInvisible)
        // A new click listener is attached on every bind, replacing the one left by a recycled
        // row.
        holder.itemView.setOnClickListener {
            // The wallet is looked up by the position captured at bind time; with no listener set,
            // the tap does nothing.
            mListener?.onWalletSelected(mData[position])
        }
    }

    /**
     * No notify call is made here, so rows already on screen keep their amount until they are
     * rebound.
     */
    fun setBalanceInvisible() {
        mBalanceInvisible = true
    }

    fun updateData(list: List<Wallet>) {
        mData.clear()
        mData.addAll(list)

        // A full refresh is needed because the whole list is swapped rather than diffed.
        notifyDataSetChanged()
    }

    fun setListener(listener: ClickListener) {
        mListener = listener
    }

    class WalletSelectableViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        private val tvNameWallet: TextView = v.findViewById(R.id.tv_name_wallet)
        private val tvGeoAmount: TextView = v.findViewById(R.id.tv_geo_amount)

        fun bind(
            wallet: Wallet,
            isPrivateNetwork: Boolean,
            balanceInvisible: Boolean
        ) {
            tvNameWallet.text = wallet.name

            if (!balanceInvisible) {
                // Text is the formatted amount, one space, then that amount's unit, both taken
                // from the same source chosen by isPrivateNetwork.
                tvGeoAmount.text = "${if (isPrivateNetwork) wallet.amountGeoReward.formattedAmounnt else wallet.amountGeoBsc.formattedAmounnt} ${if (isPrivateNetwork) wallet.amountGeoReward.geoUnit else wallet.amountGeoBsc.geoUnit}"
            } else {
                tvGeoAmount.invisible()
            }
        }
    }

    interface ClickListener {
        fun onWalletSelected(wallet: Wallet)
    }
}
