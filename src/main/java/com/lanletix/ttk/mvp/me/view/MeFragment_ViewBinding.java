/*
 * Connects MeFragment to its layout: the constructor looks up each annotated view by id, casts it
 * into the fragment's matching field, and gives the thirteen clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. The clickable views are also kept in
 * private fields so unbind can remove their listeners later. unbind nulls the target, every view
 * field of the fragment and every kept view, and can succeed only once per instance.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.common.view.CircleImageView;
import com.lanletix.ttk.R;

/**
 * Holds the fragment as target only between construction and unbind; a null target marks the
 * binding as cleared.
 */
public class MeFragment_ViewBinding implements Unbinder {

    private MeFragment target;

    /**
     * Each of these view fields is kept only so unbind can detach its click listener; none is read
     * anywhere else.
     */
    private View languageView;

    private View infoContainerView;

    private View inviteButtonView;

    private View safeCenterContainerView;

    private View authenticationContainerView;

    private View newsContainerView;

    private View orderContainerView;

    private View mallAddressContainerView;

    private View feedbackContainerView;

    private View groupContainerView;

    private View contractContainerView;

    private View starContainerView;

    private View loginOutButtonView;

    /**
     * Must be called on the main thread, as it reads views and sets listeners on them.
     */
    @UiThread
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
        // type; the quoted description names the field in that error.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
        target.levelTextView = Utils.findRequiredViewAsType(source, R.id.level_text_view, "field 'levelTextView'", TextView.class);
        target.nickTextView = Utils.findRequiredViewAsType(source, R.id.nick_text_view, "field 'nickTextView'", TextView.class);
        // Reused for each clickable id in turn.
        View view;
        // The language image is both a field and a click target, so it is looked up once with
        // findRequiredView, then cast with castView, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.language_image_view, "field 'languageImageView' and method 'onViewClicked'");
        target.languageImageView = Utils.castView(view, R.id.language_image_view, "field 'languageImageView'", ImageView.class);
        languageView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, and that
        // state is shared by all its instances, so a quick double tap on two rows opens only one
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.levelImageView = Utils.findRequiredViewAsType(source, R.id.level_image_view, "field 'levelImageView'", ImageView.class);
        target.groupNumTextView = Utils.findRequiredViewAsType(source, R.id.group_num_text_view, "field 'groupNumTextView'", TextView.class);
        target.contractNumTextView = Utils.findRequiredViewAsType(source, R.id.contract_num_text_view, "field 'contractNumTextView'", TextView.class);
        target.starTextView = Utils.findRequiredViewAsType(source, R.id.star_text_view, "field 'starTextView'", TextView.class);
        target.inviteImageView = Utils.findRequiredViewAsType(source, R.id.invite_image_view, "field 'inviteImageView'", ImageView.class);
        target.inviteTitleTextView = Utils.findRequiredViewAsType(source, R.id.invite_title_text_view, "field 'inviteTitleTextView'", TextView.class);
        target.authenticationStatusTextView = Utils.findRequiredViewAsType(source, R.id.authentication_status_text_view, "field 'authenticationStatusTextView'", TextView.class);
        target.versionTextView = Utils.findRequiredViewAsType(source, R.id.version_text_view, "field 'versionTextView'", TextView.class);
        target.totalPowerTextView = Utils.findRequiredViewAsType(source, R.id.total_power_text_view, "field 'totalPowerTextView'", TextView.class);
        // Container views have no field in the fragment; they are only registered for clicks and
        // stored here for unbind.
        view = Utils.findRequiredView(source, R.id.info_container, "method 'onViewClicked'");
        infoContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_button, "method 'onViewClicked'");
        inviteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.safe_center_container, "method 'onViewClicked'");
        safeCenterContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.authentication_container, "method 'onViewClicked'");
        authenticationContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.news_container, "method 'onViewClicked'");
        newsContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_container, "method 'onViewClicked'");
        orderContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mall_address_container, "method 'onViewClicked'");
        mallAddressContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_container, "method 'onViewClicked'");
        feedbackContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_container, "method 'onViewClicked'");
        groupContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contract_container, "method 'onViewClicked'");
        contractContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.star_container, "method 'onViewClicked'");
        starContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The logout button routes to onViewClicked like the rows, where it opens the logout
        // dialog.
        view = Utils.findRequiredView(source, R.id.login_out_button, "method 'onViewClicked'");
        loginOutButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local so the field can be nulled first while the fragment's
        // fields are still cleared through the local.
        MeFragment target = this.target;

        // A second unbind finds target null and throws instead of failing later on a null view.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        // Nulling the fragment's view fields lets the destroyed view hierarchy be released while
        // the fragment object itself lives on.
        target.circleImageView = null;
        target.levelTextView = null;
        target.nickTextView = null;
        target.languageImageView = null;
        target.levelImageView = null;
        target.groupNumTextView = null;
        target.contractNumTextView = null;
        target.starTextView = null;
        target.inviteImageView = null;
        target.inviteTitleTextView = null;
        target.authenticationStatusTextView = null;
        target.versionTextView = null;
        target.totalPowerTextView = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the target fragment and would otherwise stay reachable from the views.
        languageView.setOnClickListener(null);
        languageView = null;
        infoContainerView.setOnClickListener(null);
        infoContainerView = null;
        inviteButtonView.setOnClickListener(null);
        inviteButtonView = null;
        safeCenterContainerView.setOnClickListener(null);
        safeCenterContainerView = null;
        authenticationContainerView.setOnClickListener(null);
        authenticationContainerView = null;
        newsContainerView.setOnClickListener(null);
        newsContainerView = null;
        orderContainerView.setOnClickListener(null);
        orderContainerView = null;
        mallAddressContainerView.setOnClickListener(null);
        mallAddressContainerView = null;
        feedbackContainerView.setOnClickListener(null);
        feedbackContainerView = null;
        groupContainerView.setOnClickListener(null);
        groupContainerView = null;
        contractContainerView.setOnClickListener(null);
        contractContainerView = null;
        starContainerView.setOnClickListener(null);
        starContainerView = null;
        loginOutButtonView.setOnClickListener(null);
        loginOutButtonView = null;
    }
}
