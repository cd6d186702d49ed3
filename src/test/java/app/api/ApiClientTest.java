/*
 * Tests ApiClient against the shared gateway server. A request whose first host is dead falls
 * through to the live one and parses the register reply. A reply that does not decode reaches
 * onFailure on the main looper. openStream and fetchBody both read a plain page path.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.model.AuthResponse;
import app.model.BaseVo;
import app.util.Logger;

import com.bramevik.supervpnfree.activity.AppTest;

import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class ApiClientTest extends AppTest {
    /**
     * Builds a register request over the given hosts in order, with a nanoTime-based username so
     * that each call is a new user.
     */
    private ApiRequest register(String... gateways) {
        ApiRequest request = new ApiRequest();
        request.setHost(Arrays.asList(gateways));
        request.setPath("/api/register.json");
        request.addParam("username", "api" + System.nanoTime());
        return request;
    }

    @Test
    public void deadGatewayIsMarkedFailedAndTheNextAnswersParsedByPath() throws Exception {
        String dead;
        // Binding port 0 gets a free port, and closing the socket right away leaves an address
        // with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = "127.0.0.1:" + socket.getLocalPort();
        }
        ApiRequest request = register(dead, server.getAddress());
        ApiResult<AuthResponse> result = ApiClient.request(request);
        assertTrue(result.isSuccess());
        // Three servers, and a first route equal to the live gateway's address, come from the
        // gateway server's register reply.
        assertEquals(3, result.getData().getServers().size());
        assertEquals(server.getAddress(), result.getData().getRoutes().get(0));
        // The log entry for the dead host proves it was tried before the live one.
        assertTrue(Logger.getLog().contains("gateway failed: " + dead));
    }

    @Test
    public void replyThatDoesNotDecodeEndsInFailureOnTheMainLooper() throws Exception {
        server.garbled = true;
        // A one-element array, so the anonymous callback can set a flag that the lambda below
        // reads.
        final boolean[] failedOnMain = new boolean[1];
        ApiClient.requestAsync(register(server.getAddress()), new ResultCallback<BaseVo>() {
            @Override
            public void onFailure() {
                failedOnMain[0] = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onResult(ApiResult<BaseVo> result) {
            }
        });
        // waitFor idles the main looper, and the callback must run on it to set the flag to true.
        waitFor(() -> failedOnMain[0]);
    }

    @Test
    public void openStreamAndFetchBodyGetAPath() throws Exception {
        ApiRequest request = new ApiRequest();
        request.setHost(Arrays.asList(server.getAddress()));
        request.setPath("/faq.html");
        try (InputStream in = ApiClient.openStream(request)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html>"));
        }
        assertTrue(ApiClient.fetchBody(request).string().contains("<html>"));
    }
}
