/*
 * Shows the start screen with an animated GIF and a logo in the action bar, and routes clicks.
 * Clicking the GIF view opens a system picker for images, and the picked image replaces the
 * animation. Clicking one of seven company buttons starts Subsidiary with two string extras: a
 * short code under "comp" and a display name under "subsidiaryName". Subsidiary and Web later read
 * these extras.
 */
package com.dalnotix.roadsales;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult and checked in onActivityResult, so only the
     * image picker's result is handled there.
     */
    private static final int READ_REQUEST_CODE = 42;
    private static final String TAG = MainActivity.class.getSimpleName();
    Button loadingScheduleButton;
    String fileName;
    Button salesOrderButton;
    private GifImageView gifImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The view must be found before setGifImageResource runs; that call starts the bundled
        // animation, which stays until the user picks another image.
        gifImageView = findViewById(R.id.GifImageView);
        gifImageView.setGifImageResource(R.drawable.coal2);
        // Requires the theme to supply an action bar, because getSupportActionBar returns null
        // when there is none.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.logo);
        getSupportActionBar().setDisplayUseLogoEnabled(true); 

    }

    /**
     * Asks the system for any image content. The chosen item comes back later in onActivityResult,
     * tagged with READ_REQUEST_CODE.
     */
    public void getFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent resultData) {

        // Results from other requests and cancelled picks are ignored. A RESULT_OK with no data
        // intent leaves the current animation unchanged.
        if (requestCode == READ_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (resultData != null) {
                uri = resultData.getData();
                Log.i(TAG, "Uri: " + uri.toString());
                // Swaps the displayed animation for the content Uri of the picked image.
                gifImageView.setGifImageUri(uri);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Each branch compares the clicked view's id. Resource ids are unique, so at most one
        // branch runs per click.
        if (v.getId() == R.id.GifImageView) {
            getFile();
        }
        // Web uses the "comp" code to choose a report address, so it must be one of the codes Web
        // tests. "subsidiaryName" is only shown as the heading text in Subsidiary.
        if (v.getId() == R.id.mcl) {
            Intent intent = new Intent(MainActivity.this, Subsidiary.class);
            intent.putExtra("comp", "MCL");
            intent.putExtra("subsidiaryName", "Riverbend Minerals Co.");
            startActivity(intent);
        }
        if (v.getId() == R.id.bccl) {
            Intent intent = new Intent(MainActivity.this, Subsidiary.class);
            intent.putExtra("comp", "BCCL");
            intent.putExtra("subsidiaryName", "Stonegate Fuel Works");
            startActivity(intent);
        }
        if (v.getId() == R.id.wcl) {
            Intent intent = new Intent(MainActivity.this, Subsidiary.class);
            intent.putExtra("comp", "WCL");
            intent.putExtra("subsidiaryName", "Sunset Ore Group");
            startActivity(intent);
        }
        if (v.getId() == R.id.ncl) {
            Intent intent = new Intent(MainActivity.this, Subsidiary.class);
            intent.putExtra("subsidiaryName", "Pinecrest Mining Corp.");
            intent.putExtra("comp", "NCL");
            startActivity(intent);
        }
        if (v.getId() == R.id.ccl) {
            Intent intent = new Intent(MainActivity.this, Subsidiary.class);
            intent.putExtra("comp", "CCL");
            intent.putExtra("subsidiaryName", "Midland Quarry Group");
            startActivity(intent);

        }
        if (v.getId() == R.id.ecl) {
            Intent intent = new Intent(MainActivity.this, Subsidiary.class);
            intent.putExtra("comp", "ECL");
            intent.putExtra("subsidiaryName", "Sunrise Mining Corp.");
            startActivity(intent);

        }
        if (v.getId() == R.id.secl) {
            Intent intent = new Intent(MainActivity.this, Subsidiary.class);
            intent.putExtra("subsidiaryName", "Redhill Ore Co.");
            intent.putExtra("comp", "SECL");
            startActivity(intent);
        }

    }
}
