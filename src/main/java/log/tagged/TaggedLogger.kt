/*
 * Marker interface that inherits AlertListener and adds no members.
 */
package log.tagged

import listeners.AlertListener

interface TaggedLogger : AlertListener
