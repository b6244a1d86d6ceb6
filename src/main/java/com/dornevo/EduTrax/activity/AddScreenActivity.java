/*
 * Shows the active advertisements from a JSON list in preferences as a pager, one ad at a time,
 * each for its own duration in seconds, with a progress bar that fills as the time runs out. The
 * "type" extra chooses the preference file and where the screen goes when it ends. Only records
 * marked enabled count as pages, so each timer finish enables the next ad and moves to it.
 * Selecting a page restarts the timer for that page. Tapping an ad pauses playback while a web
 * view is open, and onResume restarts the timer with the remaining time.
 */
package com.dornevo.EduTrax.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornevo.EduTrax.Helper.CountDownTimerWithPause;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.AddvertismentBean;
import com.preference.PowerPreference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddScreenActivity extends AppCompatActivity {

    ViewPager mViewPager;
private ImageView iv_add;
/**
 * ads holds every parsed record, while addvertismentBean keeps only the active ones; the adapter
 * gets the same list object, so setEnabled calls made here change its page count.
 */
List<AddvertismentBean.RecordDTO> ads = new ArrayList<>();
    List<AddvertismentBean.RecordDTO> addvertismentBean = new ArrayList<>();
    ViewPagerAdapter mViewPagerAdapter;
    private ProgressBar mProgressBar;
    CountDownTimerWithPause mCountDownTimer;
    /**
     * Ticks counted since the current ad's timer started; reset to zero by setProgresss.
     */
    int i = 0;
    int position = 0;
    int time;
    /**
     * Remaining milliseconds from the latest tick, which onResume uses to resume after an ad was
     * tapped.
     */
    long lefttime;
    String type1;
    /**
     * Set when an ad tap cancelled the timer; onResume clears it after restarting.
     */
    boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_screen);
        Bundle b = getIntent().getExtras();
        String resp;
        // Callers must always pass a "type" extra, because it is compared here and again in
        // goBack.
        if (getIntent().getStringExtra("type").equals("logout")) {
            resp = PowerPreference.getFileByName("adlogout").getString("list");
        } else {
            resp = PowerPreference.getFileByName("ad").getString("list");
        }

        Type type = new TypeToken<List<AddvertismentBean.RecordDTO>>() {

        }.getType();
        ads = new Gson().fromJson(resp, type);
        // The null check covers a missing or empty stored list, which leaves no ads and makes
        // setProgresss leave the screen at once.
        if (ads != null) {
            for (int i = 0; i < ads.size(); i++) {
                if (ads.get(i).isIsActive()) {
                    addvertismentBean.add(ads.get(i));
                }
            }
        }
        type1 = getIntent().getStringExtra("type");
        mViewPager = (ViewPager) findViewById(R.id.viewPagerMain);
        mViewPagerAdapter = new ViewPagerAdapter(this, addvertismentBean);
        mViewPager.setAdapter(mViewPagerAdapter);

        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        // With no active ads this calls goBack before the page listener is ever registered.
        setProgresss();
        if (addvertismentBean.size() != 0) {
            // Only the first ad is enabled at the start, so the pager begins with a single page
            // and the others are revealed one by one.
            addvertismentBean.get(position).setEnabled(true);
            mViewPagerAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(position);
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.e("TAG", "auto>>>>>: " + "auto");
                position = i;
                mCountDownTimer.cancel();
                setProgresss();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Starts the current ad from an empty bar, using that record's full duration.
     */
    private void setProgresss() {
        i = 0;
        if (addvertismentBean.isEmpty()){
            goBack();
        }else {
            time = addvertismentBean.get(position).getDuration();
            Log.e("TAG", "time>>>>>1111111: " + time);
            mProgressBar.setProgress(i);
            timerStart(time);
        }
    }

    /**
     * time is in seconds and the tick interval is one second, so a 10 s ad gets about ten ticks.
     */
    private void timerStart(int time) {
        mCountDownTimer = new CountDownTimerWithPause((int) (time * 1000), 1000, true) {
            @Override
            public void onTick(long lefttime1) {
                lefttime = lefttime1;
                i++;
                // When resumed, the percentage still uses the record's full duration, so 4000 ms
                // left of a 10 s ad continues from 100 - 40 = 60.
                if (i == time - 1) {
                    // Fill the bar completely on the last tick
                    mProgressBar.setProgress(100);
                } else {
                    // For example, 7000 ms left of a 10 s ad gives 100 - 70 = 30.
                    mProgressBar.setProgress(100 - (int) (lefttime1 * 100 / (addvertismentBean.get(position).getDuration() * 1000L)));
                }

                Log.e("Log_tag", "Tick of Progress" + i);
            }

            @Override
            public void onFinish() {
                mProgressBar.setProgress(100);
                // The next record must be enabled before setCurrentItem, otherwise getCount would
                // not yet include that page.
                if (position != addvertismentBean.size() - 1) {
                    position++;
                    addvertismentBean.get(position).setEnabled(true);
                    mViewPagerAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                    Log.e("TAG", "position>>>>>: " + position);
                } else {
                   goBack();
                }
            }
        };
        mCountDownTimer.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flag) {
            // Integer division drops the part of a second, so 4700 ms left restarts as a 4 s
            // timer.
            time = (int) (lefttime / 1000);
            Log.e("TAG", "time>>>>>: " + time);
            timerStart(time);
            flag = false;
        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public Bitmap convertImageBase64(String image64) {
        // The string must contain a comma; only the text after the first comma, up to any next
        // comma, is Base64-decoded.
        byte[] imageAsBytes = Base64.decode(image64.split(",")[1], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        Log.e("TAG", "convertImageBase64:>>>>>>>> " + bitmap);
        return bitmap;
    }

    private void goBack() {
        // A "home" caller just gets its own screen back; any other caller has the task cleared and
        // replaced by home or login, depending on the stored "islogin" flag.
        if (type1.equalsIgnoreCase("home")) {
            finish();
        } else {
            if (PowerPreference.getDefaultFile().getBoolean("islogin", false)) {
                startActivity(new Intent(getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            } else {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        }
    }

    class ViewPagerAdapter extends PagerAdapter {
        Context context;
        List<AddvertismentBean.RecordDTO> addvertismentBean;
        LayoutInflater mLayoutInflater;

        public ViewPagerAdapter(Context context, List<AddvertismentBean.RecordDTO> addvertismentBean) {
            this.context = context;
            this.addvertismentBean = addvertismentBean;
            mLayoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Ads are enabled in order from index 0, so this count equals the number of pages
            // revealed so far.
            int j = 0;
            for (int i = 0; i < addvertismentBean.size(); i++) {
                if (addvertismentBean.get(i).isEnabled()) {
                    j++;
                }
            }
            return j;
        }

        public void setData(List<AddvertismentBean.RecordDTO> addvertismentBean) {
            this.addvertismentBean = addvertismentBean;
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's view is the inflated item root, which is cast to LinearLayout here and
            // in destroyItem.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = mLayoutInflater.inflate(R.layout.item_ad_viewpager, container, false);
            iv_add = itemView.findViewById(R.id.iv_add);
            iv_add.setImageBitmap(convertImageBase64(addvertismentBean.get(position).getFile()));
            // The click also cancels the timer and sets flag, so returning from the web view
            // resumes from lefttime instead of restarting the ad.
            iv_add.setOnClickListener(view -> {
                Intent browserIntent = new Intent(context, WebViewActivity.class);
                browserIntent.putExtra("title", "Advertisement");
                browserIntent.putExtra("link", addvertismentBean.get(position).getUrl());
                startActivity(browserIntent);
                mCountDownTimer.cancel();
                flag = true;
            });

            container.addView(itemView);
            return itemView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }


}
