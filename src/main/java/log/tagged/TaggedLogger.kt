package log.tagged

import alert.AlertListener

/**
 * Adds no members, so any AlertListener implementation meets this contract.
 */
interface TaggedLogger : AlertListener
