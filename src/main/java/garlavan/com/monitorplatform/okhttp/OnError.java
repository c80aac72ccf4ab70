/*
 * Lets an RxJava error callback be written as a lambda over ErrorInfo. accept converts the
 * Throwable and delegates to onError.
 */
package garlavan.com.monitorplatform.okhttp;

import io.reactivex.functions.Consumer;

/**
 * RxJava 的失败回调：把 Throwable 包成 ErrorInfo 再交给 onError
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo errorInfo) throws Exception;
}
