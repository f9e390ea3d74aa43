/*
 * Error event that records where it was raised. It extends BaseEvent directly rather than
 * ShopEvent, takes a caller-supplied message, and adds file_name, function and line to the
 * parameters.
 */
package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

class SourceLocatedErrorEvent(
    message: String,
    private val fileName: String?,
    private val function: String?,
    private val line: String?
) : BaseEvent(
    eventName = ErrorMessages.error.value,
    eventType = CaldeTiaMessages.unexpected.value,
    message = message
) {
    override fun toParameters(): Map<String, String> {
        val parameters = super.toParameters().toMutableMap()

        // Each location part is optional; with only fileName set, the map holds message and
        // file_name.
        if (fileName != null) parameters["file_name"] = fileName
        if (function != null) parameters["function"] = function
        if (line != null) parameters["line"] = line

        return parameters
    }

    companion object;
}
