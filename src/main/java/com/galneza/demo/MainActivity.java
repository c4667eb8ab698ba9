/*
 * Drives a demo screen for the Sjyx calls. onCreate shows the welcome screen, runs applicationInit
 * and onCreate, registers a user listener that logs in again after a logout, and then wires five
 * buttons to one click handler. The buttons call initialization, login, payment, extended-data
 * upload and exit, each sending the shared appid, appkey and agent values. Each lifecycle callback
 * calls super and then forwards to the matching Sjyx method, and the back key is routed into the
 * same exit flow as the exit button.
 */
package com.galneza.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.LoginInfo;

/**
 * appid, appkey and agent feed the init, login and payment requests and the relogin after logout;
 * oritation is read only by the login button.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	// appid游戏标识
	private int appid = 48;
	// appkey 密钥
	private String appkey = "123456";
	// agent 渠道资源标识
	private String agent = "";
	// 横竖屏
	private String oritation = "landscape";
	// 初始化按钮
	private Button initBtn;
	// 登录按钮
	private Button loginBtn;
	// 支付按钮
	private Button rechargeBtn;
	// 退出
	private Button exitBtn;
	// 上传数据
	private Button databtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注意，全屏的设置一定要在setContentView之前，要不会报错
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);

		// 启动欢迎界面
		Sjyx.startWelcomanie(MainActivity.this);

		// applicationInit runs before onCreate here, and onDestroy undoes them in reverse order:
		// onDestroy first, then applicationDestroy.
		Sjyx.applicationInit(MainActivity.this);
		Sjyx.onCreate(MainActivity.this);

		// 用户事件监听
		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object object) {// 注销后重新登录
				super.onLogout(object);
				// The relogin builds a fresh LoginInfo; unlike the login button, it sends an empty
				// server id and a fixed landscape value instead of the oritation field.
				LoginInfo loginInfo = new LoginInfo();
				loginInfo.setAppid(appid);
				loginInfo.setAppkey(appkey);
				loginInfo.setAgent(agent);
				loginInfo.setServer_id("");
				loginInfo.setOritation("landscape");
				Sjyx.login(MainActivity.this, loginInfo, new ApiListenerInfo() {
					@Override
					public void onSuccess(Object object) {
						// A null result is skipped; a non-null one is cast to LoginMessageInfo, so
						// any other type throws ClassCastException.
						if (object != null) {
							LoginMessageInfo messageInfo = (LoginMessageInfo) object;
							String result = messageInfo.getResult();
							String msg = messageInfo.getMessage();
							String userName = messageInfo.getUserName();
							String uid = messageInfo.getUid();
							String timeStamp = messageInfo.getTimestamp();
							Log.i("kk", "登录结果result:" + result + "|msg:" + msg + "|username:" + userName + "|uid:" + uid + "|timeStamp:" + timeStamp);
						}
					}
				});
			}
		});
		// Buttons are bound only after the Sjyx setup above, so no click can reach Sjyx before
		// applicationInit and onCreate have run.
		init();
	}

	private void init() {

		// Layout ids map to onClick branches as button1 init, button2 extended data, button3
		// login, button4 payment, button5 exit.
		initBtn = (Button) findViewById(R.id.button1);

		loginBtn = (Button) findViewById(R.id.button3);
		rechargeBtn = (Button) findViewById(R.id.button4);
		exitBtn = (Button) findViewById(R.id.button5);
		databtn = (Button) findViewById(R.id.button2);
		initBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		rechargeBtn.setOnClickListener(this);
		exitBtn.setOnClickListener(this);
		databtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button1) {
			// The boolean argument is always true; both callbacks print the message and show it in
			// a long toast.
			Sjyx.initInterface(MainActivity.this, appid, appkey, agent, true, new InitListener() {
				@Override
				public void fail(String msg) {
					System.out.println("-----msg:" + msg);
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
				}

				@Override
				public void Success(String msg) {

					System.out.println("-----msg:" + msg);
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
				}
			});
		} else if (v.getId() == R.id.button3) {
			LoginInfo loginInfo = new LoginInfo();
			loginInfo.setAppid(appid);
			loginInfo.setAppkey(appkey);
			loginInfo.setAgent(agent);
			// The login button sends server id 001 and the oritation field, which holds landscape.
			loginInfo.setServer_id("001");
			loginInfo.setOritation(oritation);
			Sjyx.login(MainActivity.this, loginInfo, new ApiListenerInfo() {
				@Override
				public void onSuccess(Object object) {
					super.onSuccess(object);
					if (object != null) {
						LoginMessageInfo messageInfo = (LoginMessageInfo) object;
						String result = messageInfo.getResult();
						String msg = messageInfo.getMessage();
						String userName = messageInfo.getUserName();
						String uid = messageInfo.getUid();
						String timeStamp = messageInfo.getTimestamp();
						Log.i("kk", "登陆结果result:" + result + "|msg:" + msg + "|username:" + userName + "|uid:" + uid + "|timeStamp:" + timeStamp);
					}
				}
			});
		} else if (v.getId() == R.id.button4) {

			// The payment uses fixed sample values: amount is the string 1.0 and multiple is 100,
			// while agent, bill number, extra info and uid are empty strings.
			SjyxPaymentInfo paymentInfo = new SjyxPaymentInfo();
			paymentInfo.setAppId(appid);
			paymentInfo.setAppKey(appkey);
			paymentInfo.setAgent("");
			paymentInfo.setServerId("79");
			paymentInfo.setRolename("四九游");
			paymentInfo.setLevel("26");
			paymentInfo.setRoleid("123");
			paymentInfo.setGameuid("456");
			paymentInfo.setProductname("元宝");
			paymentInfo.setAmount("1.0");
			paymentInfo.setBillNo("");
			paymentInfo.setExtraInfo("");
			paymentInfo.setUid("");
			paymentInfo.setMultiple(100);
			paymentInfo.setGameMoney("元宝");

			// The callback only logs the object's toString when it is non-null.
			Sjyx.payment(MainActivity.this, paymentInfo, new ApiListenerInfo() {
				@Override
				public void onSuccess(Object object) {
					super.onSuccess(object);
					if (object != null) {
						Log.i("kk", "支付界面关闭" + object.toString());
					}
				}
			});
		} else if (v.getId() == R.id.button5) {
			Sjyx.exit(this, new ExitListener() {

				// fail is empty, so a failed exit leaves the activity running with no message.
				@Override
				public void fail(String arg0) {

				}

				@Override
				public void ExitSuccess(String arg0) {
					// 确认退出时结束进程
					if ("exit".equals(arg0)) {
						System.exit(0);
					}
				}
			});
		} else if (v.getId() == R.id.button2) {

			// Ten strings follow the activity and are read by position; the first is empty and the
			// second is enterServer.
			Sjyx.setExtData(MainActivity.this, "", "enterServer", "123", "七仔", "80", "1", "55区", "25", "vip9", "49工会");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: exit is requested and true is returned, so the default back handling
		// never runs, while other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Sjyx.exit(this, new ExitListener() {

				@Override
				public void fail(String arg0) {

				}

				@Override
				public void ExitSuccess(String arg0) {
					// Here any ExitSuccess ends the process, whereas the exit button ends it only
					// when the argument equals exit.
					System.exit(0);
				}

			});
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		// Each lifecycle override calls super first and then the Sjyx method for that stage;
		// onStop forwards to onstop.
		Sjyx.onRestart(MainActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sjyx.onResume(MainActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Sjyx.onPause(MainActivity.this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Sjyx.onstop(MainActivity.this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the intent is forwarded here, with no activity argument.
		Sjyx.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Sjyx.onDestroy(MainActivity.this);
		Sjyx.applicationDestroy(MainActivity.this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code, result code and data reach Sjyx as received, after super has handled
		// them.
		Sjyx.onActivityResult(MainActivity.this, requestCode, resultCode, data);
	}

}
