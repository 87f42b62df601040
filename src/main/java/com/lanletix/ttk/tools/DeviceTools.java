/*
 * Returns the installed app's version name from the package manager, or an empty string when the
 * package lookup fails.
 */
package com.lanletix.ttk.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceTools {

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
