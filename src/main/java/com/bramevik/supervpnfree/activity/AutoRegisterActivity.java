/*
 * Registers this device with the gateway when the screen opens, and again each time retry is
 * tapped. Each attempt resets the progress and retry views and builds a fresh request without
 * account credentials. The request carries the username from the launching intent plus the device
 * id, channel, alias and platform. AutoRegisterCallback handles the reply.
 */
package com.bramevik.supervpnfree.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiRequest;
import app.model.Prefs;
import app.util.AppUtil;

import com.techno.freshvpn.R;

public class AutoRegisterActivity extends BaseAppCompatActivity {
    View progressBar;
    View retryLayout;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_register);
        progressBar = findViewById(R.id.progress_bar);
        retryLayout = findViewById(R.id.retry_layout);
        statusText = findViewById(R.id.status_text);
        findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
        register();
    }

    void register() {
        // Shows progress and hides the retry layout while this attempt runs.
        progressBar.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        statusText.setText(R.string.registering);
        Prefs prefs = Prefs.getInstance(this);
        // The request is built by hand without withUser. Because each attempt creates a new one,
        // no gateway starts out marked failed.
        ApiRequest request = new ApiRequest();
        request.setHost(prefs.getGatewayList());
        request.setPath("/api/register.json");
        request.addParam("username", getIntent().getStringExtra("I_USERNAME"));
        request.addParam("deviceId", prefs.getDeviceId());
        request.addParam("channel", AppUtil.getChannel(this));
        request.addParam("alias", AppUtil.getAlias(this));
        request.addParam("platform", "a");
        ApiClient.requestAsync(request, new AutoRegisterCallback(this));
    }
}
