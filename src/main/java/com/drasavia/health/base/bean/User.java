/*
 * Holds one user's profile and a doctor's details as a plain Serializable value object, with a
 * getter and a chainable setter for each field. Doctor data is kept in two forms: the flat doctor
 * fields filled by the constructor, and an optional nested DoctorBean set through setDoctor.
 * Nothing here copies values between the two forms, so a caller that updates one must update the
 * other itself. Every setter returns this, so several calls can be chained after construction.
 */
package com.drasavia.health.base.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized version id is computed from the class's
 * fields and non-private members. Adding, removing or retyping any of them makes previously
 * serialized User objects fail to deserialize.
 */
public class User implements Serializable {

    private String birthday;
    /**
     * The constructor never assigns this nested record, so it stays null until setDoctor is
     * called.
     */
    private DoctorBean doctor;
    private String email;
    private String identitycardNumber;
    private String name;
    private String password;
    private String phone;
    private String photoUrl;
    private long pid;
    private String qrcode;
    private String remarks;
    /**
     * role, email, identitycardNumber and newMessageCount are not constructor arguments, so each
     * holds its default (0 or null) until its setter is called.
     */
    private int role;
    private int sex;
    private int height;
    private int newMessageCount;
    private String address;
    /**
     * docid and the other doc-prefixed fields are passed together with technicalTitle and
     * subInstitutionName in the constructor's first seven arguments, giving a flat copy of part of
     * the DoctorBean data.
     */
    private long docid;
    private int docsex;
    private String docphotoUrl;
    private String docname;
    private String technicalTitle;
    private String subInstitutionName;
    private String docinstitutionName;
    private String outPatientNumber;
    private String token;
    private boolean bindWx;

    /**
     * This is the only constructor, so every User is built from all 21 values in this exact order.
     * Many adjacent arguments are Strings and their order differs from the field order above, so
     * swapping two of them, e.g. docphotoUrl and docname, still compiles and silently stores each
     * value in the wrong field.
     */
    public User(long docid, String docphotoUrl, String docname, String technicalTitle, String subInstitutionName,
                String docinstitutionName, int docsex, long pid, String name, String password, String photoUrl,
                String qrcode, int sex, String birthday, String phone, String address, String remarks, int height,
                String outPatientNumber, String token, boolean bindWx) {
        this.docid = docid;
        this.docphotoUrl = docphotoUrl;
        this.docname = docname;
        this.technicalTitle = technicalTitle;
        this.subInstitutionName = subInstitutionName;
        this.docinstitutionName = docinstitutionName;
        this.docsex = docsex;
        this.pid = pid;
        this.name = name;
        this.password = password;
        this.photoUrl = photoUrl;
        this.qrcode = qrcode;
        this.sex = sex;
        this.birthday = birthday;
        this.phone = phone;
        this.address = address;
        this.remarks = remarks;
        this.height = height;
        this.token = token;
        this.outPatientNumber = outPatientNumber;
        this.bindWx = bindWx;
    }

    public boolean isBindWx() {
        return bindWx;
    }

    /**
     * Returns this so calls can be chained, e.g. user.setBindWx(true).setToken(t) updates both
     * fields on the same object; every setter in both classes follows this pattern.
     */
    public User setBindWx(boolean bindWx) {
        this.bindWx = bindWx;
        return this;
    }

    public int getNewMessageCount() {
        return newMessageCount;
    }

    /**
     * Plain assignment with no range check, so a negative count is stored as given.
     */
    public User setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public User setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getBirthday() {
        return birthday;
    }

