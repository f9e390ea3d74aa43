/*
 * Turns the JSON response of the combined add-address and marketing-list mutation into the nested
 * AddAddressAndQuaneTixListMutation result classes, and turns those classes back into JSON. Data
 * is the entry point. It passes the addAddress object to AddAddress, which passes addressee to
 * Addressee. It passes each setQuaneTixList element to SetQuaneTixList, which passes consent to
 * Consent. Nested adapters are always reached through obj(), which opens and closes the JSON
 * object around them, so each adapter only reads or writes its own fields. Every field is nullable
 * in both directions, so a missing key and an explicit JSON null both end up as null.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.AddAddressAndQuaneTixListMutation

@Suppress("DEPRECATION", "DeprecatedCallableAddReplaceWith")
public object AddAddressAndQuaneTixListMutation_ResponseAdapter {
  /**
   * Reads and writes the address returned by addAddress, including its nested addressee object.
   */
  public object AddAddress : Adapter<AddAddressAndQuaneTixListMutation.AddAddress> {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the when branches below: "postalCode" sits at index 6 and is handled by branch 6.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "line1", 
      "line2", 
      "line3", 
      "town", 
      "region", 
      "country", 
      "postalCode", 
      "id", 
      "addressee", 
      "created"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddAddressAndQuaneTixListMutation.AddAddress {
      // Every local starts as null, so a field the server leaves out stays null in the result
      // instead of causing an error.
      var line1: String? = null
      var line2: String? = null
      var line3: String? = null
      var town: String? = null
      var region: String? = null
      var country: String? = null
      var postalCode: String? = null
      var id: String? = null
      var addressee: AddAddressAndQuaneTixListMutation.Addressee? = null
      var created: String? = null

      // Keys may arrive in any order because each one is matched by index. If a key is repeated,
      // the later value overwrites the earlier one. Any result outside 0..9 takes the else branch
      // and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> line1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> line3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> town = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> region = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> postalCode =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null through as null before the obj() wrapper would try to open
          // an object.
          8 -> addressee = AddAddressAndQuaneTixListMutation_ResponseAdapter.Addressee
              .obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> created =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddAddressAndQuaneTixListMutation.AddAddress(
        line1 = line1,
        line2 = line2,
        line3 = line3,
        town = town,
        region = region,
        country = country,
        postalCode = postalCode,
        id = id,
        addressee = addressee,
        created = created
      )
    }

    /**
     * Writes all ten fields in a fixed order, including null ones, which become explicit JSON
     * nulls. The object braces come from the obj() wrapper that calls this adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddAddressAndQuaneTixListMutation.AddAddress,
    ) {
      // writer.name must come before each value, or the value has no key in the enclosing object.
      writer.name("line1")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.line1)
      writer.name("line2")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.line2)
      writer.name("line3")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.line3)
      writer.name("town")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.town)
      writer.name("region")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.region)
      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.country)
      writer.name("postalCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.postalCode)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.id)
      writer.name("addressee")
      AddAddressAndQuaneTixListMutation_ResponseAdapter.Addressee
          .obj().nullable().toJson(writer, customScalarAdapters, value.addressee)
      writer.name("created")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.created)
    }
  }

  /**
   * Reads and writes the contact details nested under an address. Its five string fields are
   * handled the same way as in AddAddress.
   */
  public object Addressee : Adapter<AddAddressAndQuaneTixListMutation.Addressee> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "contactNumber", 
      "firstName", 
      "lastName", 
      "modified", 
      "title"
    )

    /**
     * Has no nested objects, so every branch reads a plain nullable string. Keys outside the five
     * listed names end the loop through the else branch.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddAddressAndQuaneTixListMutation.Addressee {
      var contactNumber: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var modified: String? = null
      var title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> contactNumber =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firstName =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lastName =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> modified =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> title =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddAddressAndQuaneTixListMutation.Addressee(
        contactNumber = contactNumber,
        firstName = firstName,
        lastName = lastName,
        modified = modified,
        title = title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddAddressAndQuaneTixListMutation.Addressee,
    ) {
      writer.name("contactNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.contactNumber)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.lastName)
      writer.name("modified")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.modified)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.title)
    }
  }

  /**
   * Reads and writes the per-channel consent flags inside one setQuaneTixList entry.
   */
  public object Consent : Adapter<AddAddressAndQuaneTixListMutation.Consent> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "SMS", 
      "EMAIL"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddAddressAndQuaneTixListMutation.Consent {
      // Each flag has three states: true, false, or null when the key is absent or explicitly
      // null.
      var SMS: Boolean? = null
      var EMAIL: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> SMS = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> EMAIL = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddAddressAndQuaneTixListMutation.Consent(
        SMS = SMS,
        EMAIL = EMAIL
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddAddressAndQuaneTixListMutation.Consent,
    ) {
      writer.name("SMS")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.SMS)
      writer.name("EMAIL")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.EMAIL)
    }
  }

  /**
   * Top-level adapter for the mutation's data object, holding the results of both operations in
   * one response.
   */
  public object Data : Adapter<AddAddressAndQuaneTixListMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "addAddress", 
      "setQuaneTixList"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddAddressAndQuaneTixListMutation.Data {
      var addAddress: AddAddressAndQuaneTixListMutation.AddAddress? = null
      var setQuaneTixList: List<AddAddressAndQuaneTixListMutation.SetQuaneTixList?>? =
          null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> addAddress = AddAddressAndQuaneTixListMutation_ResponseAdapter.AddAddress
              .obj().nullable().fromJson(reader, customScalarAdapters)
          // The wrapper chain works from the inside out. obj() reads one entry object, the first
          // nullable() allows null elements, list() reads a JSON array, and the last nullable()
          // allows the whole array to be null. For example, [{"entity":"x","consent":null}, null]
          // gives a two-element list whose second element is null.
          1 -> setQuaneTixList =
              AddAddressAndQuaneTixListMutation_ResponseAdapter.SetQuaneTixList
              .obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddAddressAndQuaneTixListMutation.Data(
        addAddress = addAddress,
        setQuaneTixList = setQuaneTixList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddAddressAndQuaneTixListMutation.Data,
    ) {
      writer.name("addAddress")
      AddAddressAndQuaneTixListMutation_ResponseAdapter.AddAddress
          .obj().nullable().toJson(writer, customScalarAdapters, value.addAddress)
      writer.name("setQuaneTixList")
      // Uses the same wrapper chain as reading, so a null list and null elements are written back
      // as JSON nulls in the same positions.
      AddAddressAndQuaneTixListMutation_ResponseAdapter.SetQuaneTixList
          .obj().nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.setQuaneTixList)
    }
  }

  /**
   * Reads and writes one element of the setQuaneTixList array, which pairs an entity string with
   * its consent flags.
   */
  public object SetQuaneTixList : Adapter<AddAddressAndQuaneTixListMutation.SetQuaneTixList> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "consent", 
      "entity"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddAddressAndQuaneTixListMutation.SetQuaneTixList {
      var consent: AddAddressAndQuaneTixListMutation.Consent? = null
      var entity: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Consent is a nested object, so it goes through obj(). nullable() turns a JSON null
          // into a null consent.
          0 -> consent = AddAddressAndQuaneTixListMutation_ResponseAdapter.Consent
              .obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> entity =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddAddressAndQuaneTixListMutation.SetQuaneTixList(
        consent = consent,
        entity = entity
      )
    }

    /**
     * Writes consent before entity. This matches RESPONSE_NAMES, although reading does not depend
     * on key order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddAddressAndQuaneTixListMutation.SetQuaneTixList,
    ) {
      writer.name("consent")
      AddAddressAndQuaneTixListMutation_ResponseAdapter.Consent
          .obj().nullable().toJson(writer, customScalarAdapters, value.consent)
      writer.name("entity")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entity)
    }
  }
}
