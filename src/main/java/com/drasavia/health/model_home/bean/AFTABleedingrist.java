/*
 * Carries one record of diagnosis, score, type, remark, update time, pid and version, and can pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor walk the
 * seven fields in the same order with matching types. CREATOR hands the Parcel constructor to the
 * framework for unmarshalling.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AFTABleedingrist implements Parcelable {

  private String diagnosis;
  private int pid;
  private String remark;
  private int score;
  private String type;
  private String updateTime;
  private int version;

  /**
   * Sets all seven fields at once, while the no-arg constructor leaves strings null and ints zero.
   */
  public AFTABleedingrist(String diagnosis, int pid, String remark, int score,
                          String type, String updateTime, int version) {
    this.diagnosis = diagnosis;
    this.pid = pid;
    this.remark = remark;
    this.score = score;
    this.type = type;
    this.updateTime = updateTime;
    this.version = version;
  }

  public String getDiagnosis() {
    return diagnosis;
  }

  public void setDiagnosis(String diagnosis) {
    this.diagnosis = diagnosis;
  }

  public int getPid() {
    return pid;
  }

  public void setPid(int pid) {
    this.pid = pid;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public int getScore() {
    return score;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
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
    dest.writeString(this.diagnosis);
    dest.writeInt(this.pid);
    dest.writeString(this.remark);
    dest.writeInt(this.score);
    dest.writeString(this.type);
    dest.writeString(this.updateTime);
    dest.writeInt(this.version);
  }

  public AFTABleedingrist() {
  }

  /**
   * Reads back in write order; swapping pid and score here would silently give each the other's
   * value, since both are ints.
   */
  protected AFTABleedingrist(Parcel in) {
    this.diagnosis = in.readString();
    this.pid = in.readInt();
    this.remark = in.readString();
    this.score = in.readInt();
    this.type = in.readString();
    this.updateTime = in.readString();
    this.version = in.readInt();
  }

  public static final Creator<AFTABleedingrist> CREATOR = new Creator<AFTABleedingrist>() {
    @Override
    public AFTABleedingrist createFromParcel(Parcel source) {
      return new AFTABleedingrist(source);
    }

    @Override
    public AFTABleedingrist[] newArray(int size) {
      return new AFTABleedingrist[size];
    }
  };
}
