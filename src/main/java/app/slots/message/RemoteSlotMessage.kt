/*
 * Gson model for a slot message. The JSON keys alertType and richTextMessage fill the fields type
 * and description.
 */
package app.slots.message

import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextMessage

data class RemoteSlotMessage(
    @SerializedName("alertType") val type: String,
    @SerializedName("title") val title: RemoteSlotTitle,
    @SerializedName("richTextMessage") val description: RemoteRichTextMessage
)
