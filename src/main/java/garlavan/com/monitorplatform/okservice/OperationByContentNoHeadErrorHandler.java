/*
 * Adapts OnError to a HomeServiceImpl by passing each ErrorInfo it receives straight to that
 * instance's onOprationByContentNoHeadError, keeping no state beyond the target reference.
 */
package garlavan.com.monitorplatform.okservice;

import garlavan.com.monitorplatform.okhttp.ErrorInfo;
import garlavan.com.monitorplatform.okhttp.OnError;

public final class OperationByContentNoHeadErrorHandler implements OnError {
    private final HomeServiceImpl homeServiceImpl;

    public OperationByContentNoHeadErrorHandler(HomeServiceImpl homeServiceImpl) {
        this.homeServiceImpl = homeServiceImpl;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.homeServiceImpl.onOprationByContentNoHeadError(errorInfo);
    }
}
