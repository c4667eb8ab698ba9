/*
 * Rebuilds PaymentInfo objects from a Parcel for Android's Parcelable mechanism; createFromParcel
 * delegates to readPaymentInfo, and newArray delegates to createPaymentInfoArray.
 */
package com.galneza.common;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentInfoCreator implements Parcelable.Creator {

    /**
     * 从 Parcel 读取支付通讯数据实体的信息
     *
     * @param p
     * @return
     */
    public PaymentInfo readPaymentInfo(Parcel p) {
        // Fields are read strictly in sequence: appId as int, strings appKey through billNo,
        // amount as float, strings extraInfo through gameMoney, multiple as int, strings rolename
        // through orderType, then type as int. The Parcel must have been written with exactly this
        // order and these types, or every later field is misread.
        PaymentInfo c = new PaymentInfo();
        c.appId = p.readInt();
        c.appKey = p.readString();
        c.agent = p.readString();
        c.serverId = p.readString();
        c.oritation = p.readString();
        c.billNo = p.readString();
        c.amount = p.readFloat();
        c.extraInfo = p.readString();
        c.subject = p.readString();
        c.uid = p.readString();
        c.isTest = p.readString();
        c.gameMoney = p.readString();
        c.multiple = p.readInt();
        c.rolename = p.readString();
        c.level = p.readString();
        c.roleid = p.readString();
        c.gameuid = p.readString();
        c.productname = p.readString();
        c.orderType = p.readString();
        c.type = p.readInt();
        return c;
    }

    @Override
    public PaymentInfo createFromParcel(Parcel p) {

        return readPaymentInfo(p);
    }

    @Override
    public PaymentInfo[] newArray(int size) {
        return createPaymentInfoArray(size);
    }

    public PaymentInfo[] createPaymentInfoArray(int size) {
        return new PaymentInfo[size];
    }

}
