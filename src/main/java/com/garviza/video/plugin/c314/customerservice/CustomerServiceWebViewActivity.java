/*
 * Shows the customer service web page in a WebView and lets the page and the app share control of
 * the back action. onCreate binds the views and then calls initWebView, which restricts the
 * WebView settings, attaches the script bridge, writes cookies for theme, language and app build,
 * and loads the page. Calls from the page's script reach JavascriptBridge on a background thread
 * and pass through JavascriptCallbackDispatcher to the main thread. There they can open the
 * dialer, leave the screen or change webControlBack. onBackPressed reads that flag to choose
 * between the page's clickBackBtn script and the normal activity back.
 */
package com.garviza.video.plugin.c314.customerservice;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.config.PluginConfigInfo;
import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;

import java.util.Locale;

public class CustomerServiceWebViewActivity extends BaseActivity {
    private static final String LOG_TAG = "CSWebActivity";
    static final String SERVICE_PHONE = "4000000000";

    /**
     * Evaluated inside the page to hand it a back press, so the loaded page must define
     * clickBackBtn.
     */
    private static final String BACK_SCRIPT = "javascript:clickBackBtn()";

    @BindView(R.id.webview) WebView webview;
    @BindView(R.id.tv_titlebar_title) TextView msgTitle;

    /**
     * Only BackControllerRunnable changes this flag. It stays false until the page asks for
     * control, so a page that never calls changeBackController leaves back handling to the app.
     */
    private boolean webControlBack = false;

    // Exposed to the page's script as "JavaScriptClass"
    private static class JavascriptBridge {
        private JavascriptCallbacks callback;

        public JavascriptBridge(@NonNull JavascriptCallbacks callback) {
            this.callback = callback;
        }

        /**
         * Each bridge method only forwards to the callbacks. Because script calls arrive off the
         * main thread, the dispatcher reposts the work.
         */
        @JavascriptInterface
        public void callAfterSale() {
            callback.onAfterSale();
        }

        @JavascriptInterface
        public void changeBackController(int controllerType) {
            callback.onBackControllerChanged(controllerType);
        }

        @JavascriptInterface
        public void popBackController() {
            callback.onPopBack();
        }
    }

    interface JavascriptCallbacks {
        void onPopBack();
        void onBackControllerChanged(int controllerType);
        void onAfterSale();
    }

