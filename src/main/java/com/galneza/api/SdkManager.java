/*
 * Entry point a game calls to drive the SDK: a lazily created singleton that forwards each
 * lifecycle and API call to AppLifecycle and then does its own work. init stores the app id and
 * key in GameConfig, opens the preference store and starts InitTask. login and pay launch
 * LoginAcivity or PaymentActivity with the request parcelled into the intent, and keep the
 * caller's listener in a static field. Login responses come back through handleLoginResult, which
 * fills GameConfig and UserManager and posts result codes to a main-thread Handler. State is
 * shared through static fields here and in GameConfig, so init must run before login, payment or
 * role reporting.
 */
package com.galneza.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.PaymentInfo;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.component.LoginAcivity;
import com.galneza.component.PaymentActivity;
import com.galneza.config.GameConfig;
import com.galneza.module.init.InitTask;
import com.galneza.module.point.PointManager;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.url.RequestManager;
import com.galneza.url.UrlConfig;
import com.galneza.url.model.LoginData;
import com.galneza.url.model.PointData;
import com.galneza.url.http.result.HttpResult;
import com.galneza.url.param.ParamBuilder;
import com.galneza.user.LoginInfo;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.AppLifecycle;
import com.galneza.utils.AppStarter;
import com.galneza.utils.DeviceInfo;
import com.galneza.utils.PVStatistics;
import com.galneza.wight.ExitDialog;

import java.util.HashMap;

public class SdkManager {
	/**
	 * Values posted as Message.what through handler; the RESULT_* codes report the login outcome,
	 * and CODE_LOGIN_FAIL is also the request code used when starting the payment activity.
	 */
	public static final int RESULT_SUCCESS = 1;
	public static final int RESULT_FAIL = 2;
	public static final int RESULT_CANCEL = 3;
	public static final int CODE_LOGIN_FAIL = 49001;
	/**
	 * Follow-up codes posted after a successful login: bind info, extra info for user type 1, and
	 * an Integer bit mask of flags.
	 */
	public static final int CODE_USER_INFO = 491001;
	public static final int CODE_USER_SIGN = 491002;
	public static final int CODE_USER_EXTRA = 491003;
	/**
	 * Kept static so the activities started here can reach them; each login or pay call replaces
	 * the previous listener.
	 */
	static ApiListenerInfo apiListener;
	static UserApiListenerInfo userApiListener;

	private ExitDialog exitDialog;

	private String pendingData;

	private static boolean firstLaunch = true;

	/**
	 * Bound to the main looper, so every sendMessage variant is delivered on the UI thread, later
	 * and never inside the caller's own call.
	 */
	public Handler handler = new MainHandler(this, Looper.getMainLooper());
	SessionTimer timer = null;
	/**
	 * Activity last passed to init, loginWithListener or startPayment; used as the context when
	 * loading point data after login.
	 */
	Activity currentActivity;
	/**
	 * Assigned only in init, so both are null until init has run.
	 */
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor prefsEditor;
	static SdkManager instance = null;

	private SdkManager() {
		timer = new SessionTimer();
	}

	public static SdkManager getInstance() {
		// Off the main thread this only prints a stack trace: the exception is caught at once,
		// execution continues and an instance is still returned.
		if (Looper.myLooper() != Looper.getMainLooper())
			try {
				throw new Exception("The SDK must use in the main thread");
			} catch (Exception e) {
				e.printStackTrace();
			}
		// Lazy creation with a second null check inside the class lock, so two callers racing past
		// the first check still build one instance.
		if (instance == null) {
			synchronized (SdkManager.class) {
				if (instance == null) {
					instance = new SdkManager();
				}
			}
		}
		return instance;
	}

	public static void initUtils(Context context) {
		AppLifecycle.getInstance().initUtils(context);
	}

