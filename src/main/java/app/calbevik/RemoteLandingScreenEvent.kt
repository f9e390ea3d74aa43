package app.calbevik

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, and eventDates entries can themselves be null.
 */
data class RemoteLandingScreenEvent(
    @c_2("name")
    val name: String? = null,
    @c_2("campaign")
    val campaign: String? = null,
    @c_2("eventDates")
    val eventDates: List<String?>? = null,
    @c_2("categoryId")
    val categoryId: String? = null,
    @c_2("location")
    val location: String? = null,
    @c_2("template")
    val template: String? = null,
    @c_2("active")
    val active: Boolean? = null,
    @c_2("theme")
    val theme: RemoteTheme? = null
)
