/*
 * Bridge object exposed to a WebView's JavaScript: its pay calls forward to H5Game.Pay, and its
 * role call forwards to Sjyx.setExtData using the context held in mContext.
 */
package com.h5.js;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.h5.game.H5Game;
import com.galneza.common.Sjyx;

public class JsInterface {

	private Context mContext;

	public JsInterface(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * The three-argument form fills the seven extra fields with empty strings; the bridge chooses
	 * the overload by the number of arguments.
	 */
	@JavascriptInterface
	public void JavaScriptToPay(String totalprice, String cpOrderNo, String ext) {
		Log.i("kk", "服务端调用js =" + totalprice + "  billNo= " + cpOrderNo + " extInfo = " + ext);
		H5Game.getInstance().Pay(totalprice, cpOrderNo, ext,"","","","","","","");
	};

	@JavascriptInterface
	public void JavaScriptToPay(String totalprice, String cpOrderNo, String ext, String productName, String roleServerId,
			String roleName, String roleLevel, String roleId, String profession, String exProductCode) {
		Log.i("kk", "服务端调用js_2 =" + totalprice + "  billNo= " + cpOrderNo + " extInfo = " + ext);
		H5Game.getInstance().Pay(totalprice, cpOrderNo, ext, productName, roleServerId, roleName, roleLevel, roleId,
				profession, exProductCode);
	};

	/**
	 * An empty agent string is inserted; the remaining arguments are passed on in the same order.
	 */
	@JavascriptInterface
	public void setRoleInfo(String scene_Id, String roleId, String roleName, String roleLevel, String zoneId,
			String zoneName, String balance, String Vip, String partyName) {
		Sjyx.setExtData(mContext, "",scene_Id, roleId, roleName, roleLevel, zoneId, zoneName, balance, Vip, partyName);
	};

}
