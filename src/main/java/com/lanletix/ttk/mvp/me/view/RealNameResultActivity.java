/*
 * Shows how far a real-name review has progressed as a three-stage tracker (submitted, under
 * review, result), plus a status image, title and hint. When the view is created it asks a
 * RealNameStatusPresenter for the status, and the presenter answers through bindRealNameStatus.
 * That method picks one of the show...Step methods, which restyle the dots, dividers and labels.
 * Only the failure state shows the submit button, which returns to RealNameActivity to try again.
 * The presenter is created lazily and kept in a field, and onDestroy calls dropView on it before
 * the base teardown.
 */
package com.lanletix.ttk.mvp.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.mining.RealNameStatus;
import com.lanletix.ttk.mvp.mining.contract.RealNameStatusContract;
import com.lanletix.ttk.mvp.mining.presenter.RealNameStatusPresenter;

public class RealNameResultActivity extends BaseActivity implements RealNameStatusContract.View {

    @BindView(R.id.submit_success_text_view)
    TextView submitSuccessTextView;
    @BindView(R.id.review_text_view)
    TextView reviewTextView;
    /**
     * RealNameResultActivity_ViewBinding looks this field up by the id textView42, so that id and
     * the layout must stay in step.
     */
    @BindView(R.id.textView42)
    TextView resultTextView;
    @BindView(R.id.submit_success_image_view)
    ImageView submitSuccessImageView;
    @BindView(R.id.review_image_view)
    ImageView reviewImageView;
    @BindView(R.id.result_image_view)
    ImageView resultImageView;
    @BindView(R.id.divider_1)
    View divider1;
    @BindView(R.id.divider_2)
    View divider2;
    @BindView(R.id.status_image_view)
    ImageView statusImageView;
    @BindView(R.id.status_text_view)
    TextView statusTextView;
    @BindView(R.id.status_hint_text_view)
    TextView statusHintTextView;
    @BindView(R.id.submit_button)
    Button submitButton;

