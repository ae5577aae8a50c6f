/*
 * Holds one medication record made of drug names and ids, dose and usage numbers, pack unit
 * counts, unit names, dates and owner ids, and passes it between Android components as a
 * Parcelable. writeToParcel writes the twenty-three fields declared here one by one, and the
 * protected Parcel constructor reads them back in the same sequence, with CREATOR joining the two.
 * Setters return this, so a record can be filled by chaining after the empty constructor.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavia.health.base.bean.SelectBean;

/**
 * Only the fields declared in this class take part in parceling, because writeToParcel makes no
 * call into SelectBean.
 */
public class MedicationBean extends SelectBean implements Parcelable {

    /**
     * dailyDose is the only double field, so it is the only quantity here that can hold a
     * fractional amount such as 0.5; the other counts are ints.
     */
    private double dailyDose;
    private int dailyUsage ;
    private int doctorUpdate ;
    /**
     * The four long fields drugDictPid, patientPid, pid and updateUserPid are written with
     * writeLong and read with readLong; reading one as an int would take only part of its bytes
     * and shift every later field.
     */
    private long drugDictPid ;
    private String drugName ;

    /**
     * The unit-name strings are stored apart from the int pack counts, and nothing in this class
     * links a name to a count.
     */
    private String inputUnitName ;
    private String manufacturer ;
    private int packSpecificationUnit ;
    private int packSubUnit ;
    /**
     * The four pack fields are separate ints, and no method here derives one from another or
     * checks them against totalQuantity.
     */
    private int packTotalUnit ;
    private int packUnit ;
    private long patientPid ;
    private String picture ;
    private long pid ;
    private String prescriptionDate ;
    /**
     * remainderDay is stored as given; this class does not compute it from the dose, usage or
     * quantity fields.
     */
    private int remainderDay ;
    private String remark;
    private String specificationUnitName ;
    private String subUnitName;
    private int totalQuantity ;
    private String totalUnitName ;
    private String unitName;
    private long updateUserPid ;

    public double getDailyDose() {
        return dailyDose;
    }

    /**
     * Setters return this, so for example new
     * MedicationBean().setDrugName(n).setDailyDose(0.5).setDailyUsage(2) builds a record in one
     * expression.
     */
    public MedicationBean setDailyDose(double dailyDose) {
        this.dailyDose = dailyDose;
        return this;
    }

    public int getDailyUsage() {
        return dailyUsage;
    }

    public MedicationBean setDailyUsage(int dailyUsage) {
        this.dailyUsage = dailyUsage;
        return this;
    }

    public int getDoctorUpdate() {
        return doctorUpdate;
    }

    public MedicationBean setDoctorUpdate(int doctorUpdate) {
        this.doctorUpdate = doctorUpdate;
        return this;
    }

    public long getDrugDictPid() {
        return drugDictPid;
    }

    public MedicationBean setDrugDictPid(long drugDictPid) {
        this.drugDictPid = drugDictPid;
        return this;
    }

    public String getDrugName() {
        return drugName;
    }

    public MedicationBean setDrugName(String drugName) {
        this.drugName = drugName;
        return this;
    }

    public String getInputUnitName() {
        return inputUnitName;
    }

