package com.aldatra.apps.secretbrain;

/**
 * Holds the binding variable ids for this module. It declares no fields here.
 */
public class BR {
}
