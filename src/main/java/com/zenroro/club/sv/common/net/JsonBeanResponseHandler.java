/*
 * Adapts the async HTTP library's JSON callbacks into onSuccess(HttpBaseResponse) and
 * onFailure(Throwable) hooks. It works the same way as BaseJsonResponseHandler except in how
 * errors are routed. Errors while unwrapping, parsing or casting to HttpBaseResponse go to
 * onFailurePre. An exception thrown by the subclass's onSuccess hook goes to handleParseError
 * instead and is not reported as a failure.
 */
package com.zenroro.club.sv.common.net;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zenroro.club.sv.appinfo.WechatAppIds;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.session.SessionState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonBeanResponseHandler extends JsonHttpResponseHandler {
	private static Gson gson = new Gson();
	/**
	 * Gson target; when null, JSONTokener yields an org.json value that still has to pass the cast
	 * to HttpBaseResponse.
	 */
	private Class cls = null;

	public JsonBeanResponseHandler() {
	}

	public JsonBeanResponseHandler(Class cls) {
		this.cls = cls;
	}

	/**
	 * Only the first "Date" header is read; its epoch millis and the device's elapsedRealtime are
	 * saved together, and a value that fails to parse is only logged.
	 */
	private void getSystemTime(Header[] headers) {
		for (Header header: headers) {
			if (header.getName().equals("Date")) {
				String str = header.getValue();
				if (!TextUtils.isEmpty(str)) {
					SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
					TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
					format.setTimeZone(timeZone);
					try {
						Date date = format.parse(str);
						WechatAppIds.lastLoginTime = date.getTime();
						WechatAppIds.lastSyncTime = SystemClock.elapsedRealtime();
					} catch (Exception e) {
						AppLogger.getInstance().debug(e.getMessage());
					}
				}
				break;
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		AppLogger.getInstance().debug("\nstatusCode:" + statusCode + "\nresponseString:" + responseString);
		onFailurePre(throwable);
	}

	/**
	 * Subclass hook first; then, for a logged-in session only, a no-op callback goes to
	 * DomainManager's subject.
	 */
	public void onFailurePre(Throwable error) {
		onFailure(error);
		if (SessionState.getInstance().isLoggedIn()) {
			DomainManager.INSTANCE.getSubject().onNext(switched -> {
			});
		}
	}

	public void onFailure(Throwable error) {
	}

	public void onSuccess(HttpBaseResponse response) {
	}

	// Called when onSuccess(HttpBaseResponse) throws.
	public void handleParseError(Exception exception) {
	}

	/**
	 * Plain-text and JSON-array replies are only logged and never reach
	 * onSuccess(HttpBaseResponse).
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		AppLogger.getInstance().debug(responseBody);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray dataResult) {
		AppLogger.getInstance().debug(dataResult);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray errorResponse) {
		AppLogger.getInstance().debug("\nstatusCode:" + statusCode + "\nerrorResponse:" + errorResponse);
		onFailurePre(error);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
		String responseBody = object.toString().trim();
		getSystemTime(headers);
		AppLogger.getInstance().info("statusCode:" + statusCode + "," + "responseBody:", responseBody);
		try {
			Object result = null;
			if(responseBody.startsWith("{") || responseBody.startsWith("[")){
				// Unwraps "ResponseInfo" when present, e.g. {"ResponseInfo":"{\"result\":1}"}
				// becomes {"result":1}; a nested object value is taken as its JSON text.
				responseBody = removeTag(responseBody);
				if(cls != null)
					result = gson.fromJson(responseBody, cls);
				else
					result = new JSONTokener(responseBody).nextValue();
			}
			// Falls back to the raw JSONObject when Gson gives null, as it does for an empty
			// "ResponseInfo" string.
			if(result == null)
				result = object;
			// A failed cast throws here, outside the inner try, so it still becomes a failure.
			HttpBaseResponse response = (HttpBaseResponse) result;
			try {
				// The inner try keeps errors in the subclass's own handling apart from parse
				// errors.
				onSuccess(response);
			} catch (Exception e) {
				e.printStackTrace();
				handleParseError(e);
			}
		} catch (Exception e) {
			AppLogger.getInstance().debug("\n" + e);
			// An exception from the failure hook is only logged, so it cannot escape into the
			// library callback.
			try {
				onFailurePre(new Throwable(e));
			} catch (Exception e2) {
				AppLogger.getInstance().error(e2);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		AppLogger.getInstance().debug("\nstatusCode:" + statusCode + "\nerrorResponse:" + errorResponse);
		onFailurePre(error);
	}

	private String removeTag(String info) throws JSONException {
		JSONObject root = new JSONObject(info);
		if (root.has("ResponseInfo")) {
			info = root.getString("ResponseInfo");
		}
		return info;
	}
}
