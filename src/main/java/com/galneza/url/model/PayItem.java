/*
 * Parcelable pay-type entry that adds a status, a pay type and a nested list of sub-entries to
 * what PayTypeItem already holds. The parcel constructor reads the superclass fields first, then
 * status, payType and subTypes, in exactly the order writeToParcel writes them. The two methods
 * must change together, or later fields are read into the wrong slots.
 */
package com.galneza.url.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galneza.data.model.PayTypeItem;

import java.util.List;

// Pay type of GetConfig; subTypes are its amount options
public class PayItem extends PayTypeItem implements BillingChannel {
    private String status;
    private String payType;
    private List<PayItem> subTypes;

    /**
     * The same creator rebuilds top-level entries and each element of subTypes.
     */
    public static final Parcelable.Creator<PayItem> CREATOR = new Parcelable.Creator<PayItem>() {
        @Override
        public PayItem createFromParcel(Parcel in) {
            return new PayItem(in);
        }

        @Override
        public PayItem[] newArray(int size) {
            return new PayItem[size];
        }
    };

    public PayItem() {
    }

    protected PayItem(Parcel in) {
        super(in);
        status = in.readString();
        payType = in.readString();
        // Each sub-entry is rebuilt with this same CREATOR, so nesting can go to any depth. A null
        // list written by writeTypedList comes back as null.
        subTypes = in.createTypedArrayList(CREATOR);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the inherited getMoneyOptions value unchanged.
     */
    public String getAmountOptions() {
        return getMoneyOptions();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getPayType() {
        return payType;
    }

    @Override
    public List<PayItem> getSubTypes() {
        return subTypes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first so the parcel constructor's super(in) finds them at the
        // start.
        super.writeToParcel(dest, flags);
        dest.writeString(status);
        dest.writeString(payType);
        dest.writeTypedList(subTypes);
    }
}
