/*
 * Converts token amounts held as integer counts of the smallest unit into display values and back,
 * using power-of-ten unit tables for GEO and BNB. The scale functions pick a unit from the digit
 * count of the integer and divide by ten to that unit's factor. They return the unit name, a
 * double and a text made by one of the shared DecimalFormat instances, which round down. The parse
 * functions go the other way, multiplying a decimal string by ten to the 18th or to a unit's
 * factor. Several of them turn invalid or empty input into zero, while convertToBigInt lets
 * NumberFormatException reach the caller.
 */
package com.zalnera.geocash.util

import android.nfc.FormatException

import com.zalnera.geocash.data.model.GeoAmountSymbol

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

/**
 * Each factor is the power of ten a unit holds in base units, rising in steps of three.
 * scaleCrypto relies on this order and on the next entry bounding each unit's range. Index 6 is
 * the whole-token unit used by toGeo and for zero values.
 */
val unitGList = arrayOf(
    GUnit("aG", 0), GUnit("fG", 3), GUnit("pG", 6),
    GUnit("nG", 9), GUnit("μG", 12), GUnit("mG", 15), GUnit("GEO", 18), GUnit("KG", 21), GUnit("MG", 24),
    GUnit("GG", 27)
)

/**
 * Same factors as unitGList, so index 6 is one BNB and index 3 is the unit toGwei uses.
 */
val unitBNBList = arrayOf(
    GUnit("Wei", 0), GUnit("KWei", 3), GUnit("MWei", 6),
    GUnit("GWei", 9), GUnit("Szabo", 12), GUnit("Finney", 15), GUnit("BNB", 18), GUnit("KBNB", 21),
    GUnit("MBNB", 24), GUnit("GBNB", 27)
)

/**
 * Unit names alone, in the same ascending order as unitGList.
 */
val unitPlaintGList = arrayOf(
    unitGList[0].unit, unitGList[1].unit, unitGList[2].unit,
    unitGList[3].unit, unitGList[4].unit, unitGList[5].unit, unitGList[6].unit, unitGList[7].unit, unitGList[8].unit,
    unitGList[9].unit
)

/**
 * US-locale parser that scaleFromBaseGeo uses only to check that the text starts with a number
 * before BigDecimal parses it.
 */
val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale.US)

const val PRESENTATION_OVER_DECIMAL_FORMAT = "###.##"
const val PRESENTATION_DECIMAL_FORMAT = "#,###.##"
const val OPERATION_DECIMAL_FORMAT = "#.######"

const val TOKEN_DECIMAL = 18

/**
 * Fixed separators, so formatters that take these symbols print '.' and ',' whatever the device
 * locale.
 */
val symbols =
    DecimalFormatSymbols(Locale.US).apply {
        decimalSeparator = '.'
        groupingSeparator = ','
    }

/**
 * Formats scaled amounts for BigInteger parsing in convertToBigInt: no grouping, up to 18 fraction
 * digits, truncated rather than rounded.
 */
val operationDecimalFormat =
    DecimalFormat(OPERATION_DECIMAL_FORMAT).apply {
        maximumFractionDigits = TOKEN_DECIMAL
        roundingMode = RoundingMode.DOWN
    }

/**
 * Two decimals with thousands grouping, truncated: 1234.567 becomes "1,234.56".
 */
val defaultPresentationDecimalFormat =
    DecimalFormat(PRESENTATION_DECIMAL_FORMAT).apply {
        maximumFractionDigits = 2
        decimalFormatSymbols = symbols
        roundingMode = RoundingMode.DOWN
    }

/**
 * Up to six decimals without grouping, truncated, as used for BNB amounts: 0.0012345678 becomes
 * "0.001234".
 */
val sixDecimalsPresentationDecimalFormat =
    DecimalFormat(PRESENTATION_DECIMAL_FORMAT).apply {
        maximumFractionDigits = 6
        decimalFormatSymbols = symbols
        roundingMode = RoundingMode.DOWN
        isGroupingUsed = false
    }

/**
 * Keeps all 18 fraction digits and no grouping, so no base unit is dropped from the text.
 */
val belowGeoPresentationWithAllPrecissionDecimalFormat =
    DecimalFormat(PRESENTATION_DECIMAL_FORMAT).apply {
        maximumFractionDigits = TOKEN_DECIMAL
        decimalFormatSymbols = symbols
        roundingMode = RoundingMode.DOWN
        isGroupingUsed = false
    }

/**
 * Pattern without a grouping separator, up to 18 fraction digits, truncated.
 */
val aboveGeoPresentationDecimalFormat =
    DecimalFormat(PRESENTATION_OVER_DECIMAL_FORMAT).apply {
        maximumFractionDigits = TOKEN_DECIMAL
        decimalFormatSymbols = symbols
        roundingMode = RoundingMode.DOWN
    }

fun scaleGeo(amount: BigInteger): GeoAmountSymbol {
    return scaleCrypto(amount, unitGList)
}

