/*
 * Supplies RxJava ObservableTransformers, used with compose, that run upstream work on the io
 * scheduler and deliver results on the Android main thread. The Context variant also ends the
 * stream when an RxLifecycle activity is destroyed, via composeContext. The RxFragment variant
 * binds to the fragment's lifecycle. The no-argument variant adds no binding, so the subscription
 * lasts until the stream ends or is disposed.
 */
package com.drasavia.health.utils.net

import android.content.Context

import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.RxActivity
import com.trello.rxlifecycle2.components.RxFragment
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragmentActivity

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxHelper {

    fun <T> observableIO2Main(context: Context): ObservableTransformer<T, T> {
        // The scheduler operators are applied first and the lifecycle binding wraps the result.
        // subscribeOn decides where the upstream subscription runs regardless of where it sits in
        // the chain.
        return ObservableTransformer { upstream ->
            composeContext(
                context,
                upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            )
        }
    }

    /**
     * Rx io线程 주변 스케줄러
     *
     * @param <T> 이벤트 유형
     * @return 변환
    </T> */
    fun <T> observableIO2Main(rxFragment: RxFragment): ObservableTransformer<T, T> {
        // bindToLifecycle lets RxFragment choose the ending event from the lifecycle state at
        // subscription time, rather than a fixed DESTROY.
        return ObservableTransformer { upstream ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxFragment.bindToLifecycle())
        }
    }

    /**
     * Rx io线程 주변 스케줄러
     *
     * @param <T> 이벤트 유형
     * @return 변환
    </T> */
    fun <T> observableIO2Main(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    // 若context是Rx生命周期Activity，则在其销毁时结束订阅
    internal fun <T> composeContext(
        context: Context,
        observable: Observable<T>
    ): ObservableSource<T> {
        // Only these three RxLifecycle activity types are recognised. Any other Context, such as
        // an application context or a plain Activity, gets the stream back unbound, so it can
        // outlive the screen.
        if (context is RxActivity) {
            return observable.compose((context as RxActivity).bindUntilEvent(ActivityEvent.DESTROY))
        } else if (context is RxFragmentActivity) {
            return observable.compose((context as RxFragmentActivity).bindUntilEvent(ActivityEvent.DESTROY))
        } else if (context is RxAppCompatActivity) {
            return observable.compose((context as RxAppCompatActivity).bindUntilEvent(ActivityEvent.DESTROY))
        } else {
            return observable
        }
    }
}
