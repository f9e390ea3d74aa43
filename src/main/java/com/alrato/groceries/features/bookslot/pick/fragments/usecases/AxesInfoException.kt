/*
 * Sealed errors for a slot request that returned an empty list, one subclass per request.
 */
package com.alrato.groceries.features.bookslot.pick.fragments.usecases

sealed class AxesInfoException private constructor(request: String) :
    Exception("$request returned an empty list") {

    /**
     * The message here reads "SlotDates returned an empty list".
     */
    class SlotDatesException : AxesInfoException("SlotDates")
    class SlotTimesException : AxesInfoException("SlotTimes")

}
