/*
 * Mutable reading position with start, end and current timestamps, each starting at zero.
 */
package com.zenrivo.blackpearl.model

class ReadProgress {

    var position = 0
    var timeStart: Long = 0
    var timeEnd: Long = 0
    var timeCurrent: Long = 0

    companion object{
        var stateOne = 1
        var stateTwo = 2
        var stateThree = 3
    }

}
