package io.heap.core.identifier.google

import io.heap.core.logs.HeapLogger
import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.heap.core.identifier.AdvertiserIdRetriever

public class GoogleAdvertiserIdRetriever : AdvertiserIdRetriever {

  /**
   * Reads the advertising ID through Google Play Services and returns null if that fails.
   *
   * On API level 33 the ID comes back as all zeros when the host app doesn't declare the
   * `com.google.android.gms.permission.AD_ID` permission.
   */
  override fun getAdvertiserId(context: Context): String? {
    // Any exception leaves id null, so the all-zero check below is skipped.
    val id: String? = try {
      val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
      adInfo.id
    } catch (e: Exception) {
      HeapLogger.warn("Failed to retrieve advertiser ID. Returning null.", null, e)
      null
    }
    // Kotlin equality is null-safe here. A matching all-zero ID is still returned as is, not
    // turned into null.
    if (ZERO_ADVERTISER_ID == id) {
      HeapLogger.debug(
        "Ad ID is $ZERO_ADVERTISER_ID. This happens on API level 33 when the " +
          "com.google.android.gms.permission.AD_ID permission is not declared. It is also " +
          "possible the user has set limitAdTrackingEnabled to true."
      )
    }
    return id
  }

  private companion object {
    const val ZERO_ADVERTISER_ID = "00000000-0000-0000-0000-000000000000"
  }
}
