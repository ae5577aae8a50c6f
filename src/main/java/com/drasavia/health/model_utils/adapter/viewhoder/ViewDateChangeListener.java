package com.drasavia.health.model_utils.adapter.viewhoder;

/**
 * Callbacks from the form rows: viewChange shows or hides associated questions, and answerChange
 * saves an answer. The varargs index carries the row position or a marker code such as -1, -2 or
 * -3.
 */
public interface ViewDateChangeListener {
    //页面展示改变监听——view改变
    /**
     * 页面显示改变，同步数据
     */
    public abstract void viewChange(boolean isShow,String args,int... index);

    //答案改变监听——view中直接定义，实现数据改变
    /**
     * 页面答案改变，同步保存与UI显示，
     *
     * @param questionType 页面回传的答案类型
     * @param key          问题的key 用作区分答案
     * @param Value        问题的答案
     * @param param3       附加参数（如图片上传返回的id）
     */
    public abstract void answerChange(int questionType, String key, String Value, String param3,int... index);
}
