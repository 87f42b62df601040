/*
 * Reports whether the installed app is debuggable by testing the FLAG_DEBUGGABLE bit in its
 * application flags.
 */
package com.lanletix.ttk.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppTool {

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
