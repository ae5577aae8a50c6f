/*
 * Gives every screen one startup order and a set of shared helpers. attachBaseContext reads the
 * saved language and wraps the base context so resources use that locale. onCreate then runs the
 * abstract steps in order: theme, system bar helper, layout, view binding, initialization, events,
 * then extra work. Loading and progress dialogs are created the first time they are shown, reused
 * on later calls and dismissed in onDestroy. Toast, alert and keyboard helpers are public so
 * fragments can reach them through the activity.
 */
package com.drasavia.health.base

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import butterknife.ButterKnife
import com.drasavia.health.R
import com.drasavia.health.utils.loading.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.zenlenix.base.CommonApplication

/**
 * Activity 基类。onCreate 依次调用：setActivityTheme → 创建 mImmersionBar → setContentView()
 * → ButterKnife 绑定 → initialization → bindEvent → doMoreInOnCreate
 */
abstract class BaseActivity : RxAppCompatActivity() {
    @JvmField
    protected val TAG: String = javaClass.simpleName

    /**
     * lateinit: it is set in onCreate before setContentView(), so reading it from
     * attachBaseContext or a field initializer throws UninitializedPropertyAccessException.
     */
    protected lateinit var mImmersionBar: ImmersionBar

    /** 保存的 app 语言：-1 跟随系统，0 中文，1 英文 */
    @JvmField
    protected var mAppLanguage: Int = 0

    /**
     * Both dialogs are null until first shown and are kept afterwards, so repeated show calls
     * reuse one window instead of stacking new ones.
     */
    private var mLoadingDialog: LoadingDialog? = null
    private var mProgressDialog: ProgressDialog? = null

    /** 设置布局（可在此之前使用 mImmersionBar） */
    protected abstract fun setContentView()

    /** 初始化数据与控件 */
    protected abstract fun initialization()

    /** 绑定事件 */
    protected abstract fun bindEvent()

    /** 其余操作，如首次请求 */
    protected abstract fun doMoreInOnCreate()

    /** 在 super.onCreate 之前设置主题 */
    protected open fun setActivityTheme() {
    }

    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so mAppLanguage already holds the saved value when subclasses
        // read it.
        mAppLanguage = BaseApplication.savedLanguage(newBase)
        super.attachBaseContext(BaseApplication.languageContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be applied before super.onCreate, which sets up the window from the
        // current theme.
        setActivityTheme()
        super.onCreate(savedInstanceState)
        mImmersionBar = ImmersionBar.with(this)
        setContentView()
        // Binding needs the views inflated by setContentView(), so it cannot move earlier.
        ButterKnife.bind(this)
        initialization()
        // initialization 中已 finish（如参数缺失）的页面不再绑定事件、不再请求
        if (isFinishing) return
        bindEvent()
        doMoreInOnCreate()
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog windows from outliving the activity
        // window they belong to.
        dismissLoadingDialog()
        dismissProgressDialog()
        super.onDestroy()
    }

    fun showToast(msg: String?) {
        val toast = CommonApplication.getSingleToast()
        toast.setText(msg)
        toast.show()
    }

    fun showLoadingDialog() {
        showLoadingDialog(getString(R.string.loading), true)
    }

    /** true 显示加载框，false 关闭 */
    fun showLoadingDialog(visiable: Boolean) {
        if (visiable) showLoadingDialog() else dismissLoadingDialog()
    }

    fun showLoadingDialog(msg: String, cancelable: Boolean) {
        // The dialog is created on the first call and stored; later calls only change the message
        // and cancelable flag on the same dialog.
        val dialog = mLoadingDialog ?: LoadingDialog(this).also { mLoadingDialog = it }
        dialog.setMessage(msg, cancelable)
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    fun showProgressDialog(msg: String, cancelable: Boolean) {
        // Reused the same way as the loading dialog; message and cancelable are reapplied on every
        // call before show().
        val dialog = mProgressDialog ?: ProgressDialog(this).also { mProgressDialog = it }
        dialog.setMessage(msg)
        dialog.setCancelable(cancelable)
        dialog.show()
    }

    fun dismissProgressDialog() {
        mProgressDialog?.dismiss()
    }

    /**
     * 提示框。为 null 的标题、按钮文字不显示；按钮点击后对话框关闭
     */
    fun showAlertDialog(
        title: String? = null,
        message: String? = null,
        positiveStr: String? = null,
        negativeStr: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        cacelable: Boolean = true
    ) {
        // Kotlin default arguments are not visible to Java without @JvmOverloads, so Java callers
        // such as BaseFragment pass all seven values.
        val builder = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cacelable)
        // A listener without button text is dropped, because a button is only added when its text
        // is non-null.
        if (positiveStr != null) builder.setPositiveButton(positiveStr, positiveListener)
        if (negativeStr != null) builder.setNegativeButton(negativeStr, negativeListener)
        builder.show()
    }

    /** 隐藏软键盘（当前获得焦点的控件） */
    fun forceHideKeyboard() {
        // With nothing focused, the decor view still supplies a window token, so the call never
        // gets a null view.
        val view = currentFocus ?: window.decorView
        inputMethodManager().hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(editText: EditText) {
        // Focus comes first because the input method is shown for the focused view. SHOW_IMPLICIT
        // marks this as a request the user did not make directly.
        editText.requestFocus()
        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(editText: EditText) {
        inputMethodManager().hideSoftInputFromWindow(editText.windowToken, 0)
    }

    private fun inputMethodManager() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
