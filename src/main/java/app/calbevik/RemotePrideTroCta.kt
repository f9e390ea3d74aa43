package app.calbevik

import com.google.gson.annotations.SerializedName as c_2

/**
 * url and type are nullable, so a CTA may carry only a name.
 */
data class RemotePrideTroCta(
    @c_2("name")
    val name: String,
    @c_2("url")
    val url: String?,
    @c_2("type")
    val type: String?
)
