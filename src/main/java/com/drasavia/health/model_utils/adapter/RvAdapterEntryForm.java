/*
 * Shows the questions of an EntryFormBean as a RecyclerView form, one row per question, and picks
 * one of four row holders from each question's type. Row holders receive this adapter as their
 * ViewDateChangeListener. They call back viewChange to show or hide other questions and
 * answerChange to store an answer. Both callbacks change the shared bean in place, and getBean
 * hands that bean out. A payload refresh reloads only an image row's picture instead of rebinding
 * the whole row.
 */
package com.drasavia.health.model_utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.utils.Jlog;
import com.drasavia.health.R;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.model_utils.adapter.viewhoder.VHEntryFormImg;
import com.drasavia.health.model_utils.adapter.viewhoder.VHEntryFormInput;
import com.drasavia.health.model_utils.adapter.viewhoder.VHEntryFormSelectOne;
import com.drasavia.health.model_utils.adapter.viewhoder.VHEntryFormTime;
import com.drasavia.health.model_utils.adapter.viewhoder.ViewDateChangeListener;
import com.drasavia.health.model_utils.bean.EntryFormBean;

import java.util.ArrayList;
import java.util.List;

public class RvAdapterEntryForm extends RecyclerView.Adapter implements ViewDateChangeListener {

    private Context mContext;
    /**
     * isHistory is passed to every holder; mNeedShowNowTime reaches only time rows and mNeedOcr
     * only image rows.
     */
    private boolean isHistory = false;
    private boolean mNeedShowNowTime = false;
    private boolean mNeedOcr = false;
    private EntryFormBean mEntryFormBean;

