/*
 * Onboarding screen that pages through six full-screen images in a ViewPager and shows its button
 * only on the last page; the button opens LoginActivity. On creation it also shows the privacy
 * dialog, where cancelling ends the process and agreeing does nothing further here.
 * ButterKnife.bind has to run after setContentView and before initViewPager, because initViewPager
 * uses pager and btn.
 */
package com.branetra.zhwmseller.view.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.view.setting.WebActivity;
import com.branetra.zhwmseller.widget.PrivacyAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends Activity {

    /**
     * Package-private because the generated binder assigns these fields directly.
     */
    @Bind(R.id.welcome_guide_viewpager)
    ViewPager pager;

    @Bind(R.id.welcome_guide_btn)
    Button btn;

    private List<View> list;
    //冷启动的跳转页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_guide);

        ButterKnife.bind(this);
        initViewPager();
        new PrivacyAlertDialog(this).builder()
                .setOnButtonClickListener(new PrivacyAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClickPrivacy(String title) {
                        // Opens WebActivity with the url for the title that was tapped; any other
                        // title is ignored.
                        switch (title){
                            case "《隐私政策》":
                                Intent intent =new Intent(WelcomeGuideActivity.this,WebActivity.class);
                                intent.putExtra("url","http://www.seller-app.example/app.php/index/privacyAgreement");
                                startActivity(intent);
                                break;
                            case "《用户协议》":
                                Intent intent2 =new Intent(WelcomeGuideActivity.this,WebActivity.class);
                                intent2.putExtra("url","http://www.seller-app.example/app.php/index/serviceAgreement");
                                startActivity(intent2);
                                break;
                        }
                    }

                    @Override
                    public void onClickCancel() {
                        // Ends the whole process, so declining the privacy dialog closes the app.
                        System.exit(0);
                    }

                    @Override
                    public void onClickAgree() {

                    }
                }).show();

                }

    /**
     * Clicks arrive through the generated binder's debounced listener. finish() removes the guide,
     * so Back from login does not return to it.
     */
    @OnClick(R.id.welcome_guide_btn)
    public void click(View v) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * List order is page order: guide_01 to guide_05 are pages 0 to 4, and guide_welcome is page
     * 5, the last one.
     */
    public void initViewPager() {
        list = new ArrayList<>();

        ImageView iv = new ImageView(this);
        iv.setImageResource(R.mipmap.guide_01);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        list.add(iv);

        ImageView iv1 = new ImageView(this);
        iv1.setImageResource(R.mipmap.guide_02);
        iv1.setScaleType(ImageView.ScaleType.FIT_XY);
        list.add(iv1);

        ImageView iv2 = new ImageView(this);
        iv2.setImageResource(R.mipmap.guide_03);
        iv2.setScaleType(ImageView.ScaleType.FIT_XY);
        list.add(iv2);

        ImageView iv3 = new ImageView(this);
        iv3.setImageResource(R.mipmap.guide_04);
        iv3.setScaleType(ImageView.ScaleType.FIT_XY);
        list.add(iv3);

        ImageView iv4 = new ImageView(this);
        iv4.setImageResource(R.mipmap.guide_05);
        iv4.setScaleType(ImageView.ScaleType.FIT_XY);
        list.add(iv4);

        ImageView iv5 = new ImageView(this);
        iv5.setImageResource(R.mipmap.guide_welcome);
        iv5.setScaleType(ImageView.ScaleType.FIT_XY);
        list.add(iv5);

        pager.setAdapter(new MyViewPagerAdapter());
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 5 is the last of the six pages; adding or removing a page means changing
                // this number, or the button appears on the wrong page.
                if (position == 5) {
                    btn.setVisibility(View.VISIBLE);
                } else {
                    btn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The pages are the prebuilt views themselves, so each view is also its own page key:
     * instantiateItem adds it and returns it, isViewFromObject compares by identity, and
     * destroyItem removes that same view.
     */
    class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count comes from the list, which holds six views.
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }
    }
}
