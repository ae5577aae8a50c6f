/*
 * Turns an RxJava stream of BaseData replies into subclass callbacks and brackets each request
 * with loading state: subscription switches it on, and either terminal event switches it off.
 */
package com.drasavia.health.utils.net

import android.content.Context
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 统一处理 BaseData: 成功码 (ConstNet 的 20000/200/1) -> onSuccess, 其它 -> onBusinessFailure,
 * 请求异常 -> onFailure (RxExceptionUtil 的提示); onProgress 在开始和结束时调用
 */
abstract class BaseObserver<T>(protected val context: Context) : Observer<BaseData<T>> {

    override fun onSubscribe(d: Disposable) {
        onProgress(true)
    }

    override fun onNext(t: BaseData<T>) {
        when (t.code) {
            // A null code matches none of the success codes and reaches onBusinessFailure as an
            // empty string; a null message is passed the same way.
            NET_CODE_20000, NET_CODE_200, NET_CODE_1 -> onSuccess(t)
            else -> onBusinessFailure(t.code ?: "", t.msg ?: "")
        }
    }

    override fun onError(e: Throwable) {
        onProgress(false)
        // Loading is switched off before onFailure runs, so the failure handler always finds
        // progress already ended.
        onFailure(e, RxExceptionUtil.exceptionHandler(e))
    }

    override fun onComplete() {
        onProgress(false)
    }

    // Java 子类按 BaseData<T> 覆写
    abstract fun onSuccess(data: BaseData<@JvmSuppressWildcards T>)

    abstract fun onBusinessFailure(code: String, msg: String)

    abstract fun onFailure(e: Throwable, errorMsg: String)

    abstract fun onProgress(isLoading: Boolean)
}
