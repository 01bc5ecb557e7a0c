/*
 * Stand-in for the Facebook SDK's session: not signed in unless a token is cached (SharedPreferences
 * "com.facebook.Session", key "token") or the login screen ("com.facebook.LOGIN", request code 64206)
 * answers RESULT_OK with a string extra "token".
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		final Activity activity;
		StatusCallback callback;

		public OpenRequest(Activity activity) {
			this.activity = activity;
		}

		public OpenRequest setCallback(StatusCallback cb) {
			callback = cb;
			return this;
		}
	}

	static final int LOGIN_REQUEST = 64206;
	private static Session active;

	private final Context ctx;
	private final SharedPreferences cache;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state;
	private String token;

	public Session(Context ctx) {
		this.ctx = ctx;
		cache = ctx.getSharedPreferences("com.facebook.Session", Context.MODE_PRIVATE);
		token = cache.getString("token", null);
		state = token != null ? SessionState.CREATED_TOKEN_LOADED : SessionState.CREATED;
	}

	public static Session getActiveSession() {
		return active;
	}

	public static void setActiveSession(Session session) {
		active = session;
	}

	/**
	 * allowLoginUI is ignored in this stub: with no cached token it always starts the login
	 * screen, whereas the Facebook SDK shows no login UI when allowLoginUI is false.
	 */
	public static Session openActiveSession(Activity act, boolean allowLoginUI, StatusCallback cb) {
		Session session = new Session(act);
		setActiveSession(session);
		session.openForRead(new OpenRequest(act).setCallback(cb));
		return session;
	}

	/**
	 * This stub opens from any state, unlike the Facebook SDK, which throws
	 * UnsupportedOperationException when a session that is already opening or open is opened
	 * again.
	 */
	public void openForRead(OpenRequest req) {
		if (req.callback != null) {
			addCallback(req.callback);
		}
		if (token != null) {
			setState(SessionState.OPENED);
		} else {
			state = SessionState.OPENING;
			req.activity.startActivityForResult(new Intent("com.facebook.LOGIN"), LOGIN_REQUEST);
		}
	}

	public boolean onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		if (state != SessionState.OPENING || requestCode != LOGIN_REQUEST) {
			return false;
		}
		String t = data == null ? null : data.getStringExtra("token");
		if (resultCode == Activity.RESULT_OK && t != null) {
			token = t;
			cache.edit().putString("token", t).commit();
			setState(SessionState.OPENED);
		} else {
			setState(SessionState.CLOSED);
		}
		return true;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	public String getAccessToken() {
		return token;
	}

	public String getApplicationId() {
		try {
			return ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("com.facebook.sdk.ApplicationId");
		} catch (Exception e) {
			return null;
		}
	}

	public void closeAndClearTokenInformation() {
		token = null;
		cache.edit().remove("token").commit();
		setState(SessionState.CLOSED);
	}

	public void addCallback(StatusCallback cb) {
		if (!callbacks.contains(cb)) {
			callbacks.add(cb);
		}
	}

	public void removeCallback(StatusCallback cb) {
		callbacks.remove(cb);
	}

	private void setState(SessionState s) {
		state = s;
		for (StatusCallback cb : new ArrayList<StatusCallback>(callbacks)) {
			cb.call(this, s, null);
		}
	}
}
