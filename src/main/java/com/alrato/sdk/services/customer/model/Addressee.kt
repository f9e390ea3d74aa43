/*
 * A parcelable addressee marked as a whole with HiltFieldOrTypeMarker, with each property
 * serialized under its own name.
 */
package com.alrato.sdk.services.customer.model

import android.os.Parcelable
import app.annotations.HiltFieldOrTypeMarker
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * This type-level marker makes RedactTypeAdapter write the entire object as the REDACTED mark, so
 * none of these fields reach JSON through that adapter.
 */
@HiltFieldOrTypeMarker
@Parcelize
data class Addressee(
    @field:SerializedName("contactNumber")
    val contactNumber: String?,
    @field:SerializedName("firstName")
    val firstName: String,
    @field:SerializedName("lastName")
    val lastName: String,
    @field:SerializedName("modified")
    val modified: String?,
    @field:SerializedName("title")
    val title: String?
) : Parcelable {
    /**
     * Masks contactNumber, both names and title, but prints modified unchanged, so any new
     * personal property needs masking here as well.
     */
    override fun toString(): String {
        return "Addressee(" +
                "contactNumber=\u25a0\u25a0\u25a0, " +
                "firstName=\u25a0\u25a0\u25a0, " +
                "lastName=\u25a0\u25a0\u25a0, " +
                "modified=$modified, " +
                "title=\u25a0\u25a0\u25a0" +
                ")"
    }
}
