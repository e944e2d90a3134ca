/*
 * Fragment form of the stats screen: it uses the same StatsViewModel outputs, but
 * CharteableFragment.manageGraph draws the chart instead of hand-built bars. The base onCreateView
 * creates the binding. The observers are attached afterwards in onActivityCreated, tied to the
 * view lifecycle. Each graphState maps its bars to HistoryChartPoint and also updates the average
 * amount. The wallet drop-down is rebuilt on every tap from the current walletList, and a chosen
 * item goes straight to onWalletSelected.
 */
package com.zalnera.geocash.ui.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.CharteableFragment
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.databinding.FragmentStatsBinding
import com.zalnera.geocash.ui.home.viewmodel.StatsViewModel
import com.zalnera.geocash.ui.widget.graph.HistoryChartPoint
import com.github.zawadz88.materialpopupmenu.popupMenu

/**
 * Stats of the selected wallet: its balance chart and its daily average, with a drop-down to pick
 * another wallet.
 */
class StatsFragment : CharteableFragment<FragmentStatsBinding>() {

    /**
     * Created on first access through StatsViewModelProvider, that is, when the binding or an
     * observer first needs it.
     */
    val mViewModel: StatsViewModel by lazy(StatsViewModelProvider(this, null, null))

    override fun getLayoutResId(): Int = R.layout.fragment_stats

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must follow super.onCreateView, which builds the binding used here.
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to viewLifecycleOwner so the observers end with the view and a recreated view does
        // not stack a second set.
        mViewModel.ableToExpandWallets.observe(viewLifecycleOwner, StatsSelectedWalletObserver(this))
        mViewModel.baseEvent.observe(viewLifecycleOwner, StatsRewardObserver(this))
        mViewModel.selectedWallet.observe(viewLifecycleOwner, Observer {
            it?.let { binding.root.findViewById<TextView>(R.id.tv_selected_wallet).text = it.name }
        })
        // A bar with no geoAmountSymbol gets a default GeoAmountSymbol, so every chart point has
        // one.
        mViewModel.graphState.observe(viewLifecycleOwner, Observer { state ->
            manageGraph(
                state.graphLoading,
                state.historyPoints.map { HistoryChartPoint(it.barValue, it.geoAmountSymbol ?: GeoAmountSymbol(), it.barTitle) },
                state.emptyList,
                state.graphError
            )
            binding.geoAmount.setGeoAmount(state.dailyAverage)
        })
    }

    fun clickDropDownWallet() {
        // Works on a copy of the current list; before any list has loaded, the tap does nothing.
        val wallets = mViewModel.walletList.value?.toList() ?: return
        popupMenu {
            section {
                wallets.forEach { wallet ->
                    item {
                        label = wallet.name
                        callback = { mViewModel.onWalletSelected(wallet) }
                    }
                }
            }
        }.show(requireActivity(), binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet))
    }
}
