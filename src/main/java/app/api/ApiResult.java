/*
 * Holds a decoded gateway reply: a status code, a message for the user and a typed payload read
 * through getData.
 */
package app.api;

import app.model.BaseVo;

public class ApiResult<T extends BaseVo> {
    private int status;
    private String message;
    private T data;

    public boolean isSuccess() {
        // Only status 1 counts; a status that was never set stays 0 and so reads as failure.
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
