/*
 * Shows the "title" extra in the bar and loads the "url" extra in a WebView with JavaScript on.
 * The back button finishes.
 */
package cn.weldera.delivery.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.weldera.delivery.R;
import cn.weldera.delivery.UI.Basic.BasicActivity;

/**
 * Web page with a title bar: extras "title" and "url".
 */
public class DetailsActivity extends BasicActivity {
    private TextView tv_title;
    private WebView web_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        findViewById(R.id.tv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        web_details = findViewById(R.id.web_details);
        // A missing title extra is null, which leaves the bar empty.
        tv_title.setText(getIntent().getStringExtra("title"));
        web_details.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView, not in a browser.
        web_details.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded and the page stays blank.
        if (url != null)
            web_details.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // Finishes at once, without stepping back through the WebView's history.
                finish();
                break;
        }
    }
}
