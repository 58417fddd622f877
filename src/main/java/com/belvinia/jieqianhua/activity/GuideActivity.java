/*
 * Shows a guide: a pager of four full-screen images with a row of dots marking the current page.
 * Dots and pages are both built in onCreate from the same imageIds array, so their lengths match
 * and onPageSelected can index dots by pager position. A start button appears only on the last
 * page and gets a GuideFinishListener there. Back simply finishes the activity.
 */
package com.belvinia.jieqianhua.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.fragments.home.ImagePagerAdapter;
import com.belvinia.jieqianhua.widget.BannerImageView;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements OnPageChangeListener {

    private ViewPager viewPager;
    private BannerImageView pages[];
    private ImageView dots[];
    private int[] imageIds;
    private TextView startButton;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in Calligraphy's context wrapper so that library can apply its
        // fonts to the views inflated here.
        super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        startButton = (TextView) findViewById(R.id.start_button);
        ViewGroup dotGroup = (ViewGroup) findViewById(R.id.dotGroup);
        viewPager = (ViewPager) findViewById(R.id.pager);

        imageIds = new int[]{R.drawable.ic_boot_image_one, R.drawable.ic_boot_image_two,
                R.drawable.ic_boot_image_three, R.drawable.ic_boot_image_four};

        // 普通圆点
        dots = new ImageView[imageIds.length];

        // 循环取得小点图片
        for (int i = 0; i < dots.length; i++) {
            ImageView dot = new ImageView(this);
            // Size and margins are raw pixels, not dp, so the dots' on-screen size varies with
            // screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);// 创建一个宽高均为10
            // 的布局
            params.setMargins(6, 0, 6, 0);
            dot.setLayoutParams(params);
            dots[i] = dot;

            if (i == 0) {// 默认选中第一张图片
                dots[i].setBackgroundResource(R.drawable.ic_full_circle);
            } else {
                dots[i].setBackgroundResource(R.drawable.ic_hollow_circle);
            }

            // Dots are added in page order, so child i of dotGroup marks page i.
            dotGroup.addView(dot);
        }

        // 将ViewPager需要展示的View放入到数组中
        pages = new BannerImageView[imageIds.length];

        for (int i = 0; i < pages.length; i++) {
            BannerImageView imageView = new BannerImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pages[i] = imageView;
            // Page i shows imageIds[i], so changing the image list changes both the pages and the
            // dots.
            pages[i].setImageResource(imageIds[i]);
        }

        viewPager.setAdapter(new ImagePagerAdapter(pages));
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Fills the dot for the selected page and hollows every other one, leaving exactly one
        // filled.
        for (int i = 0; i < dots.length; i++) {
            if (i == position) {
                dots[i].setBackgroundResource(R.drawable.ic_full_circle);
            } else {
                dots[i].setBackgroundResource(R.drawable.ic_hollow_circle);
            }
        }

        // With four images the button shows at position 3. Each time that page is selected, a new
        // listener replaces the old one.
        if (position == imageIds.length - 1) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setOnClickListener(new GuideFinishListener(this));
        } else {
            // Leaving the last page hides the button again.
            startButton.setVisibility(View.GONE);
        }
    }
}
