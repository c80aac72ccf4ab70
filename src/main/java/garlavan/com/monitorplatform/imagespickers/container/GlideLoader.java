package garlavan.com.monitorplatform.imagespickers.container;

/**
 * 选图配置所用的图片加载器；选图交给系统相册，它不做事。
 */
public class GlideLoader {
}
