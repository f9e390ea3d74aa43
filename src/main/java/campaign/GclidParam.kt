/*
 * Pairs a value with the fixed key gclid as a key-value parameter.
 */
package campaign

import ui.variables.KeyValueParam

class GclidParam(value: String) : KeyValueParam(key = "gclid", value = value)
