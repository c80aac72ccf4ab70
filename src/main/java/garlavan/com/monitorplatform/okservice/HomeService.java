package garlavan.com.monitorplatform.okservice;

import java.io.File;
import java.util.List;

/**
 * 与服务器的请求：JSON 文本 POST 到 url，回复交给构造时给的回调
 */
public interface HomeService {

    /** 带登录用户的 token */
    void oprationByContent(String url, String content);

    /** 不带 token（登录、注册、短信、版本检查） */
    void oprationByContentNoHead(String url, String content);

    /** 带 token；回调拿到未解析的回复文本 */
    void oprationByContentString(String url, String content);

    /** 上传一张本地图片 */
    void uploadPhoto(String url, String path);

    /** 上传多张图片 */
    void uploadPhoto(String url, List<File> files);
}
