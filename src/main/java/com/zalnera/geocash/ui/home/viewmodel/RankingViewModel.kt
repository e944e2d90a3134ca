/*
 * Loads one ranking for the given alias and type from the wallet repository and publishes it to
 * observers as a RankingState through LiveData. Construction seeds the state with the ranking type
 * and starts the load at once. The repository call runs on the IO dispatcher, and each returned
 * row is mapped into a RankingItem whose fields depend on whether the type is "MINNING" or
 * "INVITATION". A non-empty list is split into a podium and the remaining entries, while an empty
 * list or an error result only clears loading and raises the error flag.
 */
package com.zalnera.geocash.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.RankingItem
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.state.RankingState
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttMessage

class RankingViewModel(val rankingType: String, val walletRepository: WalletRepository, val address: String, val alias: String) : BaseViewModel(), IMqttMessageListener {


    /**
     * Only this class writes the state; rankingState exposes the same holder read-only.
     */
    private val _rankingState: MutableLiveData<RankingState> = MutableLiveData()
    val rankingState: LiveData<RankingState> = _rankingState

    /**
     * The initial value must be set before getRanking, because both state updates copy the current
     * value through a non-null assertion.
     */
    init {
        _rankingState.value = RankingState(rankingType = rankingType)
        getRanking()
    }

    private fun getRanking() {
        launch {
            val dataResponse = withContext(Dispatchers.IO) {
                walletRepository.getRanking(alias, rankingType)
            }
            if (dataResponse is MainDataSourceResult.Success) {
                val rankingList: MutableList<RankingItem> = mutableListOf()
                if (dataResponse.data.rankingList.isEmpty()) {
                    withContext(Dispatchers.Main) { manageErrorOrEmptyView() }
                } else {
                    // Rows keep the repository's order, so the podium is simply the first three
                    // rows as returned.
                    dataResponse.data.rankingList.forEach { rankingValue ->
                        rankingList.add(
                            RankingItem(
                                rankingType,
                                rankingValue.alias,
                                "",
                                if (rankingType == "MINNING") {
                                    rankingValue.balancePosition.toString()
                                } else {
                                    rankingValue.invitationPosition.toString()
                                },
                                if (rankingType == "MINNING") {
                                    BigInteger(rankingValue.balance)
                                } else {
                                    BigInteger.ZERO
                                },
                                if (rankingType == "INVITATION") {
                                    rankingValue.invitationNumber.toString()
                                } else {
                                    ""
                                },
                                rankingValue.ownAlias
                            )
                        )
                    }
                    sortAndApplyRankingValues(rankingList)
                }
            } else if (dataResponse is MainDataSourceResult.Error) {
                withContext(Dispatchers.Main) { manageErrorOrEmptyView() }
            }
        }
    }

    // Splits the ranking into the top three places and the remaining entries.
    private fun sortAndApplyRankingValues(rankingItems: List<RankingItem>) {
        try {
            var threeBestMiningPlaces: List<RankingItem> = mutableListOf()
            var miningRankingFromFourToEnd: List<RankingItem> = mutableListOf()
            if (!rankingItems.isNullOrEmpty()) {
                // With 2 items the podium holds both and the rest is subList(2, 2), which is
                // empty; with 5 items the podium is indices 0 to 2 and the rest is indices 3 and
                // 4.
                val podiumSize = minOf(3, rankingItems.size)
                threeBestMiningPlaces = rankingItems.subList(0, podiumSize)
                miningRankingFromFourToEnd = rankingItems.subList(podiumSize, rankingItems.size)
            }
            _rankingState.value = _rankingState.value!!.copy(isLoading = false, items = miningRankingFromFourToEnd, podiumItems = threeBestMiningPlaces, mainWalletAddress = address)
        } catch (e: Exception) {
            // Any failure while splitting or publishing falls back to the same error state as an
            // empty result.
            e.printStackTrace()
            manageErrorOrEmptyView()
        }
    }

    private fun manageErrorOrEmptyView() {
        // Items and podium keep whatever the state already held; only the loading and error flags
        // change.
        _rankingState.value = _rankingState.value!!.copy(
            isLoading = false, errorAppear = true
        )
    }

    override fun messageArrived(topic: String, message: MqttMessage) {

    }

}
