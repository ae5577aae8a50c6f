/*
 * Carries a selected subset of one drug's data: its dictionary pid, name, picture, daily frequency
 * and dose, the four pack unit codes and their display names. All thirteen fields are set at once
 * through the only constructor and can be changed later through chainable setters. It implements
 * neither Parcelable nor Serializable, so it can only be passed as an in-memory object.
 */
package com.drasavia.health.model_home.bean;

/**
 * 描述：药物信息界面传给家庭药箱信息
 */
public class DrugEventBusBean {

    //药物字典pid
    private long drugDictPid;
    //药品名称
    private String drugName;
    //药品图片
    private String drugPicture;
    //每日用药频率
    private int dailyFrequency;
    //每日多少粒
    private double dailyDose;
    //规格单位 = 粒
    private int packSpecificationUnit;
    //总单位 = 瓶/袋
    private int packTotalUnit;
    //包装单位 = 一瓶/一袋
    private int packUnit;
    //子单位 = 一瓶有多少粒/一袋有多少粒
    private int packSubUnit;
    //规格单位中文名称
    private String specificationUnitName;
    //总单位中文名称
    private String totalUnitName;
    //包装单位名称
    private String unitName;
    //子单位中文名称
    private String subUnitName;

    /**
     * There is no no-arg constructor, so every value must be supplied here; the four int unit
     * codes follow each other, and swapping two of them still compiles, so argument order must
     * match the parameter list exactly.
     */
    public DrugEventBusBean(long drugDictPid,
                            String drugName,
                            String drugPicture,
                            int dailyFrequency,
                            double dailyDose,
                            int packSpecificationUnit,
                            int packTotalUnit,
                            int packUnit,
                            int packSubUnit,
                            String specificationUnitName,
                            String totalUnitName,
                            String unitName,
                            String subUnitName) {
        this.drugDictPid = drugDictPid;
        this.drugName = drugName;
        this.drugPicture = drugPicture;
        this.dailyFrequency = dailyFrequency;
        // dailyDose is a double and dailyFrequency an int, so a fractional dose such as 1.5 is
        // kept while the frequency must be whole.
        this.dailyDose = dailyDose;
        this.packSpecificationUnit = packSpecificationUnit;
        this.packTotalUnit = packTotalUnit;
        this.packUnit = packUnit;
        this.packSubUnit = packSubUnit;
        this.specificationUnitName = specificationUnitName;
        this.totalUnitName = totalUnitName;
        this.unitName = unitName;
        this.subUnitName = subUnitName;
    }

    public long getDrugDictPid() {
        return drugDictPid;
    }

    /**
     * Setters store the value unchecked and return this for chaining.
     */
    public DrugEventBusBean setDrugDictPid(long drugDictPid) {
        this.drugDictPid = drugDictPid;
        return this;
    }

    public String getDrugName() {
        return drugName;
    }

    public DrugEventBusBean setDrugName(String drugName) {
        this.drugName = drugName;
        return this;
    }

    public String getDrugPicture() {
        return drugPicture;
    }

    public DrugEventBusBean setDrugPicture(String drugPicture) {
        this.drugPicture = drugPicture;
        return this;
    }

    public int getDailyFrequency() {
        return dailyFrequency;
    }

    public DrugEventBusBean setDailyFrequency(int dailyFrequency) {
        this.dailyFrequency = dailyFrequency;
        return this;
    }

    public double getDailyDose() {
        return dailyDose;
    }

    public DrugEventBusBean setDailyDose(double dailyDose) {
        this.dailyDose = dailyDose;
        return this;
    }

    public int getPackSpecificationUnit() {
        return packSpecificationUnit;
    }

    public DrugEventBusBean setPackSpecificationUnit(int packSpecificationUnit) {
        this.packSpecificationUnit = packSpecificationUnit;
        return this;
    }

    public int getPackTotalUnit() {
        return packTotalUnit;
    }

    public DrugEventBusBean setPackTotalUnit(int packTotalUnit) {
        this.packTotalUnit = packTotalUnit;
        return this;
    }

    public int getPackUnit() {
        return packUnit;
    }

    public DrugEventBusBean setPackUnit(int packUnit) {
        this.packUnit = packUnit;
        return this;
    }

    public int getPackSubUnit() {
        return packSubUnit;
    }

    /**
     * Unit codes and their names are set independently; no setter keeps a code and its name in
     * step.
     */
    public DrugEventBusBean setPackSubUnit(int packSubUnit) {
        this.packSubUnit = packSubUnit;
        return this;
    }

    public String getSpecificationUnitName() {
        return specificationUnitName;
    }

    public DrugEventBusBean setSpecificationUnitName(String specificationUnitName) {
        this.specificationUnitName = specificationUnitName;
        return this;
    }

    public String getTotalUnitName() {
        return totalUnitName;
    }

    public DrugEventBusBean setTotalUnitName(String totalUnitName) {
        this.totalUnitName = totalUnitName;
        return this;
    }

    public String getUnitName() {
        return unitName;
    }

    public DrugEventBusBean setUnitName(String unitName) {
        this.unitName = unitName;
        return this;
    }

    public String getSubUnitName() {
        return subUnitName;
    }

    public DrugEventBusBean setSubUnitName(String subUnitName) {
        this.subUnitName = subUnitName;
        return this;
    }
}
