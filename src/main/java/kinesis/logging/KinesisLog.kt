/*
 * Defines the JSON record sent to Kinesis. SerializedName fixes the Gson field names, so renaming
 * properties leaves the output unchanged.
 */
package kinesis.logging

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The default timestamp is taken when the object is built, as ISO time with offset in the
 * Europe/London zone.
 */
data class KinesisLog(
    @SerializedName("@timestamp")
    val timestamp: String = ZonedDateTime.now(ZoneId.of("Europe/London")).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
    @SerializedName("payload")
    val payload: String,
    @SerializedName("priority")
    val priority: String,
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("customerId")
    val customerId: String?,
)
