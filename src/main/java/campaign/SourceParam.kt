/*
 * Pairs a source value with the fixed key Source as a key-value parameter.
 */
package campaign

import ui.variables.KeyValueParam

class SourceParam(value: String) : KeyValueParam(key = "Source", value = value)
