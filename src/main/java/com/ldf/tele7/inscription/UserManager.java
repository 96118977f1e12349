/*
 * Talks to the account server for sign-in, registration, profile edits and sign-out. Each public
 * action passes its JSON body to call, which sends the request on a fresh thread and gives the
 * status code and parsed answer to a callback. The callback updates the shared User and
 * isConnected, saves the sign-in to preferences and sends a broadcast. Callers fill the User
 * (mail, password, profile) before calling goConnect or createNewAccount.
 */
package com.ldf.tele7.inscription;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import net.client.NetworkConfig;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in account of the account screens (Inscription1 to 8) and of the live screens. Each
 * call goes to the account server (NetworkConfig's base URL) on its own thread and announces its
 * outcome as a broadcast that the screens listen to: LoginSuccess/LoginFail (with "msg"),
 * checkTokenSucces/checkTokenFail, CreateSuccess/CreateFail, EditSuccess/EditFail, logoutSuccess.
 * A successful sign-in is kept (mail, password, token) and handed back by getLog for the next
 * automatic sign-in.
 */
public class UserManager {

	/**
	 * One client is shared by all requests, so its connection pool and threads are reused.
	 */
	private static final OkHttpClient HTTP = new OkHttpClient();
	private static final MediaType JSON = MediaType.get("application/json");
	private static UserManager instance;

	/**
	 * Set by a successful sign-in, registration or token check. Cleared by resetUser and by a
	 * failed Facebook sign-in.
	 */
	public boolean isConnected = false;
	public boolean isFromLive = false;

	private final Context context;
	private final SharedPreferences prefs;
	/**
	 * The working account. The sign-in actions read mail and password from it, and call takes the
	 * bearer token from it.
	 */
	private User user = new User();

	private UserManager(Context context) {
		// The singleton outlives any screen, so it keeps the application context rather than the
		// caller's activity.
		this.context = context.getApplicationContext();
		this.prefs = this.context.getSharedPreferences("compte", Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so two threads can't both create an instance. The first caller's context is the
	 * one kept.
	 */
	public static synchronized UserManager getInstance(Context context) {
		if (instance == null) {
			instance = new UserManager(context);
		}
		return instance;
	}

	public User getUser() {
		return user;
	}

	public void fromLive(boolean fromLive) {
		isFromLive = fromLive;
	}

	/** The kept sign-in: mail, password and token, or nothing. */
	public List<String> getLog() {
		// The list holds either nothing (no token saved) or three entries in a fixed order: index
		// 0 mail, 1 password, 2 token. A missing mail or password comes back as "".
		List<String> log = new ArrayList<>();
		String token = prefs.getString("token", null);
		if (token != null) {
			log.add(prefs.getString("mail", ""));
			log.add(prefs.getString("mdp", ""));
			log.add(token);
		}
		return log;
	}

	public void goConnect() {
		// The credentials are read before the request, so the saved values are the ones sent even
		// if the User changes while the request runs.
		final String mail = user.getMail(), mdp = user.getMdp();
		// The callback runs on the request thread, so the broadcasts are sent from there and not
		// from the main thread.
		call("POST", "api/v2/user/login/credentials", body("login", mail, "password", mdp), (code, answer) -> {
			if (code == 200) {
				signedIn(mail, mdp, answer.optString("accessToken"));
				send(new Intent("LoginSuccess"));
			} else {
				send(new Intent("LoginFail").putExtra("msg", answer.optString("title")));
			}
		});
	}

	/**
	 * Uses the token already in the User. Success fills id, mail and, when a "crm" object is
	 * present, first and last name.
	 */
	public void checkToken() {
		call("GET", "api/v2/me", null, (code, answer) -> {
			if (code == 200) {
				isConnected = true;
				user.setId(answer.optString("id"));
				user.setMail(answer.optString("email"));
				JSONObject crm = answer.optJSONObject("crm");
				if (crm != null) {
					user.setPrenom(crm.optString("firstName"));
					user.setNom(crm.optString("lastName"));
				}
				send(new Intent("checkTokenSucces"));
			} else {
				send(new Intent("checkTokenFail"));
			}
		});
	}

	public void createNewAccount() {
		final String mail = user.getMail(), mdp = user.getMdp();
		// The request becomes {"email":…, "password":…, "crm":{"firstName":…, "lastName":…,
		// "gender":…, "zipCode":…, "country":…}}.
		JSONObject request = body("email", mail, "password", mdp);
		put(request, "crm", crm(user));
		call("POST", "api/v2/user/login/register", request, (code, answer) -> {
			if (code == 200) {
				signedIn(mail, mdp, answer.optString("accessToken"));
				send(new Intent("CreateSuccess"));
			} else {
				send(new Intent("CreateFail").putExtra("msg", answer.optString("title")));
			}
		});
	}

	/** The account of a Facebook sign-in, which the server takes only with a valid Facebook token. */
	public void createNewAccountFromFB() {
		call("POST", "api/v2/user/login/social/facebook", body("accessToken", user.getAccessToken()), (code, answer) -> {
			if (code == 200) {
				// A Facebook account has no password, so "" is saved in its place.
				signedIn(user.getMail(), "", answer.optString("accessToken"));
				send(new Intent("CreateSuccess"));
			} else {
				isConnected = false;
				send(new Intent("CreateFail").putExtra("msg", answer.optString("title")));
			}
		});
	}

	public void editUser(final User edited) {
		call("PATCH", "api/v2/me", body("crm", crm(edited)), (code, answer) -> {
			if (code == 200) {
				// The User is replaced only on a 200 reply, so a failed edit keeps the previous
				// account.
				user = edited;
				send(new Intent("EditSuccess"));
			} else {
				send(new Intent("EditFail").putExtra("msg", answer.optString("title")));
			}
		});
	}

	public void resetMdp(String mail) {
		// The reply is ignored and no broadcast is sent, whatever the outcome.
		call("POST", "api/v2/user/reset_password/token", body("email", mail), (code, answer) -> { });
	}

	/** Signs out: the account and the kept sign-in are forgotten. */
	public void resetUser() {
		user = new User();
		isConnected = false;
		// clear() empties the whole "compte" preferences file, not only the three sign-in keys.
		prefs.edit().clear().apply();
		send(new Intent("logoutSuccess"));
	}

	private void signedIn(String mail, String mdp, String token) {
		isConnected = true;
		user.setToken(token);
		prefs.edit().putString("mail", mail).putString("mdp", mdp).putString("token", token).apply();
	}

	/**
	 * Builds the profile object used by registration and edits. With org.json, a null field leaves
	 * its key out of the object.
	 */
	private static JSONObject crm(User u) {
		return body("firstName", u.getPrenom(), "lastName", u.getNom(), "gender", u.getGender(),
				"zipCode", u.getCp(), "country", u.getPays());
	}

	/**
	 * The arguments alternate key, value. For example, body("email", m) gives {"email": m}. An odd
	 * count throws ArrayIndexOutOfBoundsException when reading pairs[i + 1].
	 */
	private static JSONObject body(Object... pairs) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2) {
			put(o, (String) pairs[i], pairs[i + 1]);
		}
		return o;
	}

	/**
	 * Turns the checked JSONException (raised, for instance, for a NaN number) into an unchecked
	 * one, so the builders need no throws clause.
	 */
	private static void put(JSONObject o, String key, Object value) {
		try {
			o.put(key, value);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	private void send(Intent intent) {
		context.sendBroadcast(intent);
	}

	/**
	 * code is the HTTP status, or -1 when no answer could be read. body is never null.
	 */
	private interface Answer {
		void on(int code, JSONObject body);
	}

	private void call(final String method, final String path, final JSONObject request, final Answer answer) {
		// The token is read on the caller's thread, before the worker thread starts.
		final String token = user.getToken();
		new Thread(() -> {
			int code;
			JSONObject body;
			Request.Builder r = new Request.Builder().url(new NetworkConfig().getBaseUrl() + path)
					.method(method, request == null ? null : RequestBody.create(request.toString(), JSON));
			// With an empty token, the request goes out without an Authorization header.
			if (!token.isEmpty()) r.header("Authorization", "Bearer " + token);
			try (Response response = HTTP.newCall(r.build()).execute()) {
				code = response.code();
				String s = response.body() != null ? response.body().string().trim() : "";
				// Anything that is not a JSON object (an empty body, an array) becomes an empty
				// object, so optString("title") gives "".
				body = s.startsWith("{") ? new JSONObject(s) : new JSONObject();
			} catch (Exception e) {
				// A network or parse failure is reported like a server error: -1, with a title
				// that the fail broadcasts send as "msg".
				code = -1;
				body = body("title", "Serveur injoignable");
			}
			answer.on(code, body);
		}).start();
	}
}
