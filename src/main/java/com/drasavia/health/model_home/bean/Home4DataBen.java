/*
 * Holds six numeric readings, four as int and two as double, and passes them between Android
 * components as a Parcelable. Values are set through chaining setters after the empty constructor.
 * writeToParcel flattens them, and CREATOR rebuilds them through the protected Parcel constructor,
 * which reads in the same order.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Home4DataBen implements Parcelable {
    private int abnormalNumber;
    private int lowBloodPressure;
    private int bloodPressure;
    private int heartRate;
    private double lifeHealth;
    private double weight;

    public int getAbnormalNumber() {
        return abnormalNumber;
    }

    /**
     * Setters return this, so a bean can be filled in one expression such as new
     * Home4DataBen().setHeartRate(72).setWeight(65.5).
     */
    public Home4DataBen setAbnormalNumber(int abnormalNumber) {
        this.abnormalNumber = abnormalNumber;
        return this;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }

    public Home4DataBen setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
        return this;
    }

    public int getBloodPressure() {
        return bloodPressure;
    }

    public Home4DataBen setBloodPressure(int bloodPressure) {
        this.bloodPressure = bloodPressure;
        return this;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public Home4DataBen setHeartRate(int heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public double getLifeHealth() {
        return lifeHealth;
    }

    public Home4DataBen setLifeHealth(double lifeHealth) {
        this.lifeHealth = lifeHealth;
        return this;
    }

    public double getWeight() {
        return weight;
    }

    public Home4DataBen setWeight(double weight) {
        this.weight = weight;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.abnormalNumber);
        parcel.writeInt(this.lowBloodPressure);
        parcel.writeInt(this.bloodPressure);
        parcel.writeInt(this.heartRate);
        parcel.writeDouble(this.lifeHealth);
        parcel.writeDouble(this.weight);
    }

    public static final Creator<Home4DataBen> CREATOR = new Creator<Home4DataBen>() {
        @Override
        public Home4DataBen createFromParcel(Parcel parcel) {
            return new Home4DataBen(parcel);
        }

        @Override
        public Home4DataBen[] newArray(int i) {
            return new Home4DataBen[i];
        }
    };

    /**
     * Leaves every field at 0 until the setters are called.
     */
    public Home4DataBen() {

    }

    /**
     * Reads the four ints and then the two doubles, matching writeToParcel one for one.
     */
    protected Home4DataBen(Parcel parcel) {
        this.abnormalNumber = parcel.readInt();
        this.lowBloodPressure = parcel.readInt();
        this.bloodPressure = parcel.readInt();
        this.heartRate = parcel.readInt();
        this.lifeHealth = parcel.readDouble();
        this.weight = parcel.readDouble();
    }
}
