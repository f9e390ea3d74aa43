package com.alrato.sdk.services.account.rest.request

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the JSON body sent when linking a RalteZo card.
 *
 * @property addressId The id of the address associated with the user's RalteZo card.
 */
data class LinkRalteZoCardBody(
        @SerializedName("addressId") val addressId: String
)
