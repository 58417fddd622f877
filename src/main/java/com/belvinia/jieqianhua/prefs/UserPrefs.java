/*
 * Reads and writes the user's settings in one private SharedPreferences file, caching both the
 * SharedPreferences and a single shared Editor in static fields on first use. Each setter puts its
 * value through that shared editor and commits synchronously. Getters read the cached prefs, or
 * look them up from the context first. ErrorHandler calls clearPrefs on session-ending codes,
 * which empties the whole file.
 */
package com.belvinia.jieqianhua.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserPrefs {
	public static SharedPreferences.Editor editor;
	public static SharedPreferences prefs;
	
	public static SharedPreferences getPrefs(Context context) {
		// Once prefs is cached, the context is ignored; if the first call passes a null context,
		// prefs stays null and getEditor throws NullPointerException.
		if (prefs != null) return prefs;
		
		if (context != null)
			prefs = context.getSharedPreferences("shared_prefs_name_user", 
					Context.MODE_PRIVATE);
		
		return prefs;
	}
	
	public static SharedPreferences.Editor getEditor(Context context) {
		// The same editor is reused for every later write, across all setters and contexts.
		if (editor != null) return editor;
		
		editor = getPrefs(context).edit();
		
		return editor;
	}
	
	/**
	 * Expects result shaped as body holding access_token and refresh_token. If refresh_token is
	 * missing, JSONException is thrown after TOKEN was put but before the commit, so that put
	 * stays pending on the shared editor until the next commit.
	 */
	public static void saveTokens(Context context, JSONObject result) throws JSONException {
		SharedPreferences.Editor editor = getEditor(context);
		JSONObject body = result.getJSONObject("body");
		editor.putString("TOKEN", body.getString("access_token"));
		editor.putString("REFRESH_TOKEN", body.getString("refresh_token"));
		editor.commit();
	}
	
	public static void setMessageCount(Context context, int count) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putInt("MESSAGE_COUNT", count);
		editor.commit();
	}
	
	public static int getMessageCount(Context context) {
		// Reads 0 when no count has been stored.
		if (prefs != null) {
			return prefs.getInt("MESSAGE_COUNT", 0);
		} else {
			SharedPreferences prefs = getPrefs(context);
			return prefs.getInt("MESSAGE_COUNT", 0);
		}
	}
	
	public static void setPhone(Context context, String phone) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString("PHONE", phone);
		editor.commit();
	}
	
	public static String getPhone(Context context) {
		if (prefs != null) {
			// A missing value reads back as the text "NONE" rather than null, as for the token and
			// lock key.
			return prefs.getString("PHONE", "NONE");
		} else {
			SharedPreferences prefs = getPrefs(context);
			return prefs.getString("PHONE", "NONE");
		}
	}
	
	public static String getToken(Context context) {
		if (prefs != null) {
			return prefs.getString("TOKEN", "NONE");
		} else {
			SharedPreferences prefs = getPrefs(context);
			return prefs.getString("TOKEN", "NONE");
		}
	}
	
	public static boolean isLoggedIn(Context context) {
		return getToken(context) != "NONE";
	}
	
	public static void clearPrefs(Context context) {
		SharedPreferences.Editor editor = getEditor(context);
		// Removes every key in the file, including the lock key, lock tries and tip flags, not
		// only the tokens.
		editor.clear();
		editor.commit();
	}

	public static void setLockTries(Context context, int lockTimes) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putInt("LOCK_TIMES", lockTimes);
		editor.commit();
	}

	public static int getLockTries(Context context) {
		if (prefs != null) {
			// Reads 5 when nothing has been stored yet.
			return prefs.getInt("LOCK_TIMES", 5);
		} else {
			SharedPreferences prefs = getPrefs(context);
			return prefs.getInt("LOCK_TIMES", 5);
		}
	}
	
	public static void setLockKey(Context context, String lockKey) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString("LOCK_KEY", lockKey);
		editor.commit();
	}
	
	public static String getLockKey(Context context){
		if (prefs != null) {
			return prefs.getString("LOCK_KEY", "NONE");
		} else {
			SharedPreferences prefs = getPrefs(context);
			return prefs.getString("LOCK_KEY", "NONE");
		}
	}
	
	public static void setRefreshUser(Context context, boolean refreshUser) {
		SharedPreferences.Editor editor = getEditor(context);
		// ErrorHandler sets this to true right after clearPrefs, so the flag is the only key left
		// after a forced logout.
		editor.putBoolean("refresh_user", refreshUser);
		editor.commit();
	}
	
	public static boolean isRefreshUser(Context context){
		if (prefs != null) {
			return prefs.getBoolean("refresh_user", false);
		} else {
			SharedPreferences prefs = getPrefs(context);
			return prefs.getBoolean("refresh_user", false);
		}
	}
	
	public static void setLoanTips(Context context, Boolean loanTips) {
		SharedPreferences.Editor editor = getEditor(context);
		// Auto-unboxing a null Boolean here throws NullPointerException; setBonusTip behaves the
		// same way.
		editor.putBoolean("LOAN_TIPS", loanTips);
		editor.commit();
	}
	
	public static Boolean getCardTip(Context context){
		if (prefs != null) {
			// Reads true while CARD_TIP is unset.
			return prefs.getBoolean("CARD_TIP", true);
		} else {
			SharedPreferences prefs = getPrefs(context);
			return prefs.getBoolean("CARD_TIP", true);
		}
	}
	
	/**
	 * 设置推送开关
	 */
	public static void setPushSwitch(Context context, String pushSwitch) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString("PUSH_SWITCH", pushSwitch);
		editor.commit();
	}
	
	public static void setBonusTip(Context context, Boolean bonusTip) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putBoolean("BONUS_TIP", bonusTip);
		editor.commit();
	}
}
