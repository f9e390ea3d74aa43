package io.heap.core.identifier.google

import io.heap.core.logs.HeapLogger
import android.content.Context
import com.google.android.gms.appset.AppSet
import io.heap.core.identifier.VendorIdRetriever
import com.google.android.gms.tasks.Tasks

public class GoogleVendorIdRetriever : VendorIdRetriever {

  /**
   * Reads the App Set ID through Google Play Services and returns null if that fails.
   */
  override fun getVendorId(context: Context): String? {
    val client = AppSet.getClient(context.applicationContext)
    val info = try {
      Tasks.await(client.appSetIdInfo)
    } catch (e: Exception) {
      HeapLogger.warn("Failed to retrieve vendor (App Set) ID. Returning null.", null, e)
      // Returns from the whole method, so no scope check runs on failure.
      return null
    }
    // Scope 2 is the developer-level scope
    if (info.scope == 2) {
      HeapLogger.info("Vendor (App Set) ID found with developer-level scope.")
    } else {
      HeapLogger.warn("Vendor (App Set) ID found with app-level scope.")
    }
    return info.id
  }
}
