package com.drasavia.health.model_home.bean;

/**
 * 症状管理 (atrialFibrillationTreatment/symptomManagement); no member of it is read.
 */
public class AFTreatmentBBean {
}
