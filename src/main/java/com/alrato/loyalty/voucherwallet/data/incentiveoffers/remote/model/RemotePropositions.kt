/*
 * Wraps the iPick counts, which Gson reads from the JSON key ipick.
 */
package com.alrato.loyalty.voucherwallet.data.incentiveoffers.remote.model

import com.google.gson.annotations.SerializedName

data class RemotePropositions(
    @SerializedName("ipick")
    val iPick: RemoteIPickProposition
)
