package listeners

import com.google.firebase.database.ValueEventListener

/**
 * Listens to one feature toggle's node in the Realtime Database (the holding-screen config listeners).
 */
typealias ToggleListener = ValueEventListener
