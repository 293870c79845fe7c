/*
 * A grid tile with a value that can take another cell's position and hold optional neighbor links.
 */
package com.dralelia.dragons.game

internal class Tile(x: Int, y: Int, val value: Int) : Cell(x, y) {
    var neighbors: Array<Tile?>? = null

    fun copyPosition(cell: Cell) {
        x = cell.x
        y = cell.y
    }

    constructor(cell: Cell, value: Int) : this(cell.x, cell.y, value)
}
