/*
 * Builds a conflict from an error message by parsing its text after the first hyphen as JSON.
 */
package com.alrato.caldetia.data.shop.remotes.models

import app.datetime.GsonHelper

class RemoteCaldeTiaShopConflict private constructor(val message: String) {

    internal companion object {
        fun of(errorMessage: String): RemoteCaldeTiaShopConflict {
            // The JSON payload follows the first "-" in the error message
            val jsonMessage = errorMessage.substringAfter("-").trim()
            // Without any hyphen, substringAfter returns the whole message, which is then parsed.
            return GsonHelper.fromJson(jsonMessage, RemoteCaldeTiaShopConflict::class.java)
        }
    }

    override fun toString() = "RemoteCaldeTiaShopConflict(message=$message)"

}
