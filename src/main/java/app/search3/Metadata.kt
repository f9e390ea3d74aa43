/*
 * Gson model for response metadata, carrying the totalResults count.
 */
package app.search3

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("totalResults")
    var totalResults: Int
)
