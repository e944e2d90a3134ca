/*
 * Shows wallets as cards in a RecyclerView, followed by an "add wallet" card while the wallet
 * count is below MAX_WALLETS_VALUE. updateData rebuilds a mixed backing list in which an empty
 * string stands for the add card. getItemViewType tells the two kinds apart by element class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills wallet cards through
 * WalletViewHolder.bind. Clicks go to the WalletCardListener given to setWalletListener; until one
 * is set, clicks do nothing.
 */
package com.zalnera.geocash.ui.home.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.geocash.R
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.ui.widget.GeoAmount
import com.zalnera.geocash.ui.widget.GeoDiff
import com.zalnera.geocash.util.MAX_WALLETS_VALUE
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.invisible
import com.zalnera.geocash.util.show
import com.zalnera.geocash.util.unitGList

class WalletAdapter(val context: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mListener: WalletCardListener? = null
    /**
     * Holds Wallet items plus at most one trailing String marker for the add card, so every read
     * casts according to the view type.
     */
    private var mData = mutableListOf<Any>()

    /**
     * Any String element maps to ADD_TYPE; every other element is treated as a Wallet.
     */
    override fun getItemViewType(position: Int): Int = when (mData[position]) {
        is String -> ADD_TYPE
        else -> WALLET_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            WALLET_TYPE -> {
                val v = inflater.inflate(R.layout.adapter_wallet, parent, false)
                WalletViewHolder(v)
            }
            else -> {
                val v = inflater.inflate(R.layout.adapter_add_wallet, parent, false)
                AddWalletViewHolder(v)
            }
        }

    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            WALLET_TYPE -> {
                (holder as WalletViewHolder).bind(context, mData[position] as Wallet)
                // The click lambdas capture position at bind time and read mData only when
                // clicked; a click on the tier icon goes to onTierIconClick with the wallet's tier
                // rather than to onWalletClick.
                holder.itemView.setOnClickListener { mListener?.onWalletClick(mData[position] as Wallet) }
                holder.itemView.findViewById<ImageView>(R.id.iv_tier_icon).setOnClickListener {
                    mListener?.onTierIconClick((mData[position] as Wallet).tier)
                }
            }
            ADD_TYPE -> {
                holder.itemView.setOnClickListener {
                    mListener?.onImportWalletClick()
                }
            }
        }
    }

    interface WalletCardListener {
        fun onWalletClick(wallet: Wallet)
        fun onImportWalletClick()
        fun onTierIconClick(tier:String)
    }

    /**
     * Replaces all items and redraws the whole list. With 2 wallets and a limit above 2, the list
     * holds 3 items and the third is the add card; with exactly MAX_WALLETS_VALUE wallets, no add
     * card is appended.
     */
    fun updateData(data: List<Wallet>) {
        mData.clear()
        mData.addAll(data)
        if(data.size<MAX_WALLETS_VALUE){
            mData.add("")
        }

        notifyDataSetChanged()
    }

    fun setWalletListener(listener: WalletCardListener) {
        this.mListener = listener
    }

    companion object {
        private const val WALLET_TYPE = 0
        private const val ADD_TYPE = 1
    }

    class AddWalletViewHolder(v: View) : RecyclerView.ViewHolder(v)
    class WalletViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val walletNameTextView: TextView = v.findViewById(R.id.tv_wallet_name)
        private val geoAmount: GeoAmount = v.findViewById(R.id.geo_amount)
        private val geoRelationAmount: GeoAmount = v.findViewById(R.id.geo_relation)
        private val geoDiff: GeoDiff = v.findViewById(R.id.geo_diff)
        private val mainWalletLabel: View = v.findViewById(R.id.tv_main_label)
        private var tierIcon: ImageView = v.findViewById(R.id.iv_tier_icon)
        /**
         * Fills one card. The relation amount is hidden when the aggregated amount's unit equals
         * unitGList[6].unit, and otherwise shows amountGeoAggregatedBasedGeo. An empty
         * diffGeoAggregated makes the diff view invisible, and the main-wallet label follows
         * isMainWallet.
         */
        fun bind(context: Context, wallet: Wallet) {
            walletNameTextView.text = context.getString(R.string.wallet_slider_name_wallet, wallet.name)
            geoAmount.setGeoAmount(wallet.amountGeoAggregated)

            if (wallet.amountGeoAggregated.geoUnit == unitGList[6].unit) {
                geoRelationAmount.hide()
            } else {
                geoRelationAmount.setGeoAmountBasedInGeo(wallet.amountGeoAggregatedBasedGeo)
                geoRelationAmount.show()
            }

            if (wallet.diffGeoAggregated.isNotEmpty()) {
                geoDiff.setDiff(wallet.diffGeoAggregated)
                geoDiff.show()
            } else {
                geoDiff.invisible()
            }

            if (wallet.isMainWallet) mainWalletLabel.show() else mainWalletLabel.hide()

            // An empty tier leaves the icon invisible. Otherwise tierAsset "car" picks the fast
            // icon, "rocket" the flash icon, and any other value the slow icon.
            if (wallet.tier.isEmpty())
                tierIcon.invisible()
            else {
                tierIcon.show()
                tierIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, when (wallet.tierAsset) {
                        "car" -> R.drawable.ic_fast_tier
                        "rocket" -> R.drawable.ic_flash_tier
                        else -> R.drawable.ic_slow_tier
                    })

                )
            }


        }
    }
}
