/*
 * Holds two nested records of identical shape and moves them between Android components through a
 * Parcel. The outer bean writes each nested bean with writeParcelable, which stores the nested
 * class name before the fields. Its protected Parcel constructor reads them back in the same
 * order, using each nested class's loader. Each nested bean flattens its eight fields as one long,
 * one int, five strings and a final int, and its Parcel constructor must consume them in exactly
 * that sequence. The platform looks up a CREATOR field to rebuild instances, so the outer class
 * and both nested classes each expose one.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AFTreatmentCBean implements Parcelable {

    /**
     * Either nested bean may be null. For a null value writeParcelable writes a null marker and
     * readParcelable then returns null, so a bean with no emergency3 survives the round trip.
     */
    private Emergency3Bean emergency3;
    private Emergency1Bean emergency1;

    public Emergency3Bean getEmergency3() {
        return emergency3;
    }

    public void setEmergency3(Emergency3Bean emergency3) {
        this.emergency3 = emergency3;
    }

    public Emergency1Bean getEmergency1() {
        return emergency1;
    }

    public void setEmergency1(Emergency1Bean emergency1) {
        this.emergency1 = emergency1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: emergency3 is written before emergency1, and the Parcel constructor reads
        // them in that same order. Because the class name travels with each value, swapping only
        // one side would place an Emergency1Bean where an Emergency3Bean is expected.
        dest.writeParcelable(this.emergency3, flags);
        dest.writeParcelable(this.emergency1, flags);
    }

    public AFTreatmentCBean() {
    }

    /**
     * Called by CREATOR. Each read passes the nested class's loader so the class name stored by
     * writeParcelable can be resolved to its CREATOR.
     */
    protected AFTreatmentCBean(Parcel in) {
        this.emergency3 = in.readParcelable(Emergency3Bean.class.getClassLoader());
        this.emergency1 = in.readParcelable(Emergency1Bean.class.getClassLoader());
    }

    /**
     * The platform finds this static field by name when unmarshalling, so it must stay public,
     * static and named CREATOR. newArray lets typed arrays of this bean be created.
     */
    public static final Parcelable.Creator<AFTreatmentCBean> CREATOR = new Parcelable.Creator<AFTreatmentCBean>() {
        @Override
        public AFTreatmentCBean createFromParcel(Parcel source) {
            return new AFTreatmentCBean(source);
        }

        @Override
        public AFTreatmentCBean[] newArray(int size) {
            return new AFTreatmentCBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the flattened contents, which holds here
        // because only the two nested beans are written.
        return 0;
    }

    /**
     * Parcel layout in slot order: pid (long), version (int), createTime, updateTime, remark,
     * pictures, entryTime (strings), question1 (int). Emergency1Bean uses the same layout but is a
     * separate class, and writeParcelable records which of the two was written.
     */
    public static class Emergency3Bean implements Parcelable {

        private long pid;
        private int version;
        private String createTime;
        private String updateTime;
        private String remark;
        private String pictures;
        private String entryTime;
        private int question1;

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public String getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
        }

        public int getQuestion1() {
            return question1;
        }

        public void setQuestion1(int question1) {
            this.question1 = question1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings go through writeString, which keeps null distinct from empty, so unset text
            // fields come back as null.
            dest.writeLong(this.pid);
            dest.writeInt(this.version);
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
            dest.writeString(this.remark);
            dest.writeString(this.pictures);
            dest.writeString(this.entryTime);
            dest.writeInt(this.question1);
        }

        public Emergency3Bean() {
        }

        /**
         * Reads must mirror writeToParcel exactly. For instance, reading version before pid would
         * take part of the eight-byte long as an int and shift every later field.
         */
        protected Emergency3Bean(Parcel in) {
            this.pid = in.readLong();
            this.version = in.readInt();
            this.createTime = in.readString();
            this.updateTime = in.readString();
            this.remark = in.readString();
            this.pictures = in.readString();
            this.entryTime = in.readString();
            this.question1 = in.readInt();
        }

        public static final Parcelable.Creator<Emergency3Bean> CREATOR = new Parcelable.Creator<Emergency3Bean>() {
            @Override
            public Emergency3Bean createFromParcel(Parcel source) {
                return new Emergency3Bean(source);
            }

            @Override
            public Emergency3Bean[] newArray(int size) {
                return new Emergency3Bean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Mirror of Emergency3Bean. A field added to one class does not appear in the other, and each
     * class's writeToParcel and Parcel constructor must change together.
     */
    public static class Emergency1Bean implements Parcelable {

        private long pid;
        private int version;
        private String createTime;
        private String updateTime;
        private String remark;
        private String pictures;
        private String entryTime;
        private int question1;

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public String getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
        }

        public int getQuestion1() {
            return question1;
        }

        public void setQuestion1(int question1) {
            this.question1 = question1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.pid);
            dest.writeInt(this.version);
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
            dest.writeString(this.remark);
            dest.writeString(this.pictures);
            dest.writeString(this.entryTime);
            dest.writeInt(this.question1);
        }

        public Emergency1Bean() {
        }

        /**
         * Same slot order as writeToParcel above: long, int, five strings, int.
         */
        protected Emergency1Bean(Parcel in) {
            this.pid = in.readLong();
            this.version = in.readInt();
            this.createTime = in.readString();
            this.updateTime = in.readString();
            this.remark = in.readString();
            this.pictures = in.readString();
            this.entryTime = in.readString();
            this.question1 = in.readInt();
        }

        public static final Parcelable.Creator<Emergency1Bean> CREATOR = new Parcelable.Creator<Emergency1Bean>() {
            @Override
            public Emergency1Bean createFromParcel(Parcel source) {
                return new Emergency1Bean(source);
            }

            @Override
            public Emergency1Bean[] newArray(int size) {
                return new Emergency1Bean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
