/*
 * Declares the Retrofit endpoints that RetorfitToolsMAFA turns into a working client through
 * create. POST methods name a path constant from ServiceApiKt, resolved against the base URL, and
 * send a Map as the JSON-style body. GET methods carry no path, and callers pass it, with any
 * query string, through @Url at call time. Each call yields an RxJava Observable of BaseData,
 * through the RxJava2 call adapter and DataConverterFactory. Callers would typically compose it
 * with RxHelper.observableIO2Main and turn failures into text with
 * RxExceptionUtil.exceptionHandler.
 */
package com.drasavia.health.utils.net

import com.drasavia.health.data.AIAFLastedInfoBean
import com.drasavia.health.data.AIAFTrendBean
import com.drasavia.health.data.AiAfQABean
import com.drasavia.health.data.AiAfWarnBean
import com.drasavia.health.data.Answer
import com.drasavia.health.data.HiresearchBean
import com.drasavia.health.data.PageAIAFLastedInfoBean
import com.drasavia.health.data.PushFromWarnBean
import com.drasavia.health.data.QuestionVo
import com.drasavia.health.data.SaveAnswersResultBean
import com.drasavia.health.data.SuspendedWindowBean
import com.drasavia.health.data.ThirdPartyServiceCode
import com.drasavia.health.data.UrlShortBean
import com.drasavia.health.model_home.bean.EcgDiagram
import com.drasavia.health.model_home.bean.EcgObject

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

@JvmSuppressWildcards // Retrofit refuses wildcard @Body types (Map<String, ?>)
interface ServiceApi {


    /**
     *热力表单填写
     */
    @POST(APIMAFAFillLayoutForm)
    fun APIMAFAFillLayoutForm(@Body body: Map<String, Any?>): Observable<BaseData<String>>


    /**
     *默认请求 url
     */
    @GET
    fun APIThirdPartyServiceCode(@Url url: String): Observable<BaseData<ThirdPartyServiceCode>>


    /**
     *默认请求 url
     */
    @GET
    fun APIRehabilitationAlert(@Url url: String): Observable<BaseData<String>>?


    /**
     *同意使用服务
     */
    @POST(APIAgreeUsingLingDe)
    fun APIAgreeToUseLingDe(@Body body: Map<String, Any?>): Observable<BaseData<ThirdPartyServiceCode>>

    /**
     *问卷调查
     * 根据患者ID获取患者所有问卷
     */
    @GET
    fun APIgetQuestionVoByUserPid(@Url url: String): Observable<BaseData<QuestionVo>>

    /**
     * 患者填写的问卷数据查询
     */
    @GET
    fun APIgetAnswersByQuestionnaire(@Url url: String): Observable<BaseData<List<Answer>>>


    /**
     * 保存26问页面问卷填写的数据
     */
    @POST(APIsaveOtherAnswers)
    fun APIsaveOtherAnswers(@Body body: Map<String, Any?>): Observable<BaseData<SaveAnswersResultBean>>

    /**
     * 导出26问报告
     */
    @GET
    fun APIgetResultByQuestionnaire26(@Url url: String): Observable<BaseData<String>>

    /**
     * 获取hi科研患者信息
     */
    @GET
    fun APImafaSelectHiresearch(@Url uniqueId: String): Observable<BaseData<List<HiresearchBean>>>

    /**
     * 弹窗是否需要弹出以及弹出的内容
     */
    @GET()
    fun APIgetPopupFromWarn(@Url url: String): Observable<BaseData<PushFromWarnBean>>

    /**
     * 获取AI房颤预测信息列表数据
     */
    @GET
    fun APImafaSelectAiAfWInfoPage(@Url url: String): Observable<BaseData<PageAIAFLastedInfoBean>>

    /**
     * 获取AI房颤预测信息列表最新数据
     */
    @GET
    fun APmafaGetLastedInfoByDate(@Url url: String): Observable<BaseData<AIAFLastedInfoBean>>

    /**
     * 获取AI房颤预测提醒内容
     */
    @GET
    fun APIgetAiAfWarnContent(@Url uid: String): Observable<BaseData<String>>

    /**
     * 获取AI房颤风险趋势
     */
    @GET
    fun APgetAiAfTrend(@Url uid: String): Observable<BaseData<AIAFTrendBean>>

    /**
     * 获取AI房颤预测自定义AI房颤风险趋势
     */
    @GET
    fun APIgetAiAfWarnTrend(@Url uid: String): Observable<BaseData<AiAfWarnBean>>

    /**
     * 提交AI房颤预测反馈
     */
    @POST(APIsendAiAfFeedRecord)
    fun APIsendAiAfFeedRecord(@Body body: Map<String, Any?>): Observable<BaseData<String>>

    /**
     * 提交房颤防治日志
     */
    @POST(APIsaveAfInterventionsRecord)
    fun APIsaveAfInterventionsRecord(@Body body: Map<String, Any?>): Observable<BaseData<String>>

    /**
     * 分页查询AI房颤问答
     */
    @GET
    fun APImafaSelectAfQaPage(@Url uid: String): Observable<BaseData<AiAfQABean>>

    /**
     * 查询某个心电数据 详情
     */
    @GET
    fun APIgetEcgDataByPID(@Url uid: String): Observable<BaseData<String>>

    /**
     * 查询用户 心电数据 最新
     */
    @GET
    fun APIgetEcgDataLatest(@Url uid: String): Observable<BaseData<EcgDiagram>>

    /**
     * 查询用户 心电数据 历史列表
     */
    @GET
    fun APIgetEcgDataHistoryList(@Url uid: String): Observable<BaseData<EcgObject>>

    /**
     * 根据用户pid获取短链
     */
    @GET
    fun APIgetShortUrlInfoByPid(@Url uid: String?): Observable<BaseData<UrlShortBean>>

    /**
     * 获取悬浮窗信息
     */
    @GET
    fun APIgetSuspendedWindow(@Url uid: String?): Observable<BaseData<MutableList<SuspendedWindowBean?>?>?>?
}
