/*
 * Attaches Firebase Realtime Database listeners to single feature toggle children under a path
 * chosen per build: UI test builds use the uitesting segment, and all other builds use the
 * environment key.
 */
package app.featuretoggle

import android.content.Context

import app.resourceids.R

import buildtype.BuildTypeHelper

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

import com.google.firebase.database.ValueEventListener

class FeatureToggleRepository(
    private val context: Context,
    private val buildTypeHelper: BuildTypeHelper
) {

    private val pathSegment: String
        get() = if (buildTypeHelper.isUiTestBuild()) ("uitesting") else buildTypeHelper.environment().key()

    /**
     * Resolved once on first use, so the path segment stays fixed for the life of this instance.
     */
    private val toggleRef: DatabaseReference by lazy {
        val path = context.getString(R.string.firebase_realtime_database_path, pathSegment, "feature_toggles")
        FirebaseDatabase.getInstance().getReference(path)
    }

    private fun getDatabaseRef(): DatabaseReference = toggleRef

    fun observeToggle(toggleKey: String, listener: ValueEventListener) {
        // An empty key attaches no listener.
        if (toggleKey.isEmpty()) {
            return
        }
        getDatabaseRef().child(toggleKey).addValueEventListener(listener)
    }

    companion object
}
