/*
 * Names four environments, DEV, DATE, ACPT and PROD, as enum constants.
 */
package app.config2

enum class Environment2 {
    DEV, DATE, ACPT, PROD
}
