/*
 * Converts a typed amount between units. The user enters an amount and picks a unit on a number
 * picker. Every edit, picker move or arrow tap sends the current text and picker position to
 * CalculatorViewModel. The converted text is shown as it arrives, and CalculatorEventObserver
 * handles the events that follow a tap on the result.
 */
package com.zalnera.geocash.ui.wallet.view

import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivityCalculatorBinding
import com.zalnera.geocash.ui.wallet.viewmodel.CalculatorViewModel
import com.zalnera.geocash.util.unitGList
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Converts an amount in any G unit to GEO and hands it back to the caller.
 */
class CalculatorActivity : TrackerBaseActivity<ActivityCalculatorBinding>() {

    private val mViewModel: CalculatorViewModel by viewModel()

    override fun getLayoutResId(): Int = R.layout.activity_calculator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        isSwipeNavigation = true

        // Picker positions run from the largest unit (GG) down to aG, as getUnitBasedOnPosition expects.
        binding.numberPicker.minValue = 0
        binding.numberPicker.maxValue = unitGList.size - 1
        binding.numberPicker.displayedValues = unitGList.reversed().map { it.unit }.toTypedArray()
        // The list is shown reversed, so list index i sits at picker position size-1-i. For
        // example, with 8 units and GEO at index 3, the picker opens at position 4.
        binding.numberPicker.value = unitGList.size - 1 - unitGList.indexOfFirst { it.unit == "GEO" }
        binding.numberPicker.setOnValueChangedListener { _, _, _ -> requestConversion() }
        // Setting the value from code does not fire the picker's change listener, so the arrows
        // request a conversion themselves.
        binding.topArrow.setOnClickListener { binding.numberPicker.value = binding.numberPicker.value - 1; requestConversion() }
        binding.bottomArrow.setOnClickListener { binding.numberPicker.value = binding.numberPicker.value + 1; requestConversion() }
        // Every edit requests a conversion, including one that empties the field.
        binding.etGeo.doAfterTextChanged { requestConversion() }
        // Tapping the converted amount returns it to the caller.
        binding.bottomContainer.setOnClickListener { mViewModel.userPerformValue() }

        mViewModel.convertedValueState.observe(this, Observer { binding.tvAmountConverted.text = it })
        mViewModel.event.observe(this, CalculatorEventObserver(this))
    }

    /**
     * Reads the text and the picker position at call time, so every trigger converts the latest
     * pair.
     */
    private fun requestConversion() {
        mViewModel.onUserRequestConversion(binding.etGeo.text.toString(), binding.numberPicker.value)
    }
}
