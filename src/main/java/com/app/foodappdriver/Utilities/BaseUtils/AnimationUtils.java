/*
 * Runs view animations that show and hide panels and a slide-in menu. expand, slideUp and collapse
 * each act on one view. expand slides a view down into place, slideUp moves it up by its height,
 * and collapse shrinks its layout height; the last two leave the view GONE. closeMenu and openMenu
 * animate a menu, the content behind it and a see-through overlay together. openMenu plays the
 * close_menu animation backwards through ReverseInterpolator. Each method starts its animation at
 * once, and the end states are applied in animation listeners.
 */
package com.app.foodappdriver.Utilities.BaseUtils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.app.foodappdriver.R;

public class AnimationUtils {

    public static String TAG = AnimationUtils.class.getSimpleName();

    /**
     * Measures the view at the exact screen width with unbounded height to learn its natural
     * height, even if it has not been laid out yet. It then translates the view from that many
     * pixels above its slot down to its own place over 500 ms. Fill-after holds the end position,
     * and focus is requested once the slide ends.
     */
    public static void expand(final View view, Activity act) {
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -view.getMeasuredHeight(),0);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        view.startAnimation(translateAnimation);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.requestFocus();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Moves the view up by its own height over duration milliseconds, then sets it GONE so it
     * stops taking layout space.
     */
    public static void slideUp(View view, int duration) {

        int translatLength = -view.getHeight() == 0 ? -900 : -view.getHeight()+45;
        Utils.log(TAG, "slideUp: "+translatLength);
        // A view with height 0, such as one not laid out yet, gets a zero-length move and simply
        // becomes GONE when the duration ends.
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                0,                 // fromYDelta
                -view.getHeight()); // toYDelta
        animate.setDuration(duration);
        animate.setFillAfter(true);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animate);
    }

    /**
     * Shrinks the view by rewriting its layout height on every frame, then hides it. It needs a
     * measured view, because an unmeasured one gives a start height and a duration of 0.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is hidden instead of being set to height 0, so its
                // layout height keeps the last in-between value.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Height falls linearly with time: with initialHeight 300 px, time 0.5 gives
                    // 300 - 150 = 150 px, and requestLayout applies it this frame.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        // With a 300 px start height and density 2, the duration set above is 150 ms.
        v.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Plays close_menu on both the menu and the content, and fades the overlay out as that starts.
     * Both end listeners set the overlay GONE, so it ends hidden whichever animation finishes
     * first.
     */
    public static void closeMenu(Context context, final View transparentLayout, final View menu_layout, View contentLayout) {

        final Animation pushUp = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.close_menu);

        final Animation fadeOut = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.fade_out);
        pushUp.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {

                menu_layout.setVisibility(View.GONE);
                transparentLayout.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                transparentLayout.startAnimation(fadeOut);
            }

        });
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                transparentLayout.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {

            }

        });

        menu_layout.startAnimation(pushUp);
        contentLayout.startAnimation(pushUp);
    }

    /**
     * Plays an animation backwards by mapping t to |t - 1|, which is 1 - t over 0..1: 0 gives 1,
     * 0.25 gives 0.75, and 1 gives 0.
     */
    public static class ReverseInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float paramFloat) {
            return Math.abs(paramFloat - 1f);
        }
    }

    public static void openMenu(Context context, final View transparentLayout, final View menu_layout, View contentLayout) {

        final Animation pushUp = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.close_menu);


        final Animation fadeIn = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.fade_in);
        // Reversed, close_menu runs from its end state back to its start, and that opens the menu.
        pushUp.setInterpolator(new ReverseInterpolator());
        pushUp.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {

                menu_layout.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {


            }

        });


        contentLayout.startAnimation(pushUp);
        menu_layout.startAnimation(pushUp);
        transparentLayout.startAnimation(fadeIn);
        // The overlay and the menu are made visible at once so the reversed slide and the fade-in
        // are seen while they run.
        transparentLayout.setVisibility(View.VISIBLE);
        menu_layout.setVisibility(View.VISIBLE);
    }

}
