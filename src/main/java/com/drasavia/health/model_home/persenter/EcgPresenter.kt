/*
 * Fetches pages of ECG history and single ECG diagrams from the server, and hands every outcome to
 * the EcgContract.View given at construction. Each request builds a query map, turns it into a URL
 * with mergeGetUrl, applies RxHelper's transformer and subscribes with a BaseObserver. The
 * observer's success, business-failure, failure and progress callbacks go to the view, tagged with
 * an endpoint path. Detail responses arrive as a compressed string, so decompress turns them into
 * an EcgDiagram in a second Observable chain. The two "latest" methods chain two requests: the
 * first finds a pid, the second fetches and decompresses that record's detail.
 */
package com.drasavia.health.model_home.persenter

import android.content.Context
import com.zenlenix.utils.JsonUtils
import com.zenlenix.utils.PakoUtils
import com.drasavia.health.model_home.bean.EcgDiagram
import com.drasavia.health.model_home.bean.EcgObject
import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.RetorfitTools
import com.drasavia.health.utils.net.RetorfitToolsMAFA
import com.drasavia.health.utils.net.RxHelper
import com.drasavia.health.utils.net.mergeGetUrl
import io.reactivex.Observable

/**
 * Keeps no state besides context and view, so calls can overlap and their callbacks may reach the
 * view in any order.
 */
