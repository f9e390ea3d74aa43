/*
 * Opens the phone dialer prefilled with a number through an ACTION_DIAL intent, which leaves the
 * user to place the call.
 */
package com.alrato.groceries.shared.routing

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenDialNumberCommand(
    private val context: Context,
    private val number: String
) {

    @Throws(NoDialerFoundException::class)
    fun dial() {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")

        try {
            context.startActivity(intent)
        } catch (e:ActivityNotFoundException) {
            throw NoDialerFoundException()
        }
    }

    class NoDialerFoundException :
        Exception("Attempt at opening the dialer app but no dialer was found (probably a tablet).")
}
