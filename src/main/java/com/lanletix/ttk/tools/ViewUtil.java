/*
 * Thin static wrapper that hands out a new unique view id from View.generateViewId.
 */
package com.lanletix.ttk.tools;

import android.view.View;

public class ViewUtil {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
