/*
 * Holds the base URLs and relative endpoint paths for the network layer. RetorfitToolsMAFA picks a
 * MAFA base by the debug flag when no server URL is configured. Each base ends in a slash and each
 * path has no leading slash, so layout/fillLayoutForm resolves to …/app/layout/fillLayoutForm; a
 * leading slash would resolve from the host root instead. Only constants named in ServiceApi's
 * @POST annotations are bound there, while GET paths arrive through @Url.
 */
package com.drasavia.health.utils.net

// 测试环境
const val BASE_URL_DEV = "https://beta.service.example/health/"

// 正式环境
const val BASE_URL = "https://api.service.example/health/"

// 测试环境
const val BASE_URL_DEV_MAFA = "https://dev-api.service.example:443/app/"

// 正式环境
const val BASE_URL_MAFA = "https://api.service.example/app/"

/**
 * 同意使用服务
 */
const val APIAgreeUsingLingDe = "open/userAuth"

/**
 *默认请求  获取患者康复提醒 URL
 */
const val APIRehabilitationAlertCount =
    "postoperativeFollowUp/getRecoveryPlanStatusByPatientPid"


/**
 *默认请求  获取第三方登录页面 URL
 */
const val APIgetThirdPartyServiceCode = "open/getAuthCode"


/**
 *热力表单填写 URL
 */
const val APIMAFAFillLayoutForm = "layout/fillLayoutForm"


/**
 * 获取患者问卷数据URL
 */
const val APIgetQuestionVoByUserPid = "questionnaire/getQuestionVoByUserPid"

/**
 * 获取26问患者填写的问卷数据URL
 */
const val APIgetAnswersByQuestionnaire = "answer/getAnswersByQuestionnaire"


/**
 * 提交26问问卷填写的数据URL
 */
const val APIsaveOtherAnswers = "answer/saveAnswers2"

/**
 * 导出26问报告URL
 */
const val APIgetResultByQuestionnaire26 = "questionnaire/getResultByQuestionnaire26"


/**
 * 获取hi科研患者信息URL
 */
const val APImafaSelectHiresearch = "user/selectHiresearch"

/**
 * 获取hi科研患者心电图列表通用URL
 */
const val APIgetECGHistoryList = "hiresearchEcg/selectEcgDataPage"

/**
 * 获取hi科研患者心电图最新识别图列表通用URL
 */
const val APIgetECGLatestList = "hiresearch/lastECGData"


/**
 * 获取弹窗实体类
 */
const val APIgetPopupFromWarn = "aiAtrialFibrillationWarning/getPopupFromWarn"

/**
 * The paths from here to APImafaSelectAfQaPage share the aiAtrialFibrillationWarning prefix, so
 * renaming that prefix means editing each of them.
 */
const val APImafaSelectAiAfWInfoPage =
    "aiAtrialFibrillationWarning/selectAiAfWInfoPage"

const val APgetAiAfTrend =
    "aiAtrialFibrillationWarning/getAiAfTrend"

const val APmafaGetLastedInfoByDate =
    "aiAtrialFibrillationWarning/getLastedInfoByDate"

const val APIgetAiAfWarnContent =
    "aiAtrialFibrillationWarning/getAiAfWarnContent"
const val APIgetAiAfWarnTrend =
    "aiAtrialFibrillationWarning/getAiAfWarnTrend"

const val APIsendAiAfFeedRecord =
    "aiAtrialFibrillationWarning/sendAiAfFeedRecord"

const val APIsaveAfInterventionsRecord =
    "aiAtrialFibrillationWarning/saveAfInterventionsRecord"

const val APImafaSelectAfQaPage =
    "aiAtrialFibrillationWarning/selectAfQaPage"

const val APIgetECGDetail = "hiresearchEcg/getEcgDataDetailByPid"

//根据用户 pid 获取短链
const val APIgetShortUrlInfoByPid = "s/getShortUrlInfoByPid"

//获取悬浮窗信息
const val APIgetSuspendedWindow = "module/getSuspendedWindow"

const val APIocrAuditList =
    "ocr/ocrAuditList"
