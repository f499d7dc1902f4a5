package com.dortania.cc.app.util

import com.google.gson.JsonParser

object MyJsonUtils {

    /**
     * One top-level field of a JSON object as text: a string unescaped, a number as written, an
     * object or array as its JSON. A missing or null field gives "".
     */
    fun getValue(key: String, json: String): String {
        val element = JsonParser.parseString(json).asJsonObject.get(key)
        if (element == null || element.isJsonNull) return ""
        return if (element.isJsonPrimitive) element.asString else element.toString()
    }
}
