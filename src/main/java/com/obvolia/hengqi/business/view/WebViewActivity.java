/*
 * Shows either a web page or an HTML fragment, both passed in the launching intent, inside a
 * WebView that page scripts can call back into. initView reads the intent extras and then calls
 * initWebView. That method configures the WebView, registers JsBridge, chooses between the url and
 * content extras, and installs clients that keep same-host links inside and hand other links to
 * other apps. A page's file input goes through ChromeClient to startImageChooser, and
 * onActivityResult hands the picked or captured image to whichever callback is waiting. The
 * lifecycle overrides pass pause, resume and destroy on to the WebView.
 */
package com.obvolia.hengqi.business.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.R;

import app.base.BaseActivity;
import app.base.presenter.BasePresenter;
import app.util.SessionUtils;
import app.core.common.widget.dialog.LoadingDialog;
import app.core.chat.launcher.ChatLauncher;
import common.android.tools.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pub.devrel.easypermissions.EasyPermissions;

public class WebViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.web_main)
    public WebView webView;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.llContainer)
    public LinearLayout llContainer;


    public String url;
    public String content;
    /**
     * Request code shared by startImageChooser and onActivityResult; results carrying any other
     * code are ignored.
     */
    public int requestCode = 1234;
    /**
     * Created lazily by showLoadingDialog and reused for every later page load; stays null until
     * the first show.
     */
    public LoadingDialog pageLoadingDialog = null;
    /**
     * Where the camera is asked to write its photo. It is also the fallback answer when a chooser
     * result carries no URI, and the URI that scanMediaFile broadcasts.
     */
    public Uri cameraImageUri;
    /**
     * Pending answer for a page's file input, set by ChromeClient and cleared in
     * handleFilePathResult once answered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-URI pending callback; onActivityResult checks it before filePathCallback, and
     * handleUploadResult clears it after answering.
     */
    public ValueCallback<Uri> uploadMessage;
    public boolean hasNavBar;
    /**
     * From the "openStore" extra, default false; it turns on the loading dialog during page loads
     * and the double-press exit in onBackPressed.
     */
    public boolean openStoreMode;
    /**
     * Time of the last back press that only showed the exit hint; onBackPressed compares the next
     * press against it.
     */
    public long lastBackPressTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * Below Android 6.0 the assets are taken straight from the resources.
     */
    @Override
    public AssetManager getAssets() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getResources().getAssets();
        } else {
            return super.getAssets();
        }
    }


    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        actionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFont));
        // Default title, replaced below only when the "title" extra is non-empty.
        tvTitle.setText("其他页面");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        openStoreMode = intent.getBooleanExtra("openStore", false);
        // Defaults to true, so the action bar shows unless the caller passes false; the status bar
        // dark mode flag is always set to the opposite of this value.
        hasNavBar = intent.getBooleanExtra("hasNav", true);
        if (hasNavBar) {
            actionBar.setVisibility(View.VISIBLE);
            AndroidBarUtils.setBarDarkMode(this, false);
        } else {
            actionBar.setVisibility(View.GONE);
            AndroidBarUtils.setBarDarkMode(this, true);
        }
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Must run after url and content are read, because initWebView picks what to load from
        // them.
        initWebView();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * All settings are applied before the first load. When url is empty, the content extra is
     * shown instead. Its images are first stretched to the view width by fitImagesToWidth, and the
     * wide-viewport and zoom settings switched on above are switched off again so the fragment
     * lays out at the device width.
     */
    public final void initWebView() {
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Pages are fetched from the network on every load instead of from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Page scripts reach the JsBridge methods under this name; only methods marked
        // @JavascriptInterface can be called.
        this.webView.addJavascriptInterface(new JsBridge(), "wdd");
        if (TextUtils.isEmpty(url)) {
            webSettings.setUseWideViewPort(false);
            webSettings.setLoadWithOverviewMode(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            String data = fitImagesToWidth(content);
            // With a null base URL the fragment is loaded against about:blank, so relative links
            // and image paths in it have nothing to resolve against.
            this.webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        } else {
            this.webView.loadUrl(url);
        }

        this.webView.setWebChromeClient(new ChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                // ownHost is null when only content was loaded, so host.equals(ownHost) is false
                // and every link then leaves the WebView. The same happens for non-http schemes
                // and for links to another host.
                String host = Uri.parse(url).getHost();
                String ownHost = TextUtils.isEmpty(WebViewActivity.this.url) ? null : Uri.parse(WebViewActivity.this.url).getHost();
                // only pages of the opened site stay here, where the page bridge is; others go to the browser
                if ((url.startsWith("http:") || url.startsWith("https:")) && host != null && host.equals(ownHost)) {
                    WebViewActivity.this.webView.loadUrl(url);
                    return true;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // True is returned even when no app can take the link, so the WebView
                        // never falls back to loading it itself.
                        return true;
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Closes the loading dialog on a failed load as well as on a finished one.
                dismissLoadingDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog is only shown in open-store mode, but both closing paths dismiss it
                // in every mode; dismissing does nothing while the dialog was never created.
                if (openStoreMode) {
                    showLoadingDialog();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Returning true tells the WebView the app will answer the callback itself. The callback waits
     * in filePathCallback until onActivityResult answers it.
     */
    public class ChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            Log.e("ZhouT", "运行方法 onShowFileChooser");
            WebViewActivity.this.filePathCallback = callback;
            startImageChooser();
            return true;
        }
    }

    public final void startImageChooser() {
        // The photo file name is built from the current time with the pattern yyyyMMdd_hhmmss,
        // under the public Pictures directory. The file is not created here; the camera app writes
        // to the URI.
        String SDCARD_ROOT = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES;
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File file = new File(SDCARD_ROOT + File.separator + fileName);
        // From Android 7.0, passing a file URI to another app is refused, so a content URI from
        // the FileProvider authority is used there; older versions take the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(this, "com.obvolia.hengqi.myprovider", file);
        } else {
            cameraImageUri = Uri.fromFile(file);
        }

        Intent fromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        Intent fromGalIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // The gallery pick is the chooser's main intent and the camera capture is added as an
        // extra initial choice, so both appear in one list.
        Intent chooser = Intent.createChooser(fromGalIntent, "上传文件");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{fromCameraIntent});
        startActivityForResult(chooser, requestCode);
    }


    /**
     * Page scripts call these methods on a WebView background thread, not on the main thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void back() {
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void tokenInvalid(String msg) {
            ToastUtils.showShort(msg);
            // Logout waits 800 ms after the toast, then is posted to the UI thread through
            // runOnUiThread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SessionUtils.logoutUser(WebViewActivity.this);
                        }
                    });
                }
            }, 800);
        }

        @JavascriptInterface
        public void toChat(String token) {
            // The token comes straight from the page and is passed on unchanged.
            ChatLauncher.startChat(WebViewActivity.this, token);
        }
    }

    public final void showLoadingDialog() {
        if (pageLoadingDialog == null) {
            pageLoadingDialog = new LoadingDialog(this);
        }
        pageLoadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        if (pageLoadingDialog != null) {
            pageLoadingDialog.dismiss();
        }
    }

    /**
     * Sends cameraImageUri to the media scanner so a captured photo appears in the gallery. It is
     * sent after every successful chooser result, gallery picks included.
     */
    public final void scanMediaFile() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(cameraImageUri);
        sendBroadcast(mediaScanIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != this.requestCode) return;//选择后返回
        // uploadMessage is checked first. When neither callback is pending, the user sees an error
        // toast and nothing is answered.
        if (this.uploadMessage != null) {
            handleUploadResult(resultCode, data);
        } else if (this.filePathCallback != null) {
            handleFilePathResult(resultCode, data);
        } else {
            Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Outside open-store mode a single press closes the page.
        if (!openStoreMode) {
            finish();
        } else {
            // A second press within two seconds leaves the page
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                finish();
            } else {
                // Example: a press at 0 ms stores the time and shows the hint. A press at 1500 ms
                // finds 1500 < 2000 and finishes. A press at 2500 ms would instead store the new
                // time and show the hint again.
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showShort("再按一次退出模拟开店");
            }
        }

    }

    @Override
    public ArrayList<String> getTaskKeys() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its container before destroy, and the field is nulled
            // so this block runs only once.
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            llContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // WebView timers are process-wide, so pausing them stops scripts in every WebView;
        // onResume restores them before resuming the view.
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the result into a call to onPermissionsGranted or
        // onPermissionsDenied, and both are empty here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    // Permissions granted
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    // Permissions denied
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Adds width=100% and height=auto to every img element and returns the re-serialised document,
     * which Jsoup wraps in html, head and body tags. Any exception returns the input unchanged.
     */
    public static String fitImagesToWidth(String content) {
        try {
            Document doc = Jsoup.parse(content);
            Elements images = doc.getElementsByTag("img");
            for (Element image : images) {
                image.attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return content;
        }
    }

    /**
     * Answers the single-URI callback. On RESULT_OK it passes the URI the picker returned, or
     * cameraImageUri when the result holds none, which is what a camera capture to EXTRA_OUTPUT
     * may return. On cancel it passes null. The field is cleared afterwards so a later result
     * cannot reach the same callback twice.
     */
    public final void handleUploadResult(int resultCode, Intent data) {
        Log.e("ZhouT", "返回调用方法--chooseBelow");
        if (Activity.RESULT_OK == resultCode) {
            scanMediaFile();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    Log.e("ZhouT", "系统返回URI：" + uri.toString());
                    uploadMessage.onReceiveValue(uri);
                } else {
                    uploadMessage.onReceiveValue(cameraImageUri);
                }

            } else {
                Log.e("ZhouT", "自定义结果：" + cameraImageUri.toString());
                uploadMessage.onReceiveValue(cameraImageUri);
            }
        } else {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = null;
    }

    /**
     * Makes the same choices as handleUploadResult but wraps the URI in a one-element array for
     * the multi-URI callback. A null answer on cancel ends the page's chooser without a file.
     */
    public final void handleFilePathResult(int resultCode, Intent data) {
        Log.e("ZhouT", "返回调用方法--chooseAbove");
        if (Activity.RESULT_OK == resultCode) {
            scanMediaFile();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Uri[] uris = new Uri[]{result};
                    for (int i = 0; i < uris.length; i++) {
                        Log.e("ZhouT", "系统返回URI：" + uris[i].toString());
                    }
                    this.filePathCallback.onReceiveValue(uris);
                } else {
                    this.filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                }
            } else {
                Log.e("ZhouT", "自定义结果：" + cameraImageUri.toString());
                Uri[] results = new Uri[]{cameraImageUri};
                this.filePathCallback.onReceiveValue(results);
            }
        } else {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = null;
    }
}
