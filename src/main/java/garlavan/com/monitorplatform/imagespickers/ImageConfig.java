/*
 * Holds the pick settings as final fields copied from a Builder when build runs. The defaults are
 * a single pick, one image and ImageSelector.IMAGE_REQUEST_CODE. The Builder's constructor and
 * colour setters accept their arguments and drop them, so only mutiSelect, mutiSelectMaxSize and
 * requestCode change the result.
 */
package garlavan.com.monitorplatform.imagespickers;

import garlavan.com.monitorplatform.imagespickers.container.GlideLoader;

/**
 * 选图参数：由 ImageConfig.Builder 设定，ImageSelector.open 使用。
 * 加载器和各颜色只为 BaseActivity.startAlbum 的调用而收下：选图交给系统相册，用不到它们。
 */
public class ImageConfig {

    private final boolean mutiSelect;
    private final int maxSize;
    private final int requestCode;

    private ImageConfig(Builder b) {
        mutiSelect = b.mutiSelect;
        maxSize = b.maxSize;
        requestCode = b.requestCode;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public static class Builder {
        private boolean mutiSelect = false;
        /**
         * Calling mutiSelect without mutiSelectMaxSize leaves this at 1. ImageSelectorActivity
         * then still asks for a single image, because it allows several only when the size is
         * above 1.
         */
        private int maxSize = 1;
        private int requestCode = ImageSelector.IMAGE_REQUEST_CODE;

        public Builder(GlideLoader loader) {
        }

        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        /** 多选 */
        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /**
         * The caller's onActivityResult receives the reply under this code.
         */
        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