class EcgPresenter(
    private val context: Context,
    private val view: EcgContract.View
) : EcgContract.Data {

    /**
     * Requests one page of history and passes the response's data field to psEcgHistoryList
     * unchanged, including when it is null.
     */
    override fun getEcgHistoryList(pageNum: Int, pageSize: Int, userPid: Long) {
        val map = mutableMapOf<String, Any>().apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            put("userPid", userPid)
        }
        // The paged list goes through RetorfitToolsMAFA, while every detail request below goes
        // through RetorfitTools.getInstanceNoEncrypt.
        val call = RetorfitToolsMAFA.getInstance(context)
            .APIgetEcgDataHistoryList(mergeGetUrl("hiresearchEcg/selectEcgDataPage", map))
        call.compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<EcgObject>(context) {
                override fun onSuccess(data: BaseData<EcgObject>) {
                    view.psEcgHistoryList(data.data)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    // The endpoint path is the first argument of every view callback, which lets
                    // one view tell apart the results of different requests.
                    view.psBusinessError("hiresearchEcg/selectEcgDataPage", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("hiresearchEcg/selectEcgDataPage", errorMsg)
                }

                // Called with true when the request starts and false when it ends, so the view can
                // show or hide loading under this key.
                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("hiresearchEcg/selectEcgDataPage", isLoading)
                }
            })
    }

    /**
     * Loads one record by pid; the server returns the diagram as a compressed string, which is
     * decoded before psEcgDetail is called.
     */
    override fun getEdgDetail(pid: Long) {
        // Unlike the paged list, this URL is built with false as the third argument to
        // mergeGetUrl.
        val map = mutableMapOf("pid" to pid)
        val call = RetorfitTools.getInstanceNoEncrypt(context)
            .APIgetEcgDataByPID(
                mergeGetUrl("hiresearchEcg/getEcgDataDetailByPid", map, false)
            )
        call.compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<String>(context) {
                override fun onSuccess(data: BaseData<String>) {
                    // Decompressing runs in its own chain after the network call succeeds. If
                    // decompress returns null, RxJava 2's map throws a NullPointerException, so a
                    // missing or undecodable body reaches the error lambda instead of psEcgDetail.
                    Observable.just(data.data)
                        .map { decompress(it) }
                        .compose(RxHelper.observableIO2Main())
                        .subscribe(
                            { data ->
                                view.psEcgDetail(data)
                            }, {
                                // This error uses the same endpoint key as a network failure, so
                                // the view can only tell the two apart by the message text.
                                view.psShowErrorMsg(
                                    "hiresearchEcg/getEcgDataDetailByPid",
                                    "解压数据失败"
                                )
                            }
                        )
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("hiresearchEcg/getEcgDataDetailByPid", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("hiresearchEcg/getEcgDataDetailByPid", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("hiresearchEcg/getEcgDataDetailByPid", isLoading)
                }
            })
    }

    /**
     * Finds the newest record in two steps: it asks for page 1 with page size 1 and takes the pid
     * of its only record, then loads that record's detail.
     */
    override fun getLatestEcgDetail(userPid: Long) {
        val map = mutableMapOf<String, Any>().apply {
            // With pageNum 1 and pageSize 1, records holds at most one entry, so firstOrNull picks
            // the record the server lists first.
            put("pageNum", 1)
            put("pageSize", 1)
            put("userPid", userPid)
        }

        RetorfitToolsMAFA.getInstance(context)
            .APIgetEcgDataHistoryList(mergeGetUrl("hiresearchEcg/selectEcgDataPage", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<EcgObject>(context) {
                override fun onSuccess(data: BaseData<EcgObject>) {
                    // 获取最近的心电数据
                    val latestPid = data.data.records?.firstOrNull()?.pid
                    // When there are no records, the view gets psLatestEcgDetail(null) and no
                    // detail request is sent, so an empty history is not shown as an error.
                    if (latestPid == null) {
                        view.psLatestEcgDetail(null)
                        return
                    }

                    // The nested request starts only after the first one succeeds. Its progress
                    // callbacks use the detail key, so the view sees two loading cycles under
                    // different keys.
                    RetorfitTools.getInstanceNoEncrypt(context)
                        .APIgetEcgDataByPID(
                            mergeGetUrl(
                                "hiresearchEcg/getEcgDataDetailByPid",
                                hashMapOf("pid" to latestPid),
                                false
                            )
                        )
                        .compose(RxHelper.observableIO2Main(context))
                        .subscribe(object : BaseObserver<String>(context) {
                            override fun onSuccess(data: BaseData<String>) {
                                Observable.just(data.data)
                                    .map { decompress(it) }
                                    .compose(RxHelper.observableIO2Main())
                                    .subscribe(
                                        { ecgDiagram ->
                                            view.psLatestEcgDetail(ecgDiagram)
                                        },
                                        {
                                            view.psShowErrorMsg(
                                                "hiresearchEcg/getEcgDataDetailByPid",
                                                "解压数据失败"
                                            )
                                        }
                                    )
                            }

                            override fun onBusinessFailure(code: String, msg: String) {
                                view.psBusinessError(
                                    "hiresearchEcg/getEcgDataDetailByPid",
                                    code,
                                    msg
                                )
                            }

                            override fun onFailure(e: Throwable, errorMsg: String) {
                                view.psShowErrorMsg(
                                    "hiresearchEcg/getEcgDataDetailByPid",
                                    errorMsg
                                )
                            }

                            override fun onProgress(isLoading: Boolean) {
                                view.psShowLoading(
                                    "hiresearchEcg/getEcgDataDetailByPid",
                                    isLoading
                                )
                            }
                        })
                }

                // Failures of the first step are reported under the list key; failures of the
                // second step use the detail key.
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("hiresearchEcg/selectEcgDataPage", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("hiresearchEcg/selectEcgDataPage", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("hiresearchEcg/selectEcgDataPage", isLoading)
                }
            })
    }

    /**
     * Asks the lastECGData endpoint for a record by type and optionally by date. Only the pid of
     * the returned EcgDiagram is used; the full diagram is then fetched and decompressed through
     * the detail endpoint, as in getLatestEcgDetail.
     */
    override fun getLatestEcgDetailByDate(userPid: Long, type: Int, date: String?) {
        val map = mutableMapOf<String, Any>().apply {
            put("type", type)
            put("userPid", userPid)
            // A null or empty date is left out of the query. For example, date "" gives a map with
            // only type and userPid.
            if (!date.isNullOrEmpty()) {
                put("date", date)
            }
        }

        RetorfitToolsMAFA.getInstance(context)
            .APIgetEcgDataLatest(mergeGetUrl("hiresearch/lastECGData", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<EcgDiagram>(context) {
                override fun onSuccess(data: BaseData<EcgDiagram>) {
                    // 获取最近的心电数据
                    val latestPid = data.data?.pid
                    if (latestPid == null) {
                        view.psLatestEcgDetail(null)
                        return
                    }

                    RetorfitTools.getInstanceNoEncrypt(context)
                        .APIgetEcgDataByPID(
                            mergeGetUrl(
                                "hiresearchEcg/getEcgDataDetailByPid",
                                hashMapOf("pid" to latestPid),
                                false
                            )
                        )
                        .compose(RxHelper.observableIO2Main(context))
                        .subscribe(object : BaseObserver<String>(context) {
                            override fun onSuccess(data: BaseData<String>) {
                                Observable.just(data.data)
                                    .map { decompress(it) }
                                    .compose(RxHelper.observableIO2Main())
                                    .subscribe(
                                        { ecgDiagram ->
                                            view.psLatestEcgDetail(ecgDiagram)
                                        },
                                        {
                                            view.psShowErrorMsg(
                                                "hiresearchEcg/getEcgDataDetailByPid",
                                                "解压数据失败"
                                            )
                                        }
                                    )
                            }

                            override fun onBusinessFailure(code: String, msg: String) {
                                view.psBusinessError(
                                    "hiresearchEcg/getEcgDataDetailByPid",
                                    code,
                                    msg
                                )
                            }

                            override fun onFailure(e: Throwable, errorMsg: String) {
                                view.psShowErrorMsg(
                                    "hiresearchEcg/getEcgDataDetailByPid",
                                    errorMsg
                                )
                            }

                            override fun onProgress(isLoading: Boolean) {
                                view.psShowLoading(
                                    "hiresearchEcg/getEcgDataDetailByPid",
                                    isLoading
                                )
                            }
                        })
                }

                // Errors from the lastECGData step are reported under the same key as the paged
                // list request.
                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("hiresearchEcg/selectEcgDataPage", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("hiresearchEcg/selectEcgDataPage", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("hiresearchEcg/selectEcgDataPage", isLoading)
                }
            })
    }

    /**
     * Decodes a detail body in two steps: PakoUtils.decompress turns it into a JSON string, and
     * JsonUtils.fromJson parses that into an EcgDiagram. Null input and any exception in either
     * step both return null, so callers cannot tell a missing body from a failed decode.
     */
    private fun decompress(data: String?): EcgDiagram? {
        if (data == null) {
            return null
        }

        var ecgDiagram = ""

        try {
            ecgDiagram = PakoUtils.decompress(data)

            return JsonUtils.fromJson(ecgDiagram, EcgDiagram::class.java)
        } catch (e: Exception) {
            // The exception is only printed; the caller learns of the failure solely through the
            // null return.
            e.printStackTrace()

            return null
        }
    }
}
