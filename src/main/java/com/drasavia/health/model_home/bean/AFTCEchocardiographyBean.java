/*
 * Holds one entry with an entry time, an ocr string and an ocrAudit int, a pictures string, one
 * int answer, a remark, pid and version, and travels between components as a Parcelable. Its
 * setters return nothing, and writeToParcel and the Parcel constructor share one eight-field
 * order. CREATOR gives the framework that constructor.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AFTCEchocardiographyBean implements Parcelable {

  private String entryTime;
  private String ocr;
  private int ocrAudit;
  private String pictures;
  private int pid;
  private int question1;
  private String remark;
  private int version;

  public String getEntryTime() {
    return entryTime;
  }

  public void setEntryTime(String entryTime) {
    this.entryTime = entryTime;
  }

  public String getOcr() {
    return ocr;
  }

  public void setOcr(String ocr) {
    this.ocr = ocr;
  }

  public int getOcrAudit() {
    return ocrAudit;
  }

  public void setOcrAudit(int ocrAudit) {
    this.ocrAudit = ocrAudit;
  }

  public String getPictures() {
    return pictures;
  }

  public void setPictures(String pictures) {
    this.pictures = pictures;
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
    dest.writeString(this.ocr);
    dest.writeInt(this.ocrAudit);
    dest.writeString(this.pictures);
    dest.writeInt(this.pid);
    dest.writeInt(this.question1);
    dest.writeString(this.remark);
    dest.writeInt(this.version);
  }

  /**
   * Leaves strings null and ints zero, and the fields are then filled through the setters or by
   * the Parcel constructor.
   */
  public AFTCEchocardiographyBean() {
  }

  protected AFTCEchocardiographyBean(Parcel in) {
    this.entryTime = in.readString();
    this.ocr = in.readString();
    this.ocrAudit = in.readInt();
    this.pictures = in.readString();
    this.pid = in.readInt();
    this.question1 = in.readInt();
    this.remark = in.readString();
    this.version = in.readInt();
  }

  /**
   * Parcelable finds this field by name, and newArray allocates an array whose slots start null.
   */
  public static final Creator<AFTCEchocardiographyBean> CREATOR = new Creator<AFTCEchocardiographyBean>() {
    @Override
    public AFTCEchocardiographyBean createFromParcel(Parcel source) {
      return new AFTCEchocardiographyBean(source);
    }

    @Override
    public AFTCEchocardiographyBean[] newArray(int size) {
      return new AFTCEchocardiographyBean[size];
    }
  };
}
