/*
 * Carries a named promotion mapped by Gson: heading, sub-heading, a slot-booking deeplink,
 * optional slot start and end date strings, an optional theme name, and active and
 * Christmas-priority flags.
 */
package app.calbevik

import com.google.gson.annotations.SerializedName

/**
 * Only slotStartDate, slotEndDate and theme are declared nullable.
 */
data class RemoteNortaBex(
    @SerializedName("name")
    val name: String,
    @SerializedName("heading")
    val heading: String,
    @SerializedName("subHeading")
    val subHeading: String,
    @SerializedName("bookSlotDeeplink")
    val bookSlotDeeplink: String,
    @SerializedName("christmasPriorityCustomersOnly")
    val christmasPriorityCustomersOnly: Boolean,
    @SerializedName("slotStartDate")
    val slotStartDate: String?,
    @SerializedName("slotEndDate")
    val slotEndDate: String?,
    @SerializedName("theme")
    val theme: String?,
    @SerializedName("active")
    val active: Boolean
)
