/*
 * Pairs a campaign value with the fixed key Campaign as a key-value parameter.
 */
package campaign

import ui.variables.KeyValueParam

class CampaignParam(value: String) : KeyValueParam(key = "Campaign", value = value)
