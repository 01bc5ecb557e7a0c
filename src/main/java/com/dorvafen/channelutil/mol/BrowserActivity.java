/*
 * Shows a payment web page in a WebView. onCreate reads the address from the intent's "url" extra,
 * enables JavaScript and loads it. Page JavaScript can call j2ab.onPayFinish(msg) to show a dialog
 * whose OK button closes the activity. The network state, checked once at creation, decides the
 * flow. With a connection, pages load in place under a spinning wait overlay, and .apk, .txt and
 * .zip links go to an outside viewer. Without one, the bundled error page is loaded instead. The
 * back key steps back through history while online and otherwise closes the screen.
 */
package com.dorvafen.channelutil.mol;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.android.R;

/**
 * Mol 支付使用的内嵌浏览器
 */
public class BrowserActivity extends android.app.Activity {

	private String url;
	private WebView wv;
	private Handler myHandler;
	/**
	 * Result of checkNetworkStatus, taken once in onCreate; this class only tests it for zero (no
	 * network) versus nonzero.
	 */
	private int m_networkState = 0;
	private RelativeLayout wait;
	private ImageView waitPicture;
	private Animation operatingAnim;
	private LinearInterpolator lin;
	private Button btn;

	/**
	 * Returns 0 when there is no available active network and 1 for Wi-Fi. For mobile it sorts by
	 * the extra info string: the listed net names give 2, the listed wap names give 3 and the
	 * ctwap names give 4. An unknown or empty name gives 3 if a proxy host is set, else 2. For
	 * example, "uniwap" gives 3 and "CTC" gives 2.
	 */
	public static int checkNetworkStatus(Context c) {
		int status = 0;
		ConnectivityManager connMgr = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connMgr.getActiveNetworkInfo();
		if (ni != null && ni.isAvailable()) {
			if (ni.getTypeName().equals("WIFI")) {
				status = 1;
			} else {
				String type = ni.getExtraInfo();
				if (type != null && type.trim().length() != 0) {
					if (type.equals("cmnet") || type.equals("3gnet")
							|| type.equals("uninet") || type.equals("ctnet")
							|| type.equals("ctnet:CDMA") || type.equals("CTC")) {
						status = 2;
					} else if (type.equals("cmwap") || type.equals("3gwap")
							|| type.equals("uniwap")) {
						status = 3;
					} else if ("ctwap:CDMA".equals(type)
							|| type.equals("ctwap") || type.equals("#777")) {
						status = 4;
					} else {
						// From API level 13 the proxy host is read from the http.proxyHost system
						// property; older releases ask android.net.Proxy.
						String proxyHost = Build.VERSION.SDK_INT >= 13 ? System
								.getProperties().getProperty("http.proxyHost")
								: android.net.Proxy.getHost(c);
						if (proxyHost != null) {
							status = 3;
						} else {
							status = 2;
						}
					}
				} else {
					String proxyHost = Build.VERSION.SDK_INT >= 13 ? System
							.getProperties().getProperty("http.proxyHost")
							: android.net.Proxy.getHost(c);
					if (proxyHost != null) {
						status = 3;
					} else {
						status = 2;
					}
				}
			}
		} else {
			status = 0;
		}
		return status;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myHandler = new Handler();
		this.setContentView(R.layout.browser);
		url = getIntent().getStringExtra("url");
		wv = (WebView) findViewById(R.id.wv);
		wait = (RelativeLayout) findViewById(R.id.lewan_squauweb_wait);
		waitPicture = (ImageView) findViewById(R.id.picture_squau_web);
		btn = (Button) findViewById(R.id.btn);
		WebSettings settings = wv.getSettings();
		// Form data and passwords typed into the payment page are not stored by the WebView.
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
		settings.setSupportZoom(false);
		settings.setJavaScriptEnabled(true);
		wv.requestFocus();
		// Checked only here, so a network change while the page is open is not noticed.
		m_networkState = checkNetworkStatus(this.getApplicationContext());
		// Exposed to page JavaScript as j2ab. The bridge calls onPayFinish off the UI thread, so
		// the dialog is posted through the handler created in onCreate.
		wv.addJavascriptInterface(new Object() {
			@SuppressWarnings("unused")
			public void onPayFinish(final String msg) {
				myHandler.post(new Runnable() {
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								BrowserActivity.this);
						builder.setMessage(msg);
						builder.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								});
						builder.show();
					}
				});
			}
		}, "j2ab");
		// Cached copies are used when present, even if expired, before going to the network.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				finish();
			}
			
		});
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				wv.setVisibility(View.VISIBLE);
				waitPicture.clearAnimation();
				// With no network, the wait overlay stays and the local error page is loaded
				// instead, once: its own finish loads nothing more.
				if (m_networkState != 0) {
				wait.setVisibility(View.GONE);
				}
				if (m_networkState == 0 && !"file:///android_asset/www/error.html".equals(url)) {
					wv.loadUrl("file:///android_asset/www/error.html");
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The spinner is skipped when offline and while the activity is finishing.
				if (m_networkState != 0 && !isFinishing()) {
				operatingAnim = AnimationUtils.loadAnimation(
						BrowserActivity.this, R.anim.wait);
				lin = new LinearInterpolator();
				operatingAnim.setInterpolator(lin);
				wait.setVisibility(View.VISIBLE);
				waitPicture.startAnimation(operatingAnim);
				}
				super.onPageStarted(view, url, favicon);
			}

			// Always returns true, so the WebView never follows a link on its own. This method
			// either loads the link here, hands file links to another app, or shows the error page
			// when offline.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (m_networkState != 0) {
					if (url.contains(".apk") || url.contains(".txt")
							|| url.contains(".zip")) {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						BrowserActivity.this.startActivity(intent);
					} else {
						view.loadUrl(url);
					}
				}else{
					wv.loadUrl("file:///android_asset/www/error.html");
				}
				return true;
			}
		});
		wv.loadUrl(url);

	}

	/**
	 * When online, back goes to the previous page if there is one and consumes the key. Otherwise
	 * back calls finish and still passes the key to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack() && m_networkState!=0) {
			wv.goBack();
			return true;
		} 
		else if (keyCode == KeyEvent.KEYCODE_BACK && !wv.canGoBack() && m_networkState!=0) {
			this.finish();
		}
		else if(keyCode == KeyEvent.KEYCODE_BACK && m_networkState==0){
			this.finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
