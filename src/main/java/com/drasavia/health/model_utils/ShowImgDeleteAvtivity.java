/*
 * Full-screen image viewer that pages through a list of image paths, lets the user delete the page
 * on screen, and hands the remaining list back to the caller. initialization reads the list and
 * starting image from the intent and sets both counters. doMoreInOnCreate attaches pageAdapter and
 * jumps to currentPosition. The page listener keeps currentPosition and the page counter in step
 * with swipes. Deletions edit mStringArrayList in place, and picFinish puts that list in the
 * result.
 */
package com.drasavia.health.model_utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.utils.view.viewpager.PhotoViewPager;

import java.util.ArrayList;

public class ShowImgDeleteAvtivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts the viewer for a result; songImg picks the opening page, and the result intent
     * carries the edited list back under the same "list" key.
     */
    public static void goIntent(Activity activity, int requestCode, ArrayList<String> list, String songImg) {
        Intent intent = new Intent(activity, ShowImgDeleteAvtivity.class);
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("songImg", songImg);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.vp)
    PhotoViewPager mVp;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_number_song)
    TextView mTvNumberSong;
    @BindView(R.id.tv_number_all)
    TextView mTvNumberAll;
    @BindView(R.id.rl_fun)
    RelativeLayout mRlFun;

    private ArrayList<String> mStringArrayList;
    private String mSongImg;

    /**
     * Index of the page on screen; removePosition deletes this index, so onPageSelected must keep
     * it in step with the pager.
     */
    private int currentPosition = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_img_delete);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mStringArrayList = intent.getStringArrayListExtra("list");
        mSongImg = intent.getStringExtra("songImg");
        // finish() does not return, so the code below still runs; a null list is replaced by an
        // empty one so the indexOf or size calls that follow do not throw.
        if (mStringArrayList == null) {
            mStringArrayList = new ArrayList<>();
        }
        // An empty list shows a warning and closes the screen, but the counters below are still
        // set.
        if (mStringArrayList.size() == 0) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        if (TextUtils.isEmpty(mSongImg)) {
            mTvNumberSong.setText("1");
        } else {
            // Example: list [a, b, a] with songImg a gives indexOf 0, so the counter reads 1 and
            // the pager opens on page 0; lastIndexOf is 2, which differs, so the duplicate-image
            // toast is shown.
            int i = mStringArrayList.indexOf(mSongImg);
            mTvNumberSong.setText(String.valueOf(i == -1 ? 1 : i + 1));
            // an image not found in the list starts at the first page
            currentPosition = i == -1 ? 0 : i;
            if (i != mStringArrayList.lastIndexOf(mSongImg)) {
                showToast(getString(R.string.pic_repeat_tips));
            }
        }
        mTvNumberAll.setText(String.valueOf(mStringArrayList.size()));
    }

    @Override
    protected void bindEvent() {
        mIvBack.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvNumberSong.setText(String.valueOf(position + 1));
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private pageAdapter mPageAdapter;

    @Override
    protected void doMoreInOnCreate() {
        mPageAdapter = new pageAdapter();
        mVp.setAdapter(mPageAdapter);
        // Jumps to the start page without animation, using the currentPosition that initialization
        // computed.
        mVp.setCurrentItem(currentPosition, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the edited list through picFinish instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            picFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                removePosition();
                break;
            case R.id.iv_back:
                picFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Example: with three images and currentPosition 1, the second image is removed and the total
     * reads 2; notifyDataSetChanged rebuilds the pages because getItemPosition reports every page
     * as gone.
     */
    private void removePosition() {
        mStringArrayList.remove(currentPosition);
        mPageAdapter.notifyDataSetChanged();
        mTvNumberAll.setText(String.valueOf(mStringArrayList.size()));
        if (mStringArrayList.size() == 0) {
            showToast(getString(R.string.pic_delete_all_tips));
            picFinish();
        }
    }


    private void picFinish() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("list", mStringArrayList);
        // RESULT_CANCELED is reported even when images were deleted; the edited list travels in
        // the "list" extra.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    class pageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mStringArrayList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new zoomable PhotoView that Glide fills, with placeholder and error
            // images, sized to match the container.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.enable();
            GlideApp.with(container.getContext())
                    .load(mStringArrayList.get(position))
                    .placeholder(R.mipmap.ic_img_show_default)
                    .error(R.mipmap.ic_loading_error)
                    .into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE makes the pager discard and re-create every page on
            // notifyDataSetChanged, so a deleted image disappears and later ones shift down.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
