/*
 * Pairs one ApiRequest with its callback and a start delay. run sleeps, makes the blocking
 * ApiClient.request call, then posts onResult, or onFailure if anything threw, to ApiClient's main
 * handler.
 */
package app.api;

import app.model.BaseVo;

/**
 * Runs one request off the main thread and hands its outcome to the callback on the main looper.
 */
class ApiTask<T extends BaseVo> implements Runnable {
    private final long delayMillis;
    private final ApiRequest request;
    private final ResultCallback<T> callback;

    ApiTask(long delayMillis, ApiRequest request, ResultCallback<T> callback) {
        this.delayMillis = delayMillis;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // A zero or negative delay starts the request at once.
            if (delayMillis > 0) {
                Thread.sleep(delayMillis);
            }
            final ApiResult<T> result = ApiClient.request(request);
            ApiClient.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A reply with a failing status still arrives here; callers check isSuccess
                    // themselves.
                    callback.onResult(result);
                }
            });
        } catch (Exception ex) {
            // Any exception, including an interrupted sleep, ends in onFailure, so the callback
            // always hears back.
            ex.printStackTrace();
            ApiClient.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure();
                }
            });
        }
    }
}
