// Stand-in for the ShanYan SDK's SIM helper: reads the SIM state and operator from the TelephonyManager.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimUtil {

    public static boolean hasSim(Context context) {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /** CMCC, CUCC or CTCC from the SIM's MCC+MNC; Unknown without a SIM. */
    public static String getOperator(Context context) {
        if (!hasSim(context)) {
            return "Unknown";
        }
        String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if (op == null) return "Unknown";
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "Unknown";
        }
    }
}
