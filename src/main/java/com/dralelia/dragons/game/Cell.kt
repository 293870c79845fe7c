/*
 * A grid position whose coordinates can change, so subclasses move in place.
 */
package com.dralelia.dragons.game

internal open class Cell(x: Int, y: Int) {
    var x: Int = x
    var y: Int = y
}
