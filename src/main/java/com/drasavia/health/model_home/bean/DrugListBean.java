/*
 * Holds one page of medicine cabinet records together with paging counters, and makes both the
 * page and each record Parcelable. DrugListBean writes the four counters and then the records
 * list; the nested RecordsBean writes its own fields when the list is parcelled. Reading mirrors
 * writing through each CREATOR and protected Parcel constructor, so the write and read orders in
 * each class must stay matched. The counters are stored exactly as set; nothing here computes
 * pages from total and size or checks that current is within range.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：药箱列表
 */
public class DrugListBean implements Parcelable {

    //当前页
    private int current;
    //总页数
    private int pages;
    //每页显示条数
    private int size;
    //总记录数
    private int total;

    /**
     * Stays null until setRecords is called on a bean built with the no-arg constructor; a bean
     * rebuilt from a Parcel always has a non-null list.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    /**
     * Unlike RecordsBean, these setters return void, so they cannot be chained.
     */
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

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show up in this bean.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }


    /**
     * 0 because neither this class nor RecordsBean writes file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Counters are written first and the list last; the Parcel constructor reads them back in this
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        // writeList writes the size and then each RecordsBean with its class name and
        // writeToParcel; a null list is written as size -1.
        dest.writeList(this.records);
    }

    public DrugListBean() {
    }

    /**
     * Reads current, pages, size and total in the order they were written before the list.
     */
    protected DrugListBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        // readList appends into the list it is given, so the list must exist first; a records
        // value that was null when written comes back as an empty list rather than null.
        this.records = new ArrayList<RecordsBean>();
        // The RecordsBean class loader lets the Parcel resolve the class name stored for each
        // element; without it the elements could not be recreated.
        in.readList(this.records, RecordsBean.class.getClassLoader());
    }

    /**
     * Required public static final CREATOR that Android uses by reflection to rebuild a
     * DrugListBean from a Parcel.
     */
    public static final Creator<DrugListBean> CREATOR = new Creator<DrugListBean>() {
        @Override
        public DrugListBean createFromParcel(Parcel source) {
            return new DrugListBean(source);
        }

        @Override
        public DrugListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new DrugListBean[size];
        }
    };

    /**
     * One row of the list; it is nested so that readList can find it through RecordsBean.class,
     * and it has its own Parcel contract independent of the outer class.
     */
    public static class RecordsBean implements Parcelable {

        //每日用药量（粒）
        private double dailyDose;
        //每日用药频率
        private int dailyUsage;
        //药物字典pid
        private long drugDictPid;
        //功效
        private String drugEffect;
        //药品名称
        private String drugName;
        //药品类型
        private String drugType;
        //生产厂家
        private String manufacturer;
        //用药时间
        private String medicationTime;
        //用药途径
        private String medicationWay;
        //包装子单位
        private int packSubUnit;
        //包装总单位
        private int packTotalUnit;
        //包装单位
        private int packUnit;
        //规格单位
        private int packSpecificationUnit;
        //图片
        private String picture;
        //子单位中文名称
        private String subUnitName;
        //总单位中文名称
        private String totalUnitName;
        //单位中文名称
        private String unitName;
        //规格单位中文名称
        private String specificationUnitName;
        //更新时间
        private String updateTime;

        public double getDailyDose() {
            return dailyDose;
        }

        /**
         * Setters here return this so a record can be built by chaining, for example new
         * RecordsBean().setDrugName(n).setDailyDose(0.5).
         */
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

        /**
         * The dictionary pid is stored as given; a record made with the no-arg constructor keeps 0
         * until this is called.
         */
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

        public int getPackSubUnit() {
            return packSubUnit;
        }

        /**
         * As in the other beans, unit codes and their display names are separate fields that no
         * setter keeps aligned.
         */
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

        public int getPackSpecificationUnit() {
            return packSpecificationUnit;
        }

        public RecordsBean setPackSpecificationUnit(int packSpecificationUnit) {
            this.packSpecificationUnit = packSpecificationUnit;
            return this;
        }

        public String getPicture() {
            return picture;
        }

        public RecordsBean setPicture(String picture) {
            this.picture = picture;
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

        public String getSpecificationUnitName() {
            return specificationUnitName;
        }

        public RecordsBean setSpecificationUnitName(String specificationUnitName) {
            this.specificationUnitName = specificationUnitName;
            return this;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * The time is kept as a String; no parsing or formatting is done here.
         */
        public RecordsBean setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        /**
         * 0 because only Strings and primitives are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is the contract with RecordsBean(Parcel); the constructor reads by position,
         * so both lists of 19 fields must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written first as a double, so the constructor must begin with readDouble.
            dest.writeDouble(this.dailyDose);
            dest.writeInt(this.dailyUsage);
            dest.writeLong(this.drugDictPid);
            dest.writeString(this.drugEffect);
            dest.writeString(this.drugName);
            dest.writeString(this.drugType);
            dest.writeString(this.manufacturer);
            dest.writeString(this.medicationTime);
            dest.writeString(this.medicationWay);
            dest.writeInt(this.packSubUnit);
            dest.writeInt(this.packTotalUnit);
            dest.writeInt(this.packUnit);
            dest.writeInt(this.packSpecificationUnit);
            dest.writeString(this.picture);
            dest.writeString(this.subUnitName);
            dest.writeString(this.totalUnitName);
            dest.writeString(this.unitName);
            dest.writeString(this.specificationUnitName);
            // Last value written; a new field goes after it in both methods.
            dest.writeString(this.updateTime);
        }

        /**
         * Leaves Strings null and numbers 0 until the setters are called.
         */
        public RecordsBean() {
        }

        /**
         * Reads the fields in the same order and with the same types as writeToParcel; dailyDose,
         * dailyUsage and drugDictPid come first as double, int and long.
         */
        protected RecordsBean(Parcel in) {
            this.dailyDose = in.readDouble();
            this.dailyUsage = in.readInt();
            this.drugDictPid = in.readLong();
            this.drugEffect = in.readString();
            this.drugName = in.readString();
            this.drugType = in.readString();
            this.manufacturer = in.readString();
            this.medicationTime = in.readString();
            this.medicationWay = in.readString();
            this.packSubUnit = in.readInt();
            this.packTotalUnit = in.readInt();
            this.packUnit = in.readInt();
            this.packSpecificationUnit = in.readInt();
            this.picture = in.readString();
            this.subUnitName = in.readString();
            this.totalUnitName = in.readString();
            this.unitName = in.readString();
            this.specificationUnitName = in.readString();
            this.updateTime = in.readString();
        }

        /**
         * Required CREATOR used both when a RecordsBean is unparcelled directly and when readList
         * recreates list elements.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                // Returns an array of nulls of the given size for the framework to fill.
                return new RecordsBean[size];
            }
        };
    }
}