    /**
     * Called from initWebView before loadUrl, so the first request to the page host can carry
     * these values. It also clears existing session cookies.
     */
    private void setWebViewCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(new CookieRemoveCallback(this));
        // Keeps only the night bits of uiMode. Night mode yes gives theme=2, and any other value,
        // including undefined, gives theme=1.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        String theme = currentNightMode == Configuration.UI_MODE_NIGHT_YES ? "theme=2" : "theme=1";
        cookieManager.setCookie("cs.example", theme);
        cookieManager.setCookie("cs.example", "app_core=1");
        cookieManager.setCookie("cs.example", "os=1");
        cookieManager.setCookie("cs.example", "language=" + getSystemLanguage());
        cookieManager.setCookie("cs.example", "is_oversea=0");
        PluginConfigInfo pluginConfigInfo = VelravikApplication.getInstance().getPluginConfigInfo();
        // Without plugin config, only the five fixed cookies above are set and the app identity
        // values are left out.
        if (pluginConfigInfo != null) {
            cookieManager.setCookie("cs.example", "app_package_name=" + pluginConfigInfo.getApplicationId());
            cookieManager.setCookie("cs.example", "client_id=" + pluginConfigInfo.getClientId());
            cookieManager.setCookie("cs.example", "app_version=" + pluginConfigInfo.getVersionName());
            cookieManager.setCookie("cs.example", "app_ver_id=" + pluginConfigInfo.getVersionCode());
        }
        // The read-back after flush is used only for logging.
        cookieManager.flush();
        String cur = cookieManager.getCookie("cs.example");
        Logger.log(LOG_TAG, "setWebViewCookies, cur=" + cur);
    }

    /**
     * The script's return value goes only to PageGoBackCallback, which logs it. The activity is
     * not closed here.
     */
    private void clickWebBack() {
        webview.evaluateJavascript(BACK_SCRIPT, new PageGoBackCallback(this));
    }

    /**
     * Lets GoBackRunnable run the base activity's back behaviour directly, skipping the
     * webControlBack check in the override below.
     */
    void superOnBackPressed() {
        super.onBackPressed();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceWebViewActivity.class));
    }

    final void setWebControlBack(boolean val) {
        this.webControlBack = val;
    }

    /**
     * Maps the language code to an upper-case tag. For example, ja gives JA-JP, zh with country CN
     * gives ZH-CN, and zh with any other country, such as TW, gives ZH-TW. An unlisted language
     * such as pt falls back to EN-US.
     */
    public String getSystemLanguage() {
        Configuration newConfig = getResources().getConfiguration();
        Locale locale = newConfig.locale;
        String language = locale.getLanguage();
        String localeCountry = locale.getCountry();
        Logger.log("getSystemLanguage","language" + language + "; country " + localeCountry);
        if (language.equalsIgnoreCase("ja")) {
            return "JA-JP";
        }
        if (language.equalsIgnoreCase("en")) {
            return "EN-US";
        }
        if (language.equalsIgnoreCase("ko")) {
            return "KO-KR";
        }
        if (language.equalsIgnoreCase("fr")) {
            return "FR-FR";
        }
        if (language.equalsIgnoreCase("es")) {
            return "ES-ES";
        }
        if (language.equalsIgnoreCase("it")) {
            return "IT-IT";
        }
        if (language.equalsIgnoreCase("ru")) {
            return "RU-RU";
        }
        if (language.equalsIgnoreCase("pl")) {
            return "PL-PL";
        }
        if (language.equalsIgnoreCase("de")) {
            return "DE-DE";
        }
        if (language.equalsIgnoreCase("cs")) {
            return "CS-CS";
        } else if (language.equalsIgnoreCase("zh")) {
            if (localeCountry.equalsIgnoreCase("CN")) {
                return "ZH-CN";
            } else {
                return "ZH-TW";
            }
        }
        return "EN-US";
    }

    /**
     * Must run after the views are bound because it uses webview. The bridge and the cookies are
     * set up before loadUrl so both are in place for the first load.
     */
    public void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //用新的流水布局
        webSettings.setLoadWithOverviewMode(true);  //加载新的页面，以缩放的比例显示
        // With these four settings off, the page cannot read local files or content provider data.
        webSettings.setAllowFileAccess( false );
        webSettings.setAllowFileAccessFromFileURLs( false );
        webSettings.setAllowUniversalAccessFromFileURLs( false );
        webSettings.setAllowContentAccess(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        // Removes these interface names in case the platform added them, leaving the page with the
        // bridge added below.
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.setBackgroundColor(0); //设置webview背景透明
        webview.setOnLongClickListener(new CustomerServiceLongClickListener(this));
        webview.addJavascriptInterface(new CustomerServiceWebViewActivity.JavascriptBridge(new JavascriptCallbackDispatcher(this)), "JavaScriptClass");
        setWebViewCookies();
        webview.loadUrl("https://cs.example/app-web/faq/gd0102/index.html");
    }

    @Override
    public void onBackPressed() {
        // True only after the page sent controllerType 2. In that case the activity stays open
        // until the page itself calls popBackController.
        if (webControlBack) {
            Logger.log(LOG_TAG, "onClickBack, web control back");
            clickWebBack();
        } else {
            Logger.log(LOG_TAG, "onClickBack, app control back");
            super.onBackPressed();
        }
    }

    /**
     * The ViewBinding class attaches this to the title bar's back image through BackClickListener.
     */
    @OnClick(R.id.img_titlebar_left)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        // Must come before the lines below, which use msgTitle and webview. Both stay null until
        // binding is done.
        ButterKnife.bind(this);
        msgTitle.setText(R.string.tv_customer_service);
        initWebView();
    }
}
