/*
 * Holds one mutable Int, effect, which starts at zero.
 */
package com.zenroro.club.sv.bean

class DomainData {
    var effect = 0
}
