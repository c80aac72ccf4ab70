/*
 * Implements OnError as one shared instance that hands each ErrorInfo to
 * GenZongActivity.onS17CloudRequestError and rethrows whatever that call throws, unchanged.
 */
package garlavan.com.monitorplatform.activity;

import garlavan.com.monitorplatform.okhttp.ErrorInfo;
import garlavan.com.monitorplatform.okhttp.OnError;

public final class GenZongRequestErrorHandler implements OnError {
	/**
	 * Holds no state, so this one instance can serve every request, and the private constructor
	 * keeps it the only one.
	 */
	public static final GenZongRequestErrorHandler INSTANCE = new GenZongRequestErrorHandler();

	private GenZongRequestErrorHandler() {}

	@Override
	public final void onError(ErrorInfo it) {
		try {
			GenZongActivity.onS17CloudRequestError(it);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// 原样抛出受检异常，无需在 onError 上声明
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
