package com.valdevel.core

import com.google.gson.Gson

/**
 * Reads and writes the JSON that screens keep in preferences and pass between each other.
 */
class JsonConverter(private val gson: Gson) {
    fun <T> fromJson(type: Class<T>, json: String?): T = gson.fromJson(json, type)

    fun <T> parse(type: Class<T>, json: String?): T = fromJson(type, json)

    fun <T> getDao(type: Class<T>, json: String?): T = fromJson(type, json)

    fun <T> get(type: Class<T>, json: String?): T = fromJson(type, json)

    fun toJson(value: Any?): String = gson.toJson(value)

    /** [json] read as the (generic) [type], e.g. a list of a TypeToken. */
    fun <T> fromJson(json: String?, type: java.lang.reflect.Type): T = gson.fromJson(json, type)
}
