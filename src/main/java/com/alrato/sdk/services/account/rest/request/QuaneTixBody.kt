/*
 * Request body joining a consent, a list of notices and a source string, written by Gson under the
 * listed keys and parcelable between Android components.
 */
package com.alrato.sdk.services.account.rest.request

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.alrato.sdk.services.account.rest.model.Consent
import com.alrato.sdk.services.account.rest.model.Notice
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuaneTixBody(
    @SerializedName("consent") val consent: Consent,
    @SerializedName("notices") val notices: List<Notice> = listOf(Notice()),
    @SerializedName("source") val source: String
) : Parcelable {

    override fun toString() =
        "QuaneTixBody(consent=$consent, notices=$notices, source=$source)"
}
