package app.calbevik

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so an empty theme is valid.
 */
data class RemoteTheme(
    @c_2("primaryColour")
    val primaryColour: String? = null,
    @c_2("titleColour")
    val titleColour: String? = null,
    @c_2("copyMode")
    val copyMode: String? = null
)
