/*
 * Carries a dated series of per-record counts as a Parcelable: a first and a last date-time string
 * plus a list of nested ListBean rows. writeToParcel writes the two strings and then the list with
 * writeTypedList, which makes each ListBean write itself. The Parcel constructor reads the strings
 * and rebuilds the list through ListBean.CREATOR. Both classes depend on their write and read
 * sequences matching field for field, not on the order the fields are declared.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HiresearchRishBean implements Parcelable {
    private String firstDateTime;
    private String lastDateTime;
    private List<ListBean> list;

    public String getFirstDateTime() {
        return this.firstDateTime;
    }

    public void setFirstDateTime(String firstDateTime) {
        this.firstDateTime = firstDateTime;
    }

    public String getLastDateTime() {
        return this.lastDateTime;
    }

    public void setLastDateTime(String lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The two strings must stay ahead of the list, because the Parcel constructor reads them
        // first.
        parcel.writeString(this.firstDateTime);
        parcel.writeString(this.lastDateTime);
        // writeTypedList marks a null list with a length of -1, which createTypedArrayList turns
        // back into null, so an unset list comes back as null rather than empty.
        parcel.writeTypedList(this.list);
    }

    public static final Creator<HiresearchRishBean> CREATOR = new Creator<HiresearchRishBean>() {
        @Override
        public HiresearchRishBean createFromParcel(Parcel parcel) {
            return new HiresearchRishBean(parcel);
        }

        @Override
        public HiresearchRishBean[] newArray(int i) {
            return new HiresearchRishBean[i];
        }
    };

    /**
     * The no-argument constructor leaves all three fields null until the setters are called.
     */
    public HiresearchRishBean() {

    }

    protected HiresearchRishBean(Parcel parcel) {
        this.firstDateTime = parcel.readString();
        this.lastDateTime = parcel.readString();
        // Each list element is built by ListBean.CREATOR, so ListBean's write and read order
        // decides what every row holds.
        this.list = parcel.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Each row holds a date-time, a record date and five counts. It is Parcelable on its own and
     * is written inside the outer list.
     */
    public static class ListBean implements Parcelable {
        private String dateTime;
        private String recordDate;
        private int highRiskSuspectedPrematureBeatNumber;
        private int irregularHeartRateNumber;
        private int mediumRiskSuspectedPrematureBeatNumber;
        private int noAbnormalitiesNumber;
        private int suspectedAtrialFibrillationNumber;

        public String getDateTime() {
            return this.dateTime;
        }

        /**
         * Most setters here return this for chaining, but setRecordDate returns void, so it cannot
         * sit in the middle of a chain.
         */
        public ListBean setDateTime(String dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        public int getNoAbnormalitiesNumber() {
            return this.noAbnormalitiesNumber;
        }

        public ListBean setNoAbnormalitiesNumber(int noAbnormalitiesNumber) {
            this.noAbnormalitiesNumber = noAbnormalitiesNumber;
            return this;
        }

        public int getIrregularHeartRateNumber() {
            return this.irregularHeartRateNumber;
        }

        public ListBean setIrregularHeartRateNumber(int irregularHeartRateNumber) {
            this.irregularHeartRateNumber = irregularHeartRateNumber;
            return this;
        }

        public int getSuspectedAtrialFibrillationNumber() {
            return this.suspectedAtrialFibrillationNumber;
        }

        public ListBean setSuspectedAtrialFibrillationNumber(int suspectedAtrialFibrillationNumber) {
            this.suspectedAtrialFibrillationNumber = suspectedAtrialFibrillationNumber;
            return this;
        }

        public int getMediumRiskSuspectedPrematureBeatNumber() {
            return this.mediumRiskSuspectedPrematureBeatNumber;
        }

        public ListBean setMediumRiskSuspectedPrematureBeatNumber(int mediumRiskSuspectedPrematureBeatNumber) {
            this.mediumRiskSuspectedPrematureBeatNumber = mediumRiskSuspectedPrematureBeatNumber;
            return this;
        }

        public int getHighRiskSuspectedPrematureBeatNumber() {
            return this.highRiskSuspectedPrematureBeatNumber;
        }

        public ListBean setHighRiskSuspectedPrematureBeatNumber(int highRiskSuspectedPrematureBeatNumber) {
            this.highRiskSuspectedPrematureBeatNumber = highRiskSuspectedPrematureBeatNumber;
            return this;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        /**
         * Static getter for the same CREATOR instance the outer class uses to rebuild rows.
         */
        public static Creator<ListBean> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order written is dateTime, recordDate, then no-abnormalities, irregular heart
            // rate, suspected atrial fibrillation, medium-risk and high-risk counts. This differs
            // from the order the fields are declared, and the Parcel constructor repeats exactly
            // this sequence.
            parcel.writeString(this.dateTime);
            parcel.writeString(this.recordDate);
            parcel.writeInt(this.noAbnormalitiesNumber);
            parcel.writeInt(this.irregularHeartRateNumber);
            parcel.writeInt(this.suspectedAtrialFibrillationNumber);
            parcel.writeInt(this.mediumRiskSuspectedPrematureBeatNumber);
            parcel.writeInt(this.highRiskSuspectedPrematureBeatNumber);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel parcel) {
                return new ListBean(parcel);
            }

            @Override
            public ListBean[] newArray(int i) {
                return new ListBean[i];
            }
        };

        public ListBean() {

        }

        /**
         * Reads in the same sequence writeToParcel wrote. Swapping two readInt calls would not
         * fail, but it would silently exchange those two counts.
         */
        protected ListBean(Parcel parcel) {
            this.dateTime = parcel.readString();
            this.recordDate = parcel.readString();
            this.noAbnormalitiesNumber = parcel.readInt();
            this.irregularHeartRateNumber = parcel.readInt();
            this.suspectedAtrialFibrillationNumber = parcel.readInt();
            this.mediumRiskSuspectedPrematureBeatNumber = parcel.readInt();
            this.highRiskSuspectedPrematureBeatNumber = parcel.readInt();
        }
    }
}
