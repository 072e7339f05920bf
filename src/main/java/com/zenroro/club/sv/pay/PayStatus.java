package com.zenroro.club.sv.pay;

/**
 * The outcome of the last WeChat payment: set by WXPayEntryActivity, and read and cleared by the
 * recharge screens when they resume.
 */
public class PayStatus {
    public static boolean paySuccess = false;
}
