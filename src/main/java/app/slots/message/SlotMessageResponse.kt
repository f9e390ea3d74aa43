package app.slots.message

import com.google.gson.annotations.SerializedName

/**
 * Body of the slot-messages response: the messages to show on the slot grid.
 */
data class SlotMessageResponse(
    @SerializedName("messages") val messages: List<RemoteSlotMessage>
)
