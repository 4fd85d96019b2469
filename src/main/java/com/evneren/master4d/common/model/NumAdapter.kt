/*
 * Converts Num to and from JSON once registered with Gson for that type. Reading accepts a
 * {"value": n} object, a bare number or a numeric string. Writing always produces the object form,
 * so serialized output is read back through the first branch.
 */
package com.evneren.master4d.common.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class NumAdapter : JsonDeserializer<Num>, JsonSerializer<Num> {

    // 👉 Deserialize: JSON → Num
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Num {
        // Branches are tried in order, e.g. {"value":2} gives Num(2.0), 5 gives Num(5.0) and "1e3"
        // gives Num(1000.0). Anything else, such as "abc", an array or an object without "value",
        // ends in JsonParseException.
        return when {
            // Case: JSON is an object holding the number under "value"
            json is JsonObject && json.asJsonObject.has("value") -> {
                Num(json.asJsonObject.get("value")?.asDouble ?: throw JsonParseException("Missing 'value' in Num object"))
            }

            json is JsonPrimitive && json.asJsonPrimitive.isNumber -> {
                Num(json.asDouble)
            }

            json is JsonPrimitive && json.asJsonPrimitive.isString -> {
                Num(
                    json.asString.toDoubleOrNull()
                        ?: throw JsonParseException("Invalid numeric string: ${json.asString}")
                )
            }

            else -> throw JsonParseException("Invalid type for Num: $json")
        }
    }

    // 👉 Serialize: Num → JSON (with nested object!)
    override fun serialize(src: Num, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonObject().apply {
            // Num(3) is written as {"value":3.0}, never as a bare number.
            addProperty("value", src.toDouble())
        }
    }
}