	public static void initSdk(Context context, String deviceId, String scene, String roleId, String roleName,
			String level, String zoneId, String zoneName, String balance, String vip,
			String party) {
		AppLifecycle.getInstance().initSdk(context, deviceId, scene, roleId, roleName, level, zoneId, zoneName,
				balance, vip, party);

		// 上报渠道
		reportExtData(context, "".equals("") ? DeviceInfo.getAgent(context) : "", scene, roleId, roleName, level,
				zoneId, zoneName, balance, vip, party);
	}

	/**
	 * Turns a login HTTP result into handler messages: a failed result posts CODE_LOGIN_FAIL with
	 * the server message, and a success with data posts RESULT_SUCCESS followed by up to three
	 * follow-up codes in a fixed order. A success whose data is null posts nothing.
	 */
	public void handleLoginResult(HttpResult<LoginData> result) {
		LoginData data = null;
		if (result.isSuccess()) {
			data = result.getData();
		} else {
			LoginMessageInfo loginMessageInfo = new LoginMessageInfo();
			loginMessageInfo.setResult("fail");
			loginMessageInfo.setMessage(result.getMessage());
			sendMessage(CODE_LOGIN_FAIL, loginMessageInfo);
		}
		// data is non-null only when the result succeeded, so the result set below is always
		// "success".
		if (data != null) {
			// Clearing first and saving with saveUser below means the current user after this
			// block is the one from this response.
			UserManager.getInstance().clearUser();

			LoginMessageInfo loginMessageInfo = new LoginMessageInfo();
			loginMessageInfo.setResult(result.isSuccess() ? "success" : "fail");
			loginMessageInfo.setMessage(result.getMessage());
			loginMessageInfo.setUid(data.getUid());
			loginMessageInfo.setSign(data.getSign());
			loginMessageInfo.setUserName(data.getUserName());
			loginMessageInfo.setToken(data.getToken());
			loginMessageInfo.setUserType(data.getUserType());
			loginMessageInfo.setTimestamp(data.getTimestamp());

			// GameConfig is written before RESULT_SUCCESS is posted, and the handler runs later on
			// the main looper, so listeners reading GameConfig see the new token and flags.
			GameConfig.tokenCache = data.getToken();
			GameConfig.sessionToken = data.getSessionToken();
			GameConfig.isRealName = data.isRealName();
			GameConfig.isBound = data.isBound();
			GameConfig.isGuest = data.isGuest();
			UserManager.getInstance().saveUser(data.getUserInfo());
			sendMessage(RESULT_SUCCESS, loginMessageInfo);

			// Point data is loaded with currentActivity, which onDestroy may already have set to
			// null.
			PointData point = data.getPointData();
			if (point != null) {
				PointManager.getInstance().loadPoint(currentActivity, point);
			}

			// Bind info is forwarded only when its bind URL is non-null and non-empty.
			if (data.getBindInfo().getBindUrl() != null && !"".equals(data.getBindInfo().getBindUrl())) {
				sendMessage(CODE_USER_INFO, data.getBindInfo());
			}

			if (data.getUserType() == 1) {
				sendMessage(CODE_USER_SIGN, data.getExtraInfo());
			}

			// Bit mask: 2 for a real-name user, 1 for a new user, so a real-name new user gives 3;
			// a mask of 0 posts nothing.
			int flags = 0;
			if (!GameConfig.SDK_NAME_GS.equals(GameConfig.SDK_NAME_GS) && !GameConfig.SDK_NAME_JBG.equals(GameConfig.SDK_NAME_GS)) {
				if (data.isRealName())
					flags |= 2;
				if (data.isNewUser())
					flags |= 1;
			}

			if (flags != 0)
				sendMessage(CODE_USER_EXTRA, Integer.valueOf(flags));
		}
	}

	private void saveLoginTime(String userId, String date, int count) {
		prefsEditor.putString(userId + "_loginTime", date);
		prefsEditor.putInt(userId + "_times", count);
		prefsEditor.commit();
	}

	public static void initStatistics(Context context) {
		AppLifecycle.getInstance().initStatistics(context);
		PVStatistics.getInstance(context).init();
	}

