/*
 * Holds one page of medication records together with its paging counters, and carries both between
 * Android components as a Parcelable. The outer object holds page number, page count, page size
 * and total, plus a list of nested records with dose, usage, drug, doctor, patient and status
 * values. Writing and reading follow one fixed order: the four counters first, then the list, and
 * within each record its fields in declaration order. Any added field must be written and read at
 * the same position on both sides, or every later value is misread.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The paging fields are plain ints with no checks; nothing here ties total, pages or size to the
 * actual length of records, so callers keep them consistent.
 */
public class MedicationDetailsBean implements Parcelable {

    private int current;
    private int pages;
    private int size;
    private int total;
    private List<RecordsBean> records;
    /**
     * Returning 0 reports that neither this page nor its records carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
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
     * Returns the list itself rather than a copy, so a caller's edits change this object and
     * whatever writeToParcel later writes.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Each record's setters return this so a new instance can be filled in one chained expression,
     * unlike the outer class whose setters return void.
     */
    public static class RecordsBean implements Parcelable{

        private double dailyDose;
        private int dailyUsage;
        private String doctorName;
        private long drugDictPid;
        private String drugName;
        private String inputUnitName;
        private long patientPid;
        private String picture;
        private String prescriptionDate;
        private String remark;
        private int totalQuantity;
        private String updateTime;
        private String specificationUnitName;
        private long updateUserPid;
        private int useStatus;

        public double getDailyDose() {
            return dailyDose;
        }

        public RecordsBean setDailyDose(double dailyDose) {
            this.dailyDose = dailyDose;
            return this;
        }

        public int getDailyUsage() {
            return dailyUsage;
        }

        public RecordsBean setDailyUsage(int dailyUsage) {
            this.dailyUsage = dailyUsage;
            return this;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public RecordsBean setDoctorName(String doctorName) {
            this.doctorName = doctorName;
            return this;
        }

        public long getDrugDictPid() {
            return drugDictPid;
        }

        public RecordsBean setDrugDictPid(long drugDictPid) {
            this.drugDictPid = drugDictPid;
            return this;
        }

        public String getDrugName() {
            return drugName;
        }

        public RecordsBean setDrugName(String drugName) {
            this.drugName = drugName;
            return this;
        }

        public String getInputUnitName() {
            return inputUnitName;
        }

        public RecordsBean setInputUnitName(String inputUnitName) {
            this.inputUnitName = inputUnitName;
            return this;
        }

        public long getPatientPid() {
            return patientPid;
        }

        public RecordsBean setPatientPid(long patientPid) {
            this.patientPid = patientPid;
            return this;
        }

        public String getPicture() {
            return picture;
        }

        public RecordsBean setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public String getPrescriptionDate() {
            return prescriptionDate;
        }

        public RecordsBean setPrescriptionDate(String prescriptionDate) {
            this.prescriptionDate = prescriptionDate;
            return this;
        }

        public String getRemark() {
            return remark;
        }

        public RecordsBean setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public int getTotalQuantity() {
            return totalQuantity;
        }

        public RecordsBean setTotalQuantity(int totalQuantity) {
            this.totalQuantity = totalQuantity;
            return this;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public RecordsBean setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public String getSpecificationUnitName() {
            return specificationUnitName;
        }

        public RecordsBean setSpecificationUnitName(String specificationUnitName) {
            this.specificationUnitName = specificationUnitName;
            return this;
        }

        public long getUpdateUserPid() {
            return updateUserPid;
        }

        public RecordsBean setUpdateUserPid(long updateUserPid) {
            this.updateUserPid = updateUserPid;
            return this;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public RecordsBean setUseStatus(int useStatus) {
            this.useStatus = useStatus;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all fifteen fields in declaration order with width-matched calls: dailyDose as a
         * double, the three pids as longs, the counts and status as ints, the rest as strings;
         * null strings are accepted and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.dailyDose);
            dest.writeInt(this.dailyUsage);
            dest.writeString(this.doctorName);
            dest.writeLong(this.drugDictPid);
            dest.writeString(this.drugName);
            dest.writeString(this.inputUnitName);
            dest.writeLong(this.patientPid);
            dest.writeString(this.picture);
            dest.writeString(this.prescriptionDate);
            dest.writeString(this.remark);
            dest.writeInt(this.totalQuantity);
            dest.writeString(this.updateTime);
            dest.writeString(this.specificationUnitName);
            dest.writeLong(this.updateUserPid);
            dest.writeInt(this.useStatus);
        }

        /**
         * Numeric fields start at zero and strings at null until set.
         */
        public RecordsBean() {
        }

        /**
         * Must read in exactly the order and widths writeToParcel used; reading drugDictPid with
         * readInt instead of readLong, for example, would misalign the read position and corrupt
         * every field after it.
         */
        protected RecordsBean(Parcel in) {
            this.dailyDose = in.readDouble();
            this.dailyUsage = in.readInt();
            this.doctorName = in.readString();
            this.drugDictPid = in.readLong();
            this.drugName = in.readString();
            this.inputUnitName = in.readString();
            this.patientPid = in.readLong();
            this.picture = in.readString();
            this.prescriptionDate = in.readString();
            this.remark = in.readString();
            this.totalQuantity = in.readInt();
            this.updateTime = in.readString();
            this.specificationUnitName = in.readString();
            this.updateUserPid = in.readLong();
            this.useStatus = in.readInt();
        }

        /**
         * Android looks up this public static field by name to rebuild records; createFromParcel
         * delegates to the protected constructor, and newArray returns an array of the requested
         * size with every slot null.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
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

    /**
     * Writes the four counters, then the list; writeList stores the element count and writes each
     * RecordsBean as a Parcelable value tagged with its class name, which is why reading needs a
     * class loader that can find RecordsBean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        dest.writeList(this.records);
    }

    /**
     * Unlike the parcel constructor, this leaves records null until setRecords is called, so
     * getRecords on a freshly built page can return null.
     */
    public MedicationDetailsBean() {
    }

    /**
     * Reads the counters in the written order, then fills a new ArrayList through readList with
     * RecordsBean's class loader; because the list is created here, records is never null after
     * unparceling, even when the page was empty.
     */
    protected MedicationDetailsBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        this.records = new ArrayList<RecordsBean>();
        in.readList(this.records, RecordsBean.class.getClassLoader());
    }

    /**
     * Entry point the platform uses to rebuild the outer bean from a Parcel; newArray gives a
     * typed array whose slots are null.
     */
    public static final Creator<MedicationDetailsBean> CREATOR = new Creator<MedicationDetailsBean>() {
        @Override
        public MedicationDetailsBean createFromParcel(Parcel source) {
            return new MedicationDetailsBean(source);
        }

        @Override
        public MedicationDetailsBean[] newArray(int size) {
            return new MedicationDetailsBean[size];
        }
    };
}
