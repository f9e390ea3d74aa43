// Stand-in for the Heap Android SDK (not served here): the interface the tree's Google App Set (vendor) id reader implements.
package io.heap.core.identifier

import android.content.Context

interface VendorIdRetriever {
    fun getVendorId(context: Context): String?
}
