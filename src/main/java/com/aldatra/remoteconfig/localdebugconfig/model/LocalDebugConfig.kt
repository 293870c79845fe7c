package com.aldatra.remoteconfig.localdebugconfig.model

/**
 * The local copy of the remote config template: every parameter with its type and, once set, its
 * value. Stored as JSON (Gson) in the local_config DataStore.
 */
data class LocalDebugConfig(
    val parameters: List<LocalDebugConfigParam>
)
