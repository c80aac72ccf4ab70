package garlavan.com.monitorplatform.imagespickers;

import garlavan.com.monitorplatform.imagespickers.container.GlideLoader;

/**
 * 选图参数：由 ImageConfig.Builder 设定，ImageSelector.open 使用。
 */
public class ImageConfig {

    private final GlideLoader loader;
    private final boolean mutiSelect;
    private final int maxSize;
    private final int requestCode;
    private final int steepToolBarColor;
    private final int titleBgColor;
    private final int titleSubmitTextColor;
    private final int titleTextColor;

    private ImageConfig(Builder b) {
        loader = b.loader;
        mutiSelect = b.mutiSelect;
        maxSize = b.maxSize;
        requestCode = b.requestCode;
        steepToolBarColor = b.steepToolBarColor;
        titleBgColor = b.titleBgColor;
        titleSubmitTextColor = b.titleSubmitTextColor;
        titleTextColor = b.titleTextColor;
    }

    public GlideLoader getImageLoader() {
        return loader;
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

    public int getSteepToolBarColor() {
        return steepToolBarColor;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    public int getTitleSubmitTextColor() {
        return titleSubmitTextColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public static class Builder {
        private final GlideLoader loader;
        private boolean mutiSelect = false;
        private int maxSize = 1;
        private int requestCode = ImageSelector.IMAGE_REQUEST_CODE;
        private int steepToolBarColor;
        private int titleBgColor;
        private int titleSubmitTextColor;
        private int titleTextColor;

        public Builder(GlideLoader loader) {
            this.loader = loader;
        }

        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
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

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
