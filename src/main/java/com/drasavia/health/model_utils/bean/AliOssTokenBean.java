/*
 * Carries four strings (an access key id, a key secret, an expiration and a security token) and
 * lets them cross Android process or component boundaries as a Parcelable. Any of the three
 * constructors can fill them: the four-argument one, the empty one followed by chained setters, or
 * the Parcel constructor that CREATOR calls. The Parcel constructor reads the fields in the order
 * writeToParcel writes them. The expiration is kept as text and is not parsed or checked here.
 */
package com.drasavia.health.model_utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AliOssTokenBean implements Parcelable {
    private String accessKeyId;
    private String accessKeySecret;
    private String expiration;
    private String securityToken;

    public AliOssTokenBean(String accessKeyId, String accessKeySecret, String expiration, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.expiration = expiration;
        this.securityToken = securityToken;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    /**
     * Each setter returns this so a bean can be built in one expression, e.g. new
     * AliOssTokenBean().setAccessKeyId(id).setSecurityToken(token); fields left unset stay null.
     */
    public AliOssTokenBean setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
        return this;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public AliOssTokenBean setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
        return this;
    }

    public String getExpiration() {
        return expiration;
    }

    public AliOssTokenBean setExpiration(String expiration) {
        this.expiration = expiration;
        return this;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public AliOssTokenBean setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this write order is the wire format; the Parcel
        // constructor below must read the same four strings in the same order.
        dest.writeString(this.accessKeyId);
        dest.writeString(this.accessKeySecret);
        dest.writeString(this.expiration);
        dest.writeString(this.securityToken);
    }

    public AliOssTokenBean() {
    }

    /**
     * Reads back in the order writeToParcel used; swapping two reads here would silently put, say,
     * the secret into accessKeyId rather than fail.
     */
    protected AliOssTokenBean(Parcel in) {
        this.accessKeyId = in.readString();
        this.accessKeySecret = in.readString();
        this.expiration = in.readString();
        this.securityToken = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds the object
     * from a Parcel, so it must keep that name and signature.
     */
    public static final Parcelable.Creator<AliOssTokenBean> CREATOR = new Parcelable.Creator<AliOssTokenBean>() {
        @Override
        public AliOssTokenBean createFromParcel(Parcel source) {
            return new AliOssTokenBean(source);
        }

        @Override
        public AliOssTokenBean[] newArray(int size) {
            return new AliOssTokenBean[size];
        }
    };
}