    public User setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    /**
     * Replaces only the nested record; docid, docname and the other flat doctor fields keep their
     * previous values.
     */
    public User setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public User setEmail(String email) {
        this.email = email;
        return this;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Stored as given, with no bounds check.
     */
    public User setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getIdentitycardNumber() {
        return identitycardNumber;
    }

    public User setIdentitycardNumber(String identitycardNumber) {
        this.identitycardNumber = identitycardNumber;
        return this;
    }

    public String getName() {
        return name;
    }

    public User setName(String name) {
        this.name = name;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public User setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public User setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public long getPid() {
        return pid;
    }

    /**
     * pid is a separate field from docid and DoctorBean.pid; setting any one of them never changes
     * the others.
     */
    public User setPid(long pid) {
        this.pid = pid;
        return this;
    }

    public String getQrcode() {
        return qrcode;
    }

    public User setQrcode(String qrcode) {
        this.qrcode = qrcode;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public User setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public int getRole() {
        return role;
    }

    public User setRole(int role) {
        this.role = role;
        return this;
    }


    public int getSex() {
        return sex;
    }

    public User setSex(int sex) {
        this.sex = sex;
        return this;
    }


    public String getPassword() {
        return password;
    }

    public User setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getOutPatientNumber() {
        return outPatientNumber;
    }

    public User setOutPatientNumber(String outPatientNumber) {
        this.outPatientNumber = outPatientNumber;
        return this;
    }

    public String getToken() {
        return token;
    }

    public User setToken(String token) {
        this.token = token;
        return this;
    }

    public long getDocid() {
        return docid;
    }

    /**
     * Updates only the flat doctor id; getDoctor().getPid() keeps its value.
     */
    public User setDocid(long docid) {
        this.docid = docid;
        return this;
    }

    public int getDocsex() {
        return docsex;
    }

    public User setDocsex(int docsex) {
        this.docsex = docsex;
        return this;
    }

    public String getDocphotoUrl() {
        return docphotoUrl;
    }

    public User setDocphotoUrl(String docphotoUrl) {
        this.docphotoUrl = docphotoUrl;
        return this;
    }

    public String getDocname() {
        return docname;
    }

    public User setDocname(String docname) {
        this.docname = docname;
        return this;
    }

    public String getTechnicalTitle() {
        return technicalTitle;
    }

    public User setTechnicalTitle(String technicalTitle) {
        this.technicalTitle = technicalTitle;
        return this;
    }

    public String getSubInstitutionName() {
        return subInstitutionName;
    }

    public User setSubInstitutionName(String subInstitutionName) {
        this.subInstitutionName = subInstitutionName;
        return this;
    }

    public String getDocinstitutionName() {
        return docinstitutionName;
    }

    public User setDocinstitutionName(String docinstitutionName) {
        this.docinstitutionName = docinstitutionName;
        return this;
    }

    /**
     * Because this class is static, its instances hold no hidden reference to an enclosing User
     * and can be created and serialized on their own. It must stay Serializable because User's
     * doctor field is serialized along with it. Its only constructor is the implicit no-argument
     * one, so every value is filled in through setters.
     */
    public static class DoctorBean implements Serializable {

        private String birthday;
        private String createTime;
        private String duty;
        private String institutionName;
        /**
         * The institution and the sub-institution each have an id and a name held in separate
         * fields, and no setter links them, so a caller changing one should set both together.
         */
        private long institutionPid;
        private String name;
        private String phone;
        private String photoUrl;
        private long pid;
        private String qrcode;
        private int sex;
        private String speciality;
        private String subInstitutionName;
        private long subInstitutionPid;
        private String technicalTitle;
        private String updateTime;
        /**
         * createTime, updateTime and version are held as plain strings; nothing in this class
         * parses or compares them.
         */
        private String version;

        public long getPid() {
            return pid;
        }

        public DoctorBean setPid(long pid) {
            this.pid = pid;
            return this;
        }

        public String getVersion() {
            return version;
        }

        public DoctorBean setVersion(String version) {
            this.version = version;
            return this;
        }

        public String getCreateTime() {
            return createTime;
        }

        public DoctorBean setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public DoctorBean setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public String getName() {
            return name;
        }

        public DoctorBean setName(String name) {
            this.name = name;
            return this;
        }

        public String getPhone() {
            return phone;
        }

        public DoctorBean setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public int getSex() {
            return sex;
        }

        public DoctorBean setSex(int sex) {
            this.sex = sex;
            return this;
        }

        public String getBirthday() {
            return birthday;
        }

        public DoctorBean setBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public String getQrcode() {
            return qrcode;
        }

        public DoctorBean setQrcode(String qrcode) {
            this.qrcode = qrcode;
            return this;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public DoctorBean setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public long getInstitutionPid() {
            return institutionPid;
        }

        /**
         * Assigns only the id; institutionName is left unchanged.
         */
        public DoctorBean setInstitutionPid(long institutionPid) {
            this.institutionPid = institutionPid;
            return this;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public DoctorBean setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
            return this;
        }

        public long getSubInstitutionPid() {
            return subInstitutionPid;
        }

        public DoctorBean setSubInstitutionPid(long subInstitutionPid) {
            this.subInstitutionPid = subInstitutionPid;
            return this;
        }

        public String getSubInstitutionName() {
            return subInstitutionName;
        }

        /**
         * Despite the shared name, this is a separate field from User's subInstitutionName, and
         * setting one does not affect the other.
         */
        public DoctorBean setSubInstitutionName(String subInstitutionName) {
            this.subInstitutionName = subInstitutionName;
            return this;
        }

        public String getTechnicalTitle() {
            return technicalTitle;
        }

        public DoctorBean setTechnicalTitle(String technicalTitle) {
            this.technicalTitle = technicalTitle;
            return this;
        }

        public String getDuty() {
            return duty;
        }

        public DoctorBean setDuty(String duty) {
            this.duty = duty;
            return this;
        }

        public String getSpeciality() {
            return speciality;
        }

        /**
         * Free text assigned without validation, like duty.
         */
        public DoctorBean setSpeciality(String speciality) {
            this.speciality = speciality;
            return this;
        }
    }
}
