/*
 * Carries one questionnaire entry, made of an int flag, a title and a long id, and lets it pass
 * between Android components as a Parcelable. Values go in through the three-argument constructor
 * or the chaining setters. writeToParcel flattens them, and CREATOR rebuilds them through the
 * protected Parcel constructor, which must read the fields in the same order they were written.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowMiniBean implements Parcelable {

    private int isFill;
    private String questionnairetitle;
    private long questionnairePid;

    public FollowMiniBean(int isFill, String questionnairetitle, long questionnairePid) {
        this.isFill = isFill;
        this.questionnairetitle = questionnairetitle;
        this.questionnairePid = questionnairePid;
    }

    public int getIsFill() {
        return isFill;
    }

    /**
     * Setters return this so calls can be chained, for example new FollowMiniBean(0, t,
     * 5L).setIsFill(1).setQuestionnairePid(6L).
     */
    public FollowMiniBean setIsFill(int isFill) {
        this.isFill = isFill;
        return this;
    }

    public String getQuestionnairetitle() {
        return questionnairetitle;
    }

    public FollowMiniBean setQuestionnairetitle(String questionnairetitle) {
        this.questionnairetitle = questionnairetitle;
        return this;
    }

    public long getQuestionnairePid() {
        return questionnairePid;
    }

    public FollowMiniBean setQuestionnairePid(long questionnairePid) {
        this.questionnairePid = questionnairePid;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.isFill);
        parcel.writeString(this.questionnairetitle);
        parcel.writeLong(this.questionnairePid);
    }

    public static final Creator<FollowMiniBean> CREATOR = new Creator<FollowMiniBean>() {
        @Override
        public FollowMiniBean createFromParcel(Parcel parcel) {
            return new FollowMiniBean(parcel);
        }

        @Override
        public FollowMiniBean[] newArray(int i) {
            return new FollowMiniBean[i];
        }
    };

    /**
     * This constructor is reached only through CREATOR and mirrors writeToParcel read for read.
     */
    protected FollowMiniBean(Parcel parcel) {
        this.isFill = parcel.readInt();
        this.questionnairetitle = parcel.readString();
        this.questionnairePid = parcel.readLong();
    }
}
