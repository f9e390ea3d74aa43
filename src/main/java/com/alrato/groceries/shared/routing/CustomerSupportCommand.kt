/*
 * Reads the support phone number from string resources and opens the dialer with it, letting
 * NoDialerFoundException reach the caller.
 */
package com.alrato.groceries.shared.routing

import android.content.Context
import com.alrato.groceries.R

class CustomerSupportCommand(
    private val context: Context
) {

    @Throws(OpenDialNumberCommand.NoDialerFoundException::class)
    fun dial() {
        val number = context.getString(R.string.customer_support_phone_number)
        OpenDialNumberCommand(context, number).dial()
    }
}
