/*
 * Builds image URLs by appending sizing, quality and PNG-alpha format parameters as plain strings.
 */
package imageurl

class ImageUrlBuilder {
    /**
     * Every parameter starts with "&", so baseUrl must already carry a query string. For example,
     * width 200 and height 100 append "&wid=200&hei=100&fit=crop,1".
     */
    fun withSize(baseUrl: String, width: Int, height: Int): String = baseUrl + "&wid=" + width + "&hei=" + height + "&fit=crop,1"

    fun withSizeAndQuality(baseUrl: String, width: Int, height: Int, quality: Int): String = baseUrl + "&wid=" + width + "&hei=" + height + "&qlt=" + quality + "&fit=crop,1"

    fun withPngAlpha(baseUrl: String): String = baseUrl + "&fmt=png-alpha"
}
