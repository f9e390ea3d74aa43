/*
 * Pairs the status text, unchanged and possibly null, with the name delivery_pass_status.
 */
package app.analytics9

import app.search.NamedValue

class ValtaViaStatusProperty(value: String?) : NamedValue("delivery_pass_status", value)
