package com.tencent.tauth;

/** Stand-in for the QQ open SDK (com.tencent.tauth, served by no registry): the outcome of a QQ action. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
