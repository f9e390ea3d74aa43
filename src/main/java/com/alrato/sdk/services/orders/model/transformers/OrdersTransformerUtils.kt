package com.alrato.sdk.services.orders.model.transformers

import ev0.e_2
import ev0.f_2

import tp0.b_2

object OrdersTransformerUtils {
    // Parses the GraphQL slot date-time and keeps only its date part.
    fun parseLocalDate(dateToParse: String): e_2 = b_2.b_3.a_2.f(dateToParse).Y()

    fun parseIsoLocalDate(dateToParse: String): e_2 = b_2.A(dateToParse)

    fun parseLocalDateTime(dateToParse: String): f_2 = b_2.b_3.a_2.f(dateToParse)

    fun parseTimestamp(dateToParse: String): f_2 = b_2.b_3.d(dateToParse)

    /**
     * A null start time yields an empty string, never null.
     */
    fun getSlotDate(startDateTime: String?): String =
        startDateTime?.let { b_2.b_3.a_2.b(b_2.b_3.a_2.f(it)) }.orEmpty()

    /**
     * A null dateTime also yields an empty string.
     */
    fun getSlotTime(dateTime: String?): String =
        dateTime?.let { b_2.b_3.a_2.d(b_2.b_3.a_2.f(it)) }.orEmpty()

    /**
     * Unlike the slot helpers, a null timestamp stays null instead of becoming empty.
     */
    fun getTimestamp(timestamp: String?): String? =
        timestamp?.let { b_2.b_3.a_2.a(b_2.b_3.a_2.g(it)) }
}
