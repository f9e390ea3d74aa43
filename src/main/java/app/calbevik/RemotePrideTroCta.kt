/*
 * One call-to-action in RemotePrideTro: required name, optional url and type.
 */
package app.calbevik

import com.google.gson.annotations.SerializedName

data class RemotePrideTroCta(
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("type")
    val type: String?
)
