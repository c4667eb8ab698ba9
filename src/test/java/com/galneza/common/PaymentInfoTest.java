/*
 * Sets twenty PaymentInfo fields to distinct values, writes them to a Parcel and reads them back
 * through CREATOR, checking that nothing is lost or shifted.
 */
package com.galneza.common;

import android.os.Parcel;

import com.galneza.SdkTestCase;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The order crosses to PaymentActivity as a parcel: every parcelled field must come back in its place. */
public class PaymentInfoTest extends SdkTestCase {

    @Test
    public void parcelRoundTripKeepsAllTwentyFields() {
        PaymentInfo p = new PaymentInfo();
        p.appId = 48;
        p.appKey = "k";
        p.agent = "ag";
        p.serverId = "79";
        p.oritation = "o";
        p.billNo = "b1";
        p.amount = 6.5f;
        p.extraInfo = "ex";
        p.subject = "su";
        p.uid = "10001";
        p.isTest = "1";
        p.gameMoney = "元宝";
        p.multiple = 100;
        p.rolename = "rn";
        p.level = "26";
        p.roleid = "123";
        p.gameuid = "456";
        p.productname = "pn";
        p.orderType = "ot";
        p.type = 3;
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        // Rewinds to the start, because writing left the position at the end.
        parcel.setDataPosition(0);
        Gson gson = new Gson();
        // Comparing Gson output checks every field Gson serialises in one assertion, including any
        // that this test left unset.
        assertEquals(gson.toJson(p), gson.toJson(PaymentInfo.CREATOR.createFromParcel(parcel)));
        // No unread data means reading consumed exactly what writeToParcel wrote.
        assertEquals(0, parcel.dataAvail());
    }
}
