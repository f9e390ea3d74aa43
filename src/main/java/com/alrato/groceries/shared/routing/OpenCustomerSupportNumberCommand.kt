package com.alrato.groceries.shared.routing

import android.content.Context
import com.alrato.groceries.R

/** Opens the dialer with the customer support number filled in. */
class OpenCustomerSupportNumberCommand(private val context: Context) {

    @Throws(OpenDialNumberCommand.NoDialerFoundException::class)
    fun execute() {
        OpenDialNumberCommand(context, context.getString(R.string.customer_support_phone_number)).dial()
    }
}
