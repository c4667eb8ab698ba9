/*
 * Parcelable value object holding an app id, app key, agent, server id and "oritation" text, each
 * with a getter and a setter. createFromParcel reads the five fields in exactly the order
 * writeToParcel writes them: the int first, then four strings. Adding or moving a field means
 * changing both methods together, or values shift into the wrong fields when the object crosses an
 * Intent.
 */
package com.galneza.user;

import android.os.Parcel;
import android.os.Parcelable;

/** Login request from the game, passed to LoginAcivity as "sj_login_info". */
public class LoginInfo implements Parcelable {
    public static final Parcelable.Creator<LoginInfo> CREATOR = new Parcelable.Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel p) {
            // Built with the default constructor and filled field by field, because the class has
            // no parcel constructor.
            LoginInfo info = new LoginInfo();
            // The read order must mirror the write order in writeToParcel.
            info.appid = p.readInt();
            info.appkey = p.readString();
            info.agent = p.readString();
            info.server_id = p.readString();
            info.oritation = p.readString();
            return info;
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };

    private int appid;
    private String appkey;
    private String agent;
    private String server_id;
    private String oritation;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getOritation() {
        return oritation;
    }

    public void setOritation(String oritation) {
        this.oritation = oritation;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // This order is the parcel layout that CREATOR reads back. Null strings survive the round
        // trip, since writeString and readString both carry null.
        p.writeInt(appid);
        p.writeString(appkey);
        p.writeString(agent);
        p.writeString(server_id);
        p.writeString(oritation);
    }
}
