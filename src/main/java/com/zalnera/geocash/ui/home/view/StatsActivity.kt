/*
 * Charts one wallet's daily rewards as a row of plain TextView bars, together with the daily
 * average and the amounts of the tapped bar. onCreate binds StatsViewModel and then observes it.
 * Every graphState emission switches between the empty view and the scroll view and rebuilds the
 * whole chart, while the selection LiveData fill the daily amount views. A tapped bar reports its
 * list index back through onBarClick. A wallet picked in the drop-down first closes the popup and
 * then goes to the view model, so the next graphState redraws the chart for that wallet.
 */
package com.zalnera.geocash.ui.home.view

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.databinding.ActivityStatsBinding
import com.zalnera.geocash.ui.home.viewmodel.StatsViewModel
import com.zalnera.geocash.ui.widget.verticalchart.BarData
import com.zalnera.geocash.util.showWalletDropDown
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import com.zalnera.geocash.util.toPx
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Daily rewards of a wallet as a bar chart; tapping a bar shows that day's amount.
 */
class StatsActivity : TrackerBaseActivity<ActivityStatsBinding>() {

    private val mViewModel: StatsViewModel by viewModel()

    /**
     * Built once and refilled by walletList, so each drop-down opens with the latest list already
     * loaded.
     */
    private val mWalletsAdapter = SelectableWalletAdapter(true)
    /**
     * Popup from the latest clickDropDownWallet, kept only so that a selection can dismiss it;
     * null before the first drop-down.
     */
    private var mWalletsPopup: PopupWindow? = null

    override fun getLayoutResId() = R.layout.activity_stats

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this

        mWalletsAdapter.setListener(object : SelectableWalletAdapter.ClickListener {
            override fun onWalletSelected(wallet: Wallet) {
                mWalletsPopup?.dismiss()
                mViewModel.onWalletSelected(wallet)
            }
        })

        mViewModel.graphState.observe(this, Observer { state ->
            if (state.emptyList) {
                binding.emptyViewChart.show()
                binding.horizontalScrollview.hide()
            } else {
                binding.emptyViewChart.hide()
                binding.horizontalScrollview.show()
            }
            // Runs for an empty state too; with an empty bar list it just clears the chart.
            fillChart(state.historyPoints)
            binding.tvAverage.text = "${state.dailyAverage.formattedAmounnt} ${state.dailyAverage.geoUnit}"
        })
        // Null selections are skipped, so the last tapped day's amount stays on screen.
        mViewModel.selectedBarGeo.observe(this, Observer { it?.let { binding.geoAmountDaily.setGeoAmount(it) } })
        mViewModel.selectedBarGeoBasedGeo.observe(this, Observer {
            it?.let { binding.geoAmountDailyInGeo.setGeoAmountBasedInGeo(it) }
        })
        mViewModel.selectedWallet.observe(this, Observer {
            it?.let { binding.root.findViewById<TextView>(R.id.tv_selected_wallet).text = it.name }
        })
        mViewModel.walletList.observe(this, Observer { mWalletsAdapter.updateData(it) })
        mViewModel.ableToExpandWallets.observe(this, StatsWalletObserver(this))
        mViewModel.baseEvent.observe(this, StatsEventObserver(this))
    }

    /**
     * Lists the other wallets under the selector; picking one charts that wallet.
     */
    fun clickDropDownWallet() {
        mWalletsPopup = showWalletDropDown(binding.root.findViewById(R.id.cl_selected_wallet), mWalletsAdapter)
    }

    /**
     * One bar a day, its height relative to the highest day; tapping it selects that day.
     */
    private fun fillChart(bars: List<BarData>) {
        // Every state rebuilds the chart from scratch, so the old bars must go first or they would
        // pile up after the new ones.
        binding.chartProgressBar.removeAllViews()
        // Heights scale to the tallest bar including its minOffset; with no bars the chart is left
        // cleared and nothing is measured.
        val max = bars.maxOfOrNull { it.barValue + it.minOffset } ?: return
        val chartHeight = resources.getDimensionPixelSize(R.dimen.chart_height)
        bars.forEachIndexed { index, bar ->
            val barView = TextView(this).apply {
                text = bar.barTitle
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                setBackgroundColor(ContextCompat.getColor(context, R.color.main_blue))
                setTextColor(Color.WHITE)
                // The index is the bar's position in the emitted list, so the view model must
                // resolve it against that same list.
                setOnClickListener { mViewModel.onBarClick(index) }
            }
            // Height is chart_height times this bar's share of the maximum: sums of 2, 5 and 10 in
            // a 300 px chart give bars of 60, 150 and 300 px.
            val params = LinearLayout.LayoutParams(48.toPx(), (chartHeight * (bar.barValue + bar.minOffset) / max).toInt())
            // Bottom gravity lines the bars up on a common base inside the row.
            params.gravity = Gravity.BOTTOM
            params.marginEnd = 4.toPx()
            binding.chartProgressBar.addView(barView, params)
        }
    }
}
