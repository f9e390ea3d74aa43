/*
 * Load states of a screen, with flags grouping them for display.
 */
package app.formatting

enum class LoadState {
  EMPTY,
  HAS_CONTENT,
  LOADING,
  LOAD_MORE,
  NETWORK_ERROR,
  NOT_FOUND,
  REQUEST_FAILED,
  GENERIC_ERROR,
  SSL_HANDSHAKE_ERROR,
  DEEP_LINK_ERROR;

  val isContent get() = this == HAS_CONTENT
  val isEmpty get() = this == EMPTY
  /**
   * DEEP_LINK_ERROR and LOAD_MORE are not counted as errors here.
   */
  val isError get() = this == NETWORK_ERROR || this == GENERIC_ERROR || this== SSL_HANDSHAKE_ERROR || this == REQUEST_FAILED || this == NOT_FOUND
  val isLoading get() = this == LOADING
  val isNetworkError get() = this == NETWORK_ERROR
}
