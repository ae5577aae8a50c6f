/*
 * Carries a list of chat message records and four int counters through a Parcel so they can move
 * between Android components. The outer bean writes the counters and then the list with
 * writeTypedList. Its Parcel constructor reads them back in that order, rebuilding each element
 * with RecordsBean.CREATOR via createTypedArrayList. RecordsBean's setters return the bean itself,
 * so several fields can be set in one chained expression. Its fifteen fields are flattened in
 * declaration order and read back in the same order.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChatMsgBean implements Parcelable {

    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * Null is kept as null across a parcel round trip, since writeTypedList writes -1 and
     * createTypedArrayList returns null, while an empty list comes back empty.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Hands out the stored list, not a copy, so edits by the caller show in this bean and in any
     * later writeToParcel.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        // Must stay last to match the constructor, which reads the list after the four ints.
        dest.writeTypedList(this.records);
    }

    public ChatMsgBean() {
    }

    protected ChatMsgBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // createTypedArrayList reads the element count written by writeTypedList, then builds one
        // RecordsBean per slot via CREATOR. For example, a two-message list yields an ArrayList of
        // size 2.
        this.records = in.createTypedArrayList(RecordsBean.CREATOR);
    }

    public static final Parcelable.Creator<ChatMsgBean> CREATOR = new Parcelable.Creator<ChatMsgBean>() {
        @Override
        public ChatMsgBean createFromParcel(Parcel source) {
            return new ChatMsgBean(source);
        }

        @Override
        public ChatMsgBean[] newArray(int size) {
            return new ChatMsgBean[size];
        }
    };

    /**
     * All ids here, including pid, doctorPid and patientPid, are held and parcelled as int with
     * writeInt and readInt.
     */
    public static class RecordsBean implements Parcelable {

        private int audioDuration;
        private String content;
        private String createTime;
        private int doctorPid;
        private int layoutSubType;
        private String link;
        private int messageSubType;
        private int messageTarget;
        private int messageType;
        private int patientPid;
        private String photoUrl;
        private int pid;
        private String userName;
        private String sex;
        private int version;

        public int getAudioDuration() {
            return audioDuration;
        }

        /**
         * Returns this so calls chain, for example new
         * RecordsBean().setContent(text).setMessageType(type). Every setter in this class follows
         * the same pattern.
         */
        public RecordsBean setAudioDuration(int audioDuration) {
            this.audioDuration = audioDuration;
            return this;
        }

        public String getContent() {
            return content;
        }

        public RecordsBean setContent(String content) {
            this.content = content;
            return this;
        }

        public String getCreateTime() {
            return createTime;
        }

        public RecordsBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public int getDoctorPid() {
            return doctorPid;
        }

        public RecordsBean setDoctorPid(int doctorPid) {
            this.doctorPid = doctorPid;
            return this;
        }

        public int getLayoutSubType() {
            return layoutSubType;
        }

        public RecordsBean setLayoutSubType(int layoutSubType) {
            this.layoutSubType = layoutSubType;
            return this;
        }

        public String getLink() {
            return link;
        }

        public RecordsBean setLink(String link) {
            this.link = link;
            return this;
        }

        public int getMessageSubType() {
            return messageSubType;
        }

        public RecordsBean setMessageSubType(int messageSubType) {
            this.messageSubType = messageSubType;
            return this;
        }

        public int getMessageTarget() {
            return messageTarget;
        }

        public RecordsBean setMessageTarget(int messageTarget) {
            this.messageTarget = messageTarget;
            return this;
        }

        public int getMessageType() {
            return messageType;
        }

        public RecordsBean setMessageType(int messageType) {
            this.messageType = messageType;
            return this;
        }

        public int getPatientPid() {
            return patientPid;
        }

        public RecordsBean setPatientPid(int patientPid) {
            this.patientPid = patientPid;
            return this;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public RecordsBean setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public int getPid() {
            return pid;
        }

        public RecordsBean setPid(int pid) {
            this.pid = pid;
            return this;
        }

        public String getUserName() {
            return userName;
        }

        public RecordsBean setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public String getSex() {
            return sex;
        }

        public RecordsBean setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public int getVersion() {
            return version;
        }

        public RecordsBean setVersion(int version) {
            this.version = version;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Slot order: audioDuration, content and createTime, two ints, link, four ints,
            // photoUrl, pid, userName, sex, version. The constructor below reads the same
            // sequence.
            dest.writeInt(this.audioDuration);
            dest.writeString(this.content);
            dest.writeString(this.createTime);
            dest.writeInt(this.doctorPid);
            dest.writeInt(this.layoutSubType);
            dest.writeString(this.link);
            dest.writeInt(this.messageSubType);
            dest.writeInt(this.messageTarget);
            dest.writeInt(this.messageType);
            dest.writeInt(this.patientPid);
            dest.writeString(this.photoUrl);
            dest.writeInt(this.pid);
            dest.writeString(this.userName);
            // sex is carried as a string, so it goes through writeString like the other text
            // fields and may come back null.
            dest.writeString(this.sex);
            dest.writeInt(this.version);
        }

        public RecordsBean() {
        }

        /**
         * Reads must mirror writeToParcel one for one. Swapping content and createTime on only one
         * side would not fail; because both are strings, it would silently exchange their values.
         */
        protected RecordsBean(Parcel in) {
            this.audioDuration = in.readInt();
            this.content = in.readString();
            this.createTime = in.readString();
            this.doctorPid = in.readInt();
            this.layoutSubType = in.readInt();
            this.link = in.readString();
            this.messageSubType = in.readInt();
            this.messageTarget = in.readInt();
            this.messageType = in.readInt();
            this.patientPid = in.readInt();
            this.photoUrl = in.readString();
            this.pid = in.readInt();
            this.userName = in.readString();
            this.sex = in.readString();
            this.version = in.readInt();
        }

        /**
         * Used once per element by the outer bean's createTypedArrayList, and the platform also
         * expects this exact public static name.
         */
        public static final Parcelable.Creator<RecordsBean> CREATOR = new Parcelable.Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
