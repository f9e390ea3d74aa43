/*
 * Colour and copy-mode strings nested in RemoteLandingScreenEvent; all three default to null.
 */
package app.calbevik

import com.google.gson.annotations.SerializedName

data class RemoteTheme(
    @SerializedName("primaryColour")
    val primaryColour: String? = null,
    @SerializedName("titleColour")
    val titleColour: String? = null,
    @SerializedName("copyMode")
    val copyMode: String? = null
)
