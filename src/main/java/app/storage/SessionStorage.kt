package app.storage

import android.webkit.WebStorage

/**
 * Web storage that the app's web views keep for the signed-in customer (DOM storage, web SQL and
 * application caches of every origin).
 */
object SessionStorage {
    /**
     * Deletes the stored data of every origin.
     */
    fun clear() {
        WebStorage.getInstance().deleteAllData()
    }
}
