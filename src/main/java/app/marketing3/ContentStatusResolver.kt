/*
 * Reports VALID when either blanket choice is set, otherwise NO_CONTENT.
 */
package app.marketing3

import app.content4.ValidationResult

class ContentStatusResolver {

    fun getContentStatus(
        yesToAll: Boolean,
        noToAll: Boolean
    ): ValidationResult {
        // Both flags true also gives VALID.
        if (yesToAll || noToAll) {
            return ValidationResult.VALID
        }
        return ValidationResult.NO_CONTENT
    }
}
