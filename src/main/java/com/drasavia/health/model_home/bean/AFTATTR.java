/*
 * Holds one entry with entry and update times, an ocr string and an ocrAudit int, a pictures
 * string, five double answers, a ttr double, a remark, pid and version, and travels between
 * components as a Parcelable. Setters return this, so fields can be set in one chain. The fourteen
 * fields are written and read in one fixed order with matching primitive types. CREATOR hands the
 * Parcel constructor to the framework.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AFTATTR implements Parcelable {

  private String entryTime;
  private String ocr;
  private int ocrAudit;
  private String pictures;
  private int pid;
  private double question1;
  private double question2;
  private double question3;
  private double question4;
  private double question5;
  private String remark;
  /**
   * Stored as a value of its own and not computed from question1 to question5 anywhere in this
   * class, so callers must set it.
   */
  private double ttr;
  private String updateTime;
  private int version;

  public String getEntryTime() {
    return entryTime;
  }

  public AFTATTR setEntryTime(String entryTime) {
    this.entryTime = entryTime;
    return this;
  }

  public String getOcr() {
    return ocr;
  }

  public AFTATTR setOcr(String ocr) {
    this.ocr = ocr;
    return this;
  }

  public int getOcrAudit() {
    return ocrAudit;
  }

  public AFTATTR setOcrAudit(int ocrAudit) {
    this.ocrAudit = ocrAudit;
    return this;
  }

  public String getPictures() {
    return pictures;
  }

  public AFTATTR setPictures(String pictures) {
    this.pictures = pictures;
    return this;
  }

  public int getPid() {
    return pid;
  }

  public AFTATTR setPid(int pid) {
    this.pid = pid;
    return this;
  }

  public double getQuestion1() {
    return question1;
  }

  public AFTATTR setQuestion1(double question1) {
    this.question1 = question1;
    return this;
  }

  public double getQuestion2() {
    return question2;
  }

  public AFTATTR setQuestion2(double question2) {
    this.question2 = question2;
    return this;
  }

  public double getQuestion3() {
    return question3;
  }

  public AFTATTR setQuestion3(double question3) {
    this.question3 = question3;
    return this;
  }

  public double getQuestion4() {
    return question4;
  }

  public AFTATTR setQuestion4(double question4) {
    this.question4 = question4;
    return this;
  }

  public double getQuestion5() {
    return question5;
  }

  public AFTATTR setQuestion5(double question5) {
    this.question5 = question5;
    return this;
  }

  public String getRemark() {
    return remark;
  }

  public AFTATTR setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  public double getTtr() {
    return ttr;
  }

  /**
   * Like every setter here it returns this; for example, setQuestion5(2.0).setTtr(0.8) sets both
   * fields on one bean.
   */
  public AFTATTR setTtr(double ttr) {
    this.ttr = ttr;
    return this;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public AFTATTR setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
    return this;
  }

  public int getVersion() {
    return version;
  }

  public AFTATTR setVersion(int version) {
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
    dest.writeDouble(this.question4);
    dest.writeDouble(this.question5);
    dest.writeString(this.remark);
    dest.writeDouble(this.ttr);
    dest.writeString(this.updateTime);
    dest.writeInt(this.version);
  }

  public AFTATTR() {
  }

  /**
   * Reads in exactly the write order; reading ttr right after question5 instead would assign
   * mismatched data to ttr and to every field after it.
   */
  protected AFTATTR(Parcel in) {
    this.entryTime = in.readString();
    this.ocr = in.readString();
    this.ocrAudit = in.readInt();
    this.pictures = in.readString();
    this.pid = in.readInt();
    this.question1 = in.readDouble();
    this.question2 = in.readDouble();
    this.question3 = in.readDouble();
    this.question4 = in.readDouble();
    this.question5 = in.readDouble();
    this.remark = in.readString();
    this.ttr = in.readDouble();
    this.updateTime = in.readString();
    this.version = in.readInt();
  }

  /**
   * Parcelable needs this static field by name, and newArray returns an array of nulls of the
   * requested size.
   */
  public static final Creator<AFTATTR> CREATOR = new Creator<AFTATTR>() {
    @Override
    public AFTATTR createFromParcel(Parcel source) {
      return new AFTATTR(source);
    }

    @Override
    public AFTATTR[] newArray(int size) {
      return new AFTATTR[size];
    }
  };
}
