/*
 * Drives the connect screen as a small state machine whose states are string resource ids:
 * disconnected, connecting, connected and disconnecting. The main button, the acquire reply and
 * two timed runnables move it between states. Connecting asks the gateway for an endpoint, starts
 * the tunnel and posts tickRunnable; disconnecting stops the tunnel and posts pollRunnable.
 * onIdle, onTickDone and onPollDone settle the state afterwards. redraw repaints everything from
 * state and Prefs.
 */
package com.bramevik.supervpnfree.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import app.api.ApiClient;
import app.api.ApiRequest;
import app.api.ApiResult;
import app.api.ResultCallback;
import app.model.AcquireVo;
import app.model.Prefs;
import app.model.UserAccount;
import app.vpn.VpnTunnel;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.techno.freshvpn.R;

import java.util.Calendar;

public class MainActivity extends BaseAppCompatActivity implements ResultCallback<AcquireVo> {
    Prefs prefs;
    Dialog dialog;
    DrawerItems drawerItems = new DrawerItems();
    VpnTunnel tunnel = new VpnTunnel();
    /**
     * This is the same main-thread handler ApiTask posts callbacks to, so timers and replies run
     * on one thread in posting order.
     */
    Handler handler = ApiClient.getMainHandler();
    /**
     * The start times are in milliseconds and are set just before each runnable is posted.
     */
    long lastPollTime, pollLimit, lastTickTime, tickLimit;
    Runnable pollRunnable = new MainPollRunnable(this);
    Runnable tickRunnable = new MainTimerTask(this);
    // The id of the state's text.
    int state = R.string.disconnected;
    DrawerLayout drawerLayout;
    TextView stateText, locationText, mainButton;

    class DrawerItems {
        void selectItem(int id) {
            // Drawer positions 0 to 3 open these screens in order; any higher position is the
            // sign-out entry.
            Class<?>[] screens = {SmartRouteActivity.class, TicketActivity.class, FaqActivity.class, ProductActivity.class};
            if (id < screens.length) {
                startActivity(new Intent(MainActivity.this, screens[id]));
            } else {
                // Calls prefs.refreshUser before signing out of Google; MainSyncCompleteListener
                // receives the completion.
                prefs.refreshUser();
                new GoogleSignInClient().signOut().addOnCompleteListener(new MainSyncCompleteListener(MainActivity.this));
            }
            // Closes the drawer on every choice, sign-out included.
            drawerLayout.closeDrawer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = Prefs.getInstance(this);
        // Poll and tick share one limit, the stored checking time.
        pollLimit = tickLimit = prefs.getCheckingTime();
        drawerLayout = findViewById(R.id.drawer_layout);
        stateText = findViewById(R.id.state_text);
        locationText = findViewById(R.id.location_text);
        mainButton = findViewById(R.id.main_button);
        locationText.setOnClickListener(new MainClickListener(this));
        mainButton.setOnClickListener(new MainButtonListener(this));
        new MainDrawerToggle(this, this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        ListView drawerList = findViewById(R.id.drawer_list);
        drawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.drawer_items)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Each row view carries its position as its tag.
                view.setTag(position);
                return view;
            }
        });
        drawerList.setOnItemClickListener(new MainItemClickListener(this));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        redraw();
        // Asks only when the user hasn't opted to skip and the app is not already exempt from
        // battery optimization.
        if (!prefs.isBatterySaveSkip() && !((PowerManager) getSystemService(POWER_SERVICE)).isIgnoringBatteryOptimizations(getPackageName())) {
            CheckBox skipBox = new CheckBox(this);
            skipBox.setText(R.string.battery_skip);
            skipBox.setOnCheckedChangeListener(new MainCheckedListener(this));
            dialog = new AlertDialog.Builder(this).setMessage(R.string.battery_message).setView(skipBox)
                    .setPositiveButton(android.R.string.ok, new BatteryOptimizationListener(this)).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else if (drawerLayout.isDrawerOpen()) {
            drawerLayout.closeDrawer();
        } else {
            drawerLayout.openDrawer();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result redraws, which picks up a location chosen in LocationActivity; the request
        // code is not checked.
        if (resultCode == RESULT_OK) {
            redraw();
        }
    }

    void onMainClick() {
        startActivityForResult(new Intent(this, LocationActivity.class), 1);
    }

    /**
     * Clicks while connecting or disconnecting match neither branch and do nothing, so a second
     * tap can't start another connect.
     */
    void onMainButtonClick() {
        if (state == R.string.disconnected) {
            connect();
        } else if (state == R.string.connected) {
            // The state changes before the tunnel stops, so the screen shows disconnecting at
            // once.
            setState(R.string.disconnecting);
            tunnel.stop();
            lastPollTime = Calendar.getInstance().getTimeInMillis();
            handler.post(pollRunnable);
        }
    }

    void connect() {
        setState(R.string.connecting);
        ApiRequest request = ApiRequest.withUser(prefs, "/api/acquire.json");
        // The current location in Prefs picks the server; the reply arrives in onResult or
        // onFailure.
        request.addParam("locationId", prefs.getCurrentLocation());
        ApiClient.requestAsync(request, this);
    }

    @Override
    public void onResult(ApiResult<AcquireVo> result) {
        if (!result.isSuccess()) {
            connectFailed(result.getMessage());
            return;
        }
        AcquireVo vo = result.getData();
        // The allowed-app set is passed only when smart proxy is on; otherwise the tunnel gets
        // null.
        tunnel.start(vo.getHost(), vo.getPort(), prefs.shouldUseSmartProxy() ? prefs.getAllowedApps() : null);
        // The state is left at connecting here; onIdle or onTickDone settle it later, timed from
        // this moment.
        lastTickTime = Calendar.getInstance().getTimeInMillis();
        handler.post(tickRunnable);
    }

    @Override
    public void onFailure() {
        connectFailed(getString(R.string.network_error_retry));
    }

    void connectFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        setState(R.string.disconnected);
    }

    void setState(int state) {
        this.state = state;
        redraw();
    }

    void onIdle() {
        // Sets the state without a redraw, so the screen catches up on the next redraw call.
        state = tunnel.isConnected() ? R.string.connected : R.string.disconnected;
    }

    void onTickDone() {
        // The tunnel missed tickLimit; stopped, it cannot come up unseen.
        if (state == R.string.connecting) {
            state = R.string.disconnected;
            tunnel.stop();
        }
        redraw();
    }

    void onPollDone() {
        setState(R.string.disconnected);
    }

    void redraw() {
        // When there is no current location, one is picked from the stored list before the
        // location text is read.
        if (prefs.getCurrentLocationName() == null) {
            prefs.pickLocation(prefs.getLocationList());
        }
        stateText.setText(state);
        locationText.setText(prefs.getCurrentLocationName());
        showUser(this, prefs.getUser());
        // The button reads disconnect only in the connected state; in the two transitional states
        // it reads connect, but clicks are ignored.
        mainButton.setText(state == R.string.connected ? R.string.disconnect : R.string.connect);
    }

    static void showUser(MainActivity activity, UserAccount user) {
        // loginType above 0 marks a signed-in account, whose name is shown; otherwise the title is
        // the device's own username.
        activity.setTitle(user.getLoginType() > 0 ? user.getSignInUsername() : user.getUsername());
    }

    static void refresh(MainActivity activity, boolean b) {
        activity.redraw();
    }
}
