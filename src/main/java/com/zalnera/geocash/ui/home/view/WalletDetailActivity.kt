/*
 * GEO wallet screen: balance, change and paged history of one wallet, with send, receive and
 * wallet-info actions that the view model turns into events. A non-loading historyState stops the
 * refresh spinner, replaces or appends the list, and clears mIsPaginating. Two event streams are
 * observed: event for navigation and baseEvent for rewards. When a child screen returns RESULT_OK
 * with data, its extras tell the view model whether remote or local data was fetched.
 */
package com.zalnera.geocash.ui.home.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.data.model.HistoryItem
import com.zalnera.geocash.databinding.ActivityWalletDetailBinding
import com.zalnera.geocash.ui.home.viewmodel.WalletDetailViewModel
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * GEO balance and history of the wallet "walletAddress", with send and receive.
 */
class WalletDetailActivity : TrackerBaseActivity<ActivityWalletDetailBinding>() {

    /**
     * Only the wallet address is passed; a missing extra becomes an empty string.
     */
    private val mViewModel: WalletDetailViewModel by viewModel {
        parametersOf(intent.getStringExtra("walletAddress") ?: "")
    }

    lateinit var adapter: TransactionAdapter

    // The list last put in the adapter, so a re-sent state does not append it twice.
    private var mShownList: List<HistoryItem>? = null

    override fun getLayoutResId() = R.layout.activity_wallet_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this

        // No tier assets map is given here, unlike on the history screen.
        adapter = TransactionAdapter(this, null)
        adapter.setTransactionClickListener(object : TransactionAdapter.TransactionClickListener {
            override fun onTransactionSelected(transactionItem: HistoryItem) {
                mViewModel.onTransactionItemSelected(transactionItem)
            }
        })
        binding.rvTransactions.layoutManager = LinearLayoutManager(this)
        binding.rvTransactions.adapter = adapter
        binding.rvTransactions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads the next page only on a downward scroll that reaches the end, and only
                // while the view model has more pages and none in flight.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !mViewModel.mIsLastPage && !mViewModel.mIsPaginating) {
                    mViewModel.loadMoreTransactions()
                }
            }
        })
        binding.swipeRefresh.setOnRefreshListener { mViewModel.refreshData() }
        binding.sendButton.setOnClickListener { mViewModel.onSendTransactionClick() }
        binding.receiveButton.setOnClickListener { mViewModel.onReceiveTransactionClick() }
        // Tapping the balance opens wallet info.
        binding.geoAmount.setOnClickListener { mViewModel.onWalletInfoClick() }

        mViewModel.walletState.observe(this, Observer { configureTitle(it.walletName) })
        mViewModel.amountState.observe(this, Observer {
            if (!it.amountLoading) binding.geoAmount.setGeoAmount(it.amount)
        })
        mViewModel.diffState.observe(this, Observer { binding.geoDiff.setDiff(it) })
        mViewModel.historyState.observe(this, Observer { state ->
            if (state.isLoading) return@Observer
            binding.swipeRefresh.isRefreshing = false
            // The identity check keeps a list object already shown from being applied again, which
            // for a page would add it twice.
            state.transactionList?.takeIf { it !== mShownList }?.let {
                if (state.isPaginating) adapter.updateData(it) else adapter.setData(it)
                mShownList = it
            }
            // Cleared after every loaded state, so the next end-of-list scroll can request another
            // page.
            mViewModel.mIsPaginating = false
            // Based on the adapter, so an empty later page keeps earlier items visible.
            if (adapter.itemCount == 0) binding.emptyView.show() else binding.emptyView.hide()
        })
        mViewModel.event.observe(this, WalletDetailEventObserver(this))
        mViewModel.baseEvent.observe(this, WalletDetailRewardObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Called on each resume, after any screen opened from here closes.
        mViewModel.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Send (7), receive (12) and wallet info (8) report what they fetched on the way back.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // When both flags are set, only the remote one is reported; with neither set, nothing
            // happens.
            if (data.getBooleanExtra("dataRemoteFetched", false)) {
                mViewModel.onDataRemoteFetched()
            } else if (data.getBooleanExtra("dataDDBBFetched", false)) {
                mViewModel.onDataDDBBFetched()
            }
        }
    }
}
