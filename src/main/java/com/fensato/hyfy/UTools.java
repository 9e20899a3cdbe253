/*
 * Static helpers shared across the app: reading and writing a cached server config JSON string in
 * preferences, reading package, version, channel meta-data and user info, and deciding whether ads
 * may be shown. saveConfig stores the config string and getConfig parses it; getMessage,
 * Config2Str, canShowAD and adProbability all read through getConfig. canShowAD combines the
 * config's "is_show" flag with isVIP, which reads an expiry time from the separately stored
 * "userInfo" JSON. The rest are stand-alone helpers for device ID, timestamps, random ad choice
 * and pixel/dp conversion.
 */
package com.fensato.hyfy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.UUID;

public class UTools {
    /**
     * Used both as the preferences file name and as the key holding the whole config JSON string,
     * so saveConfig and getConfig must agree on it.
     */
    public static final String Configs = "Configs";
    public static final String TAG = "UTools";

    //获取弹出窗口信息
    public static String getMessage(Context context) {
        // Returns a JSON text built from the cached config, or "" when no config is stored or any
        // of title, msg or is_show is missing. Example: title Hi, msg a"b, is_show 1, no add_time
        // gives {"title":"Hi","msg":"a\"b","time":"null","is_show":"1"}.
        JSONObject configObj = UTools.getConfig(context, "configs");
        if (configObj == null) return "";
        String title = configObj.getString("title");
        String msg = configObj.getString("msg");
        String add_time = configObj.getString("add_time");
        String is_show = configObj.getString("is_show");
        // add_time is not checked, so it may appear as "null" in the output. Values are written as
        // JSON strings, so quotes and backslashes inside them are escaped.
        if (title != null && msg != null && is_show != null) {
            return "{\"title\":" + JSON.toJSONString(title) + ",\"msg\":" + JSON.toJSONString(msg) + ",\"time\":" + JSON.toJSONString(String.valueOf(add_time)) + ",\"is_show\":" + JSON.toJSONString(is_show) + "}";
        } else
            return "";
    }

    //获取后台配置
    public static String Config2Str(Context context, String key) {
        // Gives "" when no config is cached; a key absent from a stored config yields null from
        // fastjson's getString, so callers must handle both.
        JSONObject configObj = UTools.getConfig(context, "configs");
        if (configObj == null) return "";
        else
            return configObj.getString(key);
    }

