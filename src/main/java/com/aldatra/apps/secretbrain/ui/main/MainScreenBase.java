/*
 * Empty abstract base class with no fields, methods or behavior.
 */
package com.aldatra.apps.secretbrain.ui.main;

public abstract class MainScreenBase {
}
