/*
 * Detail screen for a single transaction, read from the intent and handed to
 * TransactionDetailViewModel when the view model is first used. Each state emission rewrites every
 * field on the screen, from amounts and status to block, hash and fee. For transactions outside
 * the private network the explorer link is shown, and tapping it opens the URL in whatever app
 * handles it.
 */
package com.zalnera.geocash.ui.home.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.data.db.entity.Transaction
import com.zalnera.geocash.databinding.ActivityTransactionDetailBinding
import com.zalnera.geocash.ui.home.viewmodel.TokenType
import com.zalnera.geocash.ui.home.viewmodel.TransactionDetailViewModel
import com.zalnera.geocash.util.hide
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows one transaction ("transactionArg") as seen from the wallet "walletAddress".
 */
class TransactionDetailActivity : TrackerBaseActivity<ActivityTransactionDetailBinding>() {

    /**
     * Runs on first access to mViewModel in onCreate, when the intent is already set. Parameters
     * go in the order transaction, wallet address, token type name. Example: with no tokenTypeArg
     * and privateNetworkArg true, the type is REWARD.
     */
    private val mViewModel: TransactionDetailViewModel by viewModel {
        // Callers that pass no token type mean GEO, or REWARD when they flag the private network.
        val defaultType = if (intent.getBooleanExtra("privateNetworkArg", false)) TokenType.REWARD else TokenType.GEO
        parametersOf(
            intent.getParcelableExtra<Transaction>("transactionArg"),
            intent.getStringExtra("walletAddress") ?: "",
            intent.getStringExtra("tokenTypeArg") ?: defaultType.toString()
        )
    }

    override fun getLayoutResId() = R.layout.activity_transaction_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        // Lets data-bound views in the layout follow the view model's LiveData while the activity
        // lives.
        binding.lifecycleOwner = this

        mViewModel.state.observe(this, Observer { state ->
            binding.geoAmount.setGeoAmount(state.amount)
            binding.geoRelation.setGeoAmountBasedInGeo(state.amountBaseGeo, true)
            // Only pendingState decides the status text; anything not pending shows as confirmed.
            binding.tvContentStatus.setText(if (state.pendingState) R.string.tx_status_pending else R.string.tx_status_confirmed)
            binding.tvExecutionDate.text = state.executionDate
            binding.tvBlock.text = state.block
            binding.tvTimestamp.text = state.timeStamp
            binding.tvReceiverId.text = state.receiverId
            binding.tvHash.text = state.hash
            binding.tvFee.text = state.fee
            // Reward transactions live on the private network, which the explorer does not show.
            if (state.isPrivateNetworkTx) {
                binding.tvEtherscanLabel.hide()
                binding.tvEtherscanUrl.hide()
            } else {
                binding.tvEtherscanUrl.text = state.etherscanUrl
                // The listener opens the URL of the state that set it; a later state replaces both
                // the text and the listener.
                binding.tvEtherscanUrl.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.etherscanUrl)))
                }
            }
        })
    }
}
