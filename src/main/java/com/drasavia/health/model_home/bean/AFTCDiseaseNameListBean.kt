/*
 * Carries a list of disease names as plain strings.
 */
package com.drasavia.health.model_home.bean

data class AFTCDiseaseNameListBean(
    val diseaseNameList: List<String>
)
