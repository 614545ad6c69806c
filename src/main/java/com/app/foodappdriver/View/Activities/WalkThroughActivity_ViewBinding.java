/*
 * Binds the walkthrough screen's pager, next button, circle indicator and slide title and content
 * text views onto a WalkThroughActivity's fields, and clears them on unbind. The constructor looks
 * up each view by id under a source view and assigns it straight into the activity. Unbind nulls
 * those same fields and can succeed only once.
 */
package com.app.foodappdriver.View.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.foodappdriver.R;

import me.relex.circleindicator.CircleIndicator;

public class WalkThroughActivity_ViewBinding implements Unbinder {
    private WalkThroughActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public WalkThroughActivity_ViewBinding(WalkThroughActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalkThroughActivity_ViewBinding(WalkThroughActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent under source or the view there is not
        // of the given type, naming the field in the message.
        target.viewPagerContainer = Utils.findRequiredViewAsType(source, R.id.viewPagerContainer, "field 'viewPagerContainer'", ViewPager.class);
        target.goNextButton = Utils.findRequiredViewAsType(source, R.id.goNextButton, "field 'goNextButton'", ImageView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.slideTitle = Utils.findRequiredViewAsType(source, R.id.slide_title, "field 'slideTitle'", TextView.class);
        target.slideContent = Utils.findRequiredViewAsType(source, R.id.slide_content, "field 'slideContent'", TextView.class);
    }

    @Override
    public void unbind() {
        WalkThroughActivity target = this.target;
        // A second unbind fails here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerContainer = null;
        target.goNextButton = null;
        target.indicator = null;
        target.slideTitle = null;
        target.slideContent = null;
    }
}
