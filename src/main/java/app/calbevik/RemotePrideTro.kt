/*
 * Models a named item with heading, optional sub-heading, cohort strings and RemotePrideTroCta
 * entries, plus a theme name and active flag, mapped from JSON by Gson.
 */
package app.calbevik

import com.google.gson.annotations.SerializedName

data class RemotePrideTro(
    @SerializedName("name")
    val name: String,
    @SerializedName("heading")
    val heading: String,
    @SerializedName("subHeading")
    val subHeading: String?,
    @SerializedName("cohorts")
    val cohorts: List<String>?,
    @SerializedName("ctas")
    val ctas: List<RemotePrideTroCta>?,
    @SerializedName("theme")
    val theme: String?,
    @SerializedName("active")
    val active: Boolean
)
