/*
 * Turns one stored transaction into a display state for the detail screen, computed once at
 * construction. The tokenType string picks BNB or GEO scaling for the amount. The viewed address
 * decides whether the transaction is incoming, and a REWARD type marks it as a private-network
 * transaction. The block number is blank while pending, and the fee is shown only when present.
 */
package com.zalnera.geocash.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.db.entity.Transaction
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.ui.home.state.TransactionDetailState
import com.zalnera.geocash.util.calculeDiffWithTimestamp
import com.zalnera.geocash.util.formatTimeStamp
import com.zalnera.geocash.util.belowGeoPresentationWithAllPrecissionDecimalFormat
import com.zalnera.geocash.util.unitBNBList
import com.zalnera.geocash.util.scaleBnb
import com.zalnera.geocash.util.scaleGeo
import com.zalnera.geocash.util.toBNB
import com.zalnera.geocash.util.toGeo

import java.math.BigDecimal
import java.math.BigInteger

class TransactionDetailViewModel(val transaction: Transaction, val address:String, val tokenType: String): BaseViewModel() {


    private val _state = MutableLiveData<TransactionDetailState>()
    val state  : LiveData<TransactionDetailState> get() = _state


    init {


        // A block number of -1 marks a transaction that is not yet confirmed
        val notConfirmed = transaction.blockNumber ==-1L
        // This is an exact string comparison, so case must match for the transaction to count as
        // incoming.
        val isIncoming = address == transaction.to

        val amount: GeoAmountSymbol =
            if (TokenType.valueOf(tokenType)== TokenType.BNB) scaleBnb(transaction.value.let { BigDecimal(it).toBigInteger() })
            else scaleGeo(transaction.value.let { BigDecimal(it).toBigInteger() })

        // As with amount, the value string goes through BigDecimal and then toBigInteger, dropping
        // any fractional part, so "12.9" becomes 12. tokenType must match an enum name exactly, or
        // valueOf throws IllegalArgumentException.
        val amountWithCommas =
            if (TokenType.valueOf(tokenType)== TokenType.BNB) toBNB(transaction.value.let { BigDecimal(it).toBigInteger() })
            else toGeo(transaction.value.let { BigDecimal(it).toBigInteger() })

        val timeStamp = formatTimeStamp(transaction.timeStamp, "MMMM dd. yyyy. HH:mm")

        val blockNumber = if (notConfirmed.not()) transaction.blockNumber.toString() else ""
        val to = transaction.to
        val from = transaction.from
        val hash = transaction.hash
        val howLong = calculeDiffWithTimestamp(transaction.timeStamp)
        // The fee is blank when it is empty or exactly "0". Otherwise the string is parsed as a
        // BigInteger, converted with toBNB, formatted, and suffixed with the unit name at index 6
        // of unitBNBList.
        val fee = if (transaction.fee.isNotEmpty() && transaction.fee != "0") belowGeoPresentationWithAllPrecissionDecimalFormat.format(
            toBNB(BigInteger(transaction.fee)).amount) + " ${unitBNBList[6].unit}" else ""
        // Builds the block explorer page address for this transaction's hash.
        val txLink = "https://bscscan.com/tx/${transaction.hash}"
        val isReward = TokenType.valueOf(tokenType)== TokenType.REWARD
        val swapDirection = transaction.swapDirection


        _state.value =  TransactionDetailState(
                pendingState = notConfirmed,
                isIncoming = isIncoming,
                amount = amount,
                amountBaseGeo = amountWithCommas,
                executionDate = timeStamp,
                block = blockNumber,
                receiverId = to,
                senderId = from,
                hash = hash,
                timeStamp = howLong,
                fee = fee,
                etherscanUrl = txLink,
                isPrivateNetworkTx = isReward,
                swapDirection = swapDirection
        )
    }


}
