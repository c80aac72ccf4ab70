package com.amap.api.services.core;

/** Stand-in for AMap search's AMapException: the result codes the search listener gets. */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;
}