fun scaleBnb(amount: BigInteger): GeoAmountSymbol {
    return scaleCryptoBnb(amount, unitBNBList)
}

/**
 * Chooses the unit whose factor is at most the digit count minus one and below the next unit's
 * factor, falling back to the largest unit. For 1500000 the count is 6, so pG (factor 6) is chosen
 * and the amount is 1.5. Dividing by a power of ten always terminates, so the exact BigDecimal
 * divide cannot throw. Zero skips the search and is reported as 0 in the whole-token unit.
 */
private fun scaleCrypto(value: BigInteger, coinUnitList: Array<GUnit>): GeoAmountSymbol {
    val valueString = value.toString()
    // Exponent of the leading digit; a single digit gives 0 so it falls in the first unit.
    val stringLength = if (valueString.length > 1) valueString.length - 1 else 0

    var finalSymbol: GUnit?
    if (value != BigInteger.ZERO) {
        finalSymbol = coinUnitList[0]
        // Pick the unit whose factor range contains the number of digits, or the largest unit
        for (unitCoin in coinUnitList) {
            // The last-unit test comes first, so indexOf(unitCoin) + 1 is only read for units that
            // have a successor.
            if (unitCoin == coinUnitList[coinUnitList.size - 1]
                || (unitCoin.factor <= stringLength
                        && stringLength < coinUnitList[coinUnitList.indexOf(unitCoin) + 1].factor)
            ) {
                finalSymbol = unitCoin
                break
            }
        }

        val symbol = finalSymbol!!.unit
        val amountpartial = BigDecimal(value).divide(BigDecimal.TEN.pow(finalSymbol.factor)).toDouble()
        val amountPresentation = formatDoubleToDefaultPresentation(BigDecimal(value).divide(BigDecimal.TEN.pow(finalSymbol.factor)).toDouble())
        return GeoAmountSymbol(symbol, amountpartial, amountPresentation)
    }

    return GeoAmountSymbol(coinUnitList[6].unit, 0.0, "0")
}

/**
 * Same unit search as scaleCrypto, but the text uses the six-decimal format. Example: 10^15 wei
 * has 16 digits, the search selects Finney, and the override below reports it as 0.001 BNB.
 */
private fun scaleCryptoBnb(value: BigInteger, coinUnitList: Array<GUnit>): GeoAmountSymbol {
    val valueString = value.toString()
    val stringLength = if (valueString.length > 1) valueString.length - 1 else 0

    var finalSymbol: GUnit?
    if (value != BigInteger.ZERO) {
        finalSymbol = coinUnitList[0]
        for (unitCoin in coinUnitList) {
            if (unitCoin == coinUnitList[coinUnitList.size - 1]
                || (unitCoin.factor <= stringLength
                        && stringLength < coinUnitList[coinUnitList.indexOf(unitCoin) + 1].factor)
            ) {
                finalSymbol = unitCoin
                break
            }
        }

        // Szabo and Finney amounts are shown in BNB
        if(stringLength in 12..17){
            finalSymbol = coinUnitList[6]
        }

        val symbol = finalSymbol!!.unit
        val amountpartial = BigDecimal(value).divide(BigDecimal.TEN.pow(finalSymbol.factor)).toDouble()
        val amountPresentation = formatDoubleTo6DecimalsPresentation(BigDecimal(value).divide(BigDecimal.TEN.pow(finalSymbol.factor)).toDouble())
        return GeoAmountSymbol(symbol, amountpartial, amountPresentation)
    }

    return GeoAmountSymbol(coinUnitList[6].unit, 0.0, "0")
}

// ToDo: refactor function
fun scaleFromBaseGeo(amount: String): GeoAmountSymbol {
    // Reads a whole-token decimal string, scales it to base units and reuses scaleGeo: "1.5"
    // becomes 1500000000000000000 and then 1.5 GEO. The US parser rejects text that does not start
    // with a number, and BigDecimal rejects anything it cannot read in full, such as "1,000". Both
    // cases, like empty text, give zero. Digits past the 18th decimal are dropped by toBigInteger.
    val value = if (amount.isNotEmpty()) {
        try {
            val numberValue = formatter.parse(amount)
            if (numberValue != null) {
                val bigDecimal = BigDecimal(amount)
                val amountWei = bigDecimal.multiply(BigDecimal.TEN.pow(TOKEN_DECIMAL))
                amountWei.toBigInteger()
            } else {
                BigInteger.ZERO
            }
        } catch (fe: FormatException) {
            fe.printStackTrace()
            BigInteger.ZERO
        } catch (pe: ParseException) {
            BigInteger.ZERO
        } catch (nfe: NumberFormatException) {
            BigInteger.ZERO
        }
    } else BigInteger.ZERO
    return scaleGeo(value)
}

/**
 * Always reports whole GEO, dividing by ten to the 18th, with two-decimal grouped text.
 */
