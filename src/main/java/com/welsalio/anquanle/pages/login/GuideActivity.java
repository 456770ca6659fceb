/*
 * Shows three full-screen guide images in a pager. Tapping either of the first two images moves to
 * the next page. Tapping the last one stores is_first_user as true and opens MainActivity, closing
 * this screen. The images are built here as ImageViews loaded with Picasso, then handed to
 * GuidePageAdapter, which adds and removes them as the pager asks.
 */
package com.welsalio.anquanle.pages.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.pages.MainActivity;
import com.welsalio.anquanle.util.MySharedPreference;
import com.welsalio.anquanle.view.NoScrollViewPager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    private ViewGroup.LayoutParams layoutParams;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ButterKnife.bind(this);

        viewPage.setScroll(true);

        // A single MATCH_PARENT params object is shared by all three images.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        List<View> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Default value; the branches below choose guide1, guide2 and guide3 for indices 0, 1
            // and 2.
            int res = R.mipmap.ic_guide1;

            if (i == 0) {
                res = R.mipmap.ic_guide1;
            } else if (i == 1) {
                res = R.mipmap.ic_guide2;
            } else if (i == 2) {
                res = R.mipmap.ic_guide3;
            }

            ImageView image = new ImageView(this);
            image.setLayoutParams(layoutParams);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // fit() makes Picasso wait for the view's measured size, and CENTER_CROP then fills
            // that size.
            Picasso.get().load(res).fit().into(image);
            images.add(image);

            // The listener needs a final copy of the loop index to tell the last page apart from
            // the others.
            final int finalI = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pages 0 and 1 advance by one with a smooth scroll; page 2 ends the guide.
                    if (finalI != 2) {
                        int currentItem = viewPage.getCurrentItem();
                        viewPage.setCurrentItem(currentItem + 1, true);
                    } else {
                        MySharedPreference preference = new MySharedPreference(GuideActivity.this);
                        // Once this flag is true, LoginActivity sends later logins straight to
                        // MainActivity instead of this guide.
                        preference.setKeyBoolean("is_first_user", true);

                        startActivity(new Intent(GuideActivity.this, MainActivity.class));
                        GuideActivity.this.finish();
                    }
                }
            });
        }

        GuidePageAdapter adapter = new GuidePageAdapter(images);
        viewPage.setAdapter(adapter);
    }
}
