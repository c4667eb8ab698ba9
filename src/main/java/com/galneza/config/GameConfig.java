/*
 * Process-wide configuration and session state held in static fields: fixed channel names, SDK
 * identifiers and codes, plus mutable values such as app id and key, session token, login flags
 * and payment caches. Other classes write these fields directly, as SdkManager does with
 * gameAppId, gameAppKey and the login flags, and read them later, so their values depend on the
 * order of init and login calls. applyLoginConfig copies the server's login configuration in and
 * sets initDone, the flag SdkManager checks before opening the login screen. The static block
 * builds the remaining channel names and the table from channel name to resource name.
 */
package com.galneza.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.galneza.url.model.LoginConfig;
import com.galneza.url.model.PayChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameConfig {
	/**
	 * Payment channel identifiers compared by string; several are keys in channelNameMap.
	 */
	public static final String CHANNEL_49APP = "49app";
	public static final String CHANNEL_PLATFORM = "platform";
	public static final String CHANNEL_GIVE = "give";
	public static final String CHANNEL_GOOGLEWALLET = "googlewallet";
	public static final String CHANNEL_MOL = "mol";
	public static final String CHANNEL_19PAY = "19pay";
	public static final String CHANNEL_MO9 = "mo9";
	public static final String CHANNEL_163 = "163";
	public static final String CHANNEL_19PAY10086 = "19pay10086";
	public static final String CHANNEL_19PAYCHINAUNICOM = "19paychinaunicom";
	public static final String CHANNEL_19PAYCT = "19payct";
	public static final String CHANNEL_JUNNET = "junnet";
	public static final String CHANNEL_NEWMOBILECARD = "NewMobileCard";
	public static final String CHANNEL_QQ = "qq";
	public static final String CHANNEL_SNDA = "snda";
	public static final String CHANNEL_WANMEI = "wanmei";
	public static final String CHANNEL_YEEPAYGAMECARD = "YeepayGameCard";
	public static final String CHANNEL_49SP = "49sp";
	public static final String CHANNEL_OTHERPAY = "otherpay";
	public static final String CHANNEL_OTHERPAY1 = "otherpay1";
	public static final String CHANNEL_OTHERPAY2 = "otherpay2";
	public static final String CHANNEL_OTHERPAY3 = "otherpay3";
	// channel end
	public static final int PAY_TYPE_1 = 1;
	public static final int PAY_TYPE_2 = 2;
	public static final int PAY_TYPE_3 = 3;
	public static final int PAY_TYPE_4 = 4;

	public static final int CODE_PAY_START = 10001;
	public static final int CODE_PAY_END = 10002;
	
	/**
	 * Blank finals assigned exactly once in the static block below; each must be set there or the
	 * class does not compile.
	 */
	public static final String CHANNEL_ALIPAY;
	public static final String CHANNEL_ALIPAY_QUICK;
	public static final String CHANNEL_ALIPAY_QUICK_CAPS;
	public static final String CHANNEL_NEW_ALIPAY;
	public static final String CHANNEL_ALIPAY_QUICK_WAP;
	public static final String CHANNEL_ALIPAY_QUICK_WAP_LOWER;
	public static final String CHANNEL_WECHAT;
	public static final String CHANNEL_YEEPAY;
	public static final String CHANNEL_YEEPAY_ONEKEY;
	public static final String CHANNEL_YEEPAY_ONEKEY_DEPOSIT;

	public static final int SDK_TYPE_7 = 7;
	public static final int SDK_TYPE_4 = 4;
	public static final int SDK_TYPE_8 = 8;

	public static final String PLATFORM_XIANDING = "xianding";
	public static final String PLATFORM_TONGYONG = "tongyong";
	public static final String SDK_NAME_JBG = "jbg";// 不弹欢迎词
	public static final String SDK_NAME_GS = "gs";
	public static final String SDK_NAME_JINWAN = "jinwan";
	public static final String SDK_NAME_JW2 = "jw2";

	/**
	 * SDK_VERSION_FULL equals VersionInfo.VERSION_NAME, and SDK_PLATFORM_CODE equals
	 * VersionInfo.VERSION_APP.
	 */
	public static final int APP_ID = 102;
	public static final String SDK_VERSION = "8.1";
	public static final String SDK_PLATFORM_CODE = "32";
	public static final String SDK_VERSION_FULL = "8.1.4.gs";

	public static final String STATE_NONE = "0";
	public static final String STATE_ONE = "1";
	public static final String STATE_TWO = "2";

	public static final String FLAG_NO = "0";
	public static final String FLAG_YES = "1";

	public static final String TYPE_0 = "0";
	public static final String TYPE_1 = "1";
	public static final String TYPE_2 = "2";
	public static final String TYPE_3 = "3";

	public static final String TIME_PREF_NAME = "com.game.time";
	public static final String SERVICE_PHONE = "";

	/**
	 * Set by SdkManager.init and overwritten by SdkManager.startPayment; 0 and the empty string
	 * until then.
	 */
	public static int gameAppId = 0;
	public static String gameAppKey = "";
	public static int payAppId = 0;
	public static String payAppKey = "";
	public static String channel = "";
	/**
	 * These sources default to SDK_PLATFORM_CODE, "32".
	 */
	public static String billingSource = SDK_PLATFORM_CODE;
	public static String orderSource = SDK_PLATFORM_CODE;
	public static String channelListSource = SDK_PLATFORM_CODE;
	public static int buildCode = 218;
	public static String signSecret = "YOUR_SIGN_SECRET";

	/**
	 * Filled by SdkManager.handleLoginResult on a successful login; sessionToken is also handed to
	 * the role-report callback.
	 */
	public static String sessionToken = "";
	public static int loginFlag = 0;
	public static String uidCache = "";
	public static String userNameCache = "";
	public static String tokenCache = "";
	public static String extraCache = "";
	public static boolean payRunning = false;

	public static boolean debugMode = false;
	public static boolean sandboxMode = false;
	public static String agentName = "";
	public static int errorCode = 0;
	public static String lastError = "";
	public static boolean firstLogin = true;
	public static boolean loginReady = true;
	/**
	 * Set to true by applyLoginConfig, and resetState leaves it unchanged;
	 * SdkManager.loginWithListener will not open the login screen while it is false.
	 */
	public static boolean initDone = false;
	public static int retryCount = 0;

	/**
	 * Copied from LoginData in handleLoginResult; false until the first successful login.
	 */
	public static boolean isRealName = false;
	public static boolean isGuest = false;
	public static boolean isBound = false;

	public static String roleName = "";
	public static String roleId = "";
	public static String serverId = "";
	public static String serverName = "";

	public static String exitUrl = "";
	public static String loginGameId = "";
	public static String loginChannel = "";

	public static String loginExtra1 = "";
	public static String loginExtra2 = "";
	public static boolean payEnabled = false;
	/**
	 * Stays 3 until applyLoginConfig assigns it.
	 */
	public static int loginLevel = 3;

	/**
	 * Null until applyLoginConfig receives an exit config; the same values are written to the
	 * "saveExitDialogUrl" preferences.
	 */
	public static String exitImgCache = null;
	public static String exitUrlCache = null;

	public static String emptyBalance = "0000000000000000000";

	/**
	 * Shared mutable collections; clearPayCache and resetState empty them in place, so references
	 * held elsewhere see the cleared contents.
	 */
	public static List<PayChannel> payList = new ArrayList<PayChannel>();
	public static Map<String, String> payCache = new HashMap<String, String>();
	public static Map<String, String> accountCache = new HashMap<String, String>();
	public static Map<String, Object> loginParams = new HashMap<String, Object>();

	public static final Map<String, String> channelNameMap;
	static {
		// Each name is built from a char array with String.valueOf; the result is an ordinary
		// string compared with equals like the literal constants.
		CHANNEL_ALIPAY = String.valueOf(new char[] { 'a', 'l', 'i', 'p', 'a', 'y' });
		CHANNEL_ALIPAY_QUICK = String.valueOf(new char[] { 'a', 'l', 'i', 'p', 'a', 'y', 'Q', 'u', 'i', 'c', 'k' });
		CHANNEL_ALIPAY_QUICK_CAPS = String.valueOf(new char[] { 'A', 'l', 'i', 'p', 'a', 'y', 'Q', 'u', 'i', 'c', 'k' });
		CHANNEL_NEW_ALIPAY = String.valueOf(new char[] { 'N', 'e', 'w', 'A', 'l', 'i', 'p', 'a', 'y' });
		CHANNEL_ALIPAY_QUICK_WAP = String.valueOf(new char[] { 'a', 'l', 'i', 'p', 'a', 'y', 'Q', 'u', 'i', 'c', 'k', 'W', 'a', 'p' });
		CHANNEL_ALIPAY_QUICK_WAP_LOWER = String.valueOf(new char[] { 'a', 'l', 'i', 'p', 'a', 'y', 'q', 'u', 'i', 'c', 'k', 'w', 'a', 'p' });
		CHANNEL_WECHAT = String.valueOf(new char[] { 'w', 'e', 'c', 'h', 'a', 't' });
		CHANNEL_YEEPAY = String.valueOf(new char[] { 'y', 'e', 'e', 'p', 'a', 'y' });
		CHANNEL_YEEPAY_ONEKEY = String.valueOf(new char[] { 'y', 'e', 'e', 'p', 'a', 'y', 'O', 'n', 'e', 'k', 'e', 'y' });
		CHANNEL_YEEPAY_ONEKEY_DEPOSIT = String.valueOf(new char[] { 'y', 'e', 'e', 'p', 'a', 'y', 'O', 'n', 'e', 'k', 'e', 'y', 'd', 'e', 'p', 'o', 's', 'i', 't' });

		// pay channel -> resource name
		channelNameMap = new HashMap<String, String>(18);
		channelNameMap.put(CHANNEL_163, "sj_yi");
		channelNameMap.put(CHANNEL_19PAY10086, "sj_yd");
		channelNameMap.put(CHANNEL_19PAYCHINAUNICOM, "sj_lt");
		channelNameMap.put(CHANNEL_19PAYCT, "sj_dx");
		channelNameMap.put(CHANNEL_ALIPAY_QUICK, "sj_zfb");
		channelNameMap.put(CHANNEL_ALIPAY_QUICK_WAP, "sj_zfb");
		channelNameMap.put(CHANNEL_GIVE, "sj_ptb");
		channelNameMap.put(CHANNEL_JUNNET, "sj_junka");
		channelNameMap.put(CHANNEL_NEW_ALIPAY, "sj_zfb");
		channelNameMap.put(CHANNEL_NEWMOBILECARD, "sj_k");
		channelNameMap.put(CHANNEL_PLATFORM, "sj_ptb");
		channelNameMap.put(CHANNEL_QQ, "sj_qqcz");
		channelNameMap.put(CHANNEL_SNDA, "sj_sd");
		channelNameMap.put(CHANNEL_WANMEI, "sj_wmsj");
		channelNameMap.put(CHANNEL_WECHAT, "sj_wxzf");
		channelNameMap.put(CHANNEL_YEEPAYGAMECARD, "sj_dk");
		channelNameMap.put(CHANNEL_YEEPAY_ONEKEY, "sj_visa");
		channelNameMap.put(CHANNEL_YEEPAY_ONEKEY_DEPOSIT, "sj_yl");
		channelNameMap.put(CHANNEL_GOOGLEWALLET, "sj_googlewallet");
		channelNameMap.put(CHANNEL_MOL, "sj_mol");
	}

	public static void clearPayCache() {
		payCache.clear();
	}

	/**
	 * Copies a LoginConfig into the static state and marks init as done, which must happen before
	 * login.
	 */
	public static void applyLoginConfig(Context context, LoginConfig cfg) {
		// Credentials stay in loginParams under "userName" and "password" until resetState clears
		// them.
		loginParams.put("userName", cfg.getUserName());
		loginParams.put("password", cfg.getPassword());
		loginGameId = cfg.getGameId();
		// loginChannel takes the config's session key.
		loginChannel = cfg.getSessionKey();
		initDone = true;

		loginExtra1 = cfg.getLoginExtra1();
		loginExtra2 = cfg.getLoginExtra2();

		// SDK_NAME_GS is "gs", so this test is false and payEnabled follows the server config.
		if ("haiwai".equals(SDK_NAME_GS)) {
			payEnabled = false;
		} else {
			payEnabled = cfg.isPayEnabled();
		}

		if (SDK_NAME_GS.equals(SDK_NAME_GS) || "haiwai".equals(SDK_NAME_GS)) {
			loginLevel = 0;
		} else {
			loginLevel = cfg.getLoginLevel();
		}

		// Without an exit config the cached image and URL, and the stored preferences, keep their
		// previous values.
		if (cfg.getExitConfig() != null) {
			exitImgCache = cfg.getExitConfig().getImageUrl();
			exitUrlCache = cfg.getExitConfig().getExitUrl();
			SharedPreferences prefs = context.getSharedPreferences("saveExitDialogUrl", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("exitImg", exitImgCache);
			editor.putString("exitUrl", exitUrlCache);
			// apply writes to disk asynchronously; the static caches above are already updated for
			// immediate reads.
			editor.apply();
		}
	}

	/**
	 * Each call overwrites the same three keys, so only the last account is kept.
	 */
	public static void saveAccount(String user, String pass, String uid) {
		accountCache.put("user", user);
		accountCache.put("pwd", pass);
		accountCache.put("uid", uid);
	}

	/**
	 * Clears the login and payment state; initDone, sessionToken and the app id and key keep their
	 * values.
	 */
	public static void resetState() {
		payCache.clear();
		accountCache.clear();
		loginParams.clear();
		loginReady = true;
		payRunning = false;
	}
}
