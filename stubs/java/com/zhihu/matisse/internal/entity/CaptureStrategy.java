/** Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity): where camera shots go (public dir?) and the FileProvider authority. */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    /**
     * Both arguments are dropped here; Matisse's class keeps them.
     */
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
