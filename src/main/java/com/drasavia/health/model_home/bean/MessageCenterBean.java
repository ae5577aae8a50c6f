/*
 * Groups one message for each of five categories (event, user, system, information and follow-up)
 * into a single object that can be passed between Android components as a Parcelable. Each slot
 * holds a nested message with title, photo URL, creation time, count and content, and any slot may
 * be null. The outer object writes the slots as nested Parcelables in a fixed order and the
 * protected constructor reads them back in that same order, so reordering either side silently
 * swaps categories.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageCenterBean implements Parcelable {

    /**
     * The slots are independent and none is created by default, so all start null until set or
     * read from a parcel.
     */
    private MessageBean eventMessage;
    private MessageBean userMessage;
    private MessageBean systemMessage;
    private MessageBean informationMessage;
    private MessageBean followUpMessage;

    public MessageBean getEventMessage() {
        return eventMessage;
    }

    public MessageCenterBean setEventMessage(MessageBean eventMessage) {
        this.eventMessage = eventMessage;
        return this;
    }

    public MessageBean getUserMessage() {
        return userMessage;
    }

    public MessageCenterBean setUserMessage(MessageBean userMessage) {
        this.userMessage = userMessage;
        return this;
    }

    public MessageBean getSystemMessage() {
        return systemMessage;
    }

    public MessageCenterBean setSystemMessage(MessageBean systemMessage) {
        this.systemMessage = systemMessage;
        return this;
    }

    public MessageBean getInformationMessage() {
        return informationMessage;
    }

    public MessageCenterBean setInformationMessage(MessageBean informationMessage) {
        this.informationMessage = informationMessage;
        return this;
    }

    public MessageBean getFollowUpMessage() {
        return followUpMessage;
    }

    public MessageCenterBean setFollowUpMessage(MessageBean followUpMessage) {
        this.followUpMessage = followUpMessage;
        return this;
    }

    /**
     * Returns the same instance as the CREATOR field, for callers that prefer a method to the
     * field.
     */
    public static Parcelable.Creator<MessageCenterBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A message for one category; its setters return this so fields can be set in a chain.
     */
    public static class MessageBean implements Parcelable{

        private String title;
        private String photoUrl;
        private String createTime;
        private int count;
        private String content;

        public String getTitle() {
            return title;
        }

        public MessageBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public MessageBean setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public String getCreateTime() {
            return createTime;
        }

        public MessageBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public int getCount() {
            return count;
        }

        public MessageBean setCount(int count) {
            this.count = count;
            return this;
        }

        public String getContent() {
            return content;
        }

        public MessageBean setContent(String content) {
            this.content = content;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order title, photoUrl, createTime, count, content is the contract the protected
         * constructor reads back; count is the only int, so moving it would misalign every string
         * read after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.photoUrl);
            dest.writeString(this.createTime);
            dest.writeInt(this.count);
            dest.writeString(this.content);
        }

        public MessageBean() {
        }

        protected MessageBean(Parcel in) {
            this.title = in.readString();
            this.photoUrl = in.readString();
            this.createTime = in.readString();
            this.count = in.readInt();
            this.content = in.readString();
        }

        /**
         * readParcelable in the outer constructor finds this field through the class name stored
         * before each slot, then calls createFromParcel.
         */
        public static final Parcelable.Creator<MessageBean> CREATOR = new Parcelable.Creator<MessageBean>() {
            @Override
            public MessageBean createFromParcel(Parcel source) {
                return new MessageBean(source);
            }

            @Override
            public MessageBean[] newArray(int size) {
                return new MessageBean[size];
            }
        };
    }

    /**
     * writeParcelable stores the class name before each message, or a null marker for an empty
     * slot, so null slots come back as null; flags are passed unchanged to each nested write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.eventMessage, flags);
        dest.writeParcelable(this.userMessage, flags);
        dest.writeParcelable(this.systemMessage, flags);
        dest.writeParcelable(this.informationMessage, flags);
        dest.writeParcelable(this.followUpMessage, flags);
    }

    public MessageCenterBean() {
    }

    /**
     * Reads the five slots in the order written, using MessageBean's class loader to resolve the
     * stored class name; a slot written as null is read back as null.
     */
    protected MessageCenterBean(Parcel in) {
        this.eventMessage = in.readParcelable(MessageBean.class.getClassLoader());
        this.userMessage = in.readParcelable(MessageBean.class.getClassLoader());
        this.systemMessage = in.readParcelable(MessageBean.class.getClassLoader());
        this.informationMessage = in.readParcelable(MessageBean.class.getClassLoader());
        this.followUpMessage = in.readParcelable(MessageBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MessageCenterBean> CREATOR = new Parcelable.Creator<MessageCenterBean>() {
        @Override
        public MessageCenterBean createFromParcel(Parcel source) {
            return new MessageCenterBean(source);
        }

        @Override
        public MessageCenterBean[] newArray(int size) {
            return new MessageCenterBean[size];
        }
    };
}
