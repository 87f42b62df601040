/*
 * Binds HomeActivity's navigationBar field to the navigation_bar view, looked up in the window's
 * decor view or in a given root view. unbind clears that field and the stored target, so calling
 * unbind a second time throws IllegalStateException.
 */
package com.lanletix.ttk.mvp.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletix.lib_bottomnavigation.ShowHiddenNavigation;
import com.lanletix.ttk.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a ShowHiddenNavigation.
        // The message names the field.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", ShowHiddenNavigation.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
    }
}
