/*
 * Holds one named debug config parameter; booleanValue is true only when value reads "true",
 * ignoring case.
 */
package com.aldatra.remoteconfig.localdebugconfig.model

data class LocalDebugConfigParam(
    val name: String,
    val valueType: LocalDebugConfigParamType,
    var value: String? = null
) {

    val isBoolean get() = valueType == LocalDebugConfigParamType.BOOLEAN

    val booleanValue: Boolean get() = value.toBoolean()
}
