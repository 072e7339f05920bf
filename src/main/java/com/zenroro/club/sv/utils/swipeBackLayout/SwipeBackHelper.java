/*
 * A package-private class with no fields or methods.
 */
package com.zenroro.club.sv.utils.swipeBackLayout;

class SwipeBackHelper {
}
