package com.symetia.manager;

/**
 * Stand-in for the Symetia video SDK's STManager: starts and stops the SDK's middleware. Nothing
 * native is loaded; it only keeps whether the middleware is up.
 */
public class STManager {

    private static boolean sInited;

    public static int initMiddleWare() {
        sInited = true;
        return 0;
    }

    public static int uninitMiddleWare() {
        sInited = false;
        return 0;
    }

    public static boolean isInited() {
        return sInited;
    }
}
