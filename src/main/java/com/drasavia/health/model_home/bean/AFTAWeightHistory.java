/*
 * Holds one entry with create, entry and update times, an int question1, a double question2, a
 * remark, pid and version, and travels between components as a Parcelable. Setters return this for
 * chaining, and writeToParcel and the Parcel constructor share one field order.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AFTAWeightHistory implements Parcelable {

  private String createTime;
  private String entryTime;
  private int pid;
  /**
   * Kept as an int while question2 is a double, so the parcel methods must keep writeInt and
   * readInt for this field and writeDouble and readDouble for question2.
   */
  private int question1;
  private double question2;
  private String remark;
  private String updateTime;
  private int version;

  public String getCreateTime() {
    return createTime;
  }

  public AFTAWeightHistory setCreateTime(String createTime) {
    this.createTime = createTime;
    return this;
  }

  public String getEntryTime() {
    return entryTime;
  }

  public AFTAWeightHistory setEntryTime(String entryTime) {
    this.entryTime = entryTime;
    return this;
  }

  public int getPid() {
    return pid;
  }

  public AFTAWeightHistory setPid(int pid) {
    this.pid = pid;
    return this;
  }

  public int getQuestion1() {
    return question1;
  }

  /**
   * Chains; for example, new AFTAWeightHistory().setQuestion1(2).setQuestion2(1.5) fills both
   * answers.
   */
  public AFTAWeightHistory setQuestion1(int question1) {
    this.question1 = question1;
    return this;
  }

  public double getQuestion2() {
    return question2;
  }

  public AFTAWeightHistory setQuestion2(double question2) {
    this.question2 = question2;
    return this;
  }

  public String getRemark() {
    return remark;
  }

  public AFTAWeightHistory setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public AFTAWeightHistory setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
    return this;
  }

  public int getVersion() {
    return version;
  }

  public AFTAWeightHistory setVersion(int version) {
    this.version = version;
    return this;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.createTime);
    dest.writeString(this.entryTime);
    dest.writeInt(this.pid);
    dest.writeInt(this.question1);
    dest.writeDouble(this.question2);
    dest.writeString(this.remark);
    dest.writeString(this.updateTime);
    dest.writeInt(this.version);
  }

  public AFTAWeightHistory() {
  }

  /**
   * If this order drifts from writeToParcel, values land in the wrong fields, so keep the two in
   * step.
   */
  protected AFTAWeightHistory(Parcel in) {
    this.createTime = in.readString();
    this.entryTime = in.readString();
    this.pid = in.readInt();
    this.question1 = in.readInt();
    this.question2 = in.readDouble();
    this.remark = in.readString();
    this.updateTime = in.readString();
    this.version = in.readInt();
  }

  public static final Creator<AFTAWeightHistory> CREATOR = new Creator<AFTAWeightHistory>() {
    @Override
    public AFTAWeightHistory createFromParcel(Parcel source) {
      return new AFTAWeightHistory(source);
    }

    @Override
    public AFTAWeightHistory[] newArray(int size) {
      return new AFTAWeightHistory[size];
    }
  };
}