    public RvAdapterEntryForm(Context context,
                              boolean isHistory,
                              boolean needShowNowTime,
                              boolean needOcr,
                              EntryFormBean entryFormBean) {
        this.mContext = context;
        this.isHistory = isHistory;
        this.mNeedShowNowTime = needShowNowTime;
        this.mNeedOcr = needOcr;
        this.mEntryFormBean = entryFormBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // View types 0–3 come straight from question types; any other value, including the -1 from
        // getItemViewType, reaches the null return.
        switch (viewType) {
            case 0:
                return new VHEntryFormSelectOne(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rv_entryform_select_one, parent, false));
            case 1:
                return new VHEntryFormInput(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rv_entryform_input, parent, false));
            case 2:
                return new VHEntryFormTime(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rv_entryform_time, parent, false));
            case 3:
                return new VHEntryFormImg(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rv_entryform_img, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // Every holder gets the full answer list and the question at this position, so the bean's
        // question list must stay aligned with adapter positions.
        switch (holder.getItemViewType()) {
            case 0:
                // 单选
                ((VHEntryFormSelectOne) holder).bindViewSelectOne(mContext, isHistory,
                        mEntryFormBean.getAnswers(),
                        mEntryFormBean.getQuestions().get(position)
                        , position, this);
                break;
            case 1:
                // 输入
                ((VHEntryFormInput) holder).bindViewSelectOne(mContext, isHistory,
                        mEntryFormBean.getAnswers(),
                        mEntryFormBean.getQuestions().get(position)
                        , position, this);
                break;
            case 2:
                // 时间
                ((VHEntryFormTime) holder).bindViewSelectOne(mContext, isHistory, mNeedShowNowTime,
                        mEntryFormBean.getAnswers(),
                        mEntryFormBean.getQuestions().get(position)
                        , position, this);
                break;
            case 3:
                // 图片
                ((VHEntryFormImg) holder).bindViewSelectOne(mContext, isHistory, mNeedOcr,
                        mEntryFormBean.getAnswers(),
                        mEntryFormBean.getQuestions().get(position)
                        , position, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position,
                                 @NonNull List payloads) {
        // With no payload the full bind runs; otherwise the first payload is taken as an image URL
        // and the holder is cast to an image row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 只用于刷新改变
            final String url = payloads.get(0).toString();
            VHEntryFormImg imgViewHolder = (VHEntryFormImg) holder;

            // Skips Glide's disk cache so each refresh fetches the source again, and decodes at
            // 300 by 300.
            GlideApp.with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.ic_img_error)
                    .placeholder(R.mipmap.ic_img_default)
                    .override(300, 300)
                    .into(imgViewHolder.mIv_img);
        }
    }

    @Override
    public int getItemCount() {
        return mEntryFormBean.getQuestions().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Question types 0–3 map one to one onto view types; anything else yields -1.
        switch (mEntryFormBean.getQuestions().get(position).getQuestionType()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                break;
        }
        return -1;
    }

    public EntryFormBean getBean() {
        return mEntryFormBean;
    }

    @Override
    public void viewChange(final boolean show,
                           final String questionKeyS,
                           final int... position) {
        // Keys arrive comma separated. Example: show false with "q2,q3" sets visibility 1 on the
        // questions keyed q2 and q3 and removes an answer for each key, while show true sets
        // visibility 0 and leaves answers alone.
        String[] keys = questionKeyS.split(",");
        for (int i = 0; i < mEntryFormBean.getQuestions().size(); i++) {
            EntryFormBean.QuestionsBean questionBean = mEntryFormBean.getQuestions().get(i);
            for (String questionKey : keys) {
                if (questionBean.getQuestionKey().equals(questionKey)) {
                    questionBean.setVisibility(show ? 0 : 1);
                }
                // Removal stops right after the first match, so the for-each loop never goes on
                // iterating a list it has just changed.
                if (!show && mEntryFormBean.getAnswers() != null) {
                    List<EntryFormBean.AnswersBean> answersBeans = mEntryFormBean.getAnswers();
                    for (EntryFormBean.AnswersBean answersBean : answersBeans) {
                        if (answersBean.getQuestionKey().equals(questionKey)) {
                            answersBeans.remove(answersBean);
                            break;
                        }
                    }
                }
            }
        }

        // position selects the refresh: a single -1 refreshes nothing, and any other single value
        // refreshes all rows. Two values give start and count, and a count of -1 means to the end,
        // so start 2 of 10 questions refreshes items 2 to 9.
        if (position.length == 1) {
            if (position[0] == -1) {
                return;
            }
            notifyDataSetChanged();
        } else {
            if (position[1] == -1) {
                notifyItemRangeChanged(position[0],
                        mEntryFormBean.getQuestions().size() - position[0]);
            } else {
                notifyItemRangeChanged(position[0], position[1]);
            }
        }
    }

    @Override
    public void answerChange(int viewType,
                             final String questionKey,
                             final String questionValue,
                             final String paypload,
                             final int... position) {
        // Answers are upserted by question key: a null or empty list is replaced by a new list
        // holding this one answer, otherwise a matching entry is overwritten or a new one
        // appended.
        if (mEntryFormBean.getAnswers() == null || mEntryFormBean.getAnswers().size() == 0) {
            List<EntryFormBean.AnswersBean> answersBeans = new ArrayList<>();
            answersBeans.add(new EntryFormBean.AnswersBean(questionKey, questionValue));
            mEntryFormBean.setAnswers(answersBeans);
        } else {
            List<EntryFormBean.AnswersBean> answersBeans = mEntryFormBean.getAnswers();
            boolean oldOne = false;
            for (EntryFormBean.AnswersBean answersBean : answersBeans) {
                if (answersBean.getQuestionKey().equals(questionKey)) {
                    answersBean.setQuestionValue(questionValue);
                    oldOne = true;
                    Jlog.i("changeAnswer", "修改quesionKey：" + questionKey);
                    break;
                }
            }
            if (!oldOne) {
                answersBeans.add(new EntryFormBean.AnswersBean(questionKey, questionValue));
            }
        }
        // Only viewType 2 refreshes rows: with one position the payload goes to notifyItemChanged
        // and arrives in the payload bind above, and with two the range is rebound in full. Other
        // view types skip the refresh, and a first position of -2 asks the hosting
        // EntryFormActivity to scroll with -1, which requires mContext to be that activity.
        if (viewType == 2) {
            // 只用于刷新改变
            if (position.length == 1) {
                notifyItemChanged(position[0], paypload);
            } else {
                notifyItemRangeChanged(position[0], position[1]);
            }
        } else {
            // 不用刷新改变
            if (position[0] == -2) {
                ((EntryFormActivity) mContext).mRvScroll(position[0] + 1);
            }
        }
    }
}
