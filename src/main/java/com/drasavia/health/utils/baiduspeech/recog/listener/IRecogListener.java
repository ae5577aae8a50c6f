package com.drasavia.health.utils.baiduspeech.recog.listener;

/**
 * MyRecognizer 的识别过程回调
 */
public interface IRecogListener {
    /** 引擎就绪，可以说话 */
    void onAsrReady();

    /** 检测到开始说话 */
    void onAsrBegin();

    /** 说话结束，等待识别结果 */
    void onAsrEnd();

    /** 临时结果 */
    void onAsrPartialResult(String result);

    /** 最终结果 */
    void onAsrFinalResult(String result);

    /** 识别出错 */
    void onAsrFinishError(int errorCode, String errorMessage);

    /** 取消或释放后回到初始状态 */
    void onAsrExit();
}
