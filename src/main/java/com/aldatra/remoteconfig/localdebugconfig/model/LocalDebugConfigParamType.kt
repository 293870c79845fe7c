/*
 * Lists the value kinds that decide how a clicked debug parameter is edited.
 */
package com.aldatra.remoteconfig.localdebugconfig.model

enum class LocalDebugConfigParamType {
    STRING,
    BOOLEAN,
    NUMBER,
    JSON
}
