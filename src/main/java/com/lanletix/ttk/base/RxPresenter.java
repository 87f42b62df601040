/*
 * Declares dropView as the single teardown hook for presenters.
 */
package com.lanletix.ttk.base;

public interface RxPresenter {

    /**
     * 取消未完成的请求并解除与 View 的关联
     */
    void dropView();
}
