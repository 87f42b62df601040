// Plain stand-in for Tencent Bugly's com.tencent.bugly.Bugly (the served crashreport_upgrade fails
// JVM verification under Robolectric; the crash-report service is not rebuilt). init only records
// that it was called and with which app id; nothing is reported anywhere.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

    private static volatile boolean sInitialized;
    private static volatile String sAppId;

    public static synchronized void init(Context context, String appId, boolean isDebug) {
        sInitialized = true;
        sAppId = appId;
        Log.i("Bugly", "init called (stand-in, nothing is reported): appId=" + appId + " debug=" + isDebug);
    }
}
