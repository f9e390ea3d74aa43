/*
 * Pairs a medium value with the fixed key Medium as a key-value parameter.
 */
package campaign

import ui.variables.KeyValueParam

class MediumParam(value: String) : KeyValueParam(key = "Medium", value = value)
