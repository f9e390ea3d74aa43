package analytics.reason

import app.result3.RejectReason

/**
 * The analytics label of a reason an address action was refused.
 */
fun RejectReason.labelOf(): String =
    when (this) {
        RejectReason.Blocked -> "Blocked"
        RejectReason.Unknown -> "Unknown"
    }
