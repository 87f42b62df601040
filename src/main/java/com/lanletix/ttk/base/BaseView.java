/*
 * Defines the callbacks a presenter uses for loading dialogs and errors.
 */
package com.lanletix.ttk.base;

public interface BaseView {

    void showLoadDialog(String msg);

    void hideLoadDialog();

    void onError(int code, String msg);
}
