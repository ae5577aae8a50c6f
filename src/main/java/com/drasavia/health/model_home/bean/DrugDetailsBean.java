/*
 * Holds the full record of one drug as plain fields, with getters and chainable setters, and lets
 * it cross Android component boundaries as a Parcelable. Data goes into a Parcel through
 * writeToParcel and comes back through CREATOR, which calls the protected Parcel constructor.
 * These two methods read and write the same 37 fields in the same order with matching types;
 * nothing else in the class links them, so any field added, removed or moved must be changed in
 * both places.
 */
package com.drasavia.health.model_home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：药物详情页面
 */
public class DrugDetailsBean implements Parcelable {

    //药品注意
    private String attention;
    //条形码
    private String barCode;
    //是否公共药物字典
    private int commonDrug;
    //创建时间
    private String createTime;
    //创建人
    private long createUserPid;
    //是否自定义药物类型
    private int customDrug;
    //每日用药量（粒）
    private double dailyDose;
    //每日用药频率（天）
    private int dailyUsage;
    //成分
    private String drugComposition;
    //功效
    private String drugEffect;
    //药品名称
    private String drugName;
    //药品类型
    private String drugType;
    //疗效监测建议
    private String efficacyMonitorAdvice;
    //药品英文名称
    private String englishName;
    //通用名称
    private String genericName;
    //生产厂家
    private String manufacturer;
    //用药时间
    private String medicationTime;
    //用药途径
    private String medicationWay;
    //包装数量=几瓶/几袋
    private int packCount;

    //药丸规格
    private double packSpecificationCount;
    //规格单位 = 粒/片
    private int packSpecificationUnit;
    //包装子规格 = 一瓶中有几粒/几片
    private int packSubCount;
    //子单位 = 粒/片
    private int packSubUnit;
    //总单位 = 瓶/袋
    private int packTotalUnit;
    //包装类型
    private int packType;
    //包装单位 = 包装数量的单位
    private int packUnit;
    //图片
    private String picture;
    //图片集合
    private String pictures;
    /**
     * Long id with no comment of its own; like every numeric field it stays 0 until a setter or
     * the Parcel constructor assigns it.
     */
    private long pid;
    //推荐ids
    private String recommendation;
    //备注
    private String remark;
    //规格单位中文名称
    private String specificationUnitName;
    //子单位中文名称
    private String subUnitName;
    //总单位中文名称
    private String totalUnitName;
    //包装单位名称
    private String unitName;
    //不良反应
    private String untowardEffect;
    //版本号
    private int version;

    public String getAttention() {
        return attention;
    }

    /**
     * Each setter stores its argument as given and returns this, so calls can be chained, for
     * example new DrugDetailsBean().setDrugName(n).setBarCode(c); nothing is checked or trimmed.
     */
    public DrugDetailsBean setAttention(String attention) {
        this.attention = attention;
        return this;
    }

    public String getBarCode() {
        return barCode;
    }

    public DrugDetailsBean setBarCode(String barCode) {
        this.barCode = barCode;
        return this;
    }

    public int getCommonDrug() {
        return commonDrug;
    }

