package com.drasavia.health.model_home.bean;

/**
 * 血栓预防 (atrialFibrillationTreatment/thrombusPrevention); no member of it is read.
 */
public class AFTreatmentABean {
}
