/*
 * A pay channel choice that can travel in a Bundle or Intent. Id, status, pay type and channel
 * code are written and read in the same order.
 */
package com.galneza.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galneza.url.model.PayChannel;

// Order channel chosen on the switch-pay page
public class PayOrder extends PayChannel implements Parcelable {

    public static final Parcelable.Creator<PayOrder> CREATOR = new Parcelable.Creator<PayOrder>() {
        @Override
        public PayOrder createFromParcel(Parcel in) {
            return new PayOrder(in);
        }

        @Override
        public PayOrder[] newArray(int size) {
            return new PayOrder[size];
        }
    };

    public PayOrder() {
    }

    /**
     * Reads the strings in exactly the order that writeToParcel writes them.
     */
    protected PayOrder(Parcel in) {
        id = in.readString();
        status = in.readString();
        payType = in.readString();
        channelCode = in.readString();
    }

    /**
     * The pay way is stored in the inherited payType field.
     */
    public void setPayWay(String payWay) {
        payType = payWay;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(status);
        dest.writeString(payType);
        dest.writeString(channelCode);
    }
}