	/**
	 * Reports role data for the current user, signed with GameConfig.gameAppId and gameAppKey, and
	 * hands sessionToken to the callback, so init and login must have set these first. Without a
	 * current user the call does nothing.
	 */
	private static void reportExtData(Context context, String agent, String scene, String roleId, String roleName,
			String level, String zoneId, String zoneName, String balance, String vip, String party) {
		UserInfo user = UserManager.getInstance().getCurrentUser();
		if (user != null) {
			String uid = user.uid;
			HashMap params = ParamBuilder.build(context, GameConfig.gameAppId, uid, agent, scene,
					roleId, roleName, level, zoneId, zoneName, balance, vip, party);

			RequestManager.getInstance().request(uid, GameConfig.gameAppId + "", GameConfig.gameAppKey, params)
					.execute(new ReportCallback(GameConfig.gameAppKey, GameConfig.sessionToken));
		}
	}

	public static void onCreate(Activity activity) {
		AppLifecycle.getInstance().onCreate(activity);
		// firstLaunch is static, so this block runs at most once per process, on the first
		// onCreate.
		if (firstLaunch) {
            if (!GameConfig.SDK_NAME_GS.equals(GameConfig.SDK_NAME_GS) && !GameConfig.SDK_NAME_JBG.equals(GameConfig.SDK_NAME_GS)) {
                DeviceInfo.showWelcomeDialog(activity, "sjwecome", 3000);
            }
            firstLaunch = false;
		}
	}

	/**
	 * Each variant takes a pooled Message from obtainMessage instead of allocating a new one.
	 */
	public void sendMessage(int what) {
		Message message = handler.obtainMessage();
		message.what = what;
		handler.sendMessage(message);
	}

	public void sendMessage(int what, Object obj) {
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = obj;
		handler.sendMessage(message);
	}

	/**
	 * delay is in milliseconds, counted from this call.
	 */
	public void sendMessageDelayed(int what, Object obj, int delay) {
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = obj;
		handler.sendMessageDelayed(message, delay);
	}