    public MedicationBean setInputUnitName(String inputUnitName) {
        this.inputUnitName = inputUnitName;
        return this;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public MedicationBean setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public int getPackSpecificationUnit() {
        return packSpecificationUnit;
    }

    public MedicationBean setPackSpecificationUnit(int packSpecificationUnit) {
        this.packSpecificationUnit = packSpecificationUnit;
        return this;
    }

    public int getPackSubUnit() {
        return packSubUnit;
    }

    public MedicationBean setPackSubUnit(int packSubUnit) {
        this.packSubUnit = packSubUnit;
        return this;
    }

    public int getPackTotalUnit() {
        return packTotalUnit;
    }

    public MedicationBean setPackTotalUnit(int packTotalUnit) {
        this.packTotalUnit = packTotalUnit;
        return this;
    }

    public int getPackUnit() {
        return packUnit;
    }

    public MedicationBean setPackUnit(int packUnit) {
        this.packUnit = packUnit;
        return this;
    }

    public long getPatientPid() {
        return patientPid;
    }

    public MedicationBean setPatientPid(long patientPid) {
        this.patientPid = patientPid;
        return this;
    }

    public String getPicture() {
        return picture;
    }

    public MedicationBean setPicture(String picture) {
        this.picture = picture;
        return this;
    }

    public long getPid() {
        return pid;
    }

    public MedicationBean setPid(long pid) {
        this.pid = pid;
        return this;
    }

    public String getPrescriptionDate() {
        return prescriptionDate;
    }

    public MedicationBean setPrescriptionDate(String prescriptionDate) {
        this.prescriptionDate = prescriptionDate;
        return this;
    }

    public int getRemainderDay() {
        return remainderDay;
    }

    public MedicationBean setRemainderDay(int remainderDay) {
        this.remainderDay = remainderDay;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public MedicationBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getSpecificationUnitName() {
        return specificationUnitName;
    }

    public MedicationBean setSpecificationUnitName(String specificationUnitName) {
        this.specificationUnitName = specificationUnitName;
        return this;
    }

    public String getSubUnitName() {
        return subUnitName;
    }

    public MedicationBean setSubUnitName(String subUnitName) {
        this.subUnitName = subUnitName;
        return this;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public MedicationBean setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
        return this;
    }

    public String getTotalUnitName() {
        return totalUnitName;
    }

    public MedicationBean setTotalUnitName(String totalUnitName) {
        this.totalUnitName = totalUnitName;
        return this;
    }

    public String getUnitName() {
        return unitName;
    }

    public MedicationBean setUnitName(String unitName) {
        this.unitName = unitName;
        return this;
    }

    public long getUpdateUserPid() {
        return updateUserPid;
    }

    public MedicationBean setUpdateUserPid(long updateUserPid) {
        this.updateUserPid = updateUserPid;
        return this;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write sequence must match the Parcel constructor entry for entry: the same 23
        // values, each with the same type of write and read.
        parcel.writeDouble(this.dailyDose);
        parcel.writeInt(this.dailyUsage);
        parcel.writeInt(this.doctorUpdate);
        parcel.writeLong(this.drugDictPid);
        parcel.writeString(this.drugName);
        parcel.writeString(this.inputUnitName);
        parcel.writeString(this.manufacturer);
        parcel.writeInt(this.packSpecificationUnit);
        parcel.writeInt(this.packSubUnit);
        parcel.writeInt(this.packTotalUnit);
        parcel.writeInt(this.packUnit);
        parcel.writeLong(this.patientPid);
        parcel.writeString(this.picture);
        parcel.writeLong(this.pid);
        parcel.writeString(this.prescriptionDate);
        parcel.writeInt(this.remainderDay);
        parcel.writeString(this.remark);
        // These two lines leave out this. but still write the instance fields, so they keep their
        // place in the sequence between remark and totalQuantity.
        parcel.writeString(specificationUnitName);
        parcel.writeString(subUnitName);
        parcel.writeInt(this.totalQuantity);
        parcel.writeString(this.totalUnitName);
        parcel.writeString(this.unitName);
        parcel.writeLong(this.updateUserPid);
    }

    /**
     * Android calls CREATOR to rebuild instances. newArray only allocates, so every slot of the
     * array it returns is null.
     */
    public static final Creator<MedicationBean> CREATOR = new Creator<MedicationBean>() {
        @Override
        public MedicationBean createFromParcel(Parcel parcel) {
            return new MedicationBean(parcel);
        }

        @Override
        public MedicationBean[] newArray(int i) {
            return new MedicationBean[i];
        }
    };

    /**
     * The empty constructor leaves numbers at 0 and strings null, and callers fill the fields
     * through the setters.
     */
    public MedicationBean() {

    }

    /**
     * Reads back in writeToParcel's order. A new field needs a write and a read at the same
     * position in both methods, or every later field takes the wrong value.
     */
    protected MedicationBean(Parcel parcel) {
        this.dailyDose = parcel.readDouble();
        this.dailyUsage = parcel.readInt();
        this.doctorUpdate = parcel.readInt();
        this.drugDictPid = parcel.readLong();
        this.drugName = parcel.readString();
        this.inputUnitName = parcel.readString();
        this.manufacturer = parcel.readString();
        this.packSpecificationUnit = parcel.readInt();
        this.packSubUnit = parcel.readInt();
        this.packTotalUnit = parcel.readInt();
        this.packUnit = parcel.readInt();
        this.patientPid = parcel.readLong();
        this.picture = parcel.readString();
        this.pid = parcel.readLong();
        this.prescriptionDate = parcel.readString();
        this.remainderDay = parcel.readInt();
        this.remark = parcel.readString();
        this.specificationUnitName = parcel.readString();
        this.subUnitName = parcel.readString();
        this.totalQuantity = parcel.readInt();
        this.totalUnitName = parcel.readString();
        this.unitName = parcel.readString();
        this.updateUserPid = parcel.readLong();
    }
}
