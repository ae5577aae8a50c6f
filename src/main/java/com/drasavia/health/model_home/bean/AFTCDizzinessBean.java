/*
 * Holds one entry with an entry time, two int answers, a remark, pid and version, and travels
 * between components as a Parcelable. Unlike the chaining beans, its setters return nothing, so
 * each field is set in a separate statement.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AFTCDizzinessBean implements Parcelable {

  private String entryTime;
  private int pid;
  private int question1;
  private int question2;
  private String remark;
  private int version;

  public String getEntryTime() {
    return entryTime;
  }

  public void setEntryTime(String entryTime) {
    this.entryTime = entryTime;
  }

  public int getPid() {
    return pid;
  }

  public void setPid(int pid) {
    this.pid = pid;
  }

  public int getQuestion1() {
    return question1;
  }

  public void setQuestion1(int question1) {
    this.question1 = question1;
  }

  public int getQuestion2() {
    return question2;
  }

  public void setQuestion2(int question2) {
    this.question2 = question2;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.entryTime);
    dest.writeInt(this.pid);
    dest.writeInt(this.question1);
    dest.writeInt(this.question2);
    dest.writeString(this.remark);
    dest.writeInt(this.version);
  }

  public AFTCDizzinessBean() {
  }

  /**
   * Four of the six fields are ints, so a swapped read among them would not be caught by type and
   * would just misassign values.
   */
  protected AFTCDizzinessBean(Parcel in) {
    this.entryTime = in.readString();
    this.pid = in.readInt();
    this.question1 = in.readInt();
    this.question2 = in.readInt();
    this.remark = in.readString();
    this.version = in.readInt();
  }

  public static final Creator<AFTCDizzinessBean> CREATOR = new Creator<AFTCDizzinessBean>() {
    @Override
    public AFTCDizzinessBean createFromParcel(Parcel source) {
      return new AFTCDizzinessBean(source);
    }

    @Override
    public AFTCDizzinessBean[] newArray(int size) {
      return new AFTCDizzinessBean[size];
    }
  };
}
