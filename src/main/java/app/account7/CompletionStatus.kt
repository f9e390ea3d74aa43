/*
 * Two-state completion flag whose text form is the constant name passed through `toLowerCaseUk`.
 */
package app.account7

import app.datetime.toLowerCaseUk

enum class CompletionStatus {
    INCOMPLETE,
    COMPLETE;

    override fun toString(): String = super.toString().toLowerCaseUk()

    companion object {
        // Maps true to `COMPLETE` and false to `INCOMPLETE`.
        fun of(isComplete: Boolean) : CompletionStatus {
            return if(isComplete) COMPLETE else INCOMPLETE
        }
    }
}