    /**
     * Any int is accepted here; nothing limits the flag to 0 or 1, so readers must decide how
     * other values are treated.
     */
    public DrugDetailsBean setCommonDrug(int commonDrug) {
        this.commonDrug = commonDrug;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public DrugDetailsBean setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public long getCreateUserPid() {
        return createUserPid;
    }

    public DrugDetailsBean setCreateUserPid(long createUserPid) {
        this.createUserPid = createUserPid;
        return this;
    }

    public int getCustomDrug() {
        return customDrug;
    }

    /**
     * Same as commonDrug: the int is stored unchecked and no rule ties it to commonDrug.
     */
    public DrugDetailsBean setCustomDrug(int customDrug) {
        this.customDrug = customDrug;
        return this;
    }

    public double getDailyDose() {
        return dailyDose;
    }

    /**
     * Kept as a double so a fractional amount such as 0.5 is stored exactly and survives the
     * Parcel round trip unchanged.
     */
    public DrugDetailsBean setDailyDose(double dailyDose) {
        this.dailyDose = dailyDose;
        return this;
    }

    public int getDailyUsage() {
        return dailyUsage;
    }

    /**
     * Zero or negative counts are accepted; any division by this value must guard against 0
     * itself.
     */
    public DrugDetailsBean setDailyUsage(int dailyUsage) {
        this.dailyUsage = dailyUsage;
        return this;
    }

    public String getDrugComposition() {
        return drugComposition;
    }

    public DrugDetailsBean setDrugComposition(String drugComposition) {
        this.drugComposition = drugComposition;
        return this;
    }

    public String getDrugEffect() {
        return drugEffect;
    }

    public DrugDetailsBean setDrugEffect(String drugEffect) {
        this.drugEffect = drugEffect;
        return this;
    }

    public String getDrugName() {
        return drugName;
    }

    public DrugDetailsBean setDrugName(String drugName) {
        this.drugName = drugName;
        return this;
    }

    public String getDrugType() {
        return drugType;
    }

    public DrugDetailsBean setDrugType(String drugType) {
        this.drugType = drugType;
        return this;
    }

    public String getEfficacyMonitorAdvice() {
        return efficacyMonitorAdvice;
    }

    public DrugDetailsBean setEfficacyMonitorAdvice(String efficacyMonitorAdvice) {
        this.efficacyMonitorAdvice = efficacyMonitorAdvice;
        return this;
    }

    public String getEnglishName() {
        return englishName;
    }

    public DrugDetailsBean setEnglishName(String englishName) {
        this.englishName = englishName;
        return this;
    }

    public String getGenericName() {
        return genericName;
    }

    public DrugDetailsBean setGenericName(String genericName) {
        this.genericName = genericName;
        return this;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public DrugDetailsBean setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public String getMedicationTime() {
        return medicationTime;
    }

    public DrugDetailsBean setMedicationTime(String medicationTime) {
        this.medicationTime = medicationTime;
        return this;
    }

    public String getMedicationWay() {
        return medicationWay;
    }

    public DrugDetailsBean setMedicationWay(String medicationWay) {
        this.medicationWay = medicationWay;
        return this;
    }

    public int getPackCount() {
        return packCount;
    }

    /**
     * Stored on its own; no rule here keeps packCount, packSubCount and packSpecificationCount
     * consistent with each other.
     */
    public DrugDetailsBean setPackCount(int packCount) {
        this.packCount = packCount;
        return this;
    }

    public double getPackSpecificationCount() {
        return packSpecificationCount;
    }

    /**
     * A double, unlike the other pack counts, so a value such as 2.5 is kept.
     */
    public DrugDetailsBean setPackSpecificationCount(double packSpecificationCount) {
        this.packSpecificationCount = packSpecificationCount;
        return this;
    }

    public int getPackSpecificationUnit() {
        return packSpecificationUnit;
    }

    /**
     * The unit codes and their display names (specificationUnitName and the others) are set
     * separately, so changing a code does not update its name.
     */
    public DrugDetailsBean setPackSpecificationUnit(int packSpecificationUnit) {
        this.packSpecificationUnit = packSpecificationUnit;
        return this;
    }

    public int getPackSubCount() {
        return packSubCount;
    }

    public DrugDetailsBean setPackSubCount(int packSubCount) {
        this.packSubCount = packSubCount;
        return this;
    }

    public int getPackSubUnit() {
        return packSubUnit;
    }

    public DrugDetailsBean setPackSubUnit(int packSubUnit) {
        this.packSubUnit = packSubUnit;
        return this;
    }

    public int getPackTotalUnit() {
        return packTotalUnit;
    }

    public DrugDetailsBean setPackTotalUnit(int packTotalUnit) {
        this.packTotalUnit = packTotalUnit;
        return this;
    }

    public int getPackType() {
        return packType;
    }

    public DrugDetailsBean setPackType(int packType) {
        this.packType = packType;
        return this;
    }

    public int getPackUnit() {
        return packUnit;
    }

    public DrugDetailsBean setPackUnit(int packUnit) {
        this.packUnit = packUnit;
        return this;
    }

    public String getPicture() {
        return picture;
    }

    public DrugDetailsBean setPicture(String picture) {
        this.picture = picture;
        return this;
    }

    public String getPictures() {
        return pictures;
    }

    /**
     * One String, not a list; this class does no splitting or parsing of it.
     */
    public DrugDetailsBean setPictures(String pictures) {
        this.pictures = pictures;
        return this;
    }

    public long getPid() {
        return pid;
    }

    public DrugDetailsBean setPid(long pid) {
        this.pid = pid;
        return this;
    }

    public String getRecommendation() {
        return recommendation;
    }

    /**
     * Kept as one String; any splitting into separate ids happens outside this class.
     */
    public DrugDetailsBean setRecommendation(String recommendation) {
        this.recommendation = recommendation;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public DrugDetailsBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getSpecificationUnitName() {
        return specificationUnitName;
    }

    public DrugDetailsBean setSpecificationUnitName(String specificationUnitName) {
        this.specificationUnitName = specificationUnitName;
        return this;
    }

    public String getSubUnitName() {
        return subUnitName;
    }

    public DrugDetailsBean setSubUnitName(String subUnitName) {
        this.subUnitName = subUnitName;
        return this;
    }

    public String getTotalUnitName() {
        return totalUnitName;
    }

    public DrugDetailsBean setTotalUnitName(String totalUnitName) {
        this.totalUnitName = totalUnitName;
        return this;
    }

    public String getUnitName() {
        return unitName;
    }

    public DrugDetailsBean setUnitName(String unitName) {
        this.unitName = unitName;
        return this;
    }

    public String getUntowardEffect() {
        return untowardEffect;
    }

    public DrugDetailsBean setUntowardEffect(String untowardEffect) {
        this.untowardEffect = untowardEffect;
        return this;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Stored as given; no comparison or increment is done here.
     */
    public DrugDetailsBean setVersion(int version) {
        this.version = version;
        return this;
    }


    /**
     * 0 means the parcel holds no file descriptors, which is true because only Strings and
     * primitives are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with DrugDetailsBean(Parcel): that constructor reads back by
     * position, not by name, so a field written out of step would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns null for it, so unset text fields come
        // back as null.
        dest.writeString(this.attention);
        dest.writeString(this.barCode);
        dest.writeInt(this.commonDrug);
        dest.writeString(this.createTime);
        dest.writeLong(this.createUserPid);
        dest.writeInt(this.customDrug);
        dest.writeDouble(this.dailyDose);
        dest.writeInt(this.dailyUsage);
        dest.writeString(this.drugComposition);
        dest.writeString(this.drugEffect);
        dest.writeString(this.drugName);
        dest.writeString(this.drugType);
        dest.writeString(this.efficacyMonitorAdvice);
        dest.writeString(this.englishName);
        dest.writeString(this.genericName);
        dest.writeString(this.manufacturer);
        dest.writeString(this.medicationTime);
        dest.writeString(this.medicationWay);
        dest.writeInt(this.packCount);
        dest.writeDouble(this.packSpecificationCount);
        dest.writeInt(this.packSpecificationUnit);
        dest.writeInt(this.packSubCount);
        dest.writeInt(this.packSubUnit);
        dest.writeInt(this.packTotalUnit);
        dest.writeInt(this.packType);
        dest.writeInt(this.packUnit);
        dest.writeString(this.picture);
        dest.writeString(this.pictures);
        // Written with writeLong, so the constructor must read it with readLong at the same
        // position; reading it as an int would misalign all later fields.
        dest.writeLong(this.pid);
        dest.writeString(this.recommendation);
        dest.writeString(this.remark);
        dest.writeString(this.specificationUnitName);
        dest.writeString(this.subUnitName);
        dest.writeString(this.totalUnitName);
        dest.writeString(this.unitName);
        dest.writeString(this.untowardEffect);
        // Last value in the parcel; any new field must be added after it in both methods, or both
        // orders must change together.
        dest.writeInt(this.version);
    }

    /**
     * Leaves every String null and every number 0 or 0.0, so callers fill the bean through the
     * setters.
     */
    public DrugDetailsBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; for example attention is read
     * first and version last, matching the writes.
     */
    protected DrugDetailsBean(Parcel in) {
        this.attention = in.readString();
        this.barCode = in.readString();
        this.commonDrug = in.readInt();
        this.createTime = in.readString();
        this.createUserPid = in.readLong();
        this.customDrug = in.readInt();
        // Type of each read must equal the type written: readDouble here pairs with
        // writeDouble(dailyDose).
        this.dailyDose = in.readDouble();
        this.dailyUsage = in.readInt();
        this.drugComposition = in.readString();
        this.drugEffect = in.readString();
        this.drugName = in.readString();
        this.drugType = in.readString();
        this.efficacyMonitorAdvice = in.readString();
        this.englishName = in.readString();
        this.genericName = in.readString();
        this.manufacturer = in.readString();
        this.medicationTime = in.readString();
        this.medicationWay = in.readString();
        this.packCount = in.readInt();
        this.packSpecificationCount = in.readDouble();
        this.packSpecificationUnit = in.readInt();
        this.packSubCount = in.readInt();
        this.packSubUnit = in.readInt();
        this.packTotalUnit = in.readInt();
        this.packType = in.readInt();
        this.packUnit = in.readInt();
        this.picture = in.readString();
        this.pictures = in.readString();
        this.pid = in.readLong();
        this.recommendation = in.readString();
        this.remark = in.readString();
        this.specificationUnitName = in.readString();
        this.subUnitName = in.readString();
        this.totalUnitName = in.readString();
        this.unitName = in.readString();
        this.untowardEffect = in.readString();
        this.version = in.readInt();
    }

    /**
     * Android finds this public static final field named CREATOR by reflection to rebuild beans
     * from a Parcel; renaming or removing it breaks unparcelling.
     */
    public static final Creator<DrugDetailsBean> CREATOR = new Creator<DrugDetailsBean>() {
        @Override
        public DrugDetailsBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so all field reading stays in one place.
            return new DrugDetailsBean(source);
        }

        @Override
        public DrugDetailsBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for example size 3 gives three
            // null slots for the framework to fill.
            return new DrugDetailsBean[size];
        }
    };
}
