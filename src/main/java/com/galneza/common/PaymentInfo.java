/*
 * Carries one order from the game's SjyxPaymentInfo to the pay pages. create copies the order
 * fields and parses the amount. writeToParcel flattens the fields so the object can ride in an
 * Intent extra. The pay fragments read it back when they attach, and
 * BaseDialogFragment.updatePayParams may replace it. The fields are package-private, so code in
 * this package can read them directly as well as through the getters.
 */
package com.galneza.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.galneza.data.model.Coupon;
import com.galneza.pay.SjyxPaymentInfo;

/** Payment data passed to PaymentActivity as "sj_pay_info"; read back by PaymentInfoCreator. */
public class PaymentInfo implements Parcelable {
    /**
     * Android looks up this static field to rebuild the object. Its reading order has to match
     * writeToParcel field for field.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<PaymentInfo> CREATOR = new PaymentInfoCreator();

    int appId;
    String appKey;
    String agent;
    String serverId;
    String oritation;
    String billNo;
    float amount;
    String extraInfo;
    String subject;
    String uid;
    String isTest;
    String gameMoney;
    int multiple;
    String rolename;
    String level;
    String roleid;
    String gameuid;
    String productname;
    String orderType;
    int type;
    Coupon coupon;

    /**
     * Fields that create does not set, such as subject, isTest, orderType, type and the
     * orientation, keep their Java defaults of null or 0.
     */
    public static PaymentInfo create(SjyxPaymentInfo s) {
        PaymentInfo p = new PaymentInfo();
        p.appId = s.getAppId();
        p.appKey = s.getAppKey();
        p.agent = s.getAgent();
        p.serverId = s.getServerId();
        p.rolename = s.getRolename();
        p.level = s.getLevel();
        p.roleid = s.getRoleid();
        p.gameuid = s.getGameuid();
        p.productname = s.getProductname();
        p.billNo = s.getBillNo();
        p.extraInfo = s.getExtraInfo();
        p.uid = s.getUid();
        p.multiple = s.getMultiple();
        p.gameMoney = s.getGameMoney();
        // The amount arrives as text and is parsed here. For example "6.00" becomes 6.0f, while a
        // null or non-numeric value throws from Float.parseFloat and no PaymentInfo is returned.
        p.amount = Float.parseFloat(s.getAmount());
        return p;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getUid() {
        return uid;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getSubject() {
        return subject;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getServerId() {
        return serverId;
    }

    public String getIsTest() {
        return isTest;
    }

    public String getRolename() {
        return rolename;
    }

    public String getLevel() {
        return level;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getOrderType() {
        return orderType;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(appId);
        p.writeString(appKey);
        p.writeString(agent);
        p.writeString(serverId);
        p.writeString(oritation);
        p.writeString(billNo);
        p.writeFloat(amount);
        p.writeString(extraInfo);
        p.writeString(subject);
        p.writeString(uid);
        p.writeString(isTest);
        p.writeString(gameMoney);
        p.writeInt(multiple);
        p.writeString(rolename);
        p.writeString(level);
        p.writeString(roleid);
        p.writeString(gameuid);
        p.writeString(productname);
        p.writeString(orderType);
        p.writeInt(type);
    }
}
