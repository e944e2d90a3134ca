/*
 * History screen for one wallet and one token type, loaded page by page as the list is scrolled.
 * TransactionHistoryViewModel gets the address, token type and pending burn hash from the intent.
 * Its historyState fills TransactionAdapter, replacing the list on refresh and appending while
 * paginating, and this screen sets the mIsPaginating flag back to false after each loaded state.
 * The token type decides which buttons show. Popup answers come back through onPopupAction to
 * start a redeem or a password-confirmed burn.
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
import com.zalnera.geocash.databinding.ActivityTransactionHistoryBinding
import com.zalnera.geocash.ui.home.event.TransactionHistoryEvent
import com.zalnera.geocash.ui.home.viewmodel.TokenType
import com.zalnera.geocash.ui.home.viewmodel.TransactionHistoryViewModel
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.util.ADD_DELETE_MAIN_WALLET_REQUEST_CODE
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * History of one wallet for one token (GEO, BNB or REWARD), with its send/receive or redeem
 * actions.
 */
class TransactionHistoryActivity : TrackerBaseActivity<ActivityTransactionHistoryBinding>(),
    PopupFragment.PopupActionListener {

    /**
     * Missing extras fall back to an empty address, GEO and an empty pending burn hash, in that
     * parameter order.
     */
    private val mViewModel: TransactionHistoryViewModel by viewModel {
        parametersOf(
            intent.getStringExtra("walletAddress") ?: "",
            intent.getStringExtra("tokenTypeArg") ?: TokenType.GEO.toString(),
            intent.getStringExtra("pendingBurnHashArg") ?: ""
        )
    }

    /**
     * Set in onCreate before any observer or scroll listener can use it.
     */
    lateinit var adapter: TransactionAdapter

    // The list last put in the adapter, so a re-sent state does not append it twice.
    private var mShownList: List<HistoryItem>? = null

    override fun getLayoutResId() = R.layout.activity_transaction_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this

        // The adapter takes a copy of the view model's tier assets map for drawing its items.
        adapter = TransactionAdapter(this, mViewModel.retrieveCopyOfTiersMapAssets())
        adapter.setTransactionClickListener(object : TransactionAdapter.TransactionClickListener {
            override fun onTransactionSelected(transactionItem: HistoryItem) {
                mViewModel.onTransactionItemSelected(transactionItem)
            }
        })
        binding.rvTransactions.layoutManager = LinearLayoutManager(this)
        binding.rvTransactions.adapter = adapter
        binding.rvTransactions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the end of the list is reached.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !mViewModel.mIsLastPage && !mViewModel.mIsPaginating) {
                    // dy > 0 keeps layout passes and upward scrolls from loading; the two flags
                    // stop repeated requests until the next history state clears mIsPaginating.
                    mViewModel.loadMoreTransactions()
                }
            }
        })

        // The spinner is stopped in the historyState observer once a non-loading state arrives.
        binding.swipeRefresh.setOnRefreshListener { mViewModel.refreshData() }
        binding.actionPinkButton.setOnClickListener { mViewModel.onActionPinkButton() }
        binding.actionBlueButton.setOnClickListener { mViewModel.onActionBlueClick() }
        binding.statisticsButton.setOnClickListener { mViewModel.onStatisticsClick() }
        binding.tvLabelWallet.setOnClickListener { mViewModel.onWalletInfoClick() }

        mViewModel.transactionHistoryType.observe(this, Observer { type ->
            // GEO and BNB send (pink) and receive (blue); REWARD only redeems (blue) and has stats.
            if (type == TokenType.REWARD) {
                binding.actionPinkButton.hide()
                binding.actionBlueButton.setText(getString(R.string.burn_button_text))
                binding.statisticsButton.show()
            } else {
                binding.actionPinkButton.setText(getString(R.string.send_button_text))
                binding.actionBlueButton.setText(getString(R.string.receive_button_text))
                binding.statisticsButton.hide()
            }
        })
        mViewModel.walletState.observe(this, Observer { configureTitle(it.walletName) })
        mViewModel.amountState.observe(this, Observer {
            // While the amount is loading, the previous value stays on screen.
            if (!it.amountLoading) binding.geoAmount.setGeoAmount(it.amount)
        })
        mViewModel.diffState.observe(this, Observer { binding.geoDiff.setDiff(it) })
        mViewModel.historyState.observe(this, Observer { state ->
            if (state.isLoading) return@Observer
            // Any non-loading state ends a pull-to-refresh, whether or not it carries a list.
            binding.swipeRefresh.isRefreshing = false
            // Compared by identity, so the same list object sent again is skipped, while a new
            // object with equal content is still applied.
            state.transactionList?.takeIf { it !== mShownList }?.let {
                // A paginating state appends the page through updateData; any other state replaces
                // the whole list with setData.
                if (state.isPaginating) adapter.updateData(it) else adapter.setData(it)
                mShownList = it
            }
            // Cleared even when the list was skipped, so scrolling to the end can ask for the next
            // page again.
            mViewModel.mIsPaginating = false
            // Checked on the adapter rather than the state, so an empty next page does not show
            // the empty view over items already listed.
            if (adapter.itemCount == 0) binding.emptyView.show() else binding.emptyView.hide()
        })
        mViewModel.event.observe(this, TransactionHistoryEventObserver<TransactionHistoryEvent>(this))
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, including the return from screens opened here.
        mViewModel.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Wallet info answers RESULT_OK after a delete or a main change: a deleted wallet has no
        // history left to show, other changes show on the refresh of onResume.
        if (requestCode == ADD_DELETE_MAIN_WALLET_REQUEST_CODE && resultCode == Activity.RESULT_OK &&
            mViewModel.walletRepository.getWallet(mViewModel.address) == null) finish()
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // Only CONTINUE acts; dismissals and other actions are ignored.
        if (action != PopupFragment.Action.CONTINUE) return
        when (popupType) {
            PopupViewModel.PopupType.REDEEM_REWARD_TYPE,
            PopupViewModel.PopupType.REDEEM_REWARD_BY_RECOVER_BURN_TYPE -> mViewModel.onUserAcceptRedeemRewards()
            // Here the confirm-password popup leads to the burn; without data, the password passed
            // on is empty.
            PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE ->
                mViewModel.onUserConfirmPasswordToBurn(data?.getString("decryptPasswordArg") ?: "")
            else -> {}
        }
    }
}
