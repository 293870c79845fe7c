/*
 * Result of a remote config load: success, or failure with its optional exception.
 */
package com.aldatra.remoteconfig

public sealed class ConfigState {
    public class Failed(public val error: Exception?) : ConfigState()
    public object Success : ConfigState()
}
