package com.alrato.sdk.services.orders.model

import com.google.gson.annotations.SerializedName as c_2

class AmendRequest private constructor(@c_2("status") val status: String) {

    companion object {

        /**
         * Sends the enum constant's name, so status is "AMEND" or "PLACED".
         */
        fun of(status: Status) = AmendRequest(status.toString())
    }

    enum class Status {

        AMEND,
        PLACED
    }
}
