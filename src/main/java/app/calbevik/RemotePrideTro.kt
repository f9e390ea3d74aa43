package app.calbevik

import com.google.gson.annotations.SerializedName as c_2

/**
 * cohorts and ctas may be null rather than empty lists.
 */
data class RemotePrideTro(
    @c_2("name")
    val name: String,
    @c_2("heading")
    val heading: String,
    @c_2("subHeading")
    val subHeading: String?,
    @c_2("cohorts")
    val cohorts: List<String>?,
    @c_2("ctas")
    val ctas: List<RemotePrideTroCta>?,
    @c_2("theme")
    val theme: String?,
    @c_2("active")
    val active: Boolean
)
