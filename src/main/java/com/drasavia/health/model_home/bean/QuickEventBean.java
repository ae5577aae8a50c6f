/*
 * Carries three text values (an entry time, a pictures string and a remark) between Android
 * components as a Parcelable; writeToParcel and the protected constructor use the same order, and
 * null strings come back as null.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickEventBean implements Parcelable {

    private String entryTime;
    private String pictures;
    private String remark;

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.entryTime);
        dest.writeString(this.pictures);
        dest.writeString(this.remark);
    }

    public QuickEventBean() {
    }

    /**
     * Reads entryTime, pictures, remark in the written order; since all three are strings, a
     * swapped order would not fail but would silently put values in the wrong fields.
     */
    protected QuickEventBean(Parcel in) {
        this.entryTime = in.readString();
        this.pictures = in.readString();
        this.remark = in.readString();
    }

    public static final Creator<QuickEventBean> CREATOR = new Creator<QuickEventBean>() {
        @Override
        public QuickEventBean createFromParcel(Parcel source) {
            return new QuickEventBean(source);
        }

        @Override
        public QuickEventBean[] newArray(int size) {
            return new QuickEventBean[size];
        }
    };
}
