/*
 * Sends API requests to a list of gateway hosts over OkHttp and turns their JSON replies into
 * typed results. request posts the encoded body to each gateway in order through postToGateways,
 * stops at the first successful reply, decodes it and hands the text to parseResponse, which picks
 * the value class from the request path. requestAsync and requestAsyncDelayed do the same work on
 * a new thread through ApiTask and report through a callback. openStream and fetchBody instead
 * send a plain GET of gateway plus path to the first gateway only. Every call builds its own
 * client whose connection pool keeps no idle connections.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import app.error.DataParseException;
import app.error.EmptyResponseException;
import app.model.AcquireVo;
import app.model.AuthResponse;
import app.model.BaseVo;
import app.model.LocationListResponse;
import app.model.LocationVo;
import app.model.TextContentVo;
import app.model.TicketResponse;
import app.model.UserAccount;

import app.util.Codec;
import app.util.Logger;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
	/**
	 * Created on first use by getMainHandler and shared by all callers afterwards.
	 */
	private static Handler mainHandler;
    /**
     * Content type for every POST body, even though the body sent is the Codec-encoded form of the
     * request text.
     */
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread; synchronized so two
     * threads calling at once still create only one handler.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
    
    /**
     * Returns at once; the work runs on a separate thread and the outcome reaches the caller only
     * through the callback.
     */
    public static <T extends BaseVo> void requestAsync(ApiRequest request, ResultCallback<T> callback) {
        requestAsyncDelayed(request, callback, 0);
    }
    
    public static <T extends BaseVo> void requestAsyncDelayed(ApiRequest request, ResultCallback<T> callback, long delayMillis) {
        // Each call starts a new, unpooled thread; the delay is handed to ApiTask along with the
        // request and callback.
        new Thread(new ApiTask<T>(delayMillis, request, callback)).start();
    }
    
	/**
	 * Blocks the calling thread while gateways are tried one after another, so the worst case is
	 * the sum of every gateway's timeouts.
	 */
	public static <T extends BaseVo> ApiResult<T> request(ApiRequest apiRequest) {
		String response = postToGateways(apiRequest);
		// Null means the gateway list was empty or every gateway failed.
		if (response == null) {
            throw new EmptyResponseException();
		} else {
			try {
				return parseResponse(apiRequest, response);
			}
			catch (Exception ex) {
                // Every parse failure, including a missing "status" key or an error inside a value
                // constructor, becomes this one exception and the cause is dropped.
                throw new DataParseException();
			}
		}
	}
    
    @SuppressWarnings("unchecked")
	static <T extends BaseVo> ApiResult<T> parseResponse(ApiRequest apiRequest, String data) throws JSONException {
    	Logger.log("response: \n" + data);
        ApiResult<T> ret = new ApiResult<T>();
        JSONObject result = new JSONObject(data);
        ret.setStatus(result.getInt("status"));
        if (result.has("msg")) {
        	ret.setMessage(result.getString("msg"));
        }
        // optJSONObject returns null when "data" is missing or is not an object, for example an
        // array, and then the result carries no data.
        if (result.optJSONObject("data") != null) {
            BaseVo vo = null;
            String path = apiRequest.getPath();
            // Paths are compared exactly, so a path with a query string or different case falls to
            // the unknown branch.
            if (path.equals("/api/register.json")) {
                vo = new AuthResponse(result.getJSONObject("data"));
            } else if (path.equals("/api/reset.json")) {
                vo = new UserAccount(result.getJSONObject("data"));
            } else if (path.equals("/api/setShareDone.json")) {
                vo = new UserAccount(result.getJSONObject("data"));
            } else if (path.equals("/api/connectionLog.json")) {
                vo = new UserAccount(result.getJSONObject("data"));
            } else if (path.equals("/api/smsLoginRegister.json")) {
                vo = new UserAccount(result.getJSONObject("data"));
            } else if (path.equals("/api/googleSignIn.json")) {
                vo = new UserAccount(result.getJSONObject("data"));
            } else if (path.equals("/api/payment/applyGooglePayment.json")) {
                vo = new UserAccount(result.getJSONObject("data"));
            } else if (path.equals("/api/payment/applyRecoverPayment.json")) {
                vo = new UserAccount(result.getJSONObject("data"));
            } else if (path.equals("/api/speedStat.json")) {
                vo = new UserAccount(result.getJSONObject("data"));
            } else if (path.equals("/api/location.json")) {
                vo = new LocationVo(result.getJSONObject("data"));
            } else if (path.equals("/api/speedTestData.json")) {
                vo = new LocationListResponse(result.getJSONObject("data"));
            } else if (path.equals("/api/acquire.json")) {
                vo = new AcquireVo(result.getJSONObject("data"));
            } else if (path.equals("/api/ticket/listTicket.json")) {
                vo = new TicketResponse(result.getJSONObject("data"));
            } else if (path.equals("/api/ticket/new.json")) {
                vo = new TicketResponse(result.getJSONObject("data"));
            } else if (path.equals("/api/ticket/reply.json")) {
                vo = new TicketResponse(result.getJSONObject("data"));
            } else if (path.equals("/api/ticket/ticketDetail.json")) {
                vo = new TicketResponse(result.getJSONObject("data"));
            } else if (path.equals("/api/faq.json")) {
                vo = new TextContentVo(result.getJSONObject("data"));
            } else if (path.equals("/api/privacy.json")) {
                vo = new TextContentVo(result.getJSONObject("data"));
            } else if (path.equals("/api/ticket/setViewed.json")) {
                vo = new UserAccount(result.getJSONObject("data"));
            } else {
                // unknown path: the data part is left unset
                return ret;
            }
            // Unchecked cast: the caller's T must match the class chosen for this path, otherwise
            // a ClassCastException shows up only later, where the caller reads the data.
            ret.setData((T) vo);
        }
        return ret;
    }
    
    /**
     * Used for API posts and fetchBody: 3 s to connect, 6 s to read, and a pool of zero idle
     * connections, so every request opens a new connection.
     */
    private static OkHttpClient createQuickClient() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(3, TimeUnit.SECONDS);
        client.setReadTimeout(6, TimeUnit.SECONDS);
        client.setConnectionPool(new ConnectionPool(0, 0));
        return client;
    }
    
    /**
     * Used only by openStream: 5 s connect and 5 s read timeouts, again with no pooled
     * connections.
     */
    private static OkHttpClient createLongClient() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(5, TimeUnit.SECONDS);
        client.setReadTimeout(5, TimeUnit.SECONDS);
        client.setConnectionPool(new ConnectionPool(0, 0));
        return client;
    }
    
    /**
     * Returns null when there is no gateway, on any I/O error and on a non-2xx status. On success
     * the caller owns the stream and must close it to release the connection.
     */
    public static InputStream openStream(ApiRequest request) {
        if (request.getGateways().size() == 0) return null;
        try {
            OkHttpClient client = createLongClient();
            String gateway = request.getGateways().get(0);
            String path = request.getPath() == null ? "" : request.getPath();
            String url = gateway.startsWith("http://") ? gateway + path : "http://" + gateway + path;
            Logger.log("request: " + url);
            Call call = client.newCall(new Request.Builder().url(url).get().build());
            Response resp = call.execute();
            if (resp.isSuccessful()) {
                return resp.body().byteStream();
            } else {
                // The body is closed before throwing so the connection is released; the catch
                // below then turns the error into a null return.
                resp.body().close();
                throw new IOException("status code: " + resp.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Unlike openStream, failures reach the caller as IOException, including an empty gateway
     * list; on success the caller must close the returned body.
     */
    public static ResponseBody fetchBody(ApiRequest request) throws IOException {
        if (request.getGateways().size() == 0) {
            throw new IOException();
        }
        OkHttpClient client = createQuickClient();
        String gateway = request.getGateways().get(0);
        String path = request.getPath() == null ? "" : request.getPath();
        String url = gateway.startsWith("http://") ? gateway + path : "http://" + gateway + path;
        Logger.log("request: " + url);
        Call call = client.newCall(new Request.Builder().url(url).get().build());
        Response resp = call.execute();
        if (resp.isSuccessful()) {
            return resp.body();
        } else {
            resp.body().close();
            throw new IOException("status code: " + resp.code());
        }
    }
    
    // Posts the encoded request to each gateway in turn; failed gateways are reported to the request.
    static String postToGateways(ApiRequest request) {
        // One client serves every gateway attempt in the loop.
        OkHttpClient client = createQuickClient();
        for (String gateway : request.getGateways()) {
            try {
                // The body is read and encoded again on each pass, so every gateway receives the
                // same payload.
                String src = request.getBody();
                Logger.log("request: "+ src);
                src = Codec.encode(src);
                Logger.log("request data: "+src);
                RequestBody body = RequestBody.create(JSON_TYPE, src);
                
                // The URL is only the gateway host; getPath is not appended here, unlike in the
                // GET helpers.
                Request.Builder requestBuilder = new Request.Builder()
                        .url("http://" + gateway)
                        .post(body);
                Call call = client.newCall(requestBuilder.build());
                Response resp = call.execute();
                if (resp.isSuccessful()) {
                    // The first 2xx reply ends the loop, so the remaining gateways are not
                    // contacted.
                    return Codec.decode(resp.body().string());
                } else {
                    resp.body().close();
                    // The IOException thrown just below is caught by the catch in this same loop,
                    // which also calls markFailed, and the loop goes on to the next gateway.
                    request.markFailed(gateway);
                    throw new IOException("status code: " + resp.code());
                }
            } catch (IOException e) {
                request.markFailed(gateway);
                e.printStackTrace();
            }
        }
        // Reached when the list is empty or every gateway failed; request turns this into
        // EmptyResponseException.
        return null;
    }
    
}
