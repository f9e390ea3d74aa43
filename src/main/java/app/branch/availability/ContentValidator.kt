/*
 * Maps text to a content status: VALID when it has any non-whitespace character, otherwise
 * NO_CONTENT.
 */
package app.branch.availability

import app.checkout.address.ContentStatus

class ContentValidator() {
  fun validateContent(content: String): ContentStatus {
    val needsValidation = content.isNotBlank()
    return if (needsValidation) ContentStatus.VALID else ContentStatus.NO_CONTENT
  }
}