fun toGeo(amount: BigInteger): GeoAmountSymbol {
    val symbol = unitGList[6].unit
    val amountpartial = BigDecimal(amount).divide(BigDecimal.TEN.pow(unitGList[6].factor)).toDouble()
    val amountPresentation = formatDoubleToDefaultPresentation(BigDecimal(amount).divide(BigDecimal.TEN.pow(unitGList[6].factor)).toDouble())
    return GeoAmountSymbol(symbol, amountpartial, amountPresentation)
}

/**
 * Same as toGeo with the BNB name.
 */
fun toBNB(amount: BigInteger): GeoAmountSymbol {
    val symbol = unitBNBList[6].unit
    val amountpartial = BigDecimal(amount).divide(BigDecimal.TEN.pow(unitBNBList[6].factor)).toDouble()
    val amountPresentation = formatDoubleToDefaultPresentation(BigDecimal(amount).divide(BigDecimal.TEN.pow(unitBNBList[6].factor)).toDouble())
    return GeoAmountSymbol(symbol, amountpartial, amountPresentation)
}

/**
 * Divides by ten to the ninth: 1500000000 becomes 1.5 GWei, shown as "1.5".
 */
fun toGwei(amount: BigInteger): GeoAmountSymbol {
    val symbol = unitBNBList[3].unit
    val amountpartial = BigDecimal(amount).divide(BigDecimal.TEN.pow(unitBNBList[3].factor)).toDouble()
    val amountPresentation = formatDoubleToDefaultPresentation(BigDecimal(amount).divide(BigDecimal.TEN.pow(unitBNBList[3].factor)).toDouble())
    return GeoAmountSymbol(symbol, amountpartial, amountPresentation)
}

/**
 * Null, or any text BigInteger cannot parse, including decimals, gives zero.
 */
fun convertToBigIntSecure(amount : String?) : BigInteger {
    return try {
        amount?.let { BigInteger(it) } ?: BigInteger.ZERO
    }catch ( e: Exception){
        BigInteger.ZERO
    }
}
/**
 * Whole-token string to base units using GEO's factor of 18.
 */
fun convertToGeoBigInt(amount: String): BigInteger {
    return convertToBigInt(amount, unitGList[6])
}

/**
 * Multiplies the decimal text by ten to the unit factor and prints it without grouping before
 * parsing: "1.5" with factor 18 gives 1500000000000000000. Malformed text, and any fraction left
 * after scaling, end in a NumberFormatException that reaches the caller.
 */
fun convertToBigInt(amount: String, unit: GUnit): BigInteger {
    return try {
        val decimalWithUnit = BigDecimal.TEN.pow(unit.factor).multiply(BigDecimal(amount))
        val valueString = operationDecimalFormat.format(decimalWithUnit)
        BigInteger(valueString)
    } catch (fe: FormatException) {
        BigInteger.ZERO
    }catch (nfe: NumberFormatException) {
        throw nfe
    } catch (parseEx: ParseException) {
        BigInteger.ZERO
    }
}

/**
 * Uses the shared two-decimal grouped formatter, which truncates.
 */
fun formatDoubleToDefaultPresentation(amount: Double): String {
    return defaultPresentationDecimalFormat.format(amount)
}

/**
 * Wraps the integer so it shares the division and formatting below.
 */
fun convertBigIntToBaseTokenString(amount: BigInteger, precission: AmountPrecission): String {
    return convertBigDecimalToBaseTokenString(BigDecimal(amount), precission)
}

/**
 * Divides base units by ten to the 18th and prints the result without grouping, truncated to 2, 6
 * or 18 decimals by the precision given. Example: 1234567890000000000 with DEFAULT gives
 * 1.23456789 and then "1.23". A fresh formatter is built on each call, so the shared ones are left
 * unchanged.
 */
fun convertBigDecimalToBaseTokenString(amount: BigDecimal, precission : AmountPrecission): String {
    val convertedAmount = amount.divide(BigDecimal.TEN.pow(unitGList[6].factor))

    val presentationDecimalFormat: DecimalFormat =
        DecimalFormat(PRESENTATION_DECIMAL_FORMAT).apply {
            var precissionValue = 0
            when(precission){
                AmountPrecission.DEFAULT -> {
                    precissionValue = 2
                }
                AmountPrecission.SIX_DECIMALS -> {
                    precissionValue = 6
                }
                AmountPrecission.TOKEN_DECIMAL -> {
                    precissionValue =  TOKEN_DECIMAL
                }
            }
            maximumFractionDigits = precissionValue
            decimalFormatSymbols = symbols
            roundingMode = RoundingMode.DOWN
            isGroupingUsed = false
        }

    return presentationDecimalFormat.format(convertedAmount)

}

/**
 * Six decimals, no grouping, truncated.
 */
fun formatDoubleTo6DecimalsPresentation(amount: Double): String {
    return sixDecimalsPresentationDecimalFormat.format(amount)
}

//Util functions
fun getUnitBasedOnPosition(position: Int): GUnit? {
    // Positions count from the largest unit: 0 gives GG and 9 gives aG, and any other position
    // gives null.
    if (position < 0 || position >= unitGList.size) return null
    return unitGList[unitGList.size - 1 - position]
}
