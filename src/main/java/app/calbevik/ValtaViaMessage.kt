package app.calbevik

import com.google.gson.annotations.SerializedName as c_2

/**
 * One delivery pass message from the remote config list; the dates are ISO-8601 offset date-times,
 * read as text.
 */
data class ValtaViaMessage(
    @c_2("startDate")
    val startDate: String?,
    @c_2("endDate")
    val endDate: String?,
    @c_2("text")
    val text: String?
)
