package com.app.foodappdriver.View.Activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.app.foodappdriver.R;
import com.app.foodappdriver.Utilities.Constants.ConstantKeys;

/**
 * Shows the page at the URL passed in under the heading passed in; the progress bar is hidden once
 * the page has finished loading. The views are bound by WebViewActivity_ViewBinding.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.headingText)
    TextView headingText;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(com.pyraworkz.foodappdriver.R.id.backButton)
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // The heading comes straight from the intent. A missing extra shows an empty heading.
        headingText.setText(getIntent().getStringExtra(ConstantKeys.HEADING));

        // The client is set before loadUrl so that the first page's finish reaches it. With a
        // client set, links also open inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, including later navigations and failed loads.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(ConstantKeys.URL));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
