/*
 * Binds the wallets tab to HomeViewModel. It shows a horizontal, snapping carousel of wallet cards
 * whose settled page is reported to the view model, click listeners that forward straight to it,
 * and observers that render its wallet list, balances and events. Setup is split by lifecycle:
 * onCreateView attaches the binding, onActivityCreated wires views and observers, and onResume
 * re-syncs the view model, the buffer bar and any third-party action. Results from wallet screens
 * come back through onActivityResult as flags set on the view model, and popup results through
 * onPopupAction, which may launch LoadWalletActivity.
 */
package com.zalnera.geocash.ui.home.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingFragment
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.Rankings
import com.zalnera.geocash.databinding.FragmentHomeBinding
import com.zalnera.geocash.service.LocationUpdatesService
import com.zalnera.geocash.ui.home.viewmodel.HomeViewModel
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.view.LoadWalletActivity
import com.zalnera.geocash.util.ADD_DELETE_MAIN_WALLET_REQUEST_CODE
import com.zalnera.geocash.util.POSITION_UMBRAL_RANKING
import com.zalnera.geocash.util.REQUEST_CODE_CREATE_LOAD_WALLET
import com.zalnera.geocash.util.TIER1
import com.zalnera.geocash.util.TIER2
import com.zalnera.geocash.util.TIER3
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

/**
 * Wallets tab: the wallet carousel, the balances of the wallet on screen, the reward buffer and
 * the rankings of its alias.
 */
