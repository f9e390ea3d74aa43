/*
 * Describes a named request with a URL and body, built through a chained Builder whose current
 * values are read into read-only fields once build runs.
 */
package com.alrato.sdk.services.authentication.graph.model

class RequestInput(builder: Builder) {

    /**
     * Read at construction, so later setter calls on the same builder do not change an instance
     * already built.
     */
    val name: String = builder.name
    val url: String = builder.url
    val body: BodyInput = builder.body

    class Builder {

        internal var name: String = ""
        internal var url: String = ""
        /**
         * Unset fields stay empty strings, and the body wraps an empty string.
         */
        internal var body = BodyInput("")

        fun name(name: String): Builder {
            this.name = name
            return this
        }

        fun url(url: String): Builder {
            this.url = url
            return this
        }

        fun body(body: BodyInput): Builder {
            this.body = body
            return this
        }

        fun build() = RequestInput(this)
    }
}
