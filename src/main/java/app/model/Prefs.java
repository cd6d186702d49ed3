/*
 * Stores app settings and cached server data in one SharedPreferences file, one key per value,
 * with JSON text for objects and lists. The single instance from getInstance also holds the
 * allowed app packages in memory: they are loaded at construction and written back only by
 * saveAllowedApps. It also caches the gateway list after the first build. Gateway hosts are saved
 * as a ";"-joined string and packages as an "@@"-joined string. Some setters write with commit,
 * which blocks until the data is written, and others with apply, which writes in the background.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import app.util.AppUtil;
import app.util.InstalledApps;
import app.util.NetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class Prefs {
	private static Prefs instance;
	
	private Context context;
	
	private SharedPreferences prefs;
	
	/**
	 * Changes from allowApp and removeAllowedApp stay in memory until saveAllowedApps persists the
	 * whole set.
	 */
	private Set<String> allowedApps = Collections.synchronizedSet(new HashSet<String>());
    
    /**
     * Filled once by getGatewayList and not cleared anywhere else in this class, so later
     * addGateways, replaceGateways or setPreferredGateway calls do not change the list this
     * instance returns.
     */
    private List<String> gatewayCache = new ArrayList<String>();
    
    public Prefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("ship_preference", Context.MODE_MULTI_PROCESS);
        // A missing key gives "", which splits into an empty set.
        allowedApps.addAll(splitAppSet(prefs.getString("KEY_ALLOW_APPS", "")));
    }
    
    private List<String> getSavedGateways() {
        String gw = prefs.getString("KEY_API_GATEWAY", "");
        return splitGateways(gw);
    }
    
    /**
     * The first Context passed is kept for the life of the instance; contexts passed in later
     * calls are ignored.
     */
    public static synchronized Prefs getInstance(Context context) {
        if (instance == null) {
            instance = new Prefs(context);
        }
        return instance;
    }
    
    private String joinAppSet(Set<String> appSet) {
        StringBuilder sb = new StringBuilder("");
        for (String app : appSet) {
            if (sb.length() > 0) {
                sb.append("@@");
            }
            sb.append(app);
        }
        return sb.toString();
    }
    
    private String joinGateways(List<String> gatewayList) {
        StringBuilder sb = new StringBuilder();
        for (String g : gatewayList) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(g);
        }
        return sb.toString();
    }
    
    /**
     * Example: "h1;;h2" gives [h1, h2]; empty pieces from doubled or trailing separators are
     * dropped.
     */
    private List<String> splitGateways(String gw) {
        List<String> result = new ArrayList<String>();
        if (gw != null) {
            String[] parts = gw.split(";");
            if (parts.length > 0) {
                for (String item : parts) {
                    if (item.length() > 0) {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Mirror of joinAppSet; empty pieces are skipped, so "" gives an empty set.
     */
    private Set<String> splitAppSet(String s) {
        Set<String> items = new HashSet<String>();
        if (s != null) {
            String[] parts = s.split("@@");
            for (String part : parts) {
                if (part.length() > 0) {
                    items.add(part);
                }
            }
        }
        return items;
    }
    
    public boolean isNativeAdEnabled() {
        return prefs.getBoolean("KEY_NATIVE_AD", true);
    }
    
    public boolean isRated() {
        return prefs.getBoolean("KEY_RATED", false);
    }
    
    public boolean isSendSpeedStat() {
        return prefs.getBoolean("KEY_SEND_SPEED_STAT", false);
    }
    
    public boolean isShared() {
        return prefs.getBoolean("KEY_SHARED", false);
    }
    
    public boolean isSupported() {
	    // Always true; no stored value is consulted.
	    return true;
    }
    
    public boolean isSmartProxyEnabled() {
        return prefs.getBoolean("KEY_SMART_PROXY_ENABLE", false);
    }
    
    public boolean shouldUseSmartProxy() {
        // True only when the flag is set and at least one package is in the in-memory allowed set.
        return isSmartProxyEnabled() && getAllowedApps().size() > 0;
    }
    
    public boolean isTopAdEnabled() {
        return prefs.getBoolean("KEY_TOP_AD", true);
    }
    
    public void saveAllowedApps() {
    	Editor editor = prefs.edit();
    	editor.putString("KEY_ALLOW_APPS", joinAppSet(allowedApps));
    	editor.commit();
    }
    
    public void markAllowInit() {
    	Editor editor = prefs.edit();
    	editor.putBoolean("KEY_ALLOW_INIT", true);
    	editor.commit();
    }
    
    /**
     * Adds every installed package to the existing set and persists it; KEY_ALLOW_INIT is set
     * separately by markAllowInit.
     */
    public void initAllowedApps() {
        for (String pkg : InstalledApps.getPackageNames()) {
            allowedApps.add(pkg);
        }
        saveAllowedApps();
    }

    public void setCheckingTime(int time) {
        Editor editor = prefs.edit();
        editor.putInt("KEY_CHECKING_TIME", time);
        editor.apply();
    }
    
    public void setActivity(ActivityInfo vo) {
        Editor editor = prefs.edit();
        if (vo != null) {
            editor.putString("KEY_ACTIVITY", vo.toJson());
        } else {
            editor.remove("KEY_ACTIVITY");
        }
        editor.commit();
    }

    public void applyLocation(LocationInfo info) {
	    // Null is ignored; otherwise the id and name are saved through the shared instance rather
	    // than through this object.
	    if (info == null) return;
	    instance.saveCurrentLocation(info.getId(), info.getName());
    }

    /**
     * A null user is ignored entirely. The username is always overwritten, but the channel only
     * when it is non-empty, so an empty channel keeps the stored one.
     */
    public void saveUser(UserAccount vo) {
        if (vo != null) {
            Editor editor = prefs.edit();
            editor.putString("KEY_USERVO", vo.toJson());
            editor.commit();
            setUsername(vo.getUsername());
            String channel = vo.getChannel();
            if (channel != null && channel.length() > 0) {
                setChannel(channel);
            }
        }
    }
    
    public void setConfig(String config) {
        Editor editor = prefs.edit();
        editor.putString("KEY_CONFIG", config);
        editor.commit();
    }

    public void setToken(String token) {
        Editor editor = prefs.edit();
        editor.putString("KEY_TOKEN", token);
        editor.commit();
    }

    public void setUserId(long userId) {
        Editor editor = prefs.edit();
        editor.putLong("KEY_USER_ID", userId);
        editor.commit();
    }

    public void setExpiry(long expiry) {
        Editor editor = prefs.edit();
        editor.putLong("KEY_EXPIRY", expiry);
        editor.commit();
    }

    public void setSettings(String settings) {
        Editor editor = prefs.edit();
        editor.putString("KEY_SETTINGS", settings);
        editor.commit();
    }

    public void setVersion(VersionVo vo) {
        Editor editor = prefs.edit();
        if (vo != null) {
            editor.putString("KEY_VERSION", vo.toJson());
        } else {
            editor.remove("KEY_VERSION");
        }
        editor.commit();
    }
    
    public void allowApp(String packageName) {
        allowedApps.add(packageName);
    }
    
    public void saveCurrentLocation(String locationId, String name) {
    	Editor editor = prefs.edit();
    	editor.putString("KEY_CURRENT_LOCATION", locationId);
    	editor.putString("KEY_CURRENT_LOCATION_NAME", name);
    	editor.commit();
    }
    
    public void addGateways(List<String> gateways) {
        // Channel "apptest" never saves gateways.
        if ("apptest".equals(AppUtil.getChannel(context))) {
            return;
        }
        // Each new gateway goes to the front in turn, and the list is then cut to five. Example:
        // saved [a,b,c,d] plus [x,y] gives [y,x,a,b,c], so the oldest saved entries drop off.
        List<String> saves = getSavedGateways();
        for (String gw : gateways) {
            if (!saves.contains(gw)) {
                saves.add(0, gw);
            }
        }
        if (saves.size() > 5) {
        	saves = saves.subList(0, 5);
        }
        String savedGateways = joinGateways(saves);
        Editor editor = prefs.edit();
        editor.putString("KEY_API_GATEWAY", savedGateways);
        editor.commit();
    }

    public void setBatterySaveSkip(boolean skip) {
        Editor editor = prefs.edit();
        editor.putBoolean("KEY_BATTERY_SAVE_SKIP", skip);
        editor.apply();
    }
    
    public int incrementRunCount() {
        // Returns the new count, so the first call gives 1.
        int count = prefs.getInt("KEY_RUN_COUNT", 0);
        count++;
        Editor editor = prefs.edit();
        editor.putInt("KEY_RUN_COUNT", count);
        editor.commit();
        return count;
    }

    public LocationInfo pickLocation(List<LocationInfo> list) {
        // Matching uses a probe LocationInfo holding only the saved id, so it relies on
        // LocationInfo.equals. With no match the first entry is used, an empty list returns null,
        // and the chosen entry is saved as current.
        String locationId = instance.getCurrentLocation();
        LocationInfo li = new LocationInfo();
        LocationInfo vo = null;
        li.setId(locationId);
        if (list.contains(li)) {
            int index = list.indexOf(li);
            vo = list.get(index);
        } else if (list.size() > 0) {
            vo = list.get(0);
        }
        if (vo != null) {
            applyLocation(vo);
        }
        return vo;
    }
    
    public void setSplashTime(int time) {
    	Editor editor = prefs.edit();
    	editor.putInt("KEY_SPLASH_TIME", time);
    	editor.apply();
    }

    public void setHuaWeiAlertSkip(boolean skip) {
        Editor editor = prefs.edit();
        editor.putBoolean("KEY_HUA_WEI_ALERT_SKIP", skip);
        editor.apply();
    }

    public boolean isAllowInit() {
    	return prefs.getBoolean("KEY_ALLOW_INIT", false);
    }

    public boolean isAllowedApp(String packageName) {
        return allowedApps.contains(packageName);
    }
    
    public boolean isBatterySaveSkip() {
        return prefs.getBoolean("KEY_BATTERY_SAVE_SKIP", false);
    }
    
    public boolean isHuaWeiAlertSkip() {
        return prefs.getBoolean("KEY_HUA_WEI_ALERT_SKIP", false);
    }
    
    public boolean isFakeMode() {
        return prefs.getBoolean("KEY_FAKE_MODE", false);
    }
    
    public boolean isFullAd() {
	    return prefs.getBoolean("KEY_FULL_AD", true);
    }
    
    public String getAdLink() {
	    return prefs.getString("KEY_AD_LINK", "");
    }
    
    public void removeAllowedApp(String packageName) {
        allowedApps.remove(packageName);
    }
    
    public void replaceGateways(List<String> gateways) {
        // Saved gateways absent from the new list come first, then the new ones. Example: saved
        // [a,b] with new [b,c] gives [a,b,c]. Unlike addGateways, the result is not trimmed and
        // channel "apptest" is not skipped.
        List<String> oldGateways = getSavedGateways();
        List<String> merge = new ArrayList<String>();
        for (String e : oldGateways) {
            if (!gateways.contains(e)) {
                merge.add(e);
            }
        }
        for (String e : gateways) {
            if (!merge.contains(e)) {
                merge.add(e);
            }
        }
        String joined = joinGateways(merge);
        Editor editor = prefs.edit();
        editor.putString("KEY_API_GATEWAY", joined);
        editor.commit();
    }
    
    public void setFullAd(boolean fullAd) {
        Editor editor = prefs.edit();
        editor.putBoolean("KEY_FULL_AD", fullAd);
        editor.apply();
    }
    
    public String getAdTitle() {
	    return prefs.getString("KEY_AD_TITLE", "");
    }

    public void setAdLink(String link) {
        Editor editor = prefs.edit();
	    editor.putString("KEY_AD_LINK", link);
	    editor.apply();
    }

    public void saveLocationList(List<LocationInfo> list) {
        // An empty list is ignored, so the previously stored list stays.
        if (list.size() > 0) {
            Editor editor = prefs.edit();
            editor.putString("KEY_LOCATION_LIST", LocationInfo.toJson(list));
            editor.commit();
        }
    }
    
    public void setNativeAd(boolean enabled) {
        Editor editor = prefs.edit();
        editor.putBoolean("KEY_NATIVE_AD", enabled);
        editor.apply();
    }
    
    public String getAlias() {
    	return prefs.getString("KEY_ALIAS", "");
    }

    public void setAdTitle(String title) {
	    Editor editor = prefs.edit();
	    editor.putString("KEY_AD_TITLE", title);
	    editor.apply();
    }
    
    public void saveProductList(List<ProductVo> list) {
        // As with locations, an empty list leaves the stored one untouched; this one is written
        // with apply.
        if (list.size() > 0) {
            Editor editor = prefs.edit();
            editor.putString("KEY_PRODUCT_LIST", ProductVo.toJson(list));
            editor.apply();
        }
    }

    public void setRated(boolean rated) {
    	Editor editor = prefs.edit();
    	editor.putBoolean("KEY_RATED", rated);
    	editor.commit();
    }
    
    /**
     * Returns the live set itself, so callers' changes affect it directly.
     */
    public  Set<String> getAllowedApps() {
        return allowedApps;
    }

    public void setAlias(String value) {
    	Editor editor = prefs.edit();
    	editor.putString("KEY_ALIAS", value);
    	editor.commit();
    }
    
    public void setSendSpeedStat(boolean sendSpeed) {
        Editor editor = prefs.edit();
        editor.putBoolean("KEY_SEND_SPEED_STAT", sendSpeed);
        editor.apply();
    }
    
    // Built-in gateways in random order, then saved ones and fallback hosts; a valid preferred gateway goes first.
    public List<String> getGatewayList() {
        // Later calls return the cached list object itself; only the first build returns a
        // separate list.
        if (gatewayCache.size() > 0) {
            return gatewayCache;
        }
        List<String> gwList = new ArrayList<String>();
        // Channel "apptest" gets a single fixed host and nothing else.
        if ("apptest".equals(AppUtil.getChannel(context))) {
	        gwList.add("203.0.113.1");
        } else {
	        if (!gwList.contains("203.0.113.2")) {
	        	gwList.add("203.0.113.2");
	        }
	        if (!gwList.contains("203.0.113.3")) {
		        gwList.add("203.0.113.3");
	        }
	        if (!gwList.contains("203.0.113.4")) {
		        gwList.add("203.0.113.4");
	        }
	        if (!gwList.contains("203.0.113.5")) {
		        gwList.add("203.0.113.5");
	        }
	        if (!gwList.contains("203.0.113.6")) {
		        gwList.add("203.0.113.6");
	        }
	        if (!gwList.contains("203.0.113.7")) {
		        gwList.add("203.0.113.7");
	        }
	        if (!gwList.contains("203.0.113.8")) {
		        gwList.add("203.0.113.8");
	        }
	        // Only the built-in hosts are shuffled; saved and fallback hosts follow them in fixed
	        // order.
	        Collections.shuffle(gwList);

            for( String gw : getSavedGateways()) {
                if (!gwList.contains(gw)) {
                    gwList.add(gw);
                }
            }
            if (!gwList.contains("gw1.example")) {
                gwList.add("gw1.example");
            }
            if (!gwList.contains("gw2.example")) {
                gwList.add("gw2.example");
            }
            if (!gwList.contains("gw3.example")) {
                gwList.add("gw3.example");
            }
            if (!gwList.contains("gw4.example")) {
                gwList.add("gw4.example");
            }
            // A preferred host accepted by NetUtil.isValidHost is put first, even if the same host
            // already appears later in the list.
            String pg = getPreferredGateway();
            if (NetUtil.isValidHost(pg)) {
                gwList.add(0, pg);
            }
        }
        // The cache receives a copy, so changes to the returned first list do not reach it.
        gatewayCache.clear();
        gatewayCache.addAll(gwList);
        return gwList;
    }
    
    public void setChannel(String value) {
        Editor editor = prefs.edit();
        editor.putString("KEY_CHANNEL", value);
        editor.commit();
    }

    public void setShared(boolean shared) {
    	Editor editor = prefs.edit();
    	editor.putBoolean("KEY_SHARED", shared);
    	editor.commit();
    }
    
    public String getChannel() {
    	return prefs.getString("KEY_CHANNEL", "");
    }
    
    public void setGeo(String geo) {
    	Editor editor = prefs.edit();
    	editor.putString("KEY_GEO", geo);
    	editor.commit();
    }
    
    public void setSmartProxyEnabled(boolean enabled) {
        Editor editor = prefs.edit();
        editor.putBoolean("KEY_SMART_PROXY_ENABLE", enabled);
        editor.commit();
    }

	public int getCheckingTime() {
        // A stored zero or negative value falls back to 2000.
        int t = prefs.getInt("KEY_CHECKING_TIME", 2000);
        return t > 0 ? t : 2000;
    }
    
    public void setPreferredGateway(String value) {
        Editor editor = prefs.edit();
        editor.putString("KEY_PREFER_GW", value);
        editor.apply();
    }

    public void setTopAd(boolean topAd) {
        Editor editor = prefs.edit();
        editor.putBoolean("KEY_TOP_AD", topAd);
        editor.apply();
    }

    public String getCurrentLocation() {
    	// Null until a location is saved; pickLocation then probes with a null id.
    	return prefs.getString("KEY_CURRENT_LOCATION", null);
    }
    
    public void setUserIp(String ip) {
        Editor editor = prefs.edit();
        editor.putString("KEY_USER_IP", ip);
        editor.commit();
    }

    public String getCurrentLocationName() {
	    return prefs.getString("KEY_CURRENT_LOCATION_NAME", null);
    }

    public void setUserPhoto(String url) {
        Editor editor = prefs.edit();
        editor.putString("KEY_USER_PHOTO", url);
        editor.commit();
    }
    
    /**
     * A missing or unparseable stored list gives an empty list, never null.
     */
    public List<LocationInfo> getLocationList() {
        String str = prefs.getString("KEY_LOCATION_LIST", null);
        if (str != null) {
            try {
                return LocationInfo.fromJson(str);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return new ArrayList<LocationInfo>();
    }
    
    public void setUsername(String value) {
    	Editor editor = prefs.edit();
    	editor.putString("KEY_USERNAME", value);
    	editor.commit();
    }

    public String getPreferredGateway() {
        return prefs.getString("KEY_PREFER_GW", "");
    }
    
    public List<ProductVo> getProductList() {
        String str = prefs.getString("KEY_PRODUCT_LIST", null);
        if (str != null) {
            try {
                return ProductVo.fromJson(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<ProductVo>();
    }
    
    /**
     * Generated once and persisted, so the same id comes back until the preferences are cleared.
     */
    public String getDeviceId() {
        String deviceId = prefs.getString("KEY_DEVICE_ID", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            Editor editor = prefs.edit();
            editor.putString("KEY_DEVICE_ID", deviceId);
            editor.commit();
        }
        return deviceId;
    }
    
    public int getSplashTime() {
        // A stored zero or negative value falls back to 3500.
        int t = prefs.getInt("KEY_SPLASH_TIME", 3500);
        return t > 0 ? t : 3500;
    }

    public String getUserIp() {
        return prefs.getString("KEY_USER_IP", "");
    }
    
    public String getUserPhoto() {
        return prefs.getString("KEY_USER_PHOTO", null);
    }
    
    /**
     * Null when nothing is stored or the stored text cannot be parsed.
     */
    public synchronized UserAccount getUser() {
        String vo = prefs.getString("KEY_USERVO", null);
        if (vo != null) {
            try {
                return new UserAccount(new JSONObject(vo));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }
    
    public VersionVo getVersion() {
        String vo = prefs.getString("KEY_VERSION", null);
        if (vo != null) {
            try {
                return new VersionVo(new JSONObject(vo));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }
    
    public UserAccount refreshUser() {
    	// With no stored user this returns null and only clears the photo; putString with null
    	// removes the photo key, so getUserPhoto then returns null.
    	UserAccount user = getUser();
    	if (user != null) user.reset();
        saveUser(user);
        setUserPhoto(null);
    	return user;
    }
}