class HomeFragment : BindingFragment<FragmentHomeBinding>(), PopupFragment.PopupActionListener,
    WalletAdapter.WalletCardListener {

    /**
     * Created by HomeViewModelProvider on first access, which happens in onCreateView.
     */
    val mViewModel: HomeViewModel by lazy(HomeViewModelProvider(this, null, null))
    /**
     * The adapter needs an attached activity because requireActivity throws otherwise, so it is
     * first touched in onActivityCreated.
     */
    val adapter: WalletAdapter by lazy { WalletAdapter(requireActivity()) }

    override fun getLayoutResId(): Int = R.layout.fragment_home

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter.setWalletListener(this)
        binding.walletRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.walletRecyclerView.adapter = adapter
        // The snap helper makes each swipe settle on one whole card, so the first completely
        // visible position read below is the page on screen.
        PagerSnapHelper().attachToRecyclerView(binding.walletRecyclerView)
        binding.walletRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This returns -1 when no card is fully visible, and then neither branch runs.
                    // With 3 wallets, pages 0 to 2 go to onPageSwipeTo and page 3 to
                    // onAddWalletPageReached. With a null list the size counts as 0, so any page
                    // from 0 up reaches the add-wallet branch.
                    val page = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    // The card after the last wallet is the add-wallet card.
                    if (page >= (mViewModel.walletListState.value?.walletList?.size ?: 0)) mViewModel.onAddWalletPageReached()
                    else if (page >= 0) mViewModel.onPageSwipeTo(page)
                }
            }
        })

        // Clips the info container's content to the outline that RoundedOutlineProvider gives.
        binding.clInfoWalletContainer.outlineProvider = RoundedOutlineProvider()
        binding.clInfoWalletContainer.clipToOutline = true

        // The bar fills up to the upload of the location buffer.
        binding.progressBar.max = LocationUpdatesService.BUFFER_LIMIT
        // The listeners below pass no arguments; the view model decides what each tap leads to.
        binding.swipeRefresh.setOnRefreshListener { mViewModel.onUserForceRefresh() }
        binding.walletBalance.setOnClickListener { mViewModel.onBalanceBscClick() }
        binding.walletBalanceBnb.setOnClickListener { mViewModel.onBalanceBnbClick() }
        binding.rightLinearLayout.setOnClickListener { mViewModel.onRewardsClick() }
        binding.llProgressBar.setOnClickListener { mViewModel.onInfoBufferClick() }
        binding.swapGeosButton.setOnClickListener { mViewModel.onSwapGeosClick() }
        binding.ivShareBlack.setOnClickListener { mViewModel.copyToClipboardClick() }
        binding.ivShareWhite.setOnClickListener { mViewModel.copyToClipboardClick() }
        binding.clRankings.setOnClickListener { mViewModel.onMiningRankingClick() }
        binding.clInvitations.setOnClickListener { mViewModel.onInvitationsRankingClick() }
        binding.shareReferralButton.setOnClickListener { mViewModel.onShareReferralCodeClick() }
        binding.tvRankingsEmptyView.setOnClickListener { mViewModel.onEmptyViewRankingClick() }

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed even if the fragment instance lives on.
        mViewModel.event.observe(viewLifecycleOwner, WalletsHomeEventObserver(this))
        mViewModel.baseEvent.observe(viewLifecycleOwner, BaseEventObserver(this))
        mViewModel.screenWallet.observe(viewLifecycleOwner, WalletBalanceObserver(this))
        // A null wallet list is passed to the adapter as an empty list.
        mViewModel.walletListState.observe(viewLifecycleOwner, Observer { state ->
            adapter.updateData(state.walletList ?: emptyList())
            // After an added, deleted or new main wallet the carousel starts again at the main wallet.
            if (state.recentAddedWallet || state.recentDeletedWallet) {
                // scrollToPosition jumps without a settled swipe, so the view model is told about
                // page 0 here as well.
                binding.walletRecyclerView.scrollToPosition(0)
                mViewModel.onPageSwipeTo(0)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-syncs the progress bar with the view model's last buffer size. It also
        // passes the host's partner data, or an empty string when null, to checkPartnerAction. The
        // cast requires the host activity to be a MainActivity.
        mViewModel.onResume()
        onBufferSizePropagated(mViewModel.getLastBufferSize())
        mViewModel.checkPartnerAction((requireActivity() as MainActivity).retrieveThirdPartnerData() ?: "")
    }

    fun onBufferSizePropagated(bufferSize: Int) {
        // The bar's maximum is BUFFER_LIMIT, set in onActivityCreated. ProgressBar clamps larger
        // values to that maximum.
        binding.progressBar.progress = bufferSize
    }

    fun updateRankings(rankings: Rankings?) {
        // Without an alias there is no ranking: the empty view leads to the alias creation.
        if (rankings == null || rankings.alias.isEmpty()) {
            binding.tvRankingsEmptyView.show()
            binding.clRankings.hide()
            binding.clInvitations.hide()
        } else {
            binding.tvRankingsEmptyView.hide()
            binding.clRankings.show()
            binding.clInvitations.show()
            binding.tvMiningValue.text = rankingPosition(rankings.rankingMining)
            binding.tvInvitationsValue.text = rankingPosition(rankings.rankingReferral)
        }
    }

    /**
     * Position 0 or below shows the loading label, and for example 42 shows the formatted
     * position. Anything from POSITION_UMBRAL_RANKING up shows the over-million text.
     */
    private fun rankingPosition(position: Int): String = when {
        position <= 0 -> getString(R.string.loading_ranking_label)
        position < POSITION_UMBRAL_RANKING -> getString(R.string.ranking_position_format_value, position.toString())
        else -> getString(R.string.over_million_position)
    }

    override fun onWalletClick(wallet: Wallet) {
        // The tapped wallet is not passed on; only the click reaches the view model.
        mViewModel.onWalletClick()
    }

    override fun onImportWalletClick() {
        mViewModel.onAddWalletClick()
    }

    override fun onTierIconClick(tier: String) {
        when (tier) {
            TIER1 -> PopupViewModel.PopupType.TIER1_TYPE
            TIER2 -> PopupViewModel.PopupType.TIER2_TYPE
            TIER3 -> PopupViewModel.PopupType.TIER3_TYPE
            else -> null
        }?.let { showActionPopupFragment(it, null) }
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        when (popupType) {
            PopupViewModel.PopupType.CREATE_LOAD_WALLET_TYPE -> {
                // Continue or New starts the new wallet flow, Load the load flow.
                if (action == PopupFragment.Action.CONTINUE || action == PopupFragment.Action.NEW || action == PopupFragment.Action.LOAD) {
                    val intent = Intent(activity, LoadWalletActivity::class.java)
                    // newLoadFlowArg is true for CONTINUE and NEW, and false for LOAD.
                    intent.putExtra("newLoadFlowArg", action != PopupFragment.Action.LOAD)
                    // The result comes back to onActivityResult under
                    // REQUEST_CODE_CREATE_LOAD_WALLET.
                    startActivityForResult(intent, REQUEST_CODE_CREATE_LOAD_WALLET)
                }
            }
            PopupViewModel.PopupType.COPY_CLIPBOARD_GEOSCAN_IMPORT -> {
                // Any other action on the copy popup is ignored.
                if (action == PopupFragment.Action.CONTINUE) mViewModel.copyToClipboardClick()
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results change nothing.
        if (resultCode != Activity.RESULT_OK) return
        // The flags reach the list state on the next onResume.
        when (requestCode) {
            ADD_DELETE_MAIN_WALLET_REQUEST_CODE -> mViewModel.mRecentSettedMainOrDeletedWallet = true
            // A finished flow without recentAddedWalletArg set to true leaves the flag untouched.
            REQUEST_CODE_CREATE_LOAD_WALLET ->
                if (data?.getBooleanExtra("recentAddedWalletArg", false) == true) mViewModel.mRecentAddedWallet = true
        }
    }
}
