/*
 * Holds a list of drug records plus four integer counters, and carries the whole tree across
 * Android Parcels. The outer object writes its four ints and then the record list, and each
 * RecordsBean in that list writes its own nineteen fields through its own writeToParcel. Each
 * CREATOR rebuilds objects by reading the same sequence back. Parcel data carries no field names,
 * so the write methods and the Parcel constructors of both classes must keep the same order and
 * types.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchDrugBean implements Parcelable {


    /**
     * The Android framework looks up this static field by name to rebuild parcelled objects;
     * createFromParcel hands off to the protected constructor, so the read order lives in one
     * place.
     */
    public static final Creator<SearchDrugBean> CREATOR = new Creator<SearchDrugBean>() {
        @Override
        public SearchDrugBean createFromParcel(Parcel in) {
            return new SearchDrugBean(in);
        }

        @Override
        public SearchDrugBean[] newArray(int size) {
            // Only allocates the array; every slot stays null until the caller fills it.
            return new SearchDrugBean[size];
        }
    };

    /**
     * The four counters are copied as they are; nothing here checks that they agree with each
     * other or with the size of records.
     */
    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * May be null, since nothing initialises it; a null list survives a parcel round trip as null
     * because writeTypedList writes a -1 count that createTypedArrayList reads back as null.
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
     * Returns the stored list itself rather than a copy, so a caller's edits change this object's
     * state.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written, which fits because only ints and
        // typed children go into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (current, pages, size, total, records) is the wire format. The Parcel
        // constructor reads in exactly this order, so reordering or adding a field here without
        // matching it there shifts every later read.
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        // Writes a count and then each element through RecordsBean.writeToParcel, without class
        // names, so the reader must already know the element type.
        dest.writeTypedList(this.records);
    }

    /**
     * Leaves the counters at 0 and records null, for code that fills the bean through setters.
     */
    public SearchDrugBean() {
    }

    protected SearchDrugBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // RecordsBean.CREATOR supplies the element type that the untyped write above left out.
        this.records = in.createTypedArrayList(RecordsBean.CREATOR);
    }

    /**
     * One entry of records. Its setters return this so calls can be chained, e.g. new
     * RecordsBean().setDrugName(n).setDailyDose(1.5).
     */
    public static class RecordsBean implements Parcelable {


        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel in) {
                return new RecordsBean(in);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };

        /**
         * The only double; it is written first and read back with readDouble.
         */
        private double dailyDose;
        private int dailyUsage;
        /**
         * A long, so it must be read with readLong; reading it as an int would misalign every
         * field after it.
         */
        private long drugDictPid;
        private String drugEffect;
        private String drugName;
        private String drugType;
        private String manufacturer;
        private String medicationTime;
        private String medicationWay;
        private int packSpecificationUnit;
        private int packSubUnit;
        private int packTotalUnit;
        private int packUnit;
        private String picture;
        private String specificationUnitName;
        private String subUnitName;
        private String totalUnitName;
        private String unitName;
        private String updateTime;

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

        public long getDrugDictPid() {
            return drugDictPid;
        }

        public RecordsBean setDrugDictPid(long drugDictPid) {
            this.drugDictPid = drugDictPid;
            return this;
        }

        public String getDrugEffect() {
            return drugEffect;
        }

        public RecordsBean setDrugEffect(String drugEffect) {
            this.drugEffect = drugEffect;
            return this;
        }

        public String getDrugName() {
            return drugName;
        }

        public RecordsBean setDrugName(String drugName) {
            this.drugName = drugName;
            return this;
        }

        public String getDrugType() {
            return drugType;
        }

        public RecordsBean setDrugType(String drugType) {
            this.drugType = drugType;
            return this;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public RecordsBean setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public String getMedicationTime() {
            return medicationTime;
        }

        public RecordsBean setMedicationTime(String medicationTime) {
            this.medicationTime = medicationTime;
            return this;
        }

        public String getMedicationWay() {
            return medicationWay;
        }

        public RecordsBean setMedicationWay(String medicationWay) {
            this.medicationWay = medicationWay;
            return this;
        }

        public int getPackSpecificationUnit() {
            return packSpecificationUnit;
        }

        public RecordsBean setPackSpecificationUnit(int packSpecificationUnit) {
            this.packSpecificationUnit = packSpecificationUnit;
            return this;
        }

        public int getPackSubUnit() {
            return packSubUnit;
        }

        public RecordsBean setPackSubUnit(int packSubUnit) {
            this.packSubUnit = packSubUnit;
            return this;
        }

        public int getPackTotalUnit() {
            return packTotalUnit;
        }

        public RecordsBean setPackTotalUnit(int packTotalUnit) {
            this.packTotalUnit = packTotalUnit;
            return this;
        }

        public int getPackUnit() {
            return packUnit;
        }

        public RecordsBean setPackUnit(int packUnit) {
            this.packUnit = packUnit;
            return this;
        }

        public String getPicture() {
            return picture;
        }

        public RecordsBean setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public String getSpecificationUnitName() {
            return specificationUnitName;
        }

        public RecordsBean setSpecificationUnitName(String specificationUnitName) {
            this.specificationUnitName = specificationUnitName;
            return this;
        }

        public String getSubUnitName() {
            return subUnitName;
        }

        public RecordsBean setSubUnitName(String subUnitName) {
            this.subUnitName = subUnitName;
            return this;
        }

        public String getTotalUnitName() {
            return totalUnitName;
        }

        public RecordsBean setTotalUnitName(String totalUnitName) {
            this.totalUnitName = totalUnitName;
            return this;
        }

        public String getUnitName() {
            return unitName;
        }

        public RecordsBean setUnitName(String unitName) {
            this.unitName = unitName;
            return this;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public RecordsBean setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is one double, one int, one long, six strings, four ints, then six
            // strings. The Parcel constructor below mirrors it field by field.
            dest.writeDouble(this.dailyDose);
            dest.writeInt(this.dailyUsage);
            dest.writeLong(this.drugDictPid);
            // writeString accepts null and readString returns it as null, so unset text fields
            // come back unchanged.
            dest.writeString(this.drugEffect);
            dest.writeString(this.drugName);
            dest.writeString(this.drugType);
            dest.writeString(this.manufacturer);
            dest.writeString(this.medicationTime);
            dest.writeString(this.medicationWay);
            dest.writeInt(this.packSpecificationUnit);
            dest.writeInt(this.packSubUnit);
            dest.writeInt(this.packTotalUnit);
            dest.writeInt(this.packUnit);
            dest.writeString(this.picture);
            dest.writeString(this.specificationUnitName);
            dest.writeString(this.subUnitName);
            dest.writeString(this.totalUnitName);
            dest.writeString(this.unitName);
            dest.writeString(this.updateTime);
        }

        /**
         * Leaves numbers at zero and strings null.
         */
        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            // Each read must match the type and position of its write in writeToParcel. For
            // example, if packUnit were dropped there but still read here, the data written for
            // picture would be read as an int and every later string would be garbled.
            this.dailyDose = in.readDouble();
            this.dailyUsage = in.readInt();
            this.drugDictPid = in.readLong();
            this.drugEffect = in.readString();
            this.drugName = in.readString();
            this.drugType = in.readString();
            this.manufacturer = in.readString();
            this.medicationTime = in.readString();
            this.medicationWay = in.readString();
            this.packSpecificationUnit = in.readInt();
            this.packSubUnit = in.readInt();
            this.packTotalUnit = in.readInt();
            this.packUnit = in.readInt();
            this.picture = in.readString();
            this.specificationUnitName = in.readString();
            this.subUnitName = in.readString();
            this.totalUnitName = in.readString();
            this.unitName = in.readString();
            this.updateTime = in.readString();
        }
    }
}
