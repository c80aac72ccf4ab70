/** Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl): nothing to load, the system picker draws its own thumbnails. */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * This loads nothing here, unlike Matisse's Glide-backed engine.
 */
public class GlideEngine implements ImageEngine {
}
