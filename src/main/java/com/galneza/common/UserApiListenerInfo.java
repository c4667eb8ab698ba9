/*
 * Listener passed to Sjyx.setUserListener; onLogout is an empty hook, and parceling writes no
 * data.
 */
package com.galneza.common;

import android.os.Parcel;
import android.os.Parcelable;

public class UserApiListenerInfo  implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
	public void onLogout(Object paramObject) {}
	
}
