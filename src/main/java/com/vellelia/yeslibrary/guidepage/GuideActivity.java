/*
 * Shows a swipeable run of guide images, with one indicator dot per image and a button that
 * appears only on the last page. onCreate reads the image names from AppInterface, builds the
 * dots, and hands a GuideAdapter to the ViewPager. The adapter builds each page's ImageView once,
 * caches it in imageViews, and turns names ending in ".gif" into GIFDrawables. Page callbacks
 * recolor the dots and start any GIF on the selected page, while the needStartFirstGif flag lets
 * the first scroll callback start a GIF on page 0. The button calls onSuccess, which records the
 * app's version code, opens the launch activity and closes this one.
 */
package com.vellelia.yeslibrary.guidepage;

import android.content.res.Resources;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.BeforeInitActivity;
import com.vellelia.yeslibrary.common.util.SharedPreferencesUtils;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.compat.GIFDrawable;

public class GuideActivity extends BeforeInitActivity implements ViewPager.OnPageChangeListener {

    private LinearLayout llPoint;
    private String[] images;
    private ImageView[] imageViews;
    /**
     * Set by the adapter only when page 0 holds a GIF, and cleared by the first onPageScrolled
     * call after it starts that GIF; onPageSelected covers later page changes.
     */
    private boolean needStartFirstGif;
    private Button tv_guide;
    /**
     * Both colors come from GuideProxy in onCreate and must be set before addPoints, which paints
     * the dots with them.
     */
    private int pointCheckedColor;
    private int pointUnCheckColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.guide_page);

        String[] images = AppInterface.getGuideImages(this);
        // A missing or empty list is rejected up front; addPoints also relies on at least one dot
        // existing when it reads child 0.
        if (images == null || images.length == 0) {
            throw new UnsupportedOperationException();
        }
        this.images = images;
        imageViews = new ImageView[images.length];
        llPoint = findViewById(R.id.ll_point);
        tv_guide = findViewById(R.id.tv_guide);
        ViewPager vp = findViewById(R.id.vp);

        //通过GuideProxy获取选中点和未选中点的颜色
        pointCheckedColor =  GuideProxy.getGuideInstance().getPointCheckedColor(this);
        pointUnCheckColor = GuideProxy.getGuideInstance().getPointUnCheckColor(this);


        // Runs after both colors are fetched, since each dot is painted as it is created.
        this.addPoints();
        vp.setAdapter(new GuideAdapter());
        vp.addOnPageChangeListener(this);
        tv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSuccess();
            }
        });

        TestIDUtils.setTestViewID(this, "Guide");
        TestIDUtils.setTestViewID(tv_guide, "Guide", "Guide");
    }

    /**
     * Stores the current version code as an int under VERSION_CODE in the "setting" preferences,
     * then starts the launch activity and finishes this one so it is left off the back stack.
     */
    protected void onSuccess(){
        int versionCode = (int)AppProxyHelper.getVersionCode(this);
        SharedPreferencesUtils.putInt(this,"setting","VERSION_CODE",versionCode);//版本号
        AppInterface.startLaunchActivity(this);
        this.finish();
    }

    /**
     * 添加小圆点
     */
    private void addPoints() {
        int size = this.images.length;
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first dot has no left margin and each later one 10 px, so three images give
            // margins 0, 10, 10.
            if (i < 1) {
                param.setMargins(0, 0, 0, 0);
            } else {
                param.setMargins(10, 0, 0, 0);
            }
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(param);
            iv.setBackgroundResource(R.drawable.guide_point);
            // The cast holds only while guide_point is a shape drawable; each dot starts in the
            // unchecked color.
            GradientDrawable myGrad = (GradientDrawable) iv.getBackground();
            //单纯颜色默认的点
            myGrad.setColor(pointUnCheckColor);

            llPoint.addView(iv);
            TestIDUtils.setTestViewID(iv, "Guide", "Indicator", i);
        }

        // Page 0 is the one shown first, so its dot is repainted in the checked color once all
        // dots exist.
        View childAt = llPoint.getChildAt(0);
        childAt.setBackgroundResource(R.drawable.guide_point);
        GradientDrawable shape = (GradientDrawable) childAt.getBackground();
        shape.setColor(pointCheckedColor);
    }

    /**
     * Repaints every dot for the newly selected page and shows the button only on the last page;
     * with 4 images, position 3 makes it visible and positions 0 to 2 hide it.
     */
    private void monitorPoint(int position) {
        int size = this.images.length;
        for (int i = 0; i < size; i++) {
            if (i == position) {
                View childAt = llPoint.getChildAt(position);
                childAt.setBackgroundResource(R.drawable.guide_point);
                GradientDrawable shape = (GradientDrawable) childAt.getBackground();
                //选中点
                shape.setColor(pointCheckedColor);
            } else {
                View childAt = llPoint.getChildAt(i);
                childAt.setBackgroundResource(R.drawable.guide_point);
                GradientDrawable shape = (GradientDrawable) childAt.getBackground();
                // A zero uncheck color skips setColor, leaving the dot with the color of its
                // freshly loaded guide_point background.
                if(pointUnCheckColor != 0){
                    //单纯颜色默认的点
                    shape.setColor(pointUnCheckColor);
                }
            }
        }
        if (position == this.images.length - 1) {
            this.tv_guide.setVisibility(View.VISIBLE);
        } else {
            this.tv_guide.setVisibility(View.GONE);
        }
    }

    /**
     * Pages are the cached ImageViews themselves, so isViewFromObject is a plain identity check.
     */
    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GuideActivity.this.images.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each position's view is built once; later calls re-add the same cached instance
            // after destroyItem removed it.
            ImageView imageView = GuideActivity.this.imageViews[position];
            if (imageView == null) {
                imageView = new ImageView(GuideActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                String image = GuideActivity.this.images[position];
                image = image.trim();
                Resources resources = getResources();
                String pName = getApplicationInfo().packageName;
                boolean gif = false;
                // Splits off a final extension: "intro.gif" becomes name "intro" with gif true,
                // "intro.png" becomes "intro" as a still image, and a name without a dot is used
                // as is. The match is case-sensitive, so "intro.GIF" is not treated as a GIF.
                String[] split = image.split("\\.");
                if(split.length > 1){
                    if(split[split.length-1].equals("gif")){
                        gif = true;
                    }
                    int lastDotIndex = image.lastIndexOf('.');
                    image = image.substring(0,lastDotIndex);
                }
                // Looks the bare name up among the app package's drawables; getIdentifier yields 0
                // when no such resource exists.
                int id = resources.getIdentifier(image, "drawable", pName);
                if(gif){
                    // GIF resources are decoded as a Movie and wrapped so startGIF can start them
                    // later.
                    Movie movie = resources.getMovie(id);
                    GIFDrawable d = new GIFDrawable(movie);
                    imageView.setImageDrawable(d);
                    // Only page 0 needs the flag, as other pages are started from onPageSelected.
                    if(position == 0){
						GuideActivity.this.needStartFirstGif = true;
                    }
                }else{
                    imageView.setImageResource(id);
                }
                GuideActivity.this.imageViews[position] = imageView;
				
				TestIDUtils.setTestViewID(imageView, "Guide", "Image", position);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view leaves the pager but stays in imageViews for reuse.
            View view = (View) object;
            container.removeView(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Clearing the flag first makes this a one-time start of page 0's GIF.
        if(this.needStartFirstGif){
            this.needStartFirstGif = false;
            this.startGIF(position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.monitorPoint(position);
        // Called on every selection, so a GIF page is started again each time it is reached;
        // startGIF ignores non-GIF pages.
        this.startGIF(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    
    /**
     * Expects the page at position to have been instantiated already, since it reads the cached
     * view directly.
     */
    private void startGIF(int position){
        ImageView imageView = this.imageViews[position];
        Drawable d = imageView.getDrawable();
        if(d instanceof GIFDrawable){
            GIFDrawable gifDrawable = (GIFDrawable)d;
            gifDrawable.start();
        }
    }
}
