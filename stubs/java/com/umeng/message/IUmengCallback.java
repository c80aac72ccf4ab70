package com.umeng.message;

/** Stand-in for Umeng push's IUmengCallback: the answer to enable/disable. */
public interface IUmengCallback {

    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
