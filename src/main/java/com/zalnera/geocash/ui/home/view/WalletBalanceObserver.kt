/*
 * Binds each emitted Wallet onto the home fragment's balance views, using an empty GeoAmountSymbol
 * when the wallet or a field is null. For each balance, the secondary converted-amount view is
 * made invisible when the primary amount's unit equals entry 6 of its unit list; otherwise it is
 * shown and filled. The observer also toggles the pending-burn icon and forwards ranking data to
 * the fragment. On the first emission it starts mirroring isRefreshing into the swipe-refresh
 * spinner.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.invisible
import com.zalnera.geocash.util.show
import com.zalnera.geocash.util.unitBNBList
import com.zalnera.geocash.util.unitGList

class WalletBalanceObserver(private val fragment: HomeFragment) : Observer<Wallet?> {
    /**
     * Set on the first onChanged call and never reset, so the isRefreshing observer is added only
     * once per instance.
     */
    private var refreshObserved = false

    override fun onChanged(wallet: Wallet?) {
        fragment.binding.walletBalance.setGeoAmount(
            wallet?.amountGeoBsc ?: GeoAmountSymbol()
        )

        if (wallet?.amountGeoBsc?.geoUnit == unitGList[6].unit) {
            fragment.binding.walletBalanceInGeo.invisible()
        } else {
            fragment.binding.walletBalanceInGeo.show()
            fragment.binding.walletBalanceInGeo.setGeoAmountBasedInGeo(
                wallet?.amountGeoBscBasedGeo ?: GeoAmountSymbol(), true
            )
        }

        fragment.binding.walletBalanceBnb.setGeoAmount(wallet?.amountBnbBsc ?: GeoAmountSymbol())

        if (wallet?.amountBnbBsc?.geoUnit == unitBNBList[6].unit) {
            fragment.binding.walletBalanceBasedBnb.invisible()
        } else {
            fragment.binding.walletBalanceBasedBnb.show()
            fragment.binding.walletBalanceBasedBnb.setGeoAmount(wallet?.amountBnbBscBasedBnb ?: GeoAmountSymbol() )
        }

        fragment.binding.rewardsBalance.setGeoAmount(wallet?.amountGeoReward ?: GeoAmountSymbol())

        if (wallet?.amountGeoReward?.geoUnit == unitGList[6].unit) {
            fragment.binding.rewardsBalanceInGeo.invisible()
        } else {
            fragment.binding.rewardsBalanceInGeo.show()
            fragment.binding.rewardsBalanceInGeo.setGeoAmount(wallet?.amountGeoRewardBasedGeo ?: GeoAmountSymbol() )
        }

        // A null wallet or a null pendingBurn makes this comparison false, so the icon is hidden.
        if (wallet?.pendingBurn?.isNotEmpty() == true) {
            fragment.binding.ivPendingBurn.show()
        } else {
            fragment.binding.ivPendingBurn.hide()
        }

        fragment.updateRankings(wallet?.rankingData)

        // This registers once, on the first wallet emission.
        if (!refreshObserved) {
            refreshObserved = true
            fragment.mViewModel.isRefreshing.observe(fragment.viewLifecycleOwner, Observer {
                fragment.binding.swipeRefresh.isRefreshing = it
            })
        }
    }
}
