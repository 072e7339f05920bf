/*
 * Requests device identifiers through MdidSdkHelper.InitSdk, with this instance as the listener,
 * and caches the result in static fields. When the SDK calls OnSupport, it passes a summary text
 * to the callback, records whether a non-empty OAID is supported, stores that OAID and sets
 * finished. The static state is shared across instances, so getOaid, isSupported and getFinished
 * reflect the most recent OnSupport call.
 */
package com.zenroro.club.sv.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * OAID获取帮助类
 * 用于获取设备的OAID标识符
 */
public class OaidHelper implements IIdentifierListener {
    /**
     * Set only by OnSupport when the supplier is non-null; a null supplier returns early and
     * leaves it false.
     */
    private static AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Stays empty until a supported, non-empty OAID arrives; a later unsupported result keeps the
     * earlier value.
     */
    private static String oaid = "";
    private static boolean supported;
    private OaidCallback callback;

    /**
     * OAID获取回调接口
     */
    public interface OaidCallback {
        void onOaidResult(String result);
    }

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public static String getOaid() {
        return oaid;
    }

    public static AtomicBoolean getFinished() {
        return finished;
    }

    public static boolean isSupported() {
        return supported;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (supplier == null) {
            return;
        }
        String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();
        // Summary of the support flag and all three ids, sent to the callback before support is
        // decided, so it arrives even when unsupported.
        String sb = "support: " +
                (isSupport ? "true" : "false") +
                "\n" +
                "OAID: " +
                oaid +
                "\n" +
                "VAID: " +
                vaid +
                "\n" +
                "AAID: " +
                aaid + "\n";
        if (this.callback != null) {
            this.callback.onOaidResult(sb);
        }
        // Both the SDK flag and a non-empty OAID are needed; isSupport true with an empty OAID
        // gives false.
        supported = isSupport && !TextUtils.isEmpty(oaid);

        if (supported) {
            OaidHelper.oaid = oaid;
        }
        finished.set(true);
    }

    /**
     * 请求获取OAID标识符
     */
    public void requestOaid(Context cxt) {
        long start = System.currentTimeMillis();
        int errCode = fetchOaidCode(cxt);
        long progress = System.currentTimeMillis() - start;
        // The InitSdk return code is only logged; requestOaid returns nothing to the caller.
        Log.d(OaidHelper.class.getSimpleName(), "return value: " + String.valueOf(errCode));
    }

    private int fetchOaidCode(Context cxt) {
        int errCode = MdidSdkHelper.InitSdk(cxt, true, this);
        return errCode;
    }
}
