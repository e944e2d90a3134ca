/*
 * Converts an amount typed in a chosen unit into display text, and into an amount the screen can
 * act on. onUserRequestConversion parses the text using the unit at the given index and keeps the
 * result and a validity flag. It publishes the converted text through convertedValueState, or
 * sends a NonSupportedEvent when parsing fails. userPerformValue later reads that kept state, so
 * it sends an amount only after the latest input converted successfully.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.ui.wallet.event.CalculatorEvent
import com.zalnera.geocash.util.belowGeoPresentationWithAllPrecissionDecimalFormat
import com.zalnera.geocash.util.convertToBigInt
import com.zalnera.geocash.util.getUnitBasedOnPosition
import com.zalnera.geocash.util.unitGList
import com.zalnera.geocash.util.toGeo

/**
 * ViewModel with the logic to manage the dynamic calculator.
 */
class CalculatorViewModel : BaseViewModel() {

    private val TAG = "CalculatorViewModel"
    private val _convertedValueState = MutableLiveData<String>()
    val convertedValueState: LiveData<String>
        get() = _convertedValueState

    /**
     * Last successfully converted amount.
     */
    private var mFormattedAmount: GeoAmountSymbol? = null
    /**
     * True only after the latest input converted; empty or unparseable input clears it.
     */
    private var mValidValue: Boolean = false

    /*
    Last value whose conversion failed.
     */
    private var mPrevValueErrorDetected = ""

    private val _event = MutableLiveData<CalculatorEvent>()
    val event: LiveData<CalculatorEvent>
        get() = _event

    init {
        _convertedValueState.value = ""
    }

    fun onUserRequestConversion(value: String, indexUnit: Int) {
        if (value.isNotEmpty()) {
            try {
                // indexUnit must map to a unit, because a null here throws a NullPointerException
                // that the NumberFormatException handler below does not catch.
                val unitBasedOnPosition = getUnitBasedOnPosition(indexUnit)!!
                mFormattedAmount = toGeo(convertToBigInt(value, unitBasedOnPosition))
                mPrevValueErrorDetected = ""
                mValidValue = true
                // Amounts below one use the full-precision format so their small decimals are not
                // lost, with the unit taken from unitGList.
                if (mFormattedAmount!!.amount < 1) {
                    _convertedValueState.value =
                        belowGeoPresentationWithAllPrecissionDecimalFormat.format(mFormattedAmount!!.amount) + " " + unitGList[6].unit
                } else {
                    _convertedValueState.value =
                        mFormattedAmount!!.formattedAmounnt + " " + mFormattedAmount!!.geoUnit
                }
            } catch (exception: NumberFormatException) {
                // The shown text and mFormattedAmount keep their last values, but the cleared flag
                // stops userPerformValue from sending that stale amount.
                mValidValue = false
                mPrevValueErrorDetected = value
                _event.value = CalculatorEvent.NonSupportedEvent()
            }
        } else {
            // Empty input clears the text and sends no event.
            mValidValue = false
            _convertedValueState.value = ""
        }
    }

    fun userPerformValue() {
        // Zero or negative amounts are never sent, even when valid.
        if (mValidValue && mFormattedAmount != null && mFormattedAmount!!.amount > 0)
            _event.value = CalculatorEvent.UserPerformValue(mFormattedAmount!!.amount)
    }
}
