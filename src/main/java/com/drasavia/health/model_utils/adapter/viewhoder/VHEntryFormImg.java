/*
 * Binds a form question whose answer is one or more image addresses, stored as a comma-separated
 * value in the cached answers. One address is drawn into the holder's own image view. Several go
 * to a four-column grid backed by VhRvAdapterImg. None leaves a camera placeholder. In review
 * mode, tapping the single image opens ShowImgActivity; otherwise the tap asks EntryFormActivity
 * to upload a picture and reports the result through ViewDateChangeListener.answerChange.
 */
package com.drasavia.health.model_utils.adapter.viewhoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.model_utils.ShowImgActivity;
import com.drasavia.health.model_utils.bean.EntryFormBean;

import java.util.ArrayList;
import java.util.List;

public class VHEntryFormImg extends RecyclerView.ViewHolder {
    private static String TAG = VHEntryFormImg.class.getSimpleName();
    private TextView mTextView;
    private TextView mTextOCR;
    private RecyclerView mRv;
    public ImageView mIv_img;

    public VHEntryFormImg(View itemView) {
        super(itemView);
        mTextView = (TextView) itemView.findViewById(R.id.tv_title);
        mTextOCR = (TextView) itemView.findViewById(R.id.tv_ocr);
        mIv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        mRv = (RecyclerView) itemView.findViewById(R.id.rv);
    }

    public void bindViewSelectOne(Context context, final boolean isReviewMode, final boolean isOCR, List<EntryFormBean.AnswersBean> answerData, final EntryFormBean.QuestionsBean questionsBean, final int position, ViewDateChangeListener listener) {
        // Starts empty so the checks further down treat a question with no cached answer as having
        // zero images.
        String[] strings = new String[0];
        // Holders are recycled, so the grid is hidden first and shown again only when the current
        // answer holds several addresses.
        mRv.setVisibility(View.GONE);
        if (questionsBean.getVisibility() == 1) {
            mTextView.setVisibility(View.GONE);
            mIv_img.setVisibility(View.GONE);
            return;
        } else {
            mTextView.setVisibility(View.VISIBLE);
            mIv_img.setVisibility(View.VISIBLE);
        }
        if (isOCR){
            mTextOCR.setVisibility(View.VISIBLE);
            mIv_img.setImageResource(R.mipmap.ic_photograph2);
        }else {
            mTextOCR.setVisibility(View.GONE);
            mIv_img.setImageResource(R.mipmap.ic_photograph);
        }
        //判断有无缓存 ： 若有，加载对应图片
        if (answerData != null && answerData.size() != 0) {
            // Only the first answer with a matching question key is used; the break below stops
            // the search.
            for (EntryFormBean.AnswersBean a : answerData) {

                if (a.getQuestionKey().equals(questionsBean.getQuestionKey())) {
                    if (!TextUtils.isEmpty(a.getQuestionValue())) {
                        strings = a.getQuestionValue().split(",");
                        // Example: "a.jpg,b.jpg" splits into two entries and goes to the grid,
                        // while "a.jpg" gives one entry and is loaded directly at 200 by 200.
                        if (strings.length > 1){
                            mIv_img.setVisibility(View.GONE);
                            mTextOCR.setVisibility(View.GONE);
                            mRv.setVisibility(View.VISIBLE);
                            mRv.setLayoutManager(new GridLayoutManager(context,4,GridLayoutManager.VERTICAL,false));
                            VhRvAdapterImg adapter = new VhRvAdapterImg(context, strings);
                            mRv.setAdapter(adapter);
                        }else {
                            mIv_img.setVisibility(View.VISIBLE);
                            mRv.setVisibility(View.GONE);
                            GlideApp.with(context).load(strings[0])
                                    .error(R.mipmap.ic_img_error)
                                    .placeholder(R.mipmap.ic_img_default)
                                    .override(200, 200)
                                    .into(mIv_img);
                        }
                    }
                    break;
                }

            }

        }
        // In review mode, a question with no stored image is hidden instead of showing an empty
        // placeholder.
        if(strings.length == 0&&isReviewMode){
            mTextView.setVisibility(View.GONE);
            mIv_img.setVisibility(View.GONE);
            return;
        }
        mTextView.setText(questionsBean.getTitle());

        // The grid adapter handles its own taps, so no click listener is set for several images.
        if (strings.length > 1){
            return;
        }
        final String[] finalStrings = strings;
        // The context must be an EntryFormActivity, because edit mode casts it to call upPicture.
        mIv_img.setOnClickListener(v -> {
            // Opens the viewer on a one-item list with index 1, the same 1-based index that
            // VhRvAdapterImg passes.
            if (isReviewMode&&finalStrings.length>0){
                String s = finalStrings[0];
                if (TextUtils.isEmpty(s)){
                    return;
                }
                List<String>data=new ArrayList<>(1);
                data.add(s);
                ShowImgActivity.goIntent(context,1,data,-1);
                return;
            }
            ((EntryFormActivity) context).upPicture(new EntryFormActivity.onPicUpListener() {
                @Override
                public void picUrl(String url, String id) {
                    // The uploaded address and its id are reported with the bound adapter
                    // position.
                    listener.answerChange(2, questionsBean.getQuestionKey(), url, id, position);


                }

                // Upload failures are ignored, so the current image and answer stay unchanged.
                @Override
                public void error(String error) {

                }
            });
        });


    }
}
