/*
 * Pairs the raw user agent, unhashed, with the name user_agent.
 */
package app.analytics9

import app.search.NamedValue

class UserAgentProperty(value: String?) : NamedValue("user_agent", value)
