/*
 * Lets a screen header display calendar messages given as string resource ids.
 */
package com.alrato.groceries.features.checkout.confirmation

import app.screen2.ScreenHeader

interface CalendarEventView : ScreenHeader {
    fun showMessage(messageId: Int)
}
