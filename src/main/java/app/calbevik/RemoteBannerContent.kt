package app.calbevik

import com.google.gson.annotations.SerializedName as c_2

/**
 * Has no constructor parameters and every field starts as null; colours stay raw strings.
 */
class RemoteBannerContent {
    @c_2("title")
    val title: String? = null

    @c_2("description")
    val description: String? = null

    @c_2("ctaText")
    val ctaText: String? = null

    @c_2("ctaDeeplink")
    val ctaDeeplink: String? = null

    @c_2("imageUrl")
    val imageUrl: String? = null

    @c_2("backgroundColor")
    val backgroundColor: String? = null

    @c_2("titleColor")
    val titleColor: String? = null

    @c_2("textColor")
    val textColor: String? = null
}
