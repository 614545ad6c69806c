/*
 * Looks up a WebViewActivity's heading text, web view, progress bar and back button, and stores
 * them in the activity's fields. Unbind later drops those references and works only once.
 */
package com.app.foodappdriver.View.Activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.foodappdriver.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    /**
     * Uses the window's decor view as the search root, so setContentView must have run before this
     * constructor.
     */
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Any missing id or wrong view type in the layout makes construction throw, with the field
        // name in the message.
        target.headingText = Utils.findRequiredViewAsType(source, R.id.headingText, "field 'headingText'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.backButton = Utils.findRequiredViewAsType(source, com.pyraworkz.foodappdriver.R.id.backButton, "field 'backButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // Guards against a repeat unbind; target is nulled right after, so any later call trips
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headingText = null;
        target.webView = null;
        target.progressBar = null;
        target.backButton = null;
    }
}
