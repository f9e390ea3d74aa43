/*
 * Converts the generateSession result of the account-creation mutation to and from
 * CreateAccountAndLoginMutation models. Data reads an optional generateSession object through
 * GenerateSession. GenerateSession reads __typename and an optional failures list, where each
 * entry is read by Failure into a type and a message. It then rewinds so the SessionPayload
 * fragment adapter can read the same object. Writing emits __typename, then failures, then the
 * fragment's fields, all inside one object opened by the obj() wrapper.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.CreateAccountAndLoginMutation
import com.alrato.sdk.graphql.fragment.SessionPayloadImpl_ResponseAdapter
import com.alrato.sdk.graphql.type.SetSessionFailureType
import com.alrato.sdk.graphql.type.adapter.SetSessionFailureType_ResponseAdapter

object CreateAccountAndLoginMutation_ResponseAdapter {

    object Data : Adapter<CreateAccountAndLoginMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("generateSession")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateAccountAndLoginMutation.Data {
            var _generateSession: CreateAccountAndLoginMutation.GenerateSession? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // generateSession may be JSON null. Its object is buffered by obj(true)
                    // because GenerateSession rewinds it after its first pass.
                    0 -> _generateSession = GenerateSession.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return CreateAccountAndLoginMutation.Data(_generateSession)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateAccountAndLoginMutation.Data) {
            writer.name("generateSession")
            GenerateSession.obj(true).nullable().toJson(writer, customScalarAdapters, value.generateSession)
        }
    }

    object GenerateSession : Adapter<CreateAccountAndLoginMutation.GenerateSession> {
        /**
         * selectName returns 0 for __typename and 1 for failures, whatever order the fields arrive
         * in the JSON.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "failures")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateAccountAndLoginMutation.GenerateSession {
            var _typename: String? = null
            var _failures: List<CreateAccountAndLoginMutation.Failure?>? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Failure here is read through an unbuffered obj(), which is enough because
                    // this Failure adapter reads only type and message and never rewinds. Both the
                    // list and its entries may be null.
                    1 -> _failures = Failure.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // The loop above has already consumed __typename and failures. Rewinding lets
            // SessionPayload read the whole generateSession object again from its first field.
            reader.rewind()
            val sessionPayload = SessionPayloadImpl_ResponseAdapter.SessionPayload.fromJson(reader, customScalarAdapters)
            // failures may stay null, but __typename is required: if it is missing, the !! throws.
            return CreateAccountAndLoginMutation.GenerateSession(
                    __typename = _typename!!,
                    sessionPayload = sessionPayload,
                    failures = _failures
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateAccountAndLoginMutation.GenerateSession) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("failures")
            Failure.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)

            // The session fragment's fields come last, after failures, in the same JSON object.
            SessionPayloadImpl_ResponseAdapter.SessionPayload.toJson(writer, customScalarAdapters, value.sessionPayload)
        }
    }

    object Failure : Adapter<CreateAccountAndLoginMutation.Failure> {
        /**
         * Field order in the JSON does not matter. For an object with message before type,
         * selectName returns 1 and then 0, and both variables are still filled.
         */
        val RESPONSE_NAMES: List<String> = listOf("type", "message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateAccountAndLoginMutation.Failure {
            var _type: SetSessionFailureType? = null
            var _message: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _type = SetSessionFailureType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Both type and message are required, and a failure entry missing either one makes the
            // !! throw.
            return CreateAccountAndLoginMutation.Failure(
                    type = _type!!,
                    message = _message!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateAccountAndLoginMutation.Failure) {
            writer.name("type")
            // The same SetSessionFailureType_ResponseAdapter handles the enum in fromJson and
            // here, so reading and writing always go through one mapping.
            SetSessionFailureType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}
