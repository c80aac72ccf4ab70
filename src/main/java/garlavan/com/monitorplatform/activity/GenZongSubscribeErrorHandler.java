/*
 * Binds an ObservableEmitter to the OnError callback, so that each error is forwarded together
 * with that emitter to GenZongActivity$5._lambda$subscribe$1. Anything that call throws is
 * rethrown unchanged.
 */
package garlavan.com.monitorplatform.activity;

import io.reactivex.ObservableEmitter;

import garlavan.com.monitorplatform.okhttp.ErrorInfo;
import garlavan.com.monitorplatform.okhttp.OnError;

public final class GenZongSubscribeErrorHandler implements OnError {
	/**
	 * Fixed at construction, so each handler serves only the emitter it was built with.
	 */
	private final ObservableEmitter emitter;
	public GenZongSubscribeErrorHandler(ObservableEmitter emitter) {
		this.emitter = emitter;
	}

	@Override
	public final void onError(ErrorInfo error) {
		try {
			GenZongActivity$5._lambda$subscribe$1(this.emitter, error);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// 原样抛出受检异常，无需在 onError 上声明
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
