/*
 * Holds the wallet statistics screen state: a selected wallet, the other wallets, and a bar chart
 * built from the selected wallet's chart data. Loading makes the repository's main wallet the
 * selection and rebuilds the chart for it. Choosing another wallet swaps it with the current one
 * in the list and rebuilds the chart. Clicking a bar copies that bar's two amounts into their own
 * LiveData.
 */
package com.zalnera.geocash.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.state.WalletsHomeState
import com.zalnera.geocash.ui.widget.graph.getVerticalChart
import com.zalnera.geocash.util.CHART_LIMIT_EMPTY_LOW

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatsViewModel(private val walletRepository: WalletRepository): BaseViewModel() {


    private val _walletList = MutableLiveData<MutableList<Wallet>>()
    private val _selectedWallet = MutableLiveData<Wallet>()
    private val _ableToExpandWallets = MutableLiveData<Boolean>()
    /**
     * Amounts of the last clicked bar. They stay null until a bar is clicked and are reset to null
     * whenever a rebuilt chart is empty.
     */
    private val _selectedBarGeoBasedGeo = MutableLiveData<GeoAmountSymbol?>()
    private val _selectedBarGeo = MutableLiveData<GeoAmountSymbol?>()
    private val _graphState = MutableLiveData<WalletsHomeState>()
    val walletList  : LiveData<MutableList<Wallet>> get() = _walletList
    val selectedWallet  : LiveData<Wallet> get() = _selectedWallet
    val ableToExpandWallets: LiveData<Boolean> get() = _ableToExpandWallets
    val selectedBarGeoBasedGeo  : LiveData<GeoAmountSymbol?> get() = _selectedBarGeoBasedGeo
    val selectedBarGeo  : LiveData<GeoAmountSymbol?> get() = _selectedBarGeo
    val graphState  : LiveData<WalletsHomeState> get() = _graphState

    /**
     * The wallet list and graph state are seeded before loading because the load path dereferences
     * both with !! and copies the graph state.
     */
    init {
        _walletList.value = arrayListOf()
        _selectedWallet.value = null
        _selectedBarGeoBasedGeo.value = null
        _selectedBarGeo.value = null
        _ableToExpandWallets.value = false
        _graphState.value = WalletsHomeState(
                graphLoading = true,
                historyPoints = arrayListOf(),
                emptyList = false
        )
        getWalletsData(false)

    }

    private fun getWalletsData(forzeUpdate: Boolean) {
       if(forzeUpdate) fetchAndGetWalletsData() else retrieveWalletsData()
    }

     /**
      * A null main wallet leaves the selection and chart untouched, and a null rest-of-wallets
      * result keeps the previous list. The expand flag is true only when that list holds at least
      * one wallet.
      */
     fun retrieveWalletsData(){
        walletRepository.getMainWallet()?.let {
            _selectedWallet.value = it
            onFilterChartSelectedByType(it)
        }
        walletRepository.getRestOfWallets()?.let { _walletList.value = it.toMutableList() }
        _ableToExpandWallets.value = _walletList.value!!.isNotEmpty()
    }

    private fun fetchAndGetWalletsData() {

        launch {
            // The fetch runs on the IO dispatcher, and only a Success result reloads the wallets
            // back on the launching context.
            when(   val result = withContext(Dispatchers.IO) { walletRepository.fetchFromRemoteAndSyncWithDDBB() }){
                is MainDataSourceResult.Success -> {
                    retrieveWalletsData()
                }
                is MainDataSourceResult.Error -> {

                }
            }
        }

    }


    fun onWalletSelected(wallet: Wallet) {
       val currentSelected =  _selectedWallet.value
        _selectedWallet.value = wallet
        // The previously selected wallet takes the new one's place in the list
        _walletList.value?.remove(wallet)
        // Nothing is added back when no wallet was selected before.
        currentSelected?.let { _walletList.value?.add(it) }
        // Assigning the same mutated list again is what notifies observers, since the in-place
        // remove and add do not.
        _walletList.value?.let { _walletList.value = it }
        onFilterChartSelectedByType(wallet)
    }


    fun onBarClick(position: Int){
        _graphState.value?.let { it ->
            if (it.historyPoints.size>position){
                try {
                    _selectedBarGeoBasedGeo.value = it.historyPoints[position].geoAmountSymbolBasedGeo
                    _selectedBarGeo.value =  it.historyPoints[position].geoAmountSymbol
                } catch (e: ArrayIndexOutOfBoundsException) {
                    e.printStackTrace()
                }

            }
        }

    }
    private fun onFilterChartSelectedByType(wallet: Wallet?) {
        val listChartDeltaVerticalChart = getVerticalChart(wallet?.chart ?: emptyList())
        val isEmpty = listChartDeltaVerticalChart.size==0
        // Fewer than CHART_LIMIT_EMPTY_LOW bars are not enough for a full chart
        val isNotEnough = getVerticalChart(wallet?.chart ?: emptyList()).size<CHART_LIMIT_EMPTY_LOW
        // Replaces the points and flags but keeps the state's other fields. A wallet without chart
        // data gives an empty chart, and dailyAverage falls back to a default GeoAmountSymbol.
        _graphState.value = _graphState.value!!.copy(
                graphLoading = false,
                historyPoints = getVerticalChart(wallet?.chart ?: emptyList()),

                emptyList = isEmpty,
                notEnoughtList = isNotEnough,
                dailyAverage = wallet?.amountGeoAverage ?: GeoAmountSymbol(),

        )
        if (isEmpty){
            _selectedBarGeo.value  = null
            _selectedBarGeoBasedGeo.value = null
        }

    }
}
