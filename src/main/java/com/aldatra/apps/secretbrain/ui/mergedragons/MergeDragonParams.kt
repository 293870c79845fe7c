/*
 * Declares a singleton object with no members.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons

object MergeDragonParams