    /**
     * Null until fetchRealNameStatus first runs, then reused by later fetches.
     */
    RealNameStatusContract.Presenter mRealNameStatusPresenter;

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color34364D);
    }

    @Override
    protected int getToolbarColor() {
        return getResources().getColor(R.color.color34364D);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_real_name_result;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.review));
        // Runs once each time the activity is created; until bindRealNameStatus is called, the
        // views keep their layout defaults.
        fetchRealNameStatus();
    }

    /**
     * CLEAR_TOP brings an existing RealNameActivity in the task to the front and closes the
     * activities above it, instead of stacking a new copy. finish then closes this screen, so
     * pressing back does not return to the failed result.
     */
    @OnClick(R.id.submit_button)
    public void onViewClicked() {
        Intent intent = new Intent(this, RealNameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Passes this activity as the presenter's view; the answer comes back through
     * bindRealNameStatus, not as a return value.
     */
    private void fetchRealNameStatus() {
        if (mRealNameStatusPresenter == null) {
            mRealNameStatusPresenter = new RealNameStatusPresenter(this);
        }
        mRealNameStatusPresenter.fetchRealNameStatus();
    }

    @Override
    public void bindRealNameStatus(RealNameStatus realNameStatus) {
        if (realNameStatus != null) {
            // 0、1 审核中，2 审核失败，3 审核成功，其他按失败处理
            if ("1".equals(realNameStatus.getStatus()) || "0".equals(realNameStatus.getStatus())) {
                showSecondStep();
            } else if ("2".equals(realNameStatus.getStatus())) {
                showFailStep(realNameStatus.getNote());
            } else if ("3".equals(realNameStatus.getStatus())) {
                showSuccessStep();
            } else {
                showFailStep(realNameStatus.getNote());
            }
        } else {
            showFailStep("");
        }
    }

    private void showFirstStep() {
        submitSuccessImageView.setImageResource(R.drawable.ic_real_name_point_ring);
        reviewImageView.setImageResource(R.drawable.ic_real_name_point_gray);
        resultImageView.setImageResource(R.drawable.ic_real_name_point_gray);

        divider1.setBackgroundColor(getResources().getColor(R.color.color9297B4));
        divider2.setBackgroundColor(getResources().getColor(R.color.color9297B4));

        submitSuccessTextView.setTextColor(getResources().getColor(R.color.white));
        reviewTextView.setTextColor(getResources().getColor(R.color.color9297B4));
        resultTextView.setTextColor(getResources().getColor(R.color.color9297B4));

        statusImageView.setImageResource(R.drawable.image_real_name_status_normal);
        statusTextView.setText(R.string.submit_success);
        statusHintTextView.setText(R.string.real_name_submit_success_hint);
        submitButton.setVisibility(View.GONE);
    }

    /**
     * Stage two: the first dot is filled blue, the review dot gets the ring that marks the current
     * stage, and the first divider turns blue. The result label stays gray, and the button stays
     * hidden because there is nothing to resubmit.
     */
    private void showSecondStep() {
        submitSuccessImageView.setImageResource(R.drawable.ic_real_name_point_blue);
        reviewImageView.setImageResource(R.drawable.ic_real_name_point_ring);
        resultImageView.setImageResource(R.drawable.ic_real_name_point_gray);

        divider1.setBackgroundColor(getResources().getColor(R.color.color0089FF));
        divider2.setBackgroundColor(getResources().getColor(R.color.color9297B4));

        submitSuccessTextView.setTextColor(getResources().getColor(R.color.white));
        reviewTextView.setTextColor(getResources().getColor(R.color.white));
        resultTextView.setTextColor(getResources().getColor(R.color.color9297B4));

        statusImageView.setImageResource(R.drawable.image_real_name_status_normal);
        statusTextView.setText(R.string.under_review);
        statusHintTextView.setText(R.string.real_name_under_review_hint);
        submitButton.setVisibility(View.GONE);
    }

    /**
     * All three stages are reached: both dividers turn blue, the ring moves to the result dot, and
     * the status image switches to the success drawable.
     */
    private void showSuccessStep() {
        submitSuccessImageView.setImageResource(R.drawable.ic_real_name_point_blue);
        reviewImageView.setImageResource(R.drawable.ic_real_name_point_blue);
        resultImageView.setImageResource(R.drawable.ic_real_name_point_ring);

        divider1.setBackgroundColor(getResources().getColor(R.color.color0089FF));
        divider2.setBackgroundColor(getResources().getColor(R.color.color0089FF));

        submitSuccessTextView.setTextColor(getResources().getColor(R.color.white));
        reviewTextView.setTextColor(getResources().getColor(R.color.white));
        resultTextView.setTextColor(getResources().getColor(R.color.white));

        statusImageView.setImageResource(R.drawable.image_real_name_status_success);
        statusTextView.setText(R.string.successful_review);
        statusHintTextView.setText(R.string.real_name_review_success_hint);
        submitButton.setVisibility(View.GONE);
    }

    /**
     * Styles the tracker exactly like showSuccessStep; only the status image, title and hint
     * differ, and the submit button becomes visible. failHint is appended to the hint text with no
     * separator, and string concatenation renders a null failHint as the word null.
     */
    private void showFailStep(String failHint) {
        submitSuccessImageView.setImageResource(R.drawable.ic_real_name_point_blue);
        reviewImageView.setImageResource(R.drawable.ic_real_name_point_blue);
        resultImageView.setImageResource(R.drawable.ic_real_name_point_ring);

        divider1.setBackgroundColor(getResources().getColor(R.color.color0089FF));
        divider2.setBackgroundColor(getResources().getColor(R.color.color0089FF));

        submitSuccessTextView.setTextColor(getResources().getColor(R.color.white));
        reviewTextView.setTextColor(getResources().getColor(R.color.white));
        resultTextView.setTextColor(getResources().getColor(R.color.white));

        statusImageView.setImageResource(R.drawable.image_real_name_status_fail);
        statusTextView.setText(R.string.audit_failure);
        statusHintTextView.setText(getString(R.string.real_name_review_fail_hint) + failHint);
        submitButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before fetchRealNameStatus has ever created
        // the presenter.
        if (mRealNameStatusPresenter != null) {
            mRealNameStatusPresenter.dropView();
        }
        super.onDestroy();
    }
}
