/*
 * Holds no variable ids; the core mapper names only id 0.
 */
package com.aldatra.core;

public class BR {
}
