// Stand-in for the Heap Android SDK (not served here): the interface the tree's Google advertiser-id reader implements.
package io.heap.core.identifier

import android.content.Context

interface AdvertiserIdRetriever {
    fun getAdvertiserId(context: Context): String?
}
