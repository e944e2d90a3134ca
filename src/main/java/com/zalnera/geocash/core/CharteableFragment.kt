/*
 * Switches a fragment's chart area between a placeholder chart with a message and the real history
 * chart, fading the two charts' alpha instead of changing their visibility. Subclass layouts need
 * views with ids empty_chart, history_chart, tv_empty_chart_text and tv_filter_selector, which are
 * looked up through binding.root on every call. A popup menu offers week, month and year filters
 * and sends the chosen key to onFilterChartSelected. manageWalletSelector turns the same keys into
 * the selector label.
 */
package com.zalnera.geocash.core

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.widget.graph.HistoryChart
import com.zalnera.geocash.ui.widget.graph.HistoryChartPoint
import com.zalnera.geocash.util.PLACEHOLDER_EMPTY_LIST
import com.zalnera.geocash.util.invisible
import com.zalnera.geocash.util.show
import com.github.zawadz88.materialpopupmenu.popupMenu

abstract class CharteableFragment<T : ViewDataBinding>: BindingFragment<T> (){

    /**
     * Nothing changes while isLoading is true, so the previous chart stays on screen. If isEmpty
     * and graphError are both true, the empty message wins, because only isEmpty picks the text.
     */
    protected fun manageGraph(isLoading: Boolean, historyPoints: List<HistoryChartPoint>, isEmpty: Boolean, graphError: Boolean) {
           if (!isLoading) {
               if(isEmpty || graphError){
                   showEmptyErrorChart(isEmpty)
               } else {
                   showHistoryGraph(historyPoints)
               }
           }
    }

    /**
     * Any key other than "week", "month" or "year" leaves the label unchanged.
     */
    protected fun manageWalletSelector(type: String){

        when (type) {
            "week" -> {
                binding.root.findViewById<TextView>(R.id.tv_filter_selector).text = getString(R.string.week_spinner_text)
            }
            "month" -> {
                binding.root.findViewById<TextView>(R.id.tv_filter_selector).text = getString(R.string.month_spinner_text)
            }
            "year" -> {
                binding.root.findViewById<TextView>(R.id.tv_filter_selector).text = getString(R.string.year_spinner_text)
            }
        }
    }

    private fun showLoadingChart() {
        binding.root.findViewById<HistoryChart>(R.id.empty_chart).animate().alpha(1f).start()
        binding.root.findViewById<HistoryChart>(R.id.history_chart).animate().alpha(0f).start()
        binding.root.findViewById<TextView>(R.id.tv_empty_chart_text).invisible()
    }

    /**
     * Fills the placeholder chart with fixed points and fades it in over the history chart. A
     * false empty shows the not-available text.
     */
    private fun showEmptyErrorChart(empty: Boolean) {
        binding.root.findViewById<HistoryChart>(R.id.empty_chart).addDataPoints(PLACEHOLDER_EMPTY_LIST)
        binding.root.findViewById<HistoryChart>(R.id.empty_chart).animate().alpha(1f).start()
        binding.root.findViewById<HistoryChart>(R.id.history_chart).animate().alpha(0f).start()
        binding.root.findViewById<TextView>(R.id.tv_empty_chart_text).show()
        binding.root.findViewById<TextView>(R.id.tv_empty_chart_text).text = getString(if(empty) R.string.chart_empty_text else R.string.chart_not_available)
    }

    private fun showHistoryGraph(historyPoints: List<HistoryChartPoint>) {
        binding.root.findViewById<HistoryChart>(R.id.empty_chart).animate().alpha(0f).start()
        binding.root.findViewById<HistoryChart>(R.id.history_chart).animate().alpha(1f).start()
        // Old points are cleared only when the new list is empty. A non-empty list goes straight
        // to addDataPoints.
        if(historyPoints.isEmpty()) binding.root.findViewById<HistoryChart>(R.id.history_chart).resetDataPoints()
        binding.root.findViewById<TextView>(R.id.tv_empty_chart_text).invisible()
        binding.root.findViewById<HistoryChart>(R.id.history_chart).addDataPoints(historyPoints)
    }



    protected fun onSingleSectionWithIconsClicked(view: View) {
        val popupMenu = popupMenu {
            section {
                item {
                    label = getString(R.string.week_spinner_text)
                    callback = {
                        onFilterChartSelected("week")
                    }
                }
                item {
                    label = getString(R.string.month_spinner_text)
                    callback = {
                        onFilterChartSelected("month")
                    }
                }
                item {
                    label = getString(R.string.year_spinner_text)
                    callback = {
                        onFilterChartSelected("year")
                    }
                }
            }
        }
        // activity!! throws when the fragment has no activity. That exception, like any thrown by
        // show, is caught and printed, so the menu simply doesn't appear.
        try {
            popupMenu.show(activity!!, view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The default does nothing. Subclasses override this to react to the chosen key.
     */
    protected open fun onFilterChartSelected(type: String){
    }
}
