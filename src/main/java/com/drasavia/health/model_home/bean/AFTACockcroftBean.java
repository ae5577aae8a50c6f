/*
 * Holds one entry with entry and update times, an ocr string and an ocrAudit int, a pictures
 * string, three double answers, a remark, pid and version, and passes between components as a
 * Parcelable. Each setter returns this, so a bean can be filled in one chain starting from the
 * no-arg constructor. writeToParcel and the protected Parcel constructor must visit the eleven
 * fields in one shared order with matching types. CREATOR exposes that constructor to the
 * framework.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AFTACockcroftBean implements Parcelable {

  private String entryTime;
  private String ocr;
  private int ocrAudit;
  private String pictures;
  private int pid;
  private double question1;
  private double question2;
  private double question3;
  private String remark;
  private String updateTime;
  private int version;

  public String getEntryTime() {
    return entryTime;
  }

  /**
   * Returns this so calls can be chained; for example, new
   * AFTACockcroftBean().setPid(3).setQuestion1(1.5) yields one bean with both fields set.
   */
  public AFTACockcroftBean setEntryTime(String entryTime) {
    this.entryTime = entryTime;
    return this;
  }

  public String getOcr() {
    return ocr;
  }

  public AFTACockcroftBean setOcr(String ocr) {
    this.ocr = ocr;
    return this;
  }

  public int getOcrAudit() {
    return ocrAudit;
  }

  public AFTACockcroftBean setOcrAudit(int ocrAudit) {
    this.ocrAudit = ocrAudit;
    return this;
  }

  public String getPictures() {
    return pictures;
  }

  public AFTACockcroftBean setPictures(String pictures) {
    this.pictures = pictures;
    return this;
  }

  public int getPid() {
    return pid;
  }

  public AFTACockcroftBean setPid(int pid) {
    this.pid = pid;
    return this;
  }

  public double getQuestion1() {
    return question1;
  }

  public AFTACockcroftBean setQuestion1(double question1) {
    this.question1 = question1;
    return this;
  }

  public double getQuestion2() {
    return question2;
  }

  public AFTACockcroftBean setQuestion2(double question2) {
    this.question2 = question2;
    return this;
  }

  public double getQuestion3() {
    return question3;
  }

  public AFTACockcroftBean setQuestion3(double question3) {
    this.question3 = question3;
    return this;
  }

  public String getRemark() {
    return remark;
  }

  public AFTACockcroftBean setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public AFTACockcroftBean setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
    return this;
  }

  public int getVersion() {
    return version;
  }

  public AFTACockcroftBean setVersion(int version) {
    this.version = version;
    return this;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.entryTime);
    dest.writeString(this.ocr);
    dest.writeInt(this.ocrAudit);
    dest.writeString(this.pictures);
    dest.writeInt(this.pid);
    dest.writeDouble(this.question1);
    dest.writeDouble(this.question2);
    dest.writeDouble(this.question3);
    dest.writeString(this.remark);
    dest.writeString(this.updateTime);
    dest.writeInt(this.version);
  }

  public AFTACockcroftBean() {
  }

  /**
   * Mirrors writeToParcel field for field; a string written as null comes back as null.
   */
  protected AFTACockcroftBean(Parcel in) {
    this.entryTime = in.readString();
    this.ocr = in.readString();
    this.ocrAudit = in.readInt();
    this.pictures = in.readString();
    this.pid = in.readInt();
    this.question1 = in.readDouble();
    this.question2 = in.readDouble();
    this.question3 = in.readDouble();
    this.remark = in.readString();
    this.updateTime = in.readString();
    this.version = in.readInt();
  }

  /**
   * Required by Parcelable; newArray only allocates, leaving every slot null.
   */
  public static final Creator<AFTACockcroftBean> CREATOR = new Creator<AFTACockcroftBean>() {
    @Override
    public AFTACockcroftBean createFromParcel(Parcel source) {
      return new AFTACockcroftBean(source);
    }

    @Override
    public AFTACockcroftBean[] newArray(int size) {
      return new AFTACockcroftBean[size];
    }
  };
}
