package io.heap.core.identifier.google

import aA.b_2
import android.content.Context
import h8.a_2
import io.heap.core.identifier.VendorIdRetriever
import n9.m_2

public class GoogleVendorIdRetriever : VendorIdRetriever {

  /**
   * Reads the App Set ID through Google Play Services and returns null if that fails.
   */
  override fun getVendorId(context: Context): String? {
    val client = a_2.a(context.applicationContext)
    val info = try {
      m_2.a(client.g())
    } catch (e: Exception) {
      b_2.j("Failed to retrieve vendor (App Set) ID. Returning null.", null, e)
      // Returns from the whole method, so no scope check runs on failure.
      return null
    }
    // Scope 2 is the developer-level scope
    if (info.b() == 2) {
      b_2.f("Vendor (App Set) ID found with developer-level scope.")
    } else {
      b_2.j("Vendor (App Set) ID found with app-level scope.")
    }
    return info.a()
  }
}
