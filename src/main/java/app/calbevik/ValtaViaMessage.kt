package app.calbevik

import com.google.gson.annotations.SerializedName

/**
 * One delivery pass message from the remote config list; the dates are ISO-8601 offset date-times,
 * read as text.
 */
data class ValtaViaMessage(
    @SerializedName("startDate")
    val startDate: String?,
    @SerializedName("endDate")
    val endDate: String?,
    @SerializedName("text")
    val text: String?
)