	public void onActivityAttach(Activity activity) {
		AppLifecycle.getInstance().onActivityAttach(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		AppLifecycle.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	/**
	 * Every call builds a new ExitDialog that replaces exitDialog; ExitCallback gets this manager,
	 * the listener and the activity.
	 */
	public void showExitDialog(Activity activity, ExitListener onExitInterface) {
		AppLifecycle.getInstance().showExitDialog(activity, onExitInterface);
		exitDialog = new ExitDialog(activity, new ExitCallback(this, onExitInterface, activity));
		exitDialog.show();
	}

	/**
	 * Does nothing for a null activity; otherwise the payment's app id and key overwrite the
	 * values from init, so later role reports use the payment values.
	 */
	public void startPayment(Activity activity, PaymentInfo paymentInfo) {
		if (activity != null) {
			currentActivity = activity;
			GameConfig.gameAppId = paymentInfo.getAppId();
			GameConfig.gameAppKey = paymentInfo.getAppKey();
			Intent intent = new Intent(activity, PaymentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("sj_pay_info", paymentInfo);
			intent.putExtras(bundle);
			// The result for this activity arrives in onActivityResult with request code 49001.
			activity.startActivityForResult(intent, CODE_LOGIN_FAIL);
		}
	}

	public void pay(Activity activity, SjyxPaymentInfo sjyxPaymentInfo, ApiListenerInfo apiListenerInfo) {
		AppLifecycle.getInstance().pay(activity, sjyxPaymentInfo, apiListenerInfo);
		// The listener is stored before startPayment checks the activity, so it replaces the
		// previous one even when no payment starts.
		apiListener = apiListenerInfo;
		PaymentInfo paymentInfo = PaymentInfo.create(sjyxPaymentInfo);
		startPayment(activity, paymentInfo);
	}

	public void login(Activity activity, LoginInfo loginInfo) {
		// Only shows a short toast; no login screen is started.
		Toast.makeText(activity, "此接口已经不可用...", Toast.LENGTH_SHORT).show();
	}

	public void loginWithListener(Activity activity, LoginInfo loginInfo, ApiListenerInfo apiListenerInfo) {
		AppLifecycle.getInstance().loginWithListener(activity, loginInfo, apiListenerInfo);
		currentActivity = activity;
		// initDone is set by GameConfig.applyLoginConfig; until then only a toast is shown and the
		// stored listener is left unchanged.
		if (!GameConfig.initDone) {
			Toast.makeText(activity, "请初始化游戏", Toast.LENGTH_SHORT).show();
		} else {
			// The agent goes into loginInfo before it is parcelled, so LoginAcivity receives it.
			loginInfo.setAgent(DeviceInfo.getAgent(activity));
			Intent intent = new Intent(activity, LoginAcivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("sj_login_info", loginInfo);
			SdkManager.apiListener = apiListenerInfo;
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

	/**
	 * context must be an Activity, or the cast below throws ClassCastException.
	 */
	public void init(Context context, int appId, String appKey, String channel, Boolean aBoolean, InitListener initListener) {
		AppLifecycle.getInstance().init(context, appId, appKey, channel, aBoolean, initListener);
		currentActivity = (Activity) context;

		// Opened once here and kept in static fields shared by every later call.
		prefs = currentActivity.getSharedPreferences("saveShowDialogTimes", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// App id and key reach GameConfig before InitTask starts, so the task and later requests
		// read these values.
		GameConfig.gameAppId = appId;
		GameConfig.gameAppKey = appKey;

		InitTask initTask = new InitTask(context, channel, initListener);
		AppStarter initTaskTimer = new AppStarter(context);
		initTaskTimer.start();
		initTask.start();
	}

	public void onNewIntent(Intent intent) {
		AppLifecycle.getInstance().onNewIntent(intent);
	}

	public void setUserListener(UserApiListenerInfo userApiListenerInfo) {
		AppLifecycle.getInstance().setUserListener(userApiListenerInfo);
		userApiListener = userApiListenerInfo;
	}

	/**
	 * Returns the platform code "32", not SDK_VERSION.
	 */
	public String getSdkVersion() {
		return GameConfig.SDK_PLATFORM_CODE;
	}

	public void onStart(Activity activity) {
		AppLifecycle.getInstance().onStart(activity);
	}

	public void onRestart(Activity activity) {
		AppLifecycle.getInstance().onRestart(activity);
		PointManager.getInstance().onRestart(activity);
	}

	public void onResume(Activity activity) {
		AppLifecycle.getInstance().onResume(activity);
		PVStatistics.getInstance(activity).onResume(activity);
		PointManager.getInstance().onResume(activity);
	}

	public void onPause(Activity activity) {
		AppLifecycle.getInstance().onPause(activity);
		PVStatistics.getInstance(activity).onPause(activity);
		UrlConfig.getInstance().saveHosts(activity);
		PointManager.getInstance().onPause(activity);
	}

	public void onStop(Activity activity) {
		AppLifecycle.getInstance().onStop(activity);
	}

	public void onDestroy(Activity activity) {
		AppLifecycle.getInstance().onDestroy(activity);
		PointManager.getInstance().onDestroy(activity);
		// Only the activity held in currentActivity is released; destroying a different activity
		// leaves it set.
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}

	public String getAgent(Activity activity) {
		return DeviceInfo.getAgent(activity);
	}

	/**
	 * checkLogin runs before the user is read; returns 1 for a user whose isLogin is true, and 0
	 * when there is no user or isLogin is false.
	 */
	public int isLoginValid(Activity activity) {
		UserManager.getInstance().checkLogin(activity);
		UserInfo user = UserManager.getInstance().getCurrentUser();
		return user != null && user.isLogin ? 1 : 0;
	}
}
