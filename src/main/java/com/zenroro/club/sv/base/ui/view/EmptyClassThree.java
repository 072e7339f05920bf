/*
 * Declares an empty package-private class that holds no state and no behavior.
 */
package com.zenroro.club.sv.base.ui.view;

class EmptyClassThree {
}
