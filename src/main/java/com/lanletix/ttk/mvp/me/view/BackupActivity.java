/*
 * Runs the mnemonic check screen. Wallet info is fetched first, and its word list is shown
 * shuffled as tappable chips in the lower group. Tapping a chip appends that word to the upper
 * input group, and the delete button removes the last word. When the input group is empty it holds
 * a single placeholder view tagged "hint". Submit needs at least ten entered words, which go to
 * BackupPresenter marked "reg" or "other". On success the screen opens HomeActivity and posts a
 * LoginEvent after registration, or opens PrivateKeyActivity otherwise, and then it finishes
 * either way.
 */
package com.lanletix.ttk.mvp.me.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.wallet.WalletInfo;
import com.lanletix.ttk.event.LoginEvent;
import com.lanletix.ttk.mvp.home.view.HomeActivity;
import com.lanletix.ttk.mvp.me.contract.BackupContract;
import com.lanletix.ttk.mvp.me.presenter.BackupPresenter;
import com.lanletix.ttk.mvp.wallet.contract.WalletInfoContract;
import com.lanletix.ttk.mvp.wallet.presenter.WalletInfoPresenter;
import com.lanletix.ttk.tools.RandomTools;
import com.lanletix.ttk.widget.FlowViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BackupActivity extends BaseActivity implements BackupContract.View, WalletInfoContract.View {
    @BindView(R.id.flow_view_group)
    FlowViewGroup flowViewGroup;
    @BindView(R.id.flow_view_group_)
    FlowViewGroup searchFlowViewGroup;

    /**
     * Result of DimensionTool.dp2px for 4. Chips use it as vertical padding and three times it as
     * horizontal padding, so a value of 8 gives 24, 8, 24, 8. It stays 0 until initView runs.
     */
    int mDp2px4;

    BackupContract.Presenter mBackupPresenter;
    WalletInfoContract.Presenter mWalletInfoPresenter;

    /**
     * Stays null until bindWalletInfo receives a non-null WalletInfo. A later null WalletInfo
     * leaves the previous list in place.
     */
    private List<String> mMyWordList;

    private static final String TAG = "BackupActivity";

    /**
     * Read from the "fromRegister" extra. It chooses the "reg" or "other" submit marker and the
     * screen opened after success.
     */
    boolean isFromRegister;

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }


    /**
     * 打开备份页面
     *
     * @param isFromRegister true: 来源是注册
     */
    public static void openBackupActivity(Context context, boolean isFromRegister) {
        Intent intent = new Intent(context, BackupActivity.class);
        Bundle bundle = new Bundle();
        // This key must match the one read in handleIntent.
        bundle.putBoolean("fromRegister", isFromRegister);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.verification_mnemonic));
        // The presenter is created before initData so submits have a target. initData runs before
        // initView, which sets the chip padding.
        mBackupPresenter = new BackupPresenter(this);
        initData();
        initView();
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // getBoolean returns false when the key is absent, so a missing extra is treated as a
            // non-register entry.
            isFromRegister = bundle.getBoolean("fromRegister");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_backup;
    }

    @OnClick({R.id.delete_button, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_button:
                deleteWord();
                break;
            case R.id.submit_button:
                List<String> inputWord = getInputWord();
                // The count excludes the hint and empty texts. Chips stay tappable after use, so
                // ten entries can include repeats of the same word.
                if (inputWord.size() < 10) {
                    showToast(getString(R.string.incoming_mnemonic));
                    return;
                }
                mBackupPresenter.submitWord(inputWord, isFromRegister ? "reg" : "other");
                break;
        }
    }


    private void initView() {
        addHintView();
        mDp2px4 = DimensionTool.dp2px(this, 4);
    }

    private void initData() {
        // The presenter is created once and reused on later calls.
        if (mWalletInfoPresenter == null) {
            mWalletInfoPresenter = new WalletInfoPresenter(this);
        }
        mWalletInfoPresenter.fetchWalletInfo();
    }


    @Override
    public void bindWalletInfo(WalletInfo walletInfo) {
        if (walletInfo != null) {
            mMyWordList = walletInfo.getWord();
        }
        // This runs even when walletInfo is null, rebuilding the chips from whatever list is held.
        setupSearchFlowViewGroup();
    }

    /**
     * Returns the words of mMyWordList in random order, drawing random indexes and skipping indexes
     * already taken, so a repeated word keeps each of its places; empty when no list is loaded.
     */
    private List<String> buildSearchWords() {
        List<String> words = new ArrayList<>();
        List<Integer> taken = new ArrayList<>();
        if (mMyWordList != null && mMyWordList.size() > 0) {
            // For example, with three words and draws of 2, 2, 0, 1, the second 2 is skipped and
            // the loop ends after 0 and 1, giving words 2, 0, 1.
            while (words.size() < mMyWordList.size()) {
                int randomInt = RandomTools.getRandomInt(0, mMyWordList.size() - 1);
                String word = mMyWordList.get(randomInt);
                if (!taken.contains(randomInt)) {
                    taken.add(randomInt);
                    words.add(word);
                }
            }
        }
        return words;
    }

    private TextView createSearchFlowViewGroupChild(String word) {
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(14);
        textView.setPadding(mDp2px4 * 3, mDp2px4, mDp2px4 * 3, mDp2px4);
        textView.setText(word);
        textView.setIncludeFontPadding(false);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_34364d_round);
        textView.setBackground(drawable);
        // The listener reads the tapped view's text and leaves the chip in place, so the same word
        // can be entered again.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputWord(((TextView) view).getText().toString());
            }
        });
        return textView;
    }

    private void setupSearchFlowViewGroup() {
        searchFlowViewGroup.removeAllViews();
        // Clearing happens first, so an empty or missing list leaves no stale chips.
        if (mMyWordList == null || mMyWordList.size() == 0) {
            return;
        }
        List<String> words = buildSearchWords();
        if (words != null && words.size() > 0) {
            for (String word : words) {
                TextView child = createSearchFlowViewGroupChild(word);
                searchFlowViewGroup.addView(child);
            }
        }

    }


    private List<String> getInputWord() {
        List<String> words = new ArrayList<>();
        int childCount = flowViewGroup.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = flowViewGroup.getChildAt(i);
                if (view != null && view instanceof TextView) {
                    // The placeholder is skipped so it never counts as an entered word.
                    if ("hint".equals(view.getTag())) {
                        continue;
                    }
                    TextView textView = (TextView) view;
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        words.add(textView.getText().toString());
                    }
                }
            }
        }
        return words;
    }


    private void inputWord(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        if (flowViewGroup.getChildCount() > 0) {
            for (int i = 0; i < flowViewGroup.getChildCount(); i++) {
                View view = flowViewGroup.getChildAt(i);
                // At most one hint exists, because addHintView only adds to an empty group.
                // Removing it inside this forward loop therefore skips nothing that matters.
                if (view != null && view.getTag() instanceof String) {
                    if ("hint".equals(view.getTag())) {
                        flowViewGroup.removeView(view);
                    }
                }
            }
        }
        // Entered words carry no tag, which is how getInputWord and deleteWord tell them apart
        // from the hint.
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.color35394C));
        textView.setTextSize(14);
        textView.setPadding(mDp2px4 * 3, mDp2px4, mDp2px4 * 3, mDp2px4);
        textView.setText(word);
        textView.setIncludeFontPadding(false);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_ffffff_round);
        textView.setBackground(drawable);
        flowViewGroup.addView(textView);
    }


    private void deleteWord() {
        // With more than one child, none of them can be the hint, because inputWord removes it
        // before adding. The last word is removed directly.
        if (flowViewGroup.getChildCount() > 1) {
            flowViewGroup.removeViewAt(flowViewGroup.getChildCount() - 1);
        } else if (flowViewGroup.getChildCount() == 1) {
            View view = flowViewGroup.getChildAt(0);
            // If only the hint remains there is nothing to delete. If the last real word goes, the
            // hint is put back so the group is never left empty.
            if (view != null && view.getTag() instanceof String && "hint".equals(view.getTag())) {
                return;
            } else {
                flowViewGroup.removeViewAt(flowViewGroup.getChildCount() - 1);
                addHintView();
            }
        } else {
            addHintView();
        }
    }


    private void addHintView() {
        if (flowViewGroup.getChildCount() == 0) {
            TextView textView = new TextView(this);
            textView.setTextColor(getResources().getColor(R.color.color484B68));
            textView.setTextSize(12);
            textView.setText(R.string.input_mnemonic_hint);
            textView.setIncludeFontPadding(false);
            textView.setTag("hint");
            flowViewGroup.addView(textView);
        }
    }


    @Override
    public void onBackupSuccess() {
        // After registration the app moves to the home screen and announces the login. Otherwise
        // it goes on to show the private key.
        if (isFromRegister) {
            openActivity(this, HomeActivity.class, null);
            EventBus.getDefault().post(new LoginEvent());
        } else {
            openActivity(this, PrivateKeyActivity.class, null);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both presenters may exist and are released before the activity is torn down.
        if (mBackupPresenter != null) {
            mBackupPresenter.dropView();
        }
        if (mWalletInfoPresenter != null) {
            mWalletInfoPresenter.dropView();
        }
        super.onDestroy();
    }
}
