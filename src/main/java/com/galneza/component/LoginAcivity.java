/*
 * Shows the account and password form, prefilled from GameConfig.loginParams. The login button
 * posts the credentials together with the app, agent, server and device ids. Every outcome
 * (success, server failure or network error) goes to SdkManager.handleLoginResult so the game is
 * notified there. This screen itself only closes on success or shows the message.
 */
package com.galneza.component;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galneza.api.SdkManager;
import com.galneza.config.GameConfig;
import com.galneza.url.UrlConfig;
import com.galneza.url.http.HttpCallback;
import com.galneza.url.http.HttpSession;
import com.galneza.url.http.result.HttpResult;
import com.galneza.url.model.LoginData;
import com.galneza.user.LoginInfo;
import com.galneza.utils.DeviceInfo;
import com.galneza.utils.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

/** Sign-in screen: account and password, posted to the login endpoint (2). */
public class LoginAcivity extends Activity implements View.OnClickListener {
    private LoginInfo loginInfo;
    private EditText accountText;
    private EditText passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starter must pass a LoginInfo under this key. Without it the orientation check below
        // throws and the screen never opens.
        loginInfo = getIntent().getParcelableExtra("sj_login_info");
        // Any value other than exactly "landscape", including null, locks the screen to portrait.
        if ("landscape".equals(loginInfo.getOritation())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Layout and view ids are resolved by name at run time, so the resources must use these
        // names.
        setContentView(ResourceHelper.getId(this, "sj_login", "layout"));
        accountText = (EditText) findViewById(ResourceHelper.getId(this, "et_account", "id"));
        passwordText = (EditText) findViewById(ResourceHelper.getId(this, "et_password", "id"));
        findViewById(ResourceHelper.getId(this, "btn_login", "id")).setOnClickListener(this);

        Object userName = GameConfig.loginParams.get("userName");
        // A saved value is used only when it is present and not the empty string. toString covers
        // entries of other types in the map.
        if (userName != null && !"".equals(userName)) {
            accountText.setText(userName.toString());
        }
        Object password = GameConfig.loginParams.get("password");
        if (password != null && !"".equals(password)) {
            passwordText.setText(password.toString());
        }
    }

    @Override
    public void onClick(View v) {
        String account = accountText.getText().toString();
        String password = passwordText.getText().toString();
        // Empty fields are rejected with a toast before any request is made. Whitespace is not
        // trimmed, so a blank-looking entry passes.
        if ("".equals(account)) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", loginInfo.getAppid() + "");
        params.put("account", account);
        params.put("password", password);
        params.put("agent", loginInfo.getAgent());
        params.put("server_id", loginInfo.getServer_id());
        params.put("device_id", DeviceInfo.getDeviceId(this));
        new HttpSession(UrlConfig.getInstance().getUrl(2), params)
                .execute(new HttpCallback<LoginData>(loginInfo.getAppkey(), "") {
                    @Override
                    public void onResult(HttpResult<LoginData> result) {
                        // SdkManager is told first, on failure too, so the game hears every
                        // outcome even when this screen stays open.
                        SdkManager.getInstance().handleLoginResult(result);
                        if (result.isSuccess()) {
                            finish();
                        } else {
                            Toast.makeText(LoginAcivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error is wrapped in a fresh HttpResult holding only the
                        // exception message, so handleLoginResult receives the same type as for a
                        // server reply.
                        HttpResult<LoginData> result = new HttpResult<LoginData>();
                        result.msg = e.getMessage();
                        SdkManager.getInstance().handleLoginResult(result);
                        Toast.makeText(LoginAcivity.this, result.msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
