package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's IUiListener, which no registry serves: the outcome of a QQ share.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
