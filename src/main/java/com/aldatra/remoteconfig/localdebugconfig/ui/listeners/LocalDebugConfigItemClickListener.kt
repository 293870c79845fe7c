package com.aldatra.remoteconfig.localdebugconfig.ui.listeners

import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam

/**
 * Row clicks of the local debug config list (the handler variable of item_config).
 */
interface LocalDebugConfigItemClickListener {
    fun onItemClick(localConfigItem: LocalDebugConfigParam)
}
