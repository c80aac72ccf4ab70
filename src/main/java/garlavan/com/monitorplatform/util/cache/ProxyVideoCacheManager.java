/*
 * Gives video playback a proxy URL lookup. Every caller shares one instance, and the URL comes
 * back unchanged.
 */
package garlavan.com.monitorplatform.util.cache;

import android.content.Context;

/**
 * 网络视频的缓存代理入口（VedioActivity 使用）。
 * 这里没有可用的视频缓存库，所以代理是直通的：getProxyUrl 原样返回地址，视频直接从网络播放。
 */
public class ProxyVideoCacheManager {

    /**
     * Created once, eagerly; the Context passed to getProxy is not used.
     */
    private static final ProxyVideoCacheManager PROXY = new ProxyVideoCacheManager();

    public static ProxyVideoCacheManager getProxy(Context context) {
        return PROXY;
    }

    /** 直通：返回原地址 */
    public String getProxyUrl(String url) {
        return url;
    }
}
