// Stand-in for the NetEase NIM SDK's request futures: a result that reaches the callback on the main looper.
package com.netease.nimlib.sdk;

class LocalFuture<T> implements InvocationFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private T result;
    private int code = ResponseCode.RES_SUCCESS;
    private Throwable exception;

    static <T> LocalFuture<T> success(T result) {
        LocalFuture<T> future = new LocalFuture<>();
        future.succeed(result);
        return future;
    }

    static <T> LocalFuture<T> failure(int code) {
        LocalFuture<T> future = new LocalFuture<>();
        future.fail(code);
        return future;
    }

    synchronized void succeed(T value) {
        result = value;
        finish();
    }

    synchronized void fail(int failCode) {
        code = failCode;
        finish();
    }

    synchronized void fail(Throwable error) {
        code = ResponseCode.RES_EXCEPTION;
        exception = error;
        finish();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> requestCallback) {
        callback = requestCallback;
        if (done) {
            deliver();
        }
    }

    private void finish() {
        done = true;
        if (callback != null) {
            deliver();
        }
    }

    private void deliver() {
        final RequestCallback<T> target = callback;
        final T value = result;
        final int failCode = code;
        final Throwable error = exception;
        callback = null;
        LocalIm.post(() -> {
            if (error != null) {
                target.onException(error);
            } else if (failCode != ResponseCode.RES_SUCCESS) {
                target.onFailed(failCode);
            } else {
                target.onSuccess(value);
            }
        });
    }
}
