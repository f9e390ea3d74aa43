/*
 * Lists six HTTP request methods as enum constants.
 */
package app.datetime

enum class HttpMethod { GET, POST, PUT, DELETE, HEAD, PATCH }
