/*
 * Adapts OnError to a HomeServiceImpl by passing each ErrorInfo it receives straight to that
 * instance's onUploadPhotosError, keeping no other state.
 */
package garlavan.com.monitorplatform.okservice;

import garlavan.com.monitorplatform.okhttp.ErrorInfo;
import garlavan.com.monitorplatform.okhttp.OnError;

public final class UploadPhotoErrorHandler2 implements OnError {
    private final HomeServiceImpl homeServiceImpl;

    public UploadPhotoErrorHandler2(HomeServiceImpl homeServiceImpl) {
        this.homeServiceImpl = homeServiceImpl;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.homeServiceImpl.onUploadPhotosError(errorInfo);
    }
}
