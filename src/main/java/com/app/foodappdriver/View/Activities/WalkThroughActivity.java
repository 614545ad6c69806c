/*
 * Shows a three-page introduction before sign-in and also fetches the Firebase messaging token.
 * onCreate asks Firebase for the instance ID asynchronously and saves the token into AppSettings
 * when the task succeeds; onStart builds the pager, whose page index drives the title and content
 * text and whether the page indicator or the next button is visible. Tapping the next button, made
 * visible on the last page, writes the walk-through flag and opens sign-in in a cleared task.
 */
package com.app.foodappdriver.View.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.foodappdriver.R;
import com.app.foodappdriver.Utilities.BaseUtils.Utils;
import com.app.foodappdriver.Utilities.Constants.ConstantKeys;
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.app.foodappdriver.View.Adapter.PagerAdapter;
import com.app.foodappdriver.View.Fragment.WalkThroughPagerFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import me.relex.circleindicator.CircleIndicator;

public class WalkThroughActivity extends BaseActivity {
    PagerAdapter pagerAdapter;

    @BindView(R.id.goNextButton)
    ImageView goNextButton;
    @BindView(R.id.slide_title)
    TextView slideTitle;
    @BindView(R.id.slide_content)
    TextView slideContent;
    AppSettings appSettings;
    @BindView(R.id.viewPagerContainer)
    ViewPager viewPagerContainer;

    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through);

        appSettings = new AppSettings(WalkThroughActivity.this);

        // Fetch the FCM token and store it
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // A failed fetch is logged and leaves the stored token unchanged.
                        if (!task.isSuccessful()) {
                            Log.w("", "getInstanceId failed", task.getException());
                            return;
                        }
                        String token = task.getResult().getToken();
                        // SplashScreenActivity reads this stored token for logging.
                        appSettings.setmFCMtoken(token);
                        Utils.log("TOKEN", token);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // initViews runs on every start, so coming back to this screen builds a new adapter and
        // adds another page listener.
        initViews();
    }

    //View setup
    private void initViews() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());

        // title and content are indexed by page position, so their order must match the three
        // fragments added below.
        int title[] = {R.string.freshly_title, R.string.tracking_title, R.string.cart_title};
        int content[] = {R.string.freshly_content, R.string.tracking_content, R.string.cart_content};

        pagerAdapter.addFragment(WalkThroughPagerFragment.newInstance(R.drawable.walkthrough_image_one));
        pagerAdapter.addFragment(WalkThroughPagerFragment.newInstance(R.drawable.walkthrough_image_two));
        pagerAdapter.addFragment(WalkThroughPagerFragment.newInstance(R.drawable.walkthrough_image_three));
        viewPagerContainer.setAdapter(pagerAdapter);

        indicator.setViewPager(viewPagerContainer);

        // ViewPager does not call onPageSelected for the first page when the adapter is set, so
        // page 0's text is set here.
        slideTitle.setText(title[0]);
        slideContent.setText(content[0]);

        viewPagerContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // last page shows the next button instead of the indicator
                if (position == 2) {
                    goNextButton.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.GONE);
                } else {
                    goNextButton.setVisibility(View.GONE);
                    indicator.setVisibility(View.VISIBLE);
                }
                slideTitle.setText(title[position]);
                slideContent.setText(content[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        goNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes FALSE_STRING, which SplashScreenActivity's moveSignInActivity takes to
                // mean the walk-through is done, so later launches go straight to sign-in.
                appSettings.setIsWalkThroughPassed(ConstantKeys.FALSE_STRING);
                Intent signInActivity = new Intent(WalkThroughActivity.this, SignInActivity.class);
                // Clearing the task means Back from sign-in does not return to the walk-through.
                signInActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signInActivity);
            }
        });

    }
}
