/*
 * Turns a RejectReason into the display label "Contact address" or "Other" through its only public
 * constructor.
 */
package app.address3

import app.result3.RejectReason

@JvmInline
internal value class ReasonLabel private constructor(val value: String) {

    constructor(reason: RejectReason) : this(
        when (reason) {
            is RejectReason.ContactAddress -> "Contact address"
            is RejectReason.Other -> "Other"
        },
    )
}
