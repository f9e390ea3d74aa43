/*
 * Sealed set of two screen states without content, empty and loading, each a singleton object.
 */
package app.screen

public sealed class ScreenState {

  public object Empty : ScreenState()

  public object Loading : ScreenState()
}
