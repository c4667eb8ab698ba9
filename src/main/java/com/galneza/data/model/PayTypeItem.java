/*
 * A pay type list item that adds a channel, a type code and money options to the channel info. It
 * is Parcelable so it can be passed between screens, and its name and icon URL come from the
 * parent class.
 */
package com.galneza.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galneza.url.model.ChannelInfo;

public class PayTypeItem extends ChannelInfo implements Parcelable {
    private String channel;
    private String typeCode;
    /**
     * The money options are kept as one raw string.
     */
    private String moneyOptions;

    public static final Parcelable.Creator<PayTypeItem> CREATOR = new Parcelable.Creator<PayTypeItem>() {
        @Override
        public PayTypeItem createFromParcel(Parcel in) {
            return new PayTypeItem(in);
        }

        @Override
        public PayTypeItem[] newArray(int size) {
            return new PayTypeItem[size];
        }
    };

    public PayTypeItem() {
    }

    /**
     * The order mirrors writeToParcel: name, iconUrl, channel, typeCode, moneyOptions. Changing
     * one side alone shifts every later value.
     */
    protected PayTypeItem(Parcel in) {
        name = in.readString();
        iconUrl = in.readString();
        channel = in.readString();
        typeCode = in.readString();
        moneyOptions = in.readString();
    }

    public String getChannel() {
        return channel;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getMoneyOptions() {
        return moneyOptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(channel);
        dest.writeString(typeCode);
        dest.writeString(moneyOptions);
    }
}
