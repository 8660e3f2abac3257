/*
 * Reads and writes VKUser as JSON objects. fromJson matches each key against a fixed name list,
 * reads it with one of three shared Moshi adapters, and clears that field's bit in a mask. When
 * reading ends, the mask decides between calling the normal constructor and a synthetic defaults
 * constructor, which is looked up by reflection once and then cached. toJson writes all five
 * fields in the same key order, and it rejects a null value.
 */
package ru.fenridex.scpreader.model.network.vk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VKUserJsonAdapter(moshi: Moshi) : JsonAdapter<VKUser>() {

  /**
   * selectName returns an index into this list, so the branch numbers in fromJson depend on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "first_name",
    "last_name",
    "photo_200",
    "deactivated"
)

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
    Int::class.javaPrimitiveType!!,
    emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
    String::class.java,
    emptySet(), "firstName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
    Boolean::class.javaPrimitiveType!!,
    emptySet(), "deactivated")

  /**
   * Stays null until the first object that lacks a key. Volatile makes the stored constructor
   * visible across threads, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VKUser>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("VKUser").append(')') }

  override fun fromJson(reader: JsonReader): VKUser {
    var id: Int? = 0
    var firstName: String? = null
    var lastName: String? = null
    var photo_200: String? = null
    var deactivated: Boolean? = false
    // Starts with every bit set. Bits 0 to 4 stand for id, first_name, last_name, photo_200 and
    // deactivated, and each bit is cleared once its key has been read.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          // A JSON null for a non-null field fails here; it does not fall back to the default.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          firstName = stringAdapter.fromJson(reader)
          if (firstName == null) {
            throw Util.unexpectedNull("firstName", "firstName", reader)
          }
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader)
          if (lastName == null) {
            throw Util.unexpectedNull("lastName", "lastName", reader)
          }
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          photo_200 = stringAdapter.fromJson(reader)
          if (photo_200 == null) {
            throw Util.unexpectedNull("photo_200", "photo_200", reader)
          }
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          deactivated = booleanAdapter.fromJson(reader)
          if (deactivated == null) {
            throw Util.unexpectedNull("deactivated", "deactivated", reader)
          }
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value has only the low five bits clear, so it means every key was present. For example,
    // JSON holding only id and first_name leaves the mask at 0xfffffffc, so the reflective branch
    // runs.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VKUser(
          id = id!!,
          firstName = firstName!!,
          lastName = lastName!!,
          photo_200 = photo_200!!,
          deactivated = deactivated!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: VKUser::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the synthetic constructor which arguments to replace with their declared
      // defaults, so the nulls held for missing strings are never stored.
      return localConstructor.newInstance(
          id,
          firstName,
          lastName,
          photo_200,
          deactivated,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VKUser?) {
    // Null input is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("photo_200")
    stringAdapter.toJson(writer, value_.photo_200)
    writer.name("deactivated")
    booleanAdapter.toJson(writer, value_.deactivated)
    writer.endObject()
  }
}
