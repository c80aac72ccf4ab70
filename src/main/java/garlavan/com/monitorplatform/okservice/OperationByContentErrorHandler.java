package garlavan.com.monitorplatform.okservice;

import garlavan.com.monitorplatform.okhttp.ErrorInfo;
import garlavan.com.monitorplatform.okhttp.OnError;

/**
 * OnError adapter that forwards every failure of the content request straight to the owning
 * HomeServiceImpl; it holds no state of its own.
 */
public final class OperationByContentErrorHandler implements OnError {
    private final HomeServiceImpl homeServiceImpl;

    public OperationByContentErrorHandler(HomeServiceImpl homeServiceImpl) {
        this.homeServiceImpl = homeServiceImpl;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.homeServiceImpl.onOprationByContentError(errorInfo);
    }
}
