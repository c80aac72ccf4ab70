/** Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine): marker type; the system picker shows the thumbnails. */
package com.zhihu.matisse.engine;

/**
 * This is empty here; Matisse's interface declares image-loading methods.
 */
public interface ImageEngine {
}
