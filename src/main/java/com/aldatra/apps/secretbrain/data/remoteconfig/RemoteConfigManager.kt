/*
 * Declares RemoteConfigManager, an empty class with no state or behavior.
 */
package com.aldatra.apps.secretbrain.data.remoteconfig

class RemoteConfigManager
