/*
 * Builds a Gson request body whose single "status" field carries an amend or placed status.
 */
package com.alrato.sdk.services.orders.model

import com.google.gson.annotations.SerializedName

class AmendRequest private constructor(@SerializedName("status") val status: String) {

    companion object {

        /**
         * Status does not override toString, so the JSON status is the constant name, "AMEND" or
         * "PLACED".
         */
        fun of(status: Status) = AmendRequest(status.toString())
    }

    enum class Status {

        AMEND,
        PLACED
    }
}
