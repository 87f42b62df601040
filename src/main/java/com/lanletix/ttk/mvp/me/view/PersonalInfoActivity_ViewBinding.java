/*
 * Binds PersonalInfoActivity's avatar and nickname views and sends clicks on avatar_container and
 * nick_container to onViewClicked through DebouncingOnClickListener. The one-argument constructor
 * searches the window's decor view. unbind clears the fields and listeners, and a second call
 * throws.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.common.view.CircleImageView;
import com.lanletix.ttk.R;

/**
 * 个人信息
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
    private PersonalInfoActivity target;

    /**
     * view2131230804 holds avatar_container and view2131231155 holds nick_container. They are kept
     * only so that unbind can drop their listeners.
     */
    private View view2131230804;
    private View view2131231155;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the layout lacks the ID or the view has another type,
        // and the string names the field in that error.
        target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", CircleImageView.class);
        target.nickTextView = Utils.findRequiredViewAsType(source, R.id.nick_text_view, "field 'nickTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.avatar_container, "method 'onViewClicked'");
        view2131230804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nick_container, "method 'onViewClicked'");
        view2131231155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the null check above catches any later call.
        this.target = null;

        target.avatarImageView = null;
        target.nickTextView = null;

        view2131230804.setOnClickListener(null);
        view2131230804 = null;
        view2131231155.setOnClickListener(null);
        view2131231155 = null;
    }
}
