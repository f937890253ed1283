/*
 * Formats timestamps in the medium date style of the device locale, and returns an empty string
 * for null or 0. formatDate reads its input as seconds, so 1 becomes 1000 ms. formatDateTime reads
 * milliseconds and appends an HH:mm time.
 */
package com.zenrivo.blackpearl.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

object DateFormatter {
    fun formatDate(date: Long?): String {
        if (date == null || date == 0L) return ""
        return "${DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(date * 1000))}"
    }

    fun formatDateTime(date: Long?): String {
        if (date == null || date == 0L) return ""
        return DateFormat.getDateInstance(DateFormat.MEDIUM)
            .format(Date(date)) + " " + SimpleDateFormat("HH:mm").format(Date(date))
    }
}
