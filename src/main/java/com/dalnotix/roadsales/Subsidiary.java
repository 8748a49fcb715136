/*
 * Shows one company's screen: the display name passed from MainActivity becomes the heading text,
 * and five report buttons each open Web. Each click takes the extras this activity was started
 * with and adds a report code under "name" ("so", "ls", "dds", "ddso" or "aa"). It passes the same
 * "comp" code along, so Web receives both keys it needs to pick a page.
 */
package com.dalnotix.roadsales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Subsidiary extends AppCompatActivity implements View.OnClickListener {

	String comp_name;

	Button loadingScheduleButton;

	String status;
	Button salesOrderButton;
	Button despatchSummaryButton;

	Button despatchAgainstSalesOrderButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Up navigation is enabled here and handled by onSupportNavigateUp, which just finishes
		// back to the previous screen.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.logo);

		setContentView(R.layout.activity_subsidiary);
		TextView textView = findViewById(R.id.subs_name);
		// The starting intent must carry extras, because getExtras returns null without them and
		// the getString call below would then throw.
		Bundle b = getIntent().getExtras();
		String subsidiaryName = b.getString("subsidiaryName");

		textView.setText(subsidiaryName);


	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.sobtn) {
			Intent intent = new Intent(Subsidiary.this, Web.class);
			// getExtras returns a copy of the starting intent's extras. Adding "name" here
			// therefore leaves this activity's own intent unchanged, and a later click starts
			// again from the original values.
			Bundle b = getIntent().getExtras();
			String comp = b.getString("comp");
			String status = "so";
			b.putString("name", status);
			// Writing back the "comp" value just read keeps it the same; the bundle already holds
			// it from MainActivity.
			b.putString("comp", comp);
			intent.putExtras(b);

			startActivity(intent);
		}
		if (view.getId() == R.id.lsbtn) {
			Intent intent = new Intent(Subsidiary.this, Web.class);
			String status = "ls";
			Bundle b = getIntent().getExtras();
			String comp = b.getString("comp");
			b.putString("name", status);
			// putExtras copies the bundle's entries at this moment, so only keys already in b
			// reach Web. "comp" is present from the original extras.
			intent.putExtras(b);
			b.putString("comp", comp);

			startActivity(intent);

		}
		if (view.getId() == R.id.ddsbtn) {
			Intent intent = new Intent(Subsidiary.this, Web.class);
			String status = "dds";
			Bundle b = getIntent().getExtras();
			String comp = b.getString("comp");
			b.putString("name", status);
			b.putString("comp", comp);
			intent.putExtras(b);

			startActivity(intent);
		}

		if (view.getId() == R.id.ddsobtn) {
			Intent intent = new Intent(Subsidiary.this, Web.class);
			String status = "ddso";
			Bundle b = getIntent().getExtras();
			String comp = b.getString("comp");
			b.putString("name", status);
			b.putString("comp", comp);
			intent.putExtras(b);

			startActivity(intent);


		}
		if (view.getId() == R.id.allotment_analysis) {
			Intent intent = new Intent(Subsidiary.this, Web.class);
			String status = "aa";
			Bundle b = getIntent().getExtras();
			String comp = b.getString("comp");
			b.putString("name", status);
			b.putString("comp", comp);
			intent.putExtras(b);

			startActivity(intent);

		}


	}
}
