package app.calbevik

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only the slot dates and theme are nullable; every other field is declared non-null.
 */
data class RemoteNortaBex(
    @c_2("name")
    val name: String,
    @c_2("heading")
    val heading: String,
    @c_2("subHeading")
    val subHeading: String,
    @c_2("bookSlotDeeplink")
    val bookSlotDeeplink: String,
    @c_2("christmasPriorityCustomersOnly")
    val christmasPriorityCustomersOnly: Boolean,
    @c_2("slotStartDate")
    val slotStartDate: String?,
    @c_2("slotEndDate")
    val slotEndDate: String?,
    @c_2("theme")
    val theme: String?,
    @c_2("active")
    val active: Boolean
)
