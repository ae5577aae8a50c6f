/*
 * Carries the result of a scanned QR code between Android components as a Parcelable. The outer
 * bean holds a type code and three nested beans, and its field notes say which type fills which
 * one. Each class writes its fields in writeToParcel and reads them back in its Parcel constructor
 * in the same order, and Android calls its CREATOR to rebuild it. Those two methods must therefore
 * always be changed together.
 */
package com.drasavia.health.model_mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanResultBean implements Parcelable {

    /**
     * bindDoctorVo : {"birthday":"2016-01-01","doctorPid":30,"institutionName":"机构2","isAddTo":0,"name":"测试一下3","photoUrl":"/storage/emulated/0/Pictures/Screenshots/sample.png","sex":0,"subInstitutionName":"子机构2"}
     * bindPatientVo : {"birthday":"2020-07-14","claimStatus":0,"name":"用户1594700663834","photoUrl":"http://files.example/images/20200714/1.jpg","pid":411,"qrcode":"QRCODE1594700412648","sex":1}
     * doctorDataVo : {"birthday":"2020-07-01","doctorPid":42,"institutionName":"治疗与康复医学技术","isAddTo":0,"name":"家庭医生","photoUrl":"http://files.example/images/20200707/2.jpg","sex":0,"subInstitutionName":"机构子标签2"}
     * scanQrCodeType : 1
     */

    private BindDoctorVoBean bindDoctorVo;//类型1
    private BindPatientVoBean bindPatientVo;//类型3，5
    private DoctorDataVoBean doctorDataVo;//类型2,6
    /**
     * Nothing in the bean ties this code to which nested bean is set, so readers should null-check
     * whichever getter they use.
     */
    private int scanQrCodeType;

    /**
     * Leaves the three nested beans null and the type 0 until setters run.
     */
    public ScanResultBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: the three nested beans, then the type. Each
     * readParcelable gets the nested class's loader so that class can be found when unparcelling,
     * and a bean written as null reads back as null.
     */
    protected ScanResultBean(Parcel in) {
        bindDoctorVo = in.readParcelable(BindDoctorVoBean.class.getClassLoader());
        bindPatientVo = in.readParcelable(BindPatientVoBean.class.getClassLoader());
        doctorDataVo = in.readParcelable(DoctorDataVoBean.class.getClassLoader());
        scanQrCodeType = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding the bean from a Parcel.
     * newArray serves typed arrays of it.
     */
    public static final Creator<ScanResultBean> CREATOR = new Creator<ScanResultBean>() {
        @Override
        public ScanResultBean createFromParcel(Parcel in) {
            return new ScanResultBean(in);
        }

        @Override
        public ScanResultBean[] newArray(int size) {
            return new ScanResultBean[size];
        }
    };

    /**
     * Like the other two nested getters, this returns null if nothing was set or a null was
     * parcelled.
     */
    public BindDoctorVoBean getBindDoctorVo() {
        return bindDoctorVo;
    }

    public void setBindDoctorVo(BindDoctorVoBean bindDoctorVo) {
        this.bindDoctorVo = bindDoctorVo;
    }

    public BindPatientVoBean getBindPatientVo() {
        return bindPatientVo;
    }

    public void setBindPatientVo(BindPatientVoBean bindPatientVo) {
        this.bindPatientVo = bindPatientVo;
    }

    public DoctorDataVoBean getDoctorDataVo() {
        return doctorDataVo;
    }

    public void setDoctorDataVo(DoctorDataVoBean doctorDataVo) {
        this.doctorDataVo = doctorDataVo;
    }

    public int getScanQrCodeType() {
        return scanQrCodeType;
    }

    /**
     * Setting the type neither clears nor fills any nested bean.
     */
    public void setScanQrCodeType(int scanQrCodeType) {
        this.scanQrCodeType = scanQrCodeType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested bean is written whole through its own writeToParcel, with flags passed
        // through, and a null one is written as a null marker.
        dest.writeParcelable(bindDoctorVo, flags);
        dest.writeParcelable(bindPatientVo, flags);
        dest.writeParcelable(doctorDataVo, flags);
        dest.writeInt(scanQrCodeType);
    }

    /**
     * Doctor record from a scan, with bind status, identity, institution names and technical
     * title. Unlike the other two nested beans, its setters return this for chaining.
     */
    public static class BindDoctorVoBean implements Parcelable {
        /**
         * bindName : String
         * bindStatus : int
         * doctorPid : 30
         * institutionName : 机构2
         * name : 测试一下3
         * photoUrl : /storage/emulated/0/Pictures/Screenshots/sample.png
         * sex : 0
         * subInstitutionName : 子机构2
         */
        private String bindName;
        private int bindStatus;// 0=未绑定，1=绑定
        private int doctorPid;
        private int sex;
        private String institutionName;
        private String name;
        private String photoUrl;
        private String subInstitutionName;

        /**
         * Parcelled last, after subInstitutionName.
         */
        private String technicalTitle;

        /**
         * Order: bindName, bindStatus, doctorPid, sex, the four strings from institutionName to
         * subInstitutionName, then technicalTitle. It must mirror writeToParcel field for field,
         * because a Parcel carries no field names and any shift would hand every later field the
         * wrong value.
         */
        protected BindDoctorVoBean(Parcel in) {
            bindName = in.readString();
            bindStatus = in.readInt();
            doctorPid = in.readInt();
            sex = in.readInt();
            institutionName = in.readString();
            name = in.readString();
            photoUrl = in.readString();
            subInstitutionName = in.readString();
            technicalTitle = in.readString();
        }

        /**
         * Follows the same CREATOR contract as the outer class, and the outer Parcel constructor
         * reaches it through readParcelable.
         */
        public static final Creator<BindDoctorVoBean> CREATOR = new Creator<BindDoctorVoBean>() {
            @Override
            public BindDoctorVoBean createFromParcel(Parcel in) {
                return new BindDoctorVoBean(in);
            }

            @Override
            public BindDoctorVoBean[] newArray(int size) {
                return new BindDoctorVoBean[size];
            }
        };

        public String getBindName() {
            return bindName;
        }

        /**
         * Returns this so calls can be chained, as in new BindDoctorVoBean().setName(n).setSex(1).
         */
        public BindDoctorVoBean setBindName(String bindName) {
            this.bindName = bindName;
            return this;
        }

        public int getBindStatus() {
            return bindStatus;
        }

        public BindDoctorVoBean setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
            return this;
        }

        public int getDoctorPid() {
            return doctorPid;
        }

        public BindDoctorVoBean setDoctorPid(int doctorPid) {
            this.doctorPid = doctorPid;
            return this;
        }

        public int getSex() {
            return sex;
        }

        public BindDoctorVoBean setSex(int sex) {
            this.sex = sex;
            return this;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public BindDoctorVoBean setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
            return this;
        }

        public String getName() {
            return name;
        }

        public BindDoctorVoBean setName(String name) {
            this.name = name;
            return this;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public BindDoctorVoBean setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public String getSubInstitutionName() {
            return subInstitutionName;
        }

        public BindDoctorVoBean setSubInstitutionName(String subInstitutionName) {
            this.subInstitutionName = subInstitutionName;
            return this;
        }

        public String getTechnicalTitle() {
            return technicalTitle;
        }

        public BindDoctorVoBean setTechnicalTitle(String technicalTitle) {
            this.technicalTitle = technicalTitle;
            return this;
        }

        /**
         * Public no-argument constructor beside the protected Parcel one, so the bean can be
         * created in code and filled through setters.
         */
        public BindDoctorVoBean(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings may be null, because writeString and readString carry null through the
            // Parcel.
            dest.writeString(bindName);
            dest.writeInt(bindStatus);
            dest.writeInt(doctorPid);
            dest.writeInt(sex);
            dest.writeString(institutionName);
            dest.writeString(name);
            dest.writeString(photoUrl);
            dest.writeString(subInstitutionName);
            dest.writeString(technicalTitle);
        }
    }

    /**
     * Patient record from a scan: birthday, claim status, name, photo, pid, qrcode and sex. Its
     * setters return void, so they cannot be chained.
     */
    public static class BindPatientVoBean implements Parcelable {
        /**
         * birthday : 2020-07-14
         * claimStatus : 0  //0=未认领 ，1=已认领
         * name : 用户1594700663834
         * photoUrl : http://files.example/images/20200714/1.jpg
         * pid : 411
         * qrcode : QRCODE1594700412648
         * sex : 1
         */
        private String birthday;
        private int claimStatus;// 0=未认领 ，1=已认领
        private String name;
        private String photoUrl;
        private int pid;
        private String qrcode;
        private int sex;

        /**
         * Reads seven values in writeToParcel's order, mixing strings and ints exactly as written:
         * birthday, claimStatus, name, photoUrl, pid, qrcode, sex.
         */
        protected BindPatientVoBean(Parcel in) {
            birthday = in.readString();
            claimStatus = in.readInt();
            name = in.readString();
            photoUrl = in.readString();
            pid = in.readInt();
            qrcode = in.readString();
            sex = in.readInt();
        }

        public static final Creator<BindPatientVoBean> CREATOR = new Creator<BindPatientVoBean>() {
            @Override
            public BindPatientVoBean createFromParcel(Parcel in) {
                return new BindPatientVoBean(in);
            }

            @Override
            public BindPatientVoBean[] newArray(int size) {
                return new BindPatientVoBean[size];
            }
        };

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getClaimStatus() {
            return claimStatus;
        }

        public void setClaimStatus(int claimStatus) {
            this.claimStatus = claimStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * Public empty constructor for creating the bean in code and filling it through setters.
         */
        public BindPatientVoBean(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When adding a field, add it at the same position here and in the Parcel constructor.
            // Inserting it in only one place misaligns every read after it.
            dest.writeString(birthday);
            dest.writeInt(claimStatus);
            dest.writeString(name);
            dest.writeString(photoUrl);
            dest.writeInt(pid);
            dest.writeString(qrcode);
            dest.writeInt(sex);
        }
    }

    /**
     * Doctor data from a scan, carrying birthday, institution names and the isAddTo join flag
     * rather than bind fields. Its setters return void.
     */
    public static class DoctorDataVoBean implements Parcelable {
        /**
         * birthday : 2020-07-01
         * doctorPid : 42
         * institutionName : 治疗与康复医学技术
         * isAddTo : 0  //0=未加入，1=已加入
         * name : 家庭医生
         * photoUrl : http://files.example/images/20200707/2.jpg
         * sex : 0
         * subInstitutionName : 机构子标签2
         */

        private String birthday;
        private int doctorPid;
        private String institutionName;
        private int isAddTo;// 0=未加入，1=已加入
        private String name;
        private String photoUrl;
        private int sex;
        private String subInstitutionName;

        /**
         * Eight reads in writeToParcel's order: birthday, doctorPid, institutionName, isAddTo,
         * name, photoUrl, sex, subInstitutionName.
         */
        protected DoctorDataVoBean(Parcel in) {
            birthday = in.readString();
            doctorPid = in.readInt();
            institutionName = in.readString();
            // isAddTo is read as a plain int, so values other than 0 and 1 pass through unchanged.
            isAddTo = in.readInt();
            name = in.readString();
            photoUrl = in.readString();
            sex = in.readInt();
            subInstitutionName = in.readString();
        }

        public static final Creator<DoctorDataVoBean> CREATOR = new Creator<DoctorDataVoBean>() {
            @Override
            public DoctorDataVoBean createFromParcel(Parcel in) {
                return new DoctorDataVoBean(in);
            }

            @Override
            public DoctorDataVoBean[] newArray(int size) {
                return new DoctorDataVoBean[size];
            }
        };

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getDoctorPid() {
            return doctorPid;
        }

        public void setDoctorPid(int doctorPid) {
            this.doctorPid = doctorPid;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public int getIsAddTo() {
            return isAddTo;
        }

        public void setIsAddTo(int isAddTo) {
            this.isAddTo = isAddTo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSubInstitutionName() {
            return subInstitutionName;
        }

        public void setSubInstitutionName(String subInstitutionName) {
            this.subInstitutionName = subInstitutionName;
        }

        /**
         * Public empty constructor for building the bean in code.
         */
        public DoctorDataVoBean(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here defines the layout that the Parcel constructor above reads
            // back.
            dest.writeString(birthday);
            dest.writeInt(doctorPid);
            dest.writeString(institutionName);
            dest.writeInt(isAddTo);
            dest.writeString(name);
            dest.writeString(photoUrl);
            dest.writeInt(sex);
            dest.writeString(subInstitutionName);
        }
    }
}
