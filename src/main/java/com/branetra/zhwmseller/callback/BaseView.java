/*
 * Callbacks a screen provides for toasts and an indeterminate progress indicator.
 */
package com.branetra.zhwmseller.callback;

public interface BaseView {
    void showVToast(String message);

    void showVIndeterminate();

    void dismissVIndeterminate();
}
