package com.amap.api.maps;

/** Stand-in for AMap's MapsInitializer: keeps the API key; no map engine to start. */
public class MapsInitializer {

    private static String sApiKey;

    public static void setApiKey(String apiKey) {
        sApiKey = apiKey;
    }

    public static String getApiKey() {
        return sApiKey;
    }
}
