/*
 * Defines the callbacks a request reports to. success receives either a parsed object or raw text,
 * depending on which call was made.
 */
package garlavan.com.monitorplatform.okservice;

import garlavan.com.monitorplatform.model.ServiceException;

/**
 * 请求的回调：data 是解析好的 ParentRoot，或 oprationByContentString 的原始文本；失败时 respon 是给用户看的提示
 */
public interface ServiceCallBackListener {
    void success(Object data);

    void error(String respon);

    /**
     * Not reached from HomeServiceImpl, which reports only through the String overload.
     */
    void error(ServiceException exception);
}
