/*
 * Shows one ranking, chosen by the type, alias and wallet address extras. A single rankingState
 * LiveData drives the whole screen: the loading overlay, the empty view on error, the three podium
 * slots and the list adapter, which also receives the main wallet address. fillPlace renders each
 * podium slot as either an invitations count or a scaled GEO balance, depending on the item's
 * type.
 */
package com.zalnera.geocash.ui.home.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.data.model.RankingItem
import com.zalnera.geocash.databinding.ActivityRankingBinding
import com.zalnera.geocash.ui.home.viewmodel.RankingViewModel
import com.zalnera.geocash.ui.widget.GeoAmount
import com.zalnera.geocash.util.INVITATIONS_RANKING_TYPE
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.invisible
import com.zalnera.geocash.util.scaleGeo
import com.zalnera.geocash.util.show
import org.koin.core.parameter.parametersOf

/**
 * Mining or invitations ranking around an alias: the first three places on the podium, the rest
 * in the list.
 */
class RankingActivity : TrackerBaseActivity<ActivityRankingBinding>() {

    /**
     * RankingViewModelDefinition hands its second parameter to the alias and its third to the
     * address, hence this order.
     */
    val mViewModel: RankingViewModel by lazy {
        // The lambda supplies the extras only when the view model is built, with missing ones as
        // empty strings. The provider's result is then cast to RankingViewModel.
        RankingViewModelProvider(this, null) {
            parametersOf(
                intent.getStringExtra("rankingTypeArg") ?: "",
                intent.getStringExtra("aliasArg") ?: "",
                intent.getStringExtra("walletAddress") ?: ""
            )
        }() as RankingViewModel
    }
    val adapter: RankingAdapter by lazy { RankingAdapter(this) }

    override fun getLayoutResId() = R.layout.activity_ranking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        isSwipeNavigation = true

        binding.rankingRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.rankingRecyclerview.adapter = adapter

        mViewModel.rankingState.observe(this, Observer { state ->
            if (state.isLoading) binding.includedLoadingView.show() else binding.includedLoadingView.hide()
            if (state.errorAppear) binding.tvEmptyView.show() else binding.tvEmptyView.hide()
            // Fewer than three podium items leaves the missing places invisible; for example, two
            // items hide only the third slot. A null podium list leaves all slots as they were.
            state.podiumItems?.let { podium ->
                fillPlace(podium.getOrNull(0), binding.clFirstRankingContainer, binding.tvAliasFirst, binding.geoAmountFirst, binding.tvInvitationsFirst)
                fillPlace(podium.getOrNull(1), binding.clSecondContainer, binding.tvAliasSecond, binding.geoAmountSecond, binding.tvInvitationsSecond)
                fillPlace(podium.getOrNull(2), binding.clThirdContainer, binding.tvAliasThird, binding.geoAmountThird, binding.tvInvitationsThird)
            }
            // A null items list keeps the adapter's previous data.
            state.items?.let { adapter.setData(it, state.mainWalletAddress) }
        })
    }

    private fun fillPlace(item: RankingItem?, container: View, alias: TextView, amount: GeoAmount, invitations: TextView) {
        if (item == null) {
            container.invisible()
            return
        }
        container.show()
        alias.text = item.alias
        // Invitations rankings show the count text. Any other type shows the balance passed
        // through scaleGeo.
        if (item.type == INVITATIONS_RANKING_TYPE) {
            amount.hide()
            invitations.show()
            invitations.text = item.invitations
        } else {
            invitations.hide()
            amount.show()
            amount.setGeoAmount(scaleGeo(item.balance))
        }
    }
}
