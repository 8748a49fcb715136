/*
 * Shows one report page in a WebView, chosen from the "comp" company code and the "name" report
 * code in the starting intent's extras. A chain of string comparisons maps each pair to a fixed
 * address. For NCL only the sales order report loads; the other four report codes show a short
 * notice and close the screen. A WebViewClient handles failed loads by blanking the page and
 * showing a dialog whose button restarts this activity with the same intent, so the same pair is
 * chosen again.
 */
package com.dalnotix.roadsales;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class Web extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.cil);
		// This second setIcon call replaces the first, so the logo is the icon shown.
		getSupportActionBar().setIcon(R.drawable.logo);
		setContentView(R.layout.activity_web);
		// Both extras must be present. comp_name is compared on every call, and f_name is compared
		// once a company matches, so a null from a missing key would throw there.
		Bundle bundle = getIntent().getExtras();
		String comp_name = bundle.getString("comp");

		String f_name = bundle.getString("name");

		WebView webview = findViewById(R.id.webview1);

		// JavaScript is turned on before any loadUrl call, so the report pages can run their
		// scripts.
		webview.getSettings().setJavaScriptEnabled(true);
		// Company codes exclude each other, and so do the report codes within each block, so at
		// most one address is loaded. A pair with no match, for example "BCCL" with "xyz", leaves
		// the WebView empty.
		if (comp_name.equals("BCCL")) {
			if (f_name.equals("so")) {
				webview.loadUrl("https://www.sales-one.example/reports/sales_order_details.php");
			}
			if (f_name.equals("ls")) {
				webview.loadUrl("https://www.sales-one.example/reports/loading_schedule.php");
			}
			if (f_name.equals("dds")) {
				webview.loadUrl("https://www.sales-one.example/reports/daily_despatch_summary.php");
			}
			if (f_name.equals("ddso")) {
				webview.loadUrl("https://www.sales-one.example/reports/despatch_daily_against_sales_order.php");
			}

			if (f_name.equals("aa")) {
				webview.loadUrl("https://www.sales-one.example/reports/deviation/deviation.php");
			}
		}
		if (comp_name.equals("CCL")) {
			if (f_name.equals("so")) {
				webview.loadUrl("https://sales-two.example/busns/RDOAPP/sodetails.php");
			}
			if (f_name.equals("ls")) {
				webview.loadUrl("https://sales-two.example/busns/RDOAPP/weekly_loading_schedule.php");
			}
			if (f_name.equals("dds")) {
				webview.loadUrl("https://sales-two.example/busns/RDOAPP/daily_dispatch_summary.php");
			}
			if (f_name.equals("ddso")) {
				webview.loadUrl("https://sales-two.example/busns/RDOAPP/dispatch_detail_against_so.php");
			}

			if (f_name.equals("aa")) {
				webview.loadUrl("https://sales-two.example/busns/RDOAPP/allotment_analysis.php");
			}
		}
		if (comp_name.equals("ECL")) {
			if (f_name.equals("so")) {
				webview.loadUrl("https://203.0.113.10:8099/ecl_road_sale/do_details.php");
			}
			if (f_name.equals("ls")) {
				webview.loadUrl("https://203.0.113.10:8099/ecl_road_sale/loading_schedule.php");
			}
			if (f_name.equals("dds")) {
				webview.loadUrl("https://203.0.113.10:8099/ecl_road_sale/report_truck_sales.php");
			}
			if (f_name.equals("ddso")) {
				webview.loadUrl("https://203.0.113.10:8099/ecl_road_sale/despatch_against_so.php");
			}

			if (f_name.equals("aa")) {
				webview.loadUrl("https://203.0.113.10:8099/ecl_road_sale/deviation.php");
			}
		}
		if (comp_name.equals("MCL")) {
			if (f_name.equals("so")) {
				webview.loadUrl("https://www.sales-three.example/BillStatus/dodetails.php");
			}
			if (f_name.equals("ls")) {
				webview.loadUrl("https://www.sales-three.example/BillStatus/loading_details.php");
			}
			if (f_name.equals("dds")) {
				webview.loadUrl("https://www.sales-three.example/BillStatus/rdo_status.php");
			}
			if (f_name.equals("ddso")) {
				webview.loadUrl("https://www.sales-three.example/BillStatus/truckwise.php");
			}

			if (f_name.equals("aa")) {
				webview.loadUrl("https://www.sales-three.example/BillStatus/coallifting.php");
			}
		}
		if (comp_name.equals("NCL")) {
			if (f_name.equals("so")) {
				webview.loadUrl("https://203.0.113.20:8089/sod");
			}
			// Only "so" has a page for NCL. For every other report code the toast is shown and
			// finish closes the activity, but onCreate still runs to its end and the client below
			// is still set.
			if (f_name.equals("ls")) {
				displayToast("Under Construction");
				finish();
			}
			if (f_name.equals("dds")) {
				displayToast("Under Construction");
				finish();
			}
			if (f_name.equals("ddso")) {
				displayToast("Under Construction");
				finish();
			}

			if (f_name.equals("aa")) {
				displayToast("Under Construction");
				finish();
			}
		}
		if (comp_name.equals("SECL")) {
			if (f_name.equals("so")) {
				webview.loadUrl("https://203.0.113.30:8079/road/pages/sale_order.php");
			}
			if (f_name.equals("ls")) {
				webview.loadUrl("https://203.0.113.30:8079/road/pages/loading.php");
			}
			if (f_name.equals("dds")) {
				webview.loadUrl("https://203.0.113.30:8079/road/pages/daily_despatch_summary.php");
			}
			if (f_name.equals("ddso")) {
				webview.loadUrl("https://203.0.113.30:8079/road/pages/despatch_details.php");
			}

			if (f_name.equals("aa")) {
				webview.loadUrl(" https://203.0.113.30:8079/road/pages/allot.php");
			}
		}
		if (comp_name.equals("WCL")) {
			if (f_name.equals("so")) {
				webview.loadUrl("https://203.0.113.40:8081/rd_sales/module/sale_order_detail.php");
			}
			if (f_name.equals("ls")) {
				webview.loadUrl("https://203.0.113.40:8081/rd_sales/module/loading_schedule.php");
			}
			if (f_name.equals("dds")) {
				webview.loadUrl("https://203.0.113.40:8081/rd_sales/module/daily_despatch.php");
			}
			if (f_name.equals("ddso")) {
				webview.loadUrl("https://203.0.113.40:8081/rd_sales/module/do_detail.php");
			}

			if (f_name.equals("aa")) {
				webview.loadUrl("https://203.0.113.40:8081/rd_sales/module/allot_lifting.php");
			}
		}
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

				// stopLoading is wrapped so that an exception from it cannot stop the recovery
				// steps below.
				try {
					webView.stopLoading();
				} catch (Exception e) {
				}

				// Steps back in history when there is a page to return to, then loads about:blank
				// so the failed content is replaced.
				if (webView.canGoBack()) {
					webView.goBack();
				}

				webView.loadUrl("about:blank");

				// A new dialog is built for each reported error.
				AlertDialog alertDialog = new AlertDialog.Builder(Web.this).create();
				alertDialog.setTitle("Error");
				alertDialog.setMessage("Check your internet connection and try again.");
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Try Again", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// finish closes the failed instance first. Restarting with getIntent()
						// reuses the same "comp" and "name" extras, so onCreate selects and loads
						// the same address again.
						finish();
						startActivity(getIntent());
					}
				});
				alertDialog.show();
				super.onReceivedError(webView, errorCode, description, failingUrl);
			}
		});
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	/**
	 * Shows the text as a short toast with this activity as the context. Here it is used for
	 * reports that have no page.
	 */
	void displayToast(String text) {

		Toast.makeText(Web.this, text, Toast.LENGTH_SHORT).show();

	}
}
