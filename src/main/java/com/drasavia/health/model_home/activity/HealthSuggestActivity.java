/*
 * Shows the health-advice screen for one person id: it loads advice through the presenter, fills
 * three text blocks, and turns five diet rows into either tappable prompts or fixed need/no-need
 * labels. The annotated view fields are filled by HealthSuggestActivity_ViewBinding.
 * initialization then looks up the three text views inside each row and builds the presenter. The
 * presenter reports back through psSuggest, psShowLoading and psShowErrorMsg. Advice is requested
 * again on every onResume and on error-view retry, so the rows show the latest status each time
 * the screen returns to the front, and a scroll listener fades the top bar in as the content
 * scrolls.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.bean.HealthSuggestBean;
import com.drasavia.health.model_home.persenter.HealthSuggestContract;
import com.drasavia.health.model_home.persenter.HealthSuggestPersenter;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.model_utils.ShowImgActivity;
import com.drasavia.health.utils.PixelChange;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.drasavia.health.utils.notification.MqttPushNotification;

/**
 * 健康建议主界面
 */
public class HealthSuggestActivity extends BaseActivity implements View.OnClickListener ,HealthSuggestContract.View2{
    @BindView(R.id.tv_history_suggest)
    TextView mTvHistorySuggest;
    @BindView(R.id.tv_basic)
    TextView mTvBasic;
    @BindView(R.id.tv_sports)
    TextView mTvSports;
    @BindView(R.id.iv_sports_chart)
    ImageView ivSportsChart;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.nesview)
    NestedScrollView mNesview;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingFrameLayout;
    @BindView(R.id.rl1)
    RelativeLayout mRl1;
    @BindView(R.id.rl2)
    RelativeLayout mRl2;
    @BindView(R.id.rl3)
    RelativeLayout mRl3;
    @BindView(R.id.rl4)
    RelativeLayout mRl4;
    @BindView(R.id.rl5)
    RelativeLayout mRl5;
    /**
     * Resolved color ints, not resource ids: c6 marks a row still waiting for data and c8 marks a
     * row whose status is settled.
     */
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.c8)
    int c8;
    /**
     * Views inside the five row containers. All rows reuse the same child ids, so initialization
     * looks them up per row instead of binding them directly.
     */
    private TextView mRl1_tv_left1 ,mRl1_tv_left2,mRl1_tv_right;
    private TextView mRl2_tv_left1 ,mRl2_tv_left2,mRl2_tv_right;
    private TextView mRl3_tv_left1 ,mRl3_tv_left2,mRl3_tv_right;
    private TextView mRl4_tv_left1 ,mRl4_tv_left2,mRl4_tv_right;
    private TextView mRl5_tv_left1 ,mRl5_tv_left2,mRl5_tv_right;


    private HealthSuggestPersenter mHealthSuggestPersenter;
    /**
     * Person id passed in by goIntent; it falls back to 0 when the "pid" extra is absent.
     */
    private long mPid;

    /**
     * Starts this screen for the given person id under the "pid" extra, which initialization reads
     * back with the same key.
     */
    public static void goIntent(Context context,long pid){
        Intent intent = new Intent(context,HealthSuggestActivity.class);
        intent.putExtra("pid",pid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_health_suggest);
    }

    @Override
    protected void initialization() {
        mPid = getIntent().getLongExtra("pid",0);

        // Each lookup is scoped to its own row container because all five rows share tv_left1,
        // tv_left2 and tv_right; a lookup on the whole activity would return the first matching
        // row's views. This relies on mRl1 to mRl5 being bound before initialization runs.
        mRl1_tv_left1 = mRl1.findViewById(R.id.tv_left1);
        mRl1_tv_left2 = mRl1.findViewById(R.id.tv_left2);
        mRl1_tv_right = mRl1.findViewById(R.id.tv_right);
        mRl1_tv_left1.setText(getString(R.string.weight_control_diet));

        mRl2_tv_left1 = mRl2.findViewById(R.id.tv_left1);
        mRl2_tv_left2 = mRl2.findViewById(R.id.tv_left2);
        mRl2_tv_right = mRl2.findViewById(R.id.tv_right);
        mRl2_tv_left1.setText(getString(R.string.low_fat_diet));

        mRl3_tv_left1 = mRl3.findViewById(R.id.tv_left1);
        mRl3_tv_left2 = mRl3.findViewById(R.id.tv_left2);
        mRl3_tv_right = mRl3.findViewById(R.id.tv_right);
        mRl3_tv_left1.setText(getString(R.string.low_salt_diet));

        mRl4_tv_left1 = mRl4.findViewById(R.id.tv_left1);
        mRl4_tv_left2 = mRl4.findViewById(R.id.tv_left2);
        mRl4_tv_right = mRl4.findViewById(R.id.tv_right);
        mRl4_tv_left1.setText(getString(R.string.low_sugar_diet));

        mRl5_tv_left1 = mRl5.findViewById(R.id.tv_left1);
        mRl5_tv_left2 = mRl5.findViewById(R.id.tv_left2);
        mRl5_tv_right = mRl5.findViewById(R.id.tv_right);
        mRl5_tv_left1.setText(getString(R.string.low_protein_diet));

        // The presenter receives this activity both as its context and as the view that gets
        // results.
        mHealthSuggestPersenter = new HealthSuggestPersenter(this,this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvHistorySuggest.setOnClickListener(this);
        ivSportsChart.setOnClickListener(this);

        //首先只设置全透明  后面滑动渐变处理
        mRlBar.setBackgroundColor(0x0FFF);

        // The bar set just above starts with 0x0FFF, whose ARGB alpha byte is zero, so it is fully
        // transparent. This value is the scroll distance in pixels over which it fades to opaque
        // white.
        int bartotalheight  = PixelChange.dp2px(this,160);
        // View.setOnScrollChangeListener exists only from API 23, so older devices skip the fade
        // and get a fixed c3 bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置滚动监听
            mNesview.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY <= bartotalheight) { // 设置渐变 透明度改变
                    // The title stays empty while the bar is fading and appears only once
                    // scrolling passes the fade height and the bar is fully opaque.
                    mBarTvTitle.setText("");
                    // Maps scroll position linearly to an alpha of 0 to 255. For example, with a
                    // 480 px fade height, scrollY 240 gives 240/480*255 = 127, a half-transparent
                    // white. The float cast avoids integer division, which would give 0 until the
                    // very end.
                    int i = (int)((float)scrollY/bartotalheight *255);
                    mRlBar.setBackgroundColor(Color.argb(i,255,255,255));
                } else { //设置不透明
                    mRlBar.setBackgroundColor(Color.argb(255,255,255,255));
                    mBarTvTitle.setText(getString(R.string.health_advice));
                }
            });
        } else {
            //正常为纯色
            mRlBar.setBackgroundResource(R.color.c3);
        }

        mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Retrying from the error view sends the same request as onResume.
                mHealthSuggestPersenter.getSuggest(mPid);
            }
        });

    }

    @Override
    protected void doMoreInOnCreate() {
        // An mAppLanguage of 0 selects the first chart image and any other value uses the _en
        // variant. onClick repeats the same test, so the full-size image matches the thumbnail.
        if (mAppLanguage == 0){
            ivSportsChart.setImageResource(R.mipmap.ic_health_suggest_sport);
        }else {
            ivSportsChart.setImageResource(R.mipmap.ic_health_suggest_sport_en);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requested here rather than once at creation, so statuses refresh each time the screen
        // comes back, for instance from the entry form a row opens.
        mHealthSuggestPersenter.getSuggest(mPid);

    }

    @Override
    public void onClick(View v) {
        // Row clicks arrive here only while that row's status is 0, because psSuggest removes the
        // row's listener for statuses 1 and 2.
        switch (v.getId()){
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.tv_history_suggest:
                HealthSuggestHistoryActivity.goIntent(this,mPid);
                break;
            case R.id.iv_sports_chart:
                if (mAppLanguage == 0){
                    // 图片资料说明
                    ShowImgActivity.goIntent(this,1,null,R.mipmap.ic_health_suggest_sport);
                }else {
                    ShowImgActivity.goIntent(this,1,null,R.mipmap.ic_health_suggest_sport_en);
                }
                break;
            case R.id.rl1://体重控制
                // The arguments after the title go as-is to EntryFormActivity. Rows 1 to 3 differ
                // only in title and in the "7", "10" and "6" codes, and pass all three trailing
                // flags as false.
                EntryFormActivity.goIntent(HealthSuggestActivity.this,getString(R.string.body_weight),"1","7",null,null,false,false,false);
                break;
            case R.id.rl2://低脂饮食
                EntryFormActivity.goIntent(HealthSuggestActivity.this,getString(R.string.blood_lipid),"1","10",null,null,false,false,false);
                break;
            case R.id.rl3://低盐平衡
                EntryFormActivity.goIntent(HealthSuggestActivity.this,getString(R.string.blood_pressure),"1","6",null,null,false,false,false);
                break;
            case R.id.rl4://低糖饮食
                // Rows 4 and 5 open the identical form, with the three trailing flags set to true,
                // unlike rows 1 to 3.
                EntryFormActivity.goIntent(HealthSuggestActivity.this,getString(R.string.merger_situation),"1","1",null,null,true,true,true);
                break;
            case R.id.rl5://优质蛋白
                EntryFormActivity.goIntent(HealthSuggestActivity.this,getString(R.string.merger_situation),"1","1",null,null,true,true,true);
                break;
        }
    }

    /**
     * Fills the screen from one advice result and expects data to be non-null. It first cancels
     * notification id 3, then sets the three advice texts and each row's status.
     */
    @Override
    public void psSuggest(HealthSuggestBean data) {
        //清除通知
        MqttPushNotification.cancel(this,3);
        //配置文字
        mTvBasic.setText(data.getBasicAdvice());
        mTvSports.setText(data.getSportsRecommendation());
        mTvAttention.setText(data.getPrecautions());

        // Per-row rule: 0 attaches the click listener and shows a prompt in c6, while 1 and 2
        // remove the listener and show need or no-need in c8. Any other value leaves the row's
        // text, color and listener as the previous call set them. The listener is set or cleared
        // on every call because a row can move from 0 to 1 or 2 between resumes.
        switch (data.getWeight()){//0:未填写 1添加 2不需要
            case 0:
                mRl1.setOnClickListener(this);
                mRl1_tv_right.setTextColor(c6);
                mRl1_tv_right.setText(getString(R.string.click_to_enter_relevant_data));
                break;
            case 1:
                mRl1.setOnClickListener(null);
                mRl1_tv_right.setTextColor(c8);
                mRl1_tv_right.setText(getString(R.string.need));
                break;
            case 2:
                mRl1.setOnClickListener(null);
                mRl1_tv_right.setTextColor(c8);
                mRl1_tv_right.setText(getString(R.string.no_need));
                break;
        }

        switch (data.getBloodFat()){//0:未填写 1添加 2不需要
            case 0:
                mRl2.setOnClickListener(this);
                mRl2_tv_right.setTextColor(c6);
                mRl2_tv_right.setText(getString(R.string.click_to_enter_relevant_data));
                break;
            case 1:
                mRl2.setOnClickListener(null);
                mRl2_tv_right.setTextColor(c8);
                mRl2_tv_right.setText(getString(R.string.need));
                break;
            case 2:
                mRl2.setOnClickListener(null);
                mRl2_tv_right.setTextColor(c8);
                mRl2_tv_right.setText(getString(R.string.no_need));
                break;
        }

        switch (data.getBloodPressure()){//0:未填写 1添加 2不需要
            case 0:
                mRl3.setOnClickListener(this);
                mRl3_tv_right.setTextColor(c6);
                mRl3_tv_right.setText(getString(R.string.click_to_enter_relevant_data));
                break;
            case 1:
                mRl3.setOnClickListener(null);
                mRl3_tv_right.setTextColor(c8);
                mRl3_tv_right.setText(getString(R.string.need));
                break;
            case 2:
                mRl3.setOnClickListener(null);
                mRl3_tv_right.setTextColor(c8);
                mRl3_tv_right.setText(getString(R.string.no_need));
                break;
        }

        // The diabetes and renal-function rows show a different prompt text for status 0 from the
        // first three rows.
        switch (data.getDiabetes()){//0:未填写 1添加 2不需要
            case 0:
                mRl4.setOnClickListener(this);
                mRl4_tv_right.setTextColor(c6);
                mRl4_tv_right.setText(getString(R.string.click_to_improve_the_merger));
                break;
            case 1:
                mRl4.setOnClickListener(null);
                mRl4_tv_right.setTextColor(c8);
                mRl4_tv_right.setText(getString(R.string.need));
                break;
            case 2:
                mRl4.setOnClickListener(null);
                mRl4_tv_right.setTextColor(c8);
                mRl4_tv_right.setText(getString(R.string.no_need));
                break;
        }

        switch (data.getRenalFunction()){//0:未填写 1添加 2不需要
            case 0:
                mRl5.setOnClickListener(this);
                mRl5_tv_right.setTextColor(c6);
                mRl5_tv_right.setText(getString(R.string.click_to_improve_the_merger));
                break;
            case 1:
                mRl5.setOnClickListener(null);
                mRl5_tv_right.setTextColor(c8);
                mRl5_tv_right.setText(getString(R.string.need));
                break;
            case 2:
                mRl5.setOnClickListener(null);
                mRl5_tv_right.setTextColor(c8);
                mRl5_tv_right.setText(getString(R.string.no_need));
                break;
        }

    }




    @Override
    public void psShowLoading(int type,boolean show) {
        // type is ignored; every request shares the single loading dialog.
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int type,String message) {
        // type is ignored here too; the message goes to the error view, whose retry requests the
        // advice again.
        mLoadingFrameLayout.showError(message);
    }
}
