/*
 * Binds a single-choice question as option rows, rebuilt on every bind inside a LinearLayout. A
 * cached answer preselects its option and, during binding, reports that option's associated keys
 * through viewChange. Outside review mode, tapping a row moves the selection to it and shows or
 * hides associated keys depending on the option type. It then reports the chosen value through
 * answerChange.
 */
package com.drasavia.health.model_utils.adapter.viewhoder;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.zenlenix.utils.SizeUtils;
import com.drasavia.health.R;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.utils.PixelChange;

import java.util.List;

public class VHEntryFormSelectOne extends RecyclerView.ViewHolder {
    private static String TAG = VHEntryFormSelectOne.class.getSimpleName();
    private final RelativeLayout mRl_select_one;
    private TextView mTv_title;
    private LinearLayout mLl_options;

    public VHEntryFormSelectOne(View itemView) {
        super(itemView);
        mRl_select_one = (RelativeLayout) itemView.findViewById(R.id.rl_select_one);
        mTv_title = (TextView) itemView.findViewById(R.id.tv_title);
        mLl_options = (LinearLayout) itemView.findViewById(R.id.ll_options);
    }

    public void bindViewSelectOne(final Context context, final boolean isReviewMode,
                                  List<EntryFormBean.AnswersBean> answerData,
                                  final EntryFormBean.QuestionsBean questionsBean,
                                  final int position,
                                  final ViewDateChangeListener listener) {
        // The context is cast to EntryFormActivity unconditionally, so this holder must be bound
        // from that activity.
        EntryFormActivity entryFormActivity = (EntryFormActivity) context;
        // The row is hidden only when visibility is 1 and the activity's configShowAll flag is
        // also set.
        if (questionsBean.getVisibility() == 1 && entryFormActivity.configShowAll) {
            mRl_select_one.setVisibility(View.GONE);
            return;
        } else {
            mRl_select_one.setVisibility(View.VISIBLE);
        }
        final List<EntryFormBean.QuestionsBean.OptionsBean> options = questionsBean.getOptions();
        // Holds the cached answer value; it stays empty when no answer matches, so no option is
        // preselected.
        String key = "";

        //判断有无缓存 ： 若有，加载对应文字、选中
        if (answerData != null && answerData.size() != 0) {
            for (EntryFormBean.AnswersBean a : answerData) {
                if (a.getQuestionKey().equals(questionsBean.getQuestionKey())) {
                    key = a.getQuestionValue();
                    // Each option whose value equals the cached answer stores its associated keys
                    // as the tag and asks the listener to show them, whatever its option type.
                    for (EntryFormBean.QuestionsBean.OptionsBean b : options) {
                        if (b.getValue().equals(key)) {
                            questionsBean.setTag(b.getOptionAssociatedKeys());
                            listener.viewChange(true,b.getOptionAssociatedKeys(), -1);
                        }
                    }
                    break;
                }

            }

        }

        mTv_title.setText(questionsBean.getTitle());
        // Rows from an earlier bind are removed so a recycled holder does not pile up duplicate
        // options.
        if (mLl_options.getChildCount() != 0) {
            mLl_options.removeAllViews();
        }

        for (int i = 0; i < options.size(); i++) {
            EntryFormBean.QuestionsBean.OptionsBean optionsBean = options.get(i);

            View view = LayoutInflater.from(context).inflate(R.layout.item_ll_rv_entryform, null);

            final LinearLayout linearLayout = view.findViewById(R.id.ll);
            final ImageView img = view.findViewById(R.id.iv_img);
            final TextView tv = view.findViewById(R.id.tv_option);
            final TextView text = view.findViewById(R.id.tv_option_text);

            if (TextUtils.isEmpty(optionsBean.getExpressionImageUrl())) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(optionsBean.getExpressionImageUrl()).transform(new CircleCrop()).into(img);
            }
            //控制文字过长时的展示方法
            TextPaint paint = tv.getPaint();
            int textWidth = (int) paint.measureText(optionsBean.getLable());
            // The 125 dp covers the row's drawable and optional image. Example: a 1080 px screen
            // at density 3 gives 1080 - 375 = 705 px, so a label measuring 800 px is also shown in
            // the extra text view.
            int maxWidth = SizeUtils.getScreenWidth(context) - PixelChange.dp2px(context, 125);//此处填充 XML中设置的drawable + 图片(如果有) 的宽度总和
            if (textWidth > maxWidth) {
                text.setVisibility(View.VISIBLE);
                text.setText(optionsBean.getLable());
            } else {
                text.setVisibility(View.GONE);
            }

            tv.setText(optionsBean.getLable());

            // An empty key never matches, even an option whose value is empty.
            if (!TextUtils.isEmpty(key) && optionsBean.getValue().equals(key)) {
                setSelected(true, tv, linearLayout);
                if (text.getVisibility() == View.VISIBLE) {
                    text.setSelected(true);
                }
            }


            linearLayout.setOnClickListener(v -> {
                if (isReviewMode) {//查看模式不响应点击事件
                    return;
                }
                // Tapping the option that is already selected does nothing, so no duplicate answer
                // or visibility change is sent.
                if (tv.isSelected()) {
                    return;
                }

                // Clears the selection on every row; each child must contain the ll, tv_option and
                // tv_option_text views of the inflated layout.
                for (int i1 = 0; i1 < mLl_options.getChildCount(); i1++) {
                    TextView tv_b = mLl_options.getChildAt(i1).findViewById(R.id.tv_option_text);
                    if (tv_b.getVisibility() == View.VISIBLE) {
                        tv_b.setSelected(false);
                    }

                    mLl_options.getChildAt(i1).findViewById(R.id.tv_option).setSelected(false);
                    mLl_options.getChildAt(i1).findViewById(R.id.ll).setSelected(false);
                }
                if (text.getVisibility() == View.VISIBLE) {
                    text.setSelected(true);
                }
                setSelected(true, tv, linearLayout);
                // Option type 1 stores its associated keys as the tag and shows them. Any other
                // type hides the keys saved by an earlier choice but leaves the tag set.
                if (optionsBean.getOptionType() == 1) {
                    questionsBean.setTag(optionsBean.getOptionAssociatedKeys());
                    listener.viewChange(true,optionsBean.getOptionAssociatedKeys(), position, -1);
                } else {
                    if (!TextUtils.isEmpty(questionsBean.getTag())) {
                        listener.viewChange(false,questionsBean.getTag(), position, -1);
                    }
                }

                // The last argument is -2 when no tag has been stored for this question, and -3
                // otherwise.
                listener.answerChange(1, questionsBean.getQuestionKey(), optionsBean.getValue(), "",
                        TextUtils.isEmpty(questionsBean.getTag()) ? -2 : -3);
            });
            mLl_options.addView(view);

        }

    }

    /**
     * Sets the same selected state on the label and its row so their selector states stay in step.
     */
    private void setSelected(boolean isS, View tv, View linearLayout) {
        tv.setSelected(isS);
        linearLayout.setSelected(isS);
    }
}
