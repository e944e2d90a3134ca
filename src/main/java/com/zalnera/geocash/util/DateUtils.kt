/*
 * Formats millisecond timestamps as text and measures how long ago a timestamp was, in whole hours
 * and days. The relative-time builder calls the two-argument formatter to append the absolute
 * date. The day counter divides the hour counter's result by 24. Every difference is taken against
 * the device clock at the moment of the call, and all divisions truncate toward zero.
 */
package com.zalnera.geocash.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

const val DATE_FORMAT_TRANSACTION = "MMMM dd. yyyy. hh:mm"
const val DATE_FORMAT = "dd.MM.yy"
const val UPDATE_LOCATIONS_DATE_FORMAT = "yyyy-MM-dd\'T\'HH:mm:ss"
const val HOUR_FORMAT = "HH:mm"

const val DATE_SPLITTED_FORMAT = "MMM-dd-yyyy hh:mm:ss a z"
const val DAY_MONTH_DATE_FORMAT = "dd/MM"

/**
 * Uses the device's default time zone and locale. An invalid pattern makes SimpleDateFormat throw,
 * and the exception's text is returned in place of a date.
 */
fun formatTimeStamp(timeStamp: Long, format: String): String {
    return try {
        val simpleDate = SimpleDateFormat(format)
        val netDate = Date(timeStamp)
        simpleDate.format(netDate)
    } catch (e: Exception) {
        e.toString()
    }
}

/**
 * An unrecognised zone ID makes TimeZone.getTimeZone fall back to GMT rather than fail.
 */
fun formatTimeStamp(timeStamp: Long, format: String, timeZone:String): String {
    return try {
        val simpleDate = SimpleDateFormat(format)
        val netDate = Date(timeStamp)
        simpleDate.timeZone = TimeZone.getTimeZone(timeZone)
        simpleDate.format(netDate)
    } catch (e: Exception) {
        e.toString()
    }
}


/**
 * A timestamp 50 hours old yields "2 days 2h ago (…)", one 25 hours old yields "1 day 1h ago (…)",
 * and one 5 hours old yields "5h ago (…)". Minutes are dropped by the integer divisions.
 */
fun calculeDiffWithTimestamp(timestampInit: Long): String {

    val fecha2: Date = Date()

    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestampInit
    val fecha1 = calendar.time

    var sDiff = ""
    val iDiff = fecha2.time - fecha1.time

    var saveDiff = iDiff
    val iSec = saveDiff / 1000
    val iMin = iSec / 60
    val iHor = iMin / 60
    val iDay = iHor / 24
    // Hours left after removing whole days: 50 − 24 × 2 = 2.
    val iHorTot = iHor - 24 * iDay

    if (iDay.toInt() > 0) {
        if (iDay.toInt() == 1) sDiff += "$iDay" + " day"
        else sDiff = "$iDay" + " days"
    }
    var sTime = sDiff
    if (sDiff.isNotEmpty()) sTime += " "

    sTime += "$iHorTot" + "h ago"

    val dateStr = formatTimeStamp(timestampInit, DATE_SPLITTED_FORMAT)
    sTime += " ($dateStr)"

    return sTime
}

/**
 * 90 minutes gives 1; a timestamp in the future gives zero or a negative count.
 */
fun calculeDiffInHoursWithTimestamp(timestampInit: Long): Long {
    val fecha2: Date = Date()

    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestampInit
    val fecha1 = calendar.time

    val iDiff = fecha2.time - fecha1.time
    val iSec = iDiff / 1000
    val iMin = iSec / 60
    return iMin / 60
}

/**
 * 47 hours gives 1 day.
 */
fun calculeDiffInDays(timestampInit: Long): Long {
    return calculeDiffInHoursWithTimestamp(timestampInit) / 24
}
