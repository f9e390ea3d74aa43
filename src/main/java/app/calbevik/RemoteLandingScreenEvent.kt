/*
 * Describes a landing-screen event for Gson: name, campaign, date strings, category, location,
 * template, active flag and a nested RemoteTheme.
 */
package app.calbevik

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor and any key
 * may be missing.
 */
data class RemoteLandingScreenEvent(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("campaign")
    val campaign: String? = null,
    @SerializedName("eventDates")
    val eventDates: List<String?>? = null,
    @SerializedName("categoryId")
    val categoryId: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("template")
    val template: String? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("theme")
    val theme: RemoteTheme? = null
)
