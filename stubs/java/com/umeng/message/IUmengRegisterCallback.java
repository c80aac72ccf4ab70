package com.umeng.message;

/** Stand-in for Umeng push's IUmengRegisterCallback: the answer to register, with the device token. */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
