/*
 * Gives every callback an empty body. A screen that does not override error(String) drops failures
 * without showing anything.
 */
package garlavan.com.monitorplatform.okservice;

import garlavan.com.monitorplatform.model.ServiceException;

/**
 * 界面用的回调：只需覆盖用到的方法
 */
public abstract class ServiceCallBackListenerImple implements ServiceCallBackListener {

    @Override
    public void success(Object data) {
    }

    @Override
    public void error(String respon) {
    }

    @Override
    public void error(ServiceException exception) {
    }
}
