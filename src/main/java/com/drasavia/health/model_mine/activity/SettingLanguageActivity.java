/*
 * Lets the user pick the app language from three rows: follow the system, Simplified Chinese or
 * English. Each row maps to a stored code (-1, 0 or 1), and `chooseImg` marks the row that matches
 * the stored code. Tapping a row goes to `changeLanguage`, which previews the mark and builds the
 * matching locale. A confirmation dialog then either saves the choice and restarts the main
 * screen, or puts the mark back to the stored code.
 */
package com.drasavia.health.model_mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.MainActivity;
import com.drasavia.health.utils.sputil.SPreferencesUtil;

import java.util.Locale;

public class SettingLanguageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.include_language1)
    RelativeLayout mRlIncludeLanguage1;
    @BindView(R.id.include_language2)
    RelativeLayout mRlIncludeLanguage2;
    @BindView(R.id.include_language3)
    RelativeLayout mRlIncludeLanguage3;

    /**
     * Check-mark icons, one per row. They are found inside each included row layout in
     * `initialization`, because every row reuses the same `iv_right` id.
     */
    private ImageView mIv_right_1, mIv_right_2, mIv_right_3;

    /**
     * @param mContext 上下文
     */
    public static void goIntent(Context mContext) {
        // Starts the screen from any Context with no extras.
        mContext.startActivity(new Intent(mContext, SettingLanguageActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting_language);
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.language));
        TextView tvLeft_1 = mRlIncludeLanguage1.findViewById(R.id.tv_left);
        mIv_right_1 = mRlIncludeLanguage1.findViewById(R.id.iv_right);
        tvLeft_1.setText(getString(R.string.follow_system));

        TextView tvLeft_2 = mRlIncludeLanguage2.findViewById(R.id.tv_left);
        mIv_right_2 = mRlIncludeLanguage2.findViewById(R.id.iv_right);
        tvLeft_2.setText(getString(R.string.chinese));

        TextView tvLeft_3 = mRlIncludeLanguage3.findViewById(R.id.tv_left);
        mIv_right_3 = mRlIncludeLanguage3.findViewById(R.id.iv_right);
        tvLeft_3.setText(getString(R.string.english));

        mIv_right_1.setVisibility(View.VISIBLE);
        mIv_right_2.setVisibility(View.VISIBLE);
        mIv_right_3.setVisibility(View.VISIBLE);
        chooseImg(SPreferencesUtil.getInstance(this).getAppLanguage());
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRlIncludeLanguage1.setOnClickListener(this);
        mRlIncludeLanguage2.setOnClickListener(this);
        mRlIncludeLanguage3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;

            case R.id.include_language1:
                changeLanguage(-1);
                break;

            case R.id.include_language2:
                changeLanguage(0);
                break;

            case R.id.include_language3:
                changeLanguage(1);
                break;
        }
    }

    /**
     * Exactly one icon gets the chosen image and the other two get the unchosen image. For
     * example, code 0 marks row 2. A code outside -1..1 leaves all icons as they were.
     */
    private void chooseImg(int language) {
        switch (language) {
            case -1:
                mIv_right_1.setImageResource(R.mipmap.ic_setting_choose);
                mIv_right_2.setImageResource(R.mipmap.ic_setting_unchoose);
                mIv_right_3.setImageResource(R.mipmap.ic_setting_unchoose);
                break;
            case 0:
                mIv_right_1.setImageResource(R.mipmap.ic_setting_unchoose);
                mIv_right_2.setImageResource(R.mipmap.ic_setting_choose);
                mIv_right_3.setImageResource(R.mipmap.ic_setting_unchoose);
                break;
            case 1:
                mIv_right_1.setImageResource(R.mipmap.ic_setting_unchoose);
                mIv_right_2.setImageResource(R.mipmap.ic_setting_unchoose);
                mIv_right_3.setImageResource(R.mipmap.ic_setting_choose);
                break;
        }
    }

    private void changeLanguage(final int type) {
        // Tapping the row that is already stored does nothing, so no dialog opens.
        if (type == SPreferencesUtil.getInstance(SettingLanguageActivity.this).getAppLanguage())
            return;
        // Moves the mark at once as a preview, before the user confirms. The cancel handler undoes
        // this.
        chooseImg(type);

        final Resources resources = getResources();
        final DisplayMetrics dm = resources.getDisplayMetrics();
        final Configuration config = resources.getConfiguration();
        // This text stays empty only for a code outside the three cases. In that case the dialog
        // shows the prefix message alone.
        String titleTips = "";
        // Example: tapping English while code 0 is stored sets the configuration locale to
        // English, and the dialog message ends with the English label.
        switch (type) {
            case -1:
                config.setLocale(Locale.getDefault());
                titleTips = getString(R.string.follow_system);
                break;
            case 0:
                config.setLocale(Locale.SIMPLIFIED_CHINESE);
                titleTips = getString(R.string.chinese);
                break;
            case 1:
                config.setLocale(Locale.ENGLISH);
                titleTips = getString(R.string.english);
                break;
        }
        showAlertDialog(getString(R.string.tips), getString(R.string.language_will_setting) + titleTips,
                getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The code is saved first, then the configuration is applied to the
                        // resources, and then the main screen is opened. Screens created after
                        // this therefore load strings in the new locale.
                        SPreferencesUtil.getInstance(SettingLanguageActivity.this).setAppLanguage(type);
                        resources.updateConfiguration(config, dm);
                        MainActivity.goIntent(SettingLanguageActivity.this);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Restores the marks from the stored code, which reverses the preview from
                        // `chooseImg(type)`.
                        chooseImg(SPreferencesUtil.getInstance(SettingLanguageActivity.this).getAppLanguage());
                    }
                }, false);
    }


}
