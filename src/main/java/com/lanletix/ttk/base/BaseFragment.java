/*
 * Template for fragments: onCreateView inflates getRootViewLayout and hands the root to initView,
 * then onViewCreated calls initData, so views are set up before data loads. It also routes toasts,
 * loading-dialog calls and errors to the host, delegating to BaseActivity when the host is one.
 */
package com.lanletix.ttk.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the fragment manager attaches the returned view, and the
        // container only provides layout params.
        View root = inflater.inflate(getRootViewLayout(), container, false);
        initView(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView, once the view exists.
        initData();
    }

    @LayoutRes
    protected abstract int getRootViewLayout();

    protected void initView(View root) {
    }

    protected void initData() {
    }

    /**
     * Empty default; subclasses that use this as a click listener override it.
     */
    @Override
    public void onClick(View v) {
    }

    public Activity getCurrentActivity() {
        return getActivity();
    }

    public void showToast(CharSequence msg) {
        // getContext is null when the fragment is detached, so late callbacks skip the toast.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoadDialog(String msg) {
        // Hosts other than BaseActivity get no dialog.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadDialog(msg);
        }
    }

    public void hideLoadDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadDialog();
        }
    }

    public void onError(int code, String msg) {
        // Without a BaseActivity host the message becomes a toast and the code is ignored.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onError(code, msg);
        } else {
            showToast(msg);
        }
    }
}
