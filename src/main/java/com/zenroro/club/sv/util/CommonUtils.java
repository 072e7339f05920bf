/*
 * Stateless static helpers used across the app: toasts, image loading through ImageLoader with
 * Glide options, hashing, URL and query-string building, device identifiers, number and time
 * formatting for display, and level or sex badges on TextViews. Most methods stand alone.
 * urlEncode relies on encodeUrlChars, sha1 relies on bytesToHex, formatCount relies on
 * divideScaled, and setBadge relies on setLevelBadge. getDeviceId falls back to sha1. No fields
 * are shared, so the methods need no call order.
 */
package com.zenroro.club.sv.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.prefs.ImAccountStore;
import com.luck.picture.lib.widget.toast.ToastDialog;
import com.zy.tianwo.chat.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CommonUtils {
    /**
     * Ignores context and shows the text through ToastDialog for 1500 ms, the same as
     * showToastMessage.
     */
    public static void showToast(Context context, String content) {
        ToastDialog.createToastConfig().ToastShow(content, 1500);
    }

    public static void showToastMessage(String message) {
        ToastDialog.createToastConfig().ToastShow(message, 1500);
    }

    public static String removeIllegalChars(String name) throws PatternSyntaxException {
        // As a regex class this matches / : * ? < > | " newline and tab. The \: pair only escapes
        // the colon, so a backslash is kept. Matches are removed and the result is trimmed.
        String regEx = "[/\\:*?<>|\"\n\t]";
        return Pattern.compile(regEx).matcher(name).replaceAll("").trim();
    }

    public static void loadImage(Context context, String url, int defaultRes, ImageView imageView) {
        // DiskCacheStrategy.RESOURCE keeps the decoded, transformed result on disk, and
        // dontAnimate skips the fade-in.
        ImageLoader.with(context).load(url).placeholder(defaultRes).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    public static Bitmap getVideoFrame(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // setDataSource throws for a bad path. The finally block still releases the retriever,
            // and any error from release is swallowed.
            mmr.setDataSource(path);
            // With no time argument the retriever picks the frame itself; the returned bitmap may
            // be null.
            Bitmap bitmap = mmr.getFrameAtTime();
            return bitmap;
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
            }
        }
    }

    public static String md5(String input) {
        byte[] in;
        try {
            in = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }

        StringBuilder builder = new StringBuilder(in.length * 2);

        for (byte b : in) {
            // Masking with 0xFF maps signed bytes to 0..255, e.g. byte -1 becomes 255 and prints
            // as ff.
            int i = (b & 0xFF);
            // Values below 16 get a leading zero so that every byte gives two hex digits, e.g. 10
            // gives 0a. A 16-byte digest therefore yields 32 characters.
            if (i < 0x10) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(i));
        }

        return builder.toString();
    }

    private static String encodeUrlChars(String value) {
        // Runs on Uri.encode output. It percent-escapes +, *, !, (, ), ' , [ and ], and turns %7E
        // back into ~.
        return value.replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
                .replace("!", "%21").replace("(", "%28").replace(")", "%29")
                .replace("'", "%27")
                .replace("[", "%5B").replace("]", "%5D");
    }

    public static void vibrate(Context context, long ms) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService can return null when the device has no vibrator service, hence the
        // check.
        if (vibrator != null) {
            vibrator.vibrate(ms);
        }
    }

    public static void loadCircleImage(Context context, String url, int defaultRes, ImageView imageView) {
        // CircleCrop runs before caching, so the RESOURCE disk cache stores the circular bitmap.
        // defaultRes serves as both the error and the placeholder image.
        ImageLoader.with(context).load(url).transform(new CircleCrop()).error(defaultRes).placeholder(defaultRes).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    public static void toggleKeyboard(boolean isMakeProgress, Context context, View inputView) {
        // true requests the keyboard for inputView; false hides it using the view's window token.
        if (isMakeProgress) {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(inputView, InputMethodManager.SHOW_FORCED);
            // If the input method is still not active after the show request, toggleSoftInput is
            // called as a second attempt.
            if (!inputManager.isActive()) {
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            InputMethodManager inputManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager.isActive()) {
                try {
                    inputManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                }catch (Exception e){
                    // Exceptions while hiding are printed and otherwise ignored.
                    e.printStackTrace();
                }
            }
        }
    }

    public static void loadImageWithCacheKey(Context context, String url, int defaultRes, ImageView imageView) {
        // Unlike loadImage, this cross-fades the image in instead of calling dontAnimate, and it
        // sets no error image.
        ImageLoader.with(context).load(url).placeholder(defaultRes).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    public static String urlEncode(String input) {
        // Uri.encode leaves some characters literal, and encodeUrlChars escapes them afterwards,
        // e.g. "a(b)" becomes "a%28b%29".
        String result = Uri.encode(input);
        return encodeUrlChars(result);
    }

    public static String getWifiMacAddress(Context context) {
        try {
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Only the interface named wlan0 is read, and the first match ends the search.
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = intf.getHardwareAddress();
                    // A wlan0 interface with no hardware address yields an empty string, not the
                    // fallback value.
                    if (mac == null) {
                        return "";
                    }

                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) {
                        // Each byte prints as two uppercase hex digits followed by a colon; the
                        // trailing colon is removed below.
                        buf.append(String.format("%02X:", aMac));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
        } catch (Exception e) {
        }
        // Reached when no wlan0 interface exists or when any exception occurs.
        return "02:00:00:00:00:00";
    }

    public static boolean isQqInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Scans every installed package for one exact package name. A null list counts as not
        // installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {// 说明系统中存在这个包名
                    return true;
                }
            }
        }
        return false;
    }

    public static void loadBlurredImage(Context context,String url, int defaultRes,   ImageView imageView) {
        // The blur transform runs before caching, so the RESOURCE disk cache stores the blurred
        // result.
        ImageLoader.with(context).load(url).error(defaultRes).placeholder(defaultRes).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new  BlurTransformation(25)).into(imageView);
    }

    public static String sha1(String content) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, SHA-1 should be supported?", e);
        }
        // getBytes uses the platform default charset here, whereas md5 encodes its input as UTF-8.
        md.update(content.getBytes());
        String digest = bytesToHex(md.digest());
        return digest;
    }

    public static String formatCount(int cnt) {
        // Counts under 10000, including negative ones, print as plain integers.
        if (cnt < 10000) {
            return cnt + "";
        }
        int w = cnt / 10000;
        // Exact multiples print without decimals, e.g. 20000 gives 2万.
        if (cnt % 10000 == 0) {
            return w + "万";
        }
        // Other values are divided at 10 decimal places with HALF_UP rounding, e.g. 12345 gives
        // 1.2345万.
        double r = divideScaled(cnt, 10000, 10);
        return r + "万";
    }

    public static String formatDivision(double value1, double value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // The double quotient is converted to its shortest decimal string first, so rounding works
        // on that text rather than on the exact binary value.
        String valueStr = Double.toString(value1 / value2);
        // HALF_EVEN sends ties to the even digit, e.g. 2.25 at scale 1 gives 2.2.
        Double value = new BigDecimal(valueStr).setScale(scale, BigDecimal.ROUND_HALF_EVEN).doubleValue();
        // e.g. 10 / 5 gives "2", and 10 / 4 at scale 1 gives "2.5".
        String res = (value - value.intValue() == 0) ? String.valueOf(value.intValue()) : value.toString();
        //将String型的data进行判断，如果是整数，将".0"移除
        return res;
    }

    private static String bytesToHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking avoids the eight-digit sign-extended form that toHexString gives for
            // negative bytes.
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            // A single hex digit gets a leading zero so that each byte maps to exactly two
            // characters.
            if (hexString.length() == 1) {
                result = result + '0' + hexString;
            } else {
                result = result + hexString;
            }
        }
        return result;
    }

    public static String getDeviceId(Context context) {
        String id = "";
        try {
            // OAID is tried only on Android Q and later, and only when OaidHelper reports support.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && OaidHelper.isSupported()) {
                id = OaidHelper.getOaid();
            }
            if (TextUtils.isEmpty(id)) {
                // Falls back to the ANDROID_ID setting when OAID is empty. An exception keeps
                // whatever id was found so far.
                id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(id)) {
            // As a last resort, hashes a random UUID with SHA-1. This id is not stored, so each
            // call that reaches this point returns a different value.
            id = sha1(UUID.randomUUID().toString());
        }
        return id;
    }

    /**
     * sex 2 groups levels into bands of ten with five badges. Any other sex uses bands of five
     * with ten badges. For example, level 27 picks girl_2 or boy_5.
     */
    public static void setLevelBadge(TextView tv, int sex, int level) {
        int bg = 0;
        if (sex == 2) {
            int l = level / 10;
            if (l <= 0) {
                bg = R.drawable.user_level_girl_0;
            } else if (l <= 1) {
                bg = R.drawable.user_level_girl_1;
            } else if (l <= 2) {
                bg = R.drawable.user_level_girl_2;
            } else if (l <= 3) {
                bg = R.drawable.user_level_girl_3;
            } else {
                bg = R.drawable.user_level_girl_4;
            }
        } else {
            int l = level / 5;
            // Levels below 5, including negative ones, get boy_0, and level 45 and above gets
            // boy_9.
            if (l <= 0) {
                bg = R.drawable.user_level_boy_0;
            } else if (l <= 1) {
                bg = R.drawable.user_level_boy_1;
            } else if (l <= 2) {
                bg = R.drawable.user_level_boy_2;
            } else if (l <= 3) {
                bg = R.drawable.user_level_boy_3;
            } else if (l <= 4) {
                bg = R.drawable.user_level_boy_4;
            } else if (l <= 5) {
                bg = R.drawable.user_level_boy_5;
            } else if (l <= 6) {
                bg = R.drawable.user_level_boy_6;
            } else if (l <= 7) {
                bg = R.drawable.user_level_boy_7;
            } else if (l <= 8) {
                bg = R.drawable.user_level_boy_8;
            } else {
                bg = R.drawable.user_level_boy_9;
            }
        }
        tv.setBackgroundResource(bg);
        // The text shows the raw level, not the band.
        tv.setText(String.valueOf(level));
    }

    public static HashMap<String, String> getLoginParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        SessionState state = SessionState.getInstance();
        int uid = state.getUid();
        String input = state.getMobile();
        String _imToken = ImAccountStore.getImToken();
        // Parameters are added only when a uid is set and a mobile number exists; otherwise the
        // map stays empty.
        if (uid != 0 && !TextUtils.isEmpty(input)) {
            map.put("uid", "" + uid);
            // The mobile number from SessionState is sent under the "token" key.
            map.put("token", input);
            // _imtoken is optional and is left out when ImAccountStore has none.
            if (!TextUtils.isEmpty(_imToken)) {
                map.put("_imtoken", _imToken);
            }
        }
        return map;
    }

    /**
     * 精确的相除运算
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 精确的小数位
     * @return 两个参数的商
     */
    public static double divideScaled(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Building from Double.toString avoids the long exact binary expansion that new
        // BigDecimal(double) would produce.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero v2 makes divide throw ArithmeticException. The quotient is rounded HALF_UP to
        // scale decimals, e.g. 1 / 3 at scale 2 gives 0.33.
        double d = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        return d;
    }

    public static String getZodiacSign(int month, int day) {
        // 希腊十二星座
        String[] constellationArr = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
                "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        // 对应的星座开始日期
        int[] constellationEdgeDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24,
                23, 22};
        // The array has 13 entries with the same sign first and last, so days before the edge use
        // index month-1 and later days use month. month must be 1..12.
        int index = month;
        // 所查询日期在分割日之前，索引-1，否则不变
        if (day < constellationEdgeDay[month - 1]) {
            // e.g. month 3, day 10: 10 is below the edge day 21, so index 2 is used; day 25 would
            // use index 3.
            index = index - 1;
        }
        // 返回索引指向的星座string
        return constellationArr[index];
    }

    public static String formatNumberCompact(int num, boolean showRenString) {
        // 1000 itself stays as plain digits; only values above 1000 are shortened.
        if (num > 1000) {
            if (num < 1000000) {
                // Integer division truncates, e.g. 1999 gives 1k and 999999 gives 999k.
                int t = num / 1000;
                if (showRenString) {
                    return t + "k 人";
                } else {
                    return t + "k";
                }
            } else {
                // e.g. 2500000 gives 2m.
                int m = num / 1000000;
                if (showRenString) {
                    return m + "m 人";
                } else {
                    return m + "m";
                }
            }
        } else {
            String result = "";
            if (showRenString) {
                result = num + " 人";
            } else {
                result = num + "";
            }
            return result;
        }
    }

    public static String formatActiveTime(int seconds) {
        String suffix;
        // Under five minutes counts as currently active.
        if (seconds < 300) {
            suffix = "正在活跃";
        } else if (seconds < 3600) {
            // Whole minutes are truncated, e.g. 750 seconds gives 12.
            suffix = seconds / 60 + "分钟前活跃";
        } else if (seconds < 86400) {
            suffix = (seconds / 60 / 60) + "小时前活跃";
        } else if (seconds < 1296000) {
            suffix = (seconds / 60 / 60 / 24) + "天前活跃";
        } else {
            suffix = "15天前活跃";
        }
        return suffix;
    }

    public static int scaleValue(int ref, int target, int src) {
        // The division happens before the multiplication, so any fraction is lost. For example,
        // with ref 375 and target 2, src 500 gives 2 and src 750 gives 4. A ref of 0 throws
        // ArithmeticException.
        int ans = (src / ref) * target;
        return ans;
    }

    public static String buildQueryString(Map<String, String> map) {
        // Pairs follow the map's own key order, and keys and values are joined without URL
        // encoding.
        List<String> keys = new ArrayList<>(map.keySet());
        StringBuilder builder = new StringBuilder();
        // 判断最后一个元素

        int last = keys.size() - 1;
        // Every pair except the last is followed by "&", and the last pair is appended after the
        // loop.
        for (int i = 0; i < last; i++) {
            String key = keys.get(i);
            String value = map.get(key);
            builder.append(toKeyValuePair(key, value));
            builder.append("&");
        }
        // An empty map makes last -1, so this get throws IndexOutOfBoundsException; callers must
        // pass at least one entry.
        String key = keys.get(last);
        String value = map.get(key);
        builder.append(toKeyValuePair(key, value));

        return builder.toString();
    }

    private static String toKeyValuePair(String key, String value) {
        return key + "="+ value;
    }

    public static void setSexBadge(TextView tv, int sex, int age) {
        int bg = 0;
        // sex 2 selects the girl background and any other value selects the boy one. The text
        // shows the age.
        if (sex == 2) {
            bg = R.drawable.user_sex_girl;
        } else {
            bg = R.drawable.user_sex_boy;
        }
        tv.setBackgroundResource(bg);
        tv.setText(String.valueOf(age));
    }

    public static void setBadge(TextView tv, int sex, int maleLevel, int femaleLevel) {
        // Uses femaleLevel for sex 2 and maleLevel otherwise, then delegates to setLevelBadge.
        if (sex == 2) {
            CommonUtils.setLevelBadge(tv, sex, femaleLevel);
        } else {
            CommonUtils.setLevelBadge(tv, sex, maleLevel);
        }
    }
}
