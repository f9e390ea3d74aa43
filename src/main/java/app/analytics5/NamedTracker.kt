/*
 * Gives every tracker a readable name to identify it by.
 */
package app.analytics5

interface NamedTracker {
    val trackerName: String
}
