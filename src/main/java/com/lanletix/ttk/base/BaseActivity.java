/*
 * Base screen class that fixes the order of setup when an activity is created and lets subclasses
 * adjust it through overridable hooks. onCreate runs a pre-view hook, registers the activity with
 * AppManager, inflates the subclass layout with ButterKnife binding, applies full-screen,
 * status-bar and toolbar options chosen by boolean hooks, then passes the Intent to
 * onReceiveRequestIntent and onCreateViewAfter. Toolbar views found during setup are kept in
 * fields that the setNavigation helpers change later. It also owns a lazily created loading
 * dialog, toast and keyboard helpers, network checks, a language-wrapped context, and the switch
 * to the login screen on a token error.
 */
package com.lanletix.ttk.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanletix.common.tool.StatusBarTool;
import com.lanletix.common.view.LoadingDialog;
import com.lanletix.ttk.Constant;
import com.lanletix.ttk.R;
import com.lanletix.ttk.mvp.account.view.LoginActivity;
import com.lanletix.ttk.tools.AppManager;
import com.lanletix.ttk.tools.LanguageUtil;
import com.lanletix.ttk.tools.MMKVTools;

/**
 * Subclasses must supply only a layout id; every other hook has a default. With no overrides, a
 * subclass gets a toolbar built from R.id.toolbar, light status-bar mode, and a call to
 * StatusBarTool.setColor with color 0 and alpha 0.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * These toolbar fields are set only in initToolbar. When toolbarIsEnable returns false they
     * stay null, so setToolBarBackground and the setNavigation helpers must not be called in that
     * case.
     */
    protected Toolbar mToolbar;//顶部栏
    protected LinearLayout mToolBarContainer;//顶部栏背景容器

    protected ImageView mNavigationLeftIcon;
    protected ImageView mNavigationCenterIcon;
    protected TextView mNavigationCenterText;
    protected ImageView mNavigationRightIcon;
    protected TextView mNavigationRightButton;
    /**
     * Created lazily by showProgress and reused after that; showProgress(String) replaces it with
     * a new instance each time it actually shows.
     */
    protected LoadingDialog mProgressDialog;


    /**
     * A null options Bundle simply starts cls with no extras.
     */
    public static void openActivity(Activity context, Class<? extends BaseActivity> cls, Bundle options) {
        Intent intent = new Intent(context, cls);
        if (options != null) {
            intent.putExtras(options);
        }
        context.startActivity(intent);
    }

    /**
     * Uses startActivityForResult, so the caller's onActivityResult receives requestCode when cls
     * finishes.
     */
    public static void openActivity(Activity context, Class<? extends BaseActivity> cls, int requestCode, Bundle options) {
        Intent intent = new Intent(context, cls);
        if (options != null) {
            intent.putExtras(options);
        }

        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Final, so subclasses cannot reorder these steps and customise only through the hooks.
     */
    @Override
    protected final void onCreate(final Bundle savedInstanceState) {

        // requestWindowFeature must run before setContentView, or Android throws. That is why this
        // check comes ahead of the layout while setupFullScreen waits until after it.
        if (isFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // Runs before super.onCreate and before any view exists, so overrides must not touch views
        // here.
        onCreateViewBefore();

        // Registered before super.onCreate; both finish and onDestroy remove it again.
        AppManager.getInstance().addActivity(this);

        super.onCreate(savedInstanceState);

        // Calls the overridden setContentView below, so views are bound before any later hook uses
        // them.
        setContentView(getContentViewLayoutId());

        if (isFullScreen()) {
            setupFullScreen();
        }

        if (isSetStatusBarLightMode()) {
            StatusBarTool.StatusBarLightMode(this);
        }

        if (isSetStatusBarColor()) {
            StatusBarTool.setColor(this, getStatusBarColor(), getStatusBarAlpha());
        }

        if (isShouldCreateStatusBar()) {
            createStatusBar();
        }

        if (isRequestSystemUI()) {
            requestSystemUI();
        }
        // setupToolbar runs only when enabled, but decorationWithToolBar is always called, so its
        // overrides may receive a null toolbar.
        if (toolbarIsEnable()) {
            setupToolbar();
        }
        decorationWithToolBar(mToolbar);
        //处理intent
        onReceiveRequestIntent(getIntent());
        // The default implementation forwards the extras to handleIntent, so an override that
        // skips super also skips handleIntent.
        onCreateViewAfter(savedInstanceState);


    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after inflation lets every later step in onCreate use the annotated views;
        // calling setContentView again rebinds them.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not just one.
        manager.cancelAll();
    }

    protected void onCreateViewAfter(final Bundle savedInstanceState) {
        // getExtras returns null when the Intent carried no extras, so handleIntent overrides must
        // accept null.
        handleIntent(getIntent().getExtras());
    }

    /**
     * Only on KitKat and later: adds a status-bar view colored with getStatusBarColor to the decor
     * view. It then adjusts the content frame so layouts leave room for that view.
     */
    protected void createStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置color来保证状态栏的可见
            final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(StatusBarTool.createStatusBarView(this, getStatusBarColor()));

            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            int childCount = contentView.getChildCount();
            // Only direct children that are ViewGroups get fitsSystemWindows and clipToPadding,
            // which pads them clear of the system bars; any other view is skipped.
            for (int i = 0; i < childCount; i++) {
                View childAt = contentView.getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    ((ViewGroup) childAt).setFitsSystemWindows(true);
                    ((ViewGroup) childAt).setClipToPadding(true);
                }
            }

        }
    }

    /**
     * Returning 0 makes setupToolbar clear the navigation icon, while the back click listener is
     * still attached.
     */
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_white;
    }


    /**
     * This default of 0 is used both by StatusBarTool.setColor and by createStatusBar, so
     * subclasses override it to get a visible color.
     */
    @ColorInt
    protected int getStatusBarColor() {
        return 0;
    }

    /**
     * Passed with getStatusBarColor to StatusBarTool.setColor; the annotation limits overrides to
     * 0 through 255.
     */
    @IntRange(from = 0, to = 255)
    protected int getStatusBarAlpha() {
        return 0;
    }

    /**
     * 0 is the ColorInt for fully transparent, so a subclass that doesn't override this gets a
     * toolbar showing whatever lies behind it.
     */
    @ColorInt
    protected int getToolbarColor() {
        return 0;
    }

    /**
     * Looks the views up by fixed ids, so the layout must contain R.id.toolbar, or
     * setBackgroundColor below throws NullPointerException. Missing child ids only leave their
     * fields null.
     */
    protected Toolbar initToolbar() {

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        mNavigationLeftIcon = (ImageView) findViewById(R.id.img_toolbar_left_icon);

        mNavigationCenterIcon = (ImageView) findViewById(R.id.img_toolbar_center_icon);

        mNavigationRightIcon = (ImageView) findViewById(R.id.img_toolbar_right_icon);

        mNavigationCenterText = (TextView) findViewById(R.id.tv_toolbar_center_text);

        mNavigationRightButton = (TextView) findViewById(R.id.btn_toolbar_right);

        mToolBarContainer = (LinearLayout) findViewById(R.id.ll_toolbar_container);

        mToolbar.setBackgroundColor(getToolbarColor());//设置toolbar背景
        return mToolbar;
    }

    protected boolean toolbarIsEnable() {
        return true;
    }

    protected boolean showNavigationIcon() {
        return true;
    }

    /**
     * Installs the toolbar as the action bar with the built-in title hidden; titles are shown
     * through setNavigationCenter instead. The back icon and its listener are set only when
     * showNavigationIcon allows.
     */
    private void setupToolbar() {
        Toolbar toolbar = initToolbar();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (showNavigationIcon()) {
            if (getNavigationIcon() == 0) {
                toolbar.setNavigationIcon(null);
            } else {
                toolbar.setNavigationIcon(getNavigationIcon());
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBack();
                }
            });
        }

    }

    /**
     * Called after toolbar setup whether or not the toolbar was enabled.
     */
    protected void decorationWithToolBar(Toolbar toolbar) {

    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through onClickBack, so one override changes both it and the
        // toolbar arrow.
        onClickBack();
    }

    protected void onClickBack() {
        finish();
    }

    protected void onCreateViewBefore() {
        //nothing to do

    }

    /**
     * On Lollipop and later, makes the status bar translucent and transparent; on older versions
     * it does nothing.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void requestSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * The layout must include the toolbar ids unless toolbarIsEnable is overridden to return
     * false.
     */
    protected abstract int getContentViewLayoutId();

    protected boolean isSetStatusBarColor() {
        return true;
    }

    protected boolean isSetStatusBarLightMode() {
        return true;
    }

    protected boolean isShouldCreateStatusBar() {
        return false;
    }


    /**
     * Checked twice in onCreate: before the layout to drop the title feature, and after it to call
     * setupFullScreen.
     */
    public boolean isFullScreen() {
        return false;
    }

    public boolean isRequestSystemUI() {
        return false;
    }

    protected void onReceiveRequestIntent(Intent intent) {
    }

    /**
     * The true argument follows attribute references; the returned data is the color int when
     * colorPrimary holds a color value.
     */
    protected int obtainThemeColorPrimary() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public void onViewClick(View view) {
    }

    /**
     * Uses the focused view's window token, falling back to the decor view's token when nothing
     * has focus.
     */
    public void hideKeyboardForCurrentFocus() {
        InputMethodManager ipm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            ipm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            ipm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    public static void hideKeyboard(Context context) {
        // Casts context to Activity, so passing any other Context throws ClassCastException. A
        // null context, an inactive input method or no focused view leaves the keyboard alone.
        Activity activity = (Activity) context;
        if (activity != null) {
            InputMethodManager ipm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (ipm.isActive()) {
                View view = activity.getCurrentFocus();
                if (view != null) {
                    ipm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
    }

    public void showKeyboardAtView(View view) {
        InputMethodManager ipm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ipm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void handleIntent(Bundle bundle) {

    }

    public Bundle buildBundleOptions(BundleParams params) {
        return null;
    }

    /**
     * Key and value pair whose value is kept in the field vale.
     */
    public static class BundleParams {
        public String key;
        public String vale;

        public BundleParams(String key, String value) {
            this.key = key;
            this.vale = value;
        }
    }

    public void forceShowKeyboard() {
        InputMethodManager ipm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling it while the keyboard is showing
        // hides it.
        ipm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Hides the status bar and lets the layout extend beneath it.
     */
    public void setupFullScreen() {
        /**
         * 设置全屏模式.
         */
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        /**
         * set flag.
         */
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // On Android P and later, content may also draw into a display cutout along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(attributes);
    }

    public void exitFullScreen() {
        // Only adds FLAG_FORCE_NOT_FULLSCREEN; the system UI visibility flags set in
        // setupFullScreen stay as they were.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

    }

    protected void setToolBarBackground(String color) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse; "#RRGGBB"
        // and "#AARRGGBB" forms work.
        mToolbar.setBackgroundColor(Color.parseColor(color));

    }

    //颜色id
    protected void setToolBarBackground(@ColorRes int colorId) {
        // Takes a resource id, so it may set a drawable or a color resource, not a raw color int.
        mToolbar.setBackgroundResource(colorId);

    }


    /**
     * Changes only the center text; the center icon is handled separately by
     * setNavigationCenter(int).
     */
    protected void setNavigationCenter(CharSequence text) {
        mNavigationCenterText.setVisibility(View.VISIBLE);
        mNavigationCenterText.setText(text);
    }

    protected void setNavigationCenter(CharSequence text, @ColorInt int color) {
        mNavigationCenterText.setVisibility(View.VISIBLE);
        mNavigationCenterText.setTextColor(color);
        mNavigationCenterText.setText(text);
    }


    /**
     * The text and its parsed color go to the center TextView, not a left one. The listener is
     * attached to both that text and the left icon.
     */
    protected void setNavigationLeft(CharSequence text, View.OnClickListener onClickListener, String color, int iconRes) {
        mNavigationCenterText.setVisibility(View.VISIBLE);
        mNavigationCenterText.setText(text);
        mNavigationCenterText.setTextColor(Color.parseColor(color));
        mNavigationCenterText.setOnClickListener(onClickListener);
        mNavigationLeftIcon.setOnClickListener(onClickListener);
        mNavigationLeftIcon.setVisibility(View.VISIBLE);
        mNavigationLeftIcon.setImageResource(iconRes);
    }


    /**
     * Updates only the center text and its listener; the left icon is untouched.
     */
    protected void setNavigationLeft(CharSequence text, View.OnClickListener onClickListener, String color) {
        mNavigationCenterText.setVisibility(View.VISIBLE);
        mNavigationCenterText.setText(text);
        mNavigationCenterText.setTextColor(Color.parseColor(color));
        mNavigationCenterText.setOnClickListener(onClickListener);
    }


    protected void setNavigationLeft(int iconRes) {
        mNavigationLeftIcon.setVisibility(View.VISIBLE);
        mNavigationLeftIcon.setImageResource(iconRes);
    }

    protected void setNavigationCenterColor(String color) {
        mNavigationCenterText.setTextColor(Color.parseColor(color));
    }

    protected void setNavigationCenter(int iconRes) {
        mNavigationCenterIcon.setVisibility(View.VISIBLE);
        mNavigationCenterIcon.setImageResource(iconRes);
    }

    protected void setNavigationRight(int iconRes) {
        // An iconRes of 0 hides the icon instead of setting an empty image, and any earlier
        // listener remains attached.
        if (iconRes != 0) {
            mNavigationRightIcon.setImageResource(iconRes);
            mNavigationRightIcon.setVisibility(View.VISIBLE);
        } else {
            mNavigationRightIcon.setVisibility(View.GONE);
        }
    }


    protected void setNavigationRight(int iconRes, View.OnClickListener onClickListener) {
        if (iconRes != 0) {
            mNavigationRightIcon.setImageResource(iconRes);
            mNavigationRightIcon.setVisibility(View.VISIBLE);
            mNavigationRightIcon.setOnClickListener(onClickListener);
        } else {
            mNavigationRightIcon.setVisibility(View.GONE);
        }
    }

    protected void setNavigationRight(View.OnClickListener onClickListener) {
        // Shows the right icon with whatever image it already has.
        mNavigationRightIcon.setOnClickListener(onClickListener);
        mNavigationRightIcon.setVisibility(View.VISIBLE);
    }

    protected void setNavigationRight(CharSequence text, @ColorInt int color, final View.OnClickListener onClickListener) {
        // Null or empty text hides the button; otherwise color, text and listener are applied
        // together.
        if (!TextUtils.isEmpty(text)) {
            mNavigationRightButton.setTextColor(color);
            mNavigationRightButton.setVisibility(View.VISIBLE);
            mNavigationRightButton.setText(text);
            mNavigationRightButton.setOnClickListener(onClickListener);
        } else {
            mNavigationRightButton.setVisibility(View.GONE);
        }
    }


    protected void setNavigationRight(CharSequence text, @ColorInt int color, float textSize, final View.OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(text)) {
            mNavigationRightButton.setTextColor(color);
            mNavigationRightButton.setVisibility(View.VISIBLE);
            mNavigationRightButton.setText(text);
            mNavigationRightButton.setOnClickListener(onClickListener);
            // TextView.setTextSize(float) reads textSize in sp.
            mNavigationRightButton.setTextSize(textSize);
        } else {
            mNavigationRightButton.setVisibility(View.GONE);
        }
    }

    protected void setNavigationRight(CharSequence text, final View.OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(text)) {
            mNavigationRightButton.setVisibility(View.VISIBLE);
            mNavigationRightButton.setText(text);
            mNavigationRightButton.setOnClickListener(onClickListener);
        } else {
            mNavigationRightButton.setVisibility(View.GONE);
        }
    }

    protected void setNavigationRightColor(@ColorRes int color) {
        // Takes a color resource id and resolves it to a color through getResources().getColor.
        mNavigationRightButton.setTextColor(getResources().getColor(color));
    }

    /**
     * Keeps the earlier listener and color; only visibility and text change.
     */
    protected void setNavigationRight(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mNavigationRightButton.setVisibility(View.GONE);
        } else {
            mNavigationRightButton.setVisibility(View.VISIBLE);
            mNavigationRightButton.setText(text);
        }
    }


    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
        }
        // Skips showing when the dialog is already visible or the activity is finishing, so a
        // closing screen never opens a new dialog.
        if (!mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show("");
        }
    }

    public void showProgress(String showString) {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
        }
        if (!mProgressDialog.isShowing() && !isFinishing()) {
            // Builds a fresh dialog for each message shown, replacing the reference to the earlier
            // instance.
            mProgressDialog = new LoadingDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show(showString);
        }
    }

    public void dismissProgress() {
        // Does nothing when no dialog exists or it is already hidden, so onDestroy can call it
        // unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    public void showToast(CharSequence msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(CharSequence msg, int length) {
        Toast.makeText(this, msg, length).show();
    }


    /**
     * 判断网络是否可用
     *
     * @return true或false
     */
    public boolean networkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as offline.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 判断是否是WI_FI网络
     *
     * @return true或false
     */
    public boolean networkAvailableWithWIFI() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        // Only a connected TYPE_WIFI network counts; a connected mobile network returns false.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断是否是移动数据
     */
    public boolean networkAvailableWithMobile() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window is torn down. Because finish also removes the
        // activity from AppManager, removeActivity may run twice for one activity.
        dismissProgress();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void loginOut() {
        AppManager.getInstance().exitApp();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, wrapping the context with the language stored in MMKVTools so
        // resources load in that language.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, MMKVTools.getLanguage()));
    }

    protected void openLogin() {
        // Starts LoginActivity with isReLogin set to true and leaves this activity on the back
        // stack.
        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReLogin", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * showLoadDialog and hideLoadDialog are aliases for showProgress(String) and dismissProgress.
     */
    public void showLoadDialog(String msg) {
        showProgress(msg);
    }

    public void hideLoadDialog() {
        dismissProgress();
    }

    public void onError(int code, String msg) {
        // A token-error code shows the login-invalid toast and opens the login screen. Any other
        // code just toasts msg as it was given.
        if (code == Constant.SERVICE_ERROR_CODE_TOKEN_ERROE) {
            showToast(getString(R.string.login_invalid));
            openLogin();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void finish() {
        // Unregisters as soon as finish is requested, before onDestroy runs.
        AppManager.getInstance().removeActivity(this);
        super.finish();
    }


}
