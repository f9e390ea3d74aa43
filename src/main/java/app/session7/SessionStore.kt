/*
 * Session contract adding a user name, tokens, a timestamp, an activity flag and optional cookies.
 */
package app.session7

import app.auth4.CustomerOrderStore

interface SessionStore : CustomerOrderStore {
  var userName: String
  var token: String
  var timestamp: Long
  val isActive: Boolean
  var accessToken: String
  var refreshToken: String
  var wcsCookies: String?

  fun hasAccessToken(): Boolean
}
