/*
 * Receives a location list result for LocationActivity. Each returned item is wrapped in a
 * ResultUpdater and posted to the activity's handler, so the updates run one at a time on that
 * handler's thread. An unsuccessful result is ignored, and a network failure shows a long toast.
 */
package com.bramevik.supervpnfree.activity;

import android.widget.Toast;

import app.api.ApiResult;
import app.api.ResultCallback;
import app.model.LocationItem;
import app.model.LocationListResponse;

import java.util.Iterator;

class LocationCallback
implements ResultCallback<LocationListResponse> {
    final LocationActivity activity;

    LocationCallback(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // The message is a fixed literal, not a string resource.
        Toast.makeText(this.activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u6d4b\u8bd5\u5931\u8d25", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResult(ApiResult<LocationListResponse> result) {
        // A result that is not a success is dropped without any message.
        if (result.isSuccess()) {
            LocationListResponse response = result.getData();
            Iterator<LocationItem> iterator = response.getItems().iterator();
            while (iterator.hasNext()) {
                LocationItem item = iterator.next();
                // ResultUpdater is an inner class of LocationActivity, so it is created against
                // this activity instance.
                this.activity.handler.post(this.activity.new ResultUpdater(item));
            }
        }
    }
}
