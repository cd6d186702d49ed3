/*
 * Receives the outcome of an async request on the main thread: onResult for any decoded reply,
 * onFailure when none came.
 */
package app.api;

import app.model.BaseVo;

public interface ResultCallback<T extends BaseVo> {
    void onFailure();

    void onResult(ApiResult<T> result);
}