    /**
     * 获取清单文件中的 meta-data 字段
     *
     * @param context 上下文
     * @param name    字段名
     * @return 字段内容，为空时返回空字符串
     */
    public static String getAppMetaDataString(Context context, String name) {
        // Looks up an application meta-data entry and returns "" when the entry is absent or the
        // package lookup fails.
        String value = "";

        try {
            value = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA
            ).metaData.getString(name, "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }


    public static String getLocalVersionName(Context ctx) {
        // Returns "" if the package lookup fails, otherwise the manifest version name.
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
            Log.d("getLocalVersionName", localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }


    /****
     * 获取当前的包名
     * @param context
     * @return
     */
    public static synchronized String getPackageName(Context context) {
        // Any exception, not only a missing package, makes this return null.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getUniquePseudoID() {
        // The ID seed is "35" plus eleven digits, each a Build field's length modulo 10; for
        // example a BOARD of length 7 adds the digit 7, giving 13 characters in all.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13位

        try {
            // SERIAL is read by reflection; if that throws, the catch builds the UUID from a fixed
            // low half instead. Either way the UUID halves are the two strings' hashCodes.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            // 取不到序列号时使用固定值
            return new UUID(m_szDevIDShort.hashCode(), -905839116).toString();
        }
    }

    /**
     * 写入内部缓存数据
     *
     * @param context
     */
    public static void saveConfig(Context context, String getStr) {
        SharedPreferences preferences = context.getSharedPreferences(Configs, Context.MODE_PRIVATE);
        //步骤1：创建一个SharedPreferences.Editor接口对象
        SharedPreferences.Editor editor = preferences.edit();
        //步骤2：将获取过来的值放入文件
        editor.putString(Configs, getStr);
        editor.commit();
    }

    /**
     * 内部缓存数据
     *
     * @param context
     * @return
     */
    public static JSONObject getConfig(Context context, String s) {
        SharedPreferences preferences = context.getSharedPreferences(Configs, Context.MODE_PRIVATE);
        // Nothing stored gives a null string, which fastjson parses to null; every caller in this
        // class checks for that null. The s argument does not affect the lookup.
        String getStr = preferences.getString(Configs, null);
        return JSONObject.parseObject(getStr);
    }

    //获取应用包信息
    public static org.json.JSONObject getAppInfo(Context context, String value) {
        // Each lookup failure leaves its field at "", so the returned object always has all four
        // keys.
        org.json.JSONObject configObj = new org.json.JSONObject();
        //渠道名
        String channel = "";
        try {
            channel = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA
            ).metaData.getString(value, "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String versionName = "";
        String appName = "";
        String packName = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);//当前应用名称

            packName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // The "" + prefix turns a null value into the text "null" rather than leaving the key
            // out.
            configObj.put("version", "" + versionName);//版本名称
            configObj.put("appName", appName);//应用名
            configObj.put("channel", "" + channel);//渠道号
            configObj.put("App", "" + packName);//包名
        } catch (Exception e) {

        }
        return configObj;
    }


    /**
     * 获取时间戳 SS
     *
     * @return
     */
    public static int getSecondTimestampTwo(long time) {
        // A zero input returns 0 directly; otherwise milliseconds become whole seconds, e.g.
        // 1700000000123 gives 1700000000.
        if (0 == time) {
            return 0;
        }
        // Integer.valueOf throws NumberFormatException if the seconds value is beyond the int
        // range.
        return Integer.valueOf(String.valueOf(time / 1000));
    }

    /**
     * 是否超过72天
     *
     * @param loadTime
     * @return
     */
    public static Boolean isUpload(String loadTime) {
        // 6220800 s = 72 × 86400. The result is true when loadTime (epoch seconds) plus 72 days is
        // already in the past. A non-numeric loadTime throws NumberFormatException.
        Long tsLong = Long.parseLong(loadTime) + 6220800;
        // Example: loadTime "1000" gives 6221800, which is compared against the current time in
        // seconds.
        if (tsLong < getSecondTimestampTwo(System.currentTimeMillis())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 读取appConfig
     *
     * @param context
     * @return
     */
    public static JSONObject getADConfig(Context context) {
        // Reads the "appConfig" asset completely and parses it as JSON; any read or parse error
        // returns null, and both streams are closed in finally.
        JSONObject jsonObject = new JSONObject();
        InputStream is = null;
        ByteArrayOutputStream os = null;
        int len;
        try {
            is = context.getAssets().open("appConfig");
            os = new ByteArrayOutputStream();

            // The asset is copied in 4096-byte chunks until read returns -1, so its size is not
            // limited by the buffer.
            byte[] buf = new byte[4096];
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }

            byte[] buffer = os.toByteArray();
            // new String(buffer) decodes with the platform default charset.
            jsonObject = JSONObject.parseObject(new String(buffer));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }
        return jsonObject;
    }

    /**
     * ttORtx
     * 解析当前分配占比是头条还是腾讯
     *
     * @param adProbability
     * @return
     */
    public static String ttORtx(String adProbability) {
        // With one in [0,9], "tt" comes back for one < p. So p=3 gives "tt" 3/10 of the time, and
        // p>=10 always gives "tt". An empty string always gives "tx".
        Random random = new Random();
        //随机生成一个[0,10)的one
        int one = random.nextInt(10);
        if (adProbability.isEmpty()) {
            return "tx";
        } else {
            // A non-numeric probability makes parseInt throw NumberFormatException.
            if (one < Integer.parseInt(adProbability)) {
                return "tt";
            } else {
                return "tx";
            }
        }
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for positive input: 101 px at
        // density 2.0 gives 50.5 + 0.5 = 51.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context cxt, float dp) {
        // Zero returns early without touching resources; e.g. 10 dp at density 3.0 becomes
        // (int)(30.5) = 30.
        if (dp == 0) {
            return 0;
        }
        final float scale = cxt.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    //获取屏幕宽度
    public static int getDisplayMetricsWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    //获取屏幕高度
    public static int getDisplayMetricsHeight(Context c) {
        return c.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 内部缓存数据 从userInfo中获取
     *
     * @param context
     * @return
     */
    public static String getUserInfo(Context context, String key) {

        // Starts empty, so with no stored user info every key lookup returns null.
        JSONObject objectAll = new JSONObject();
        SharedPreferences preferences = context.getSharedPreferences("userInfo", context.MODE_PRIVATE);
        String getStr = preferences.getString("userInfo", "");

        // An empty string or the text "undefined" counts as no user info.
        if (getStr.isEmpty() == true || getStr == null || "undefined".equals(getStr)) {
            objectAll = objectAll;
        } else {
            // JSON.parse then toString then parseObject accepts both a stored object text and an
            // object that was itself stored as a quoted JSON string.
            objectAll = JSON.parseObject(JSON.parse(getStr).toString());
        }
        String objectStr = objectAll.getString(key);
        return objectStr;
    }

    /**
     * 判断用户是否是VIP，
     *
     * @param context
     * @return true是VIP，false不是
     */
    public static Boolean isVIP(Context context) {
        Boolean bool = false;
        // Current time in whole seconds, compared with the stored vip_date.
        Integer timestamp = Integer.parseInt(String.valueOf(System.currentTimeMillis() / 1000));
        Integer vip_date = 0;
        // A missing vip_date stays 0, which is in the past, so the user is not VIP; a non-numeric
        // value throws NumberFormatException.
        if (UTools.getUserInfo(context, "vip_date") != null) {
            vip_date = Integer.parseInt(UTools.getUserInfo(context, "vip_date"));
        }

        //二者比较，vip_date大于当前时间，说明用户VIP没有过期
        //vip_date为-1，说明VIP永久
        if (vip_date > timestamp) {
            // Example: vip_date 2000000000 is later than the current second, so this is true;
            // vip_date -1 passes the check below instead.
            bool = true;
        }

        if (vip_date == -1) {
            bool = true;
        }
        return bool;
    }

    /**
     * 判断用户是否是VIP，判断是否展示广告
     * 不是VIP，并展示广告
     * 返回true
     */
    public static Boolean canShowAD(Context context) {
        Boolean bool = false;
        // True only when the cached config's is_show is exactly "1" and isVIP is false; a missing
        // config or key gives false.
        if ("1".equals(UTools.Config2Str(context, "is_show"))) {
            bool = true;
            if (UTools.isVIP(context)) {
                bool = false;
            }
        }
        return bool;
    }

    //广告占比（字符串）
    public static Boolean adProbability(Context context) {
        Boolean canShowAd;
        // Config2Str may return null or "", and both keep the default of 5.
        String ad = Config2Str(context, "ad_probability");
        int getNum = 5;
        if (ad != null && !ad.equals("")) {
            // A non-numeric ad_probability value throws NumberFormatException here.
            getNum = Integer.parseInt(ad);
        }
        // num is in [1,10], and the result is true when num <= getNum. The default 5 gives 5/10, 0
        // never shows, and 10 or more always shows.
        int num = (int) (Math.random() * 10 + 1);
        canShowAd = num <= getNum;
        Log.d("ad_probabilityStr", "adProbability: " + ad);
        Log.d("ad_probabilityStr", "adProbability: " + num);
        Log.d("ad_probabilityStr", "adProbability: " + canShowAd);
        return canShowAd;

    }
}
