/*
 * Flattens a JSON config text into one LocalDebugConfig: the top-level "parameters" entries come
 * first, then each group's "parameters" entries, in entry-set order. Each entry becomes a
 * parameter named by its key and typed by its "valueType", with no value set. Keys repeated across
 * groups stay repeated.
 */
package com.aldatra.remoteconfig.localdebugconfig.data

import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfig
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal object LocalDebugConfigParser {

    private fun parseParameters(json: JsonObject): List<LocalDebugConfigParam> {
        val params = mutableListOf<LocalDebugConfigParam>()
        for((key, value) in json.entrySet()) {
            val valueType = value.asJsonObject.get("valueType").asString
            // valueOf needs the exact constant name, so an unknown or differently cased type
            // throws IllegalArgumentException out of parseConfig.
            val valueTypeEnum = valueType.let(LocalDebugConfigParamType::valueOf)
            params.add(LocalDebugConfigParam(key, valueTypeEnum))
        }
        return params
    }

    fun parseConfig(jsonString: String): LocalDebugConfig {
        val json = JsonParser.parseString(jsonString).asJsonObject
        val params = mutableListOf<LocalDebugConfigParam>()
        json.get("parameters")?.asJsonObject?.let { params.addAll(parseParameters(it)) }

        json.get("parameterGroups")?.asJsonObject?.let {
            for((_, value) in it.entrySet()) {
                value.asJsonObject.get("parameters")?.asJsonObject?.let {
                    params.addAll(parseParameters(it))
                }
            }
        }

        return LocalDebugConfig(params)
    }
}
