/*
 * Four sizes declared S, M, L, XL, so ordinals run 0 to 3.
 */
package app.formatting

enum class Size2 {
  S,
  M,
  L,
  XL
}
