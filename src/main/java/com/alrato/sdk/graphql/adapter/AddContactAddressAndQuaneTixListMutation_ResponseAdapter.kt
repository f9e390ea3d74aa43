/*
 * Converts the JSON response of the AddContactAddressAndQuaneTixList mutation to and from its
 * Kotlin model classes. Data reads the two root fields and passes each nested object to AddAddress
 * or SetQuaneTixList, which in turn delegate to Addressee and Consent, so the adapters form a tree
 * that mirrors the response shape. None of these adapters opens or closes a JSON object itself.
 * Nested ones are wrapped with obj(), which handles the braces around them, and a caller of Data
 * must already be inside the root object. Every field is nullable, so a field absent from the
 * input ends up null.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.alrato.sdk.graphql.AddContactAddressAndQuaneTixListMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AddContactAddressAndQuaneTixListMutation_ResponseAdapter {
  public object Data : Adapter<AddContactAddressAndQuaneTixListMutation.Data> {
    /**
     * Order matters: selectName returns the position of the matched key in this list, and the when
     * branches in fromJson are keyed by those positions, so reordering or inserting a name without
     * renumbering the branches would route values to the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("addAddress", "setQuaneTixList")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddContactAddressAndQuaneTixListMutation.Data {
      // Both start as null so a root field missing from the response stays null instead of causing
      // a failure.
      var addAddress: AddContactAddressAndQuaneTixListMutation.AddAddress? = null
      var setQuaneTixList:
          List<AddContactAddressAndQuaneTixListMutation.SetQuaneTixList?>? =
          null

      // Reads keys one at a time until selectName gives an index with no branch, which ends the
      // loop; a repeated key overwrites the earlier value because each branch simply reassigns.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> addAddress = AddAddress.obj().nullable().fromJson(reader, customScalarAdapters)
          // The wrapper chain reads as the JSON shape, a nullable array of nullable objects: null
          // gives null, and [null, {"entity": "x"}] gives a two-element list whose first entry is
          // null and whose second has consent null and entity "x".
          1 -> setQuaneTixList = SetQuaneTixList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddContactAddressAndQuaneTixListMutation.Data(
        addAddress = addAddress,
        setQuaneTixList = setQuaneTixList
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddContactAddressAndQuaneTixListMutation.Data
    ) {
      // Writes both root fields in a fixed order, emitting explicit JSON nulls rather than
      // omitting keys, so the output always carries the same keys as RESPONSE_NAMES.
      writer.name("addAddress")
      AddAddress.obj().nullable().toJson(writer, customScalarAdapters, value.addAddress)
      writer.name("setQuaneTixList")
      SetQuaneTixList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.setQuaneTixList)
    }
  }

  public object AddAddress :
      Adapter<AddContactAddressAndQuaneTixListMutation.AddAddress> {
    /**
     * Ten keys mapped by position to branches 0 to 9 below; index 8 is the only one that is not a
     * plain string and goes through the Addressee adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("line1", "line2", "line3", "town", "region",
        "country", "postalCode", "id", "addressee", "created")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddContactAddressAndQuaneTixListMutation.AddAddress {
      var line1: String? = null
      var line2: String? = null
      var line3: String? = null
      var town: String? = null
      var region: String? = null
      var country: String? = null
      var postalCode: String? = null
      var id: String? = null
      var addressee:
          AddContactAddressAndQuaneTixListMutation.Addressee? = null
      var created: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> line1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> line3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> town = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> region = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // addressee is a nested object, so Addressee is wrapped in obj() to consume its braces,
          // and nullable() lets an explicit JSON null through as null.
          8 -> addressee = Addressee.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> created = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddContactAddressAndQuaneTixListMutation.AddAddress(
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

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddContactAddressAndQuaneTixListMutation.AddAddress
    ) {
      // Writes all ten fields in RESPONSE_NAMES order, null ones included, so a value read by
      // fromJson and written back keeps every key.
      writer.name("line1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.line1)
      writer.name("line2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.line2)
      writer.name("line3")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.line3)
      writer.name("town")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.town)
      writer.name("region")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.region)
      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
      writer.name("postalCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("addressee")
      Addressee.obj().nullable().toJson(writer, customScalarAdapters, value.addressee)
      writer.name("created")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.created)
    }
  }

  public object Addressee : Adapter<AddContactAddressAndQuaneTixListMutation.Addressee>
      {
    /**
     * Five keys mapped by position to branches 0 to 4; all of them, modified included, are read as
     * nullable strings.
     */
    public val RESPONSE_NAMES: List<String> = listOf("contactNumber", "firstName", "lastName",
        "modified", "title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddContactAddressAndQuaneTixListMutation.Addressee {
      var contactNumber: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var modified: String? = null
      var title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> contactNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> modified = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddContactAddressAndQuaneTixListMutation.Addressee(
        contactNumber = contactNumber,
        firstName = firstName,
        lastName = lastName,
        modified = modified,
        title = title
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddContactAddressAndQuaneTixListMutation.Addressee
    ) {
      writer.name("contactNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactNumber)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("modified")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.modified)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Decodes one entry of the setQuaneTixList array. Null entries are handled by the
   * nullable wrapper in Data.
   */
  public object SetQuaneTixList :
      Adapter<AddContactAddressAndQuaneTixListMutation.SetQuaneTixList> {
    /**
     * Index 0 is a nested object and index 1 a string; these positions must match the branches in
     * fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("consent", "entity")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddContactAddressAndQuaneTixListMutation.SetQuaneTixList {
      var consent: AddContactAddressAndQuaneTixListMutation.Consent? = null
      var entity: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // consent is read through Consent as a nested object, so an entry like {"consent":
          // {"SMS": true}} yields a Consent with SMS true and EMAIL null.
          0 -> consent = Consent.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> entity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddContactAddressAndQuaneTixListMutation.SetQuaneTixList(
        consent = consent,
        entity = entity
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddContactAddressAndQuaneTixListMutation.SetQuaneTixList
    ) {
      writer.name("consent")
      Consent.obj().nullable().toJson(writer, customScalarAdapters, value.consent)
      writer.name("entity")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entity)
    }
  }

  public object Consent : Adapter<AddContactAddressAndQuaneTixListMutation.Consent> {
    /**
     * Key names are uppercase and matched exactly as written, so lowercase sms or email keys would
     * not select either branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("SMS", "EMAIL")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddContactAddressAndQuaneTixListMutation.Consent {
      // Each flag stays null unless its key is present, so null means missing or explicitly null,
      // not false.
      var SMS: Boolean? = null
      var EMAIL: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> SMS = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> EMAIL = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddContactAddressAndQuaneTixListMutation.Consent(
        SMS = SMS,
        EMAIL = EMAIL
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddContactAddressAndQuaneTixListMutation.Consent
    ) {
      // Both flags are written even when null, keeping the two keys present in the output.
      writer.name("SMS")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.SMS)
      writer.name("EMAIL")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.EMAIL)
    }
  }
}
