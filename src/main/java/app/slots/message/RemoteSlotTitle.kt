package app.slots.message

import com.google.gson.annotations.SerializedName

/**
 * The title of a slot message; only its text is read.
 */
data class RemoteSlotTitle(
    @SerializedName("text") val text: String
)
