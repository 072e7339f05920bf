/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.zenroro.club.sv.bean;

public class MyAds {
}
