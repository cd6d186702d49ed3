/*
 * Handles the reply to the automatic registration request from AutoRegisterActivity. On a network
 * failure or an unsuccessful result it hides the progress bar and shows the retry layout with a
 * message. On success it stores the account, servers, config, token, expiry, notice, settings,
 * routes and products in Prefs, then replaces the screen with MainActivity.
 */
package com.bramevik.supervpnfree.activity;

import android.content.Intent;
import android.view.View;

import app.api.ApiResult;
import app.api.ResultCallback;
import app.model.AuthResponse;
import app.model.Prefs;
import app.model.UserAccount;

import com.techno.freshvpn.R;

class AutoRegisterCallback implements ResultCallback<AuthResponse> {
    final AutoRegisterActivity activity;

    AutoRegisterCallback(AutoRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.retryLayout.setVisibility(View.VISIBLE);
        // A network failure shows a fixed retry string, while an unsuccessful result shows the
        // message that came back with it.
        this.activity.statusText.setText(R.string.network_error_retry);
    }

    @Override
    public void onResult(ApiResult<AuthResponse> result) {
    if (!result.isSuccess()) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.retryLayout.setVisibility(View.VISIBLE);
        this.activity.statusText.setText(result.getMessage());
    } else {
        AuthResponse response = result.getData();
        UserAccount user = response.getUser();
        // All session data is saved before MainActivity starts, so that screen can read it from
        // Prefs when it opens.
        Prefs prefs = Prefs.getInstance(this.activity);
        prefs.saveLocationList(response.getServers());
        prefs.setConfig(response.getConfig());
        prefs.setToken(response.getToken());
        prefs.saveUser(user);
        // The user id is stored on its own as well as inside the saved user object.
        prefs.setUserId(user.getUserId());
        prefs.setExpiry(response.getExpiry());
        prefs.setActivity(response.getNotice());
        prefs.setSettings(response.getSettings());
        prefs.addGateways(response.getRoutes());
        prefs.saveProductList(response.getProducts());
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        // Finishing removes the registration screen, so back does not return to it.
        this.activity.finish();
    }
}
    }
