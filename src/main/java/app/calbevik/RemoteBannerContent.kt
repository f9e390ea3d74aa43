/*
 * Holds a banner's title, description, call-to-action text and deeplink, image URL and three
 * colour strings, read by Gson from the annotated JSON keys; each field stays null when its key is
 * absent.
 */
package app.calbevik

import com.google.gson.annotations.SerializedName

class RemoteBannerContent {
    @SerializedName("title")
    val title: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("ctaText")
    val ctaText: String? = null

    @SerializedName("ctaDeeplink")
    val ctaDeeplink: String? = null

    @SerializedName("imageUrl")
    val imageUrl: String? = null

    @SerializedName("backgroundColor")
    val backgroundColor: String? = null

    @SerializedName("titleColor")
    val titleColor: String? = null

    @SerializedName("textColor")
    val textColor: String? = null
}
