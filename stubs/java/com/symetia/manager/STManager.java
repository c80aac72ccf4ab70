package com.symetia.manager;

/**
 * Stand-in for the Symetia video SDK's STManager: starts and stops the SDK's middleware. Nothing
 * native is loaded, so both calls just succeed (0).
 */
public class STManager {

    public static int initMiddleWare() {
        return 0;
    }

    public static int uninitMiddleWare() {
        return 0;
    }
}
