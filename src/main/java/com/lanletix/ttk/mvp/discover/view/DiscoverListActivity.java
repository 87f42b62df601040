/*
 * Hosts one category's content list. A static launcher puts the title and category ID into the
 * intent, and handleIntent reads them back. On first creation the activity adds a
 * DiscoverListFragment for that ID and shows the title in the navigation bar.
 */
package com.lanletix.ttk.mvp.discover.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

public class DiscoverListActivity extends BaseActivity {
    String mCatID;
    String mTitle;

    public static void openDiscoverListActivity(Context context, String title, String catID) {
        Intent intent = new Intent(context, DiscoverListActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones read in handleIntent.
        bundle.putString("title", title);
        bundle.putString("catID", catID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Relies on handleIntent having stored mTitle before this runs.
        setNavigationCenter(mTitle);
        // When the activity is recreated from saved state, the fragment manager restores the
        // existing fragment, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, DiscoverListFragment.newInstance(mCatID)).commit();
        }
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // A missing key gives an empty string, not null.
            mCatID = bundle.getString("catID", "");
            mTitle = bundle.getString("title", "");
        }
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_discover_list;
    }
}
