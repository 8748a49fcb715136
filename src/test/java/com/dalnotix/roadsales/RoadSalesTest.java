/*
 * Robolectric tests that drive the app from its launcher screen through subsidiary and report
 * screens, checking intents, extras, loaded pages, toasts, dialogs and the banner image. The
 * helpers chain screens: launch starts the launcher activity, and next builds whichever activity
 * the previous one started, using that intent. The subsidiary and report helpers each click a
 * button and advance one screen, so every test builds its path fresh.
 */
package com.dalnotix.roadsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoadSalesTest {

    /** Starts the activity that the manifest's launcher intent names. */
    private static Activity launch() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalnotix.roadsales");
        // The class is resolved by name from the launcher intent, so the test does not fix which
        // activity the manifest launches; asSubclass fails fast if the class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, launcher).setup().get();
    }

    /** Starts the activity that {@code from} last asked for, with its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the oldest intent this activity has started and not yet handed out, so repeated
        // calls see successive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the target class before building makes a button that opens the wrong screen
        // fail with a clear message rather than a cast error.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Subsidiary subsidiary(int button) throws ClassNotFoundException {
        Activity main = launch();
        main.findViewById(button).performClick();
        return next(main, Subsidiary.class);
    }

    private static WebView report(Subsidiary subsidiary, int button) {
        subsidiary.findViewById(button).performClick();
        // The WebView's context is the Web activity, which other tests recover by casting.
        return next(subsidiary, Web.class).findViewById(R.id.webview1);
    }

    @Test
    public void launcherOpensHomeScreenWithBannerLogoAndSevenButtons() throws Exception {
        MainActivity main = (MainActivity) launch();
        Drawable banner = ((GifImageView) main.findViewById(R.id.GifImageView)).getDrawable();
        assertEquals(96, banner.getIntrinsicWidth()); // coal2.gif is 96 x 48
        assertEquals(48, banner.getIntrinsicHeight());
        // The action bar must be set to draw the logo.
        assertTrue((main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0);
        // isShown also requires every ancestor to be visible, so each button must really be on
        // screen.
        for (int button : new int[] {R.id.mcl, R.id.bccl, R.id.wcl, R.id.ncl, R.id.ccl, R.id.ecl, R.id.secl}) {
            assertTrue(main.findViewById(button).isShown());
        }
    }

    @Test
    public void subsidiaryButtonOpensSubsidiaryWithItsName() throws Exception {
        Subsidiary subsidiary = subsidiary(R.id.ncl);
        // The button passes the short code as the comp extra, while the screen shows the full
        // name.
        assertEquals("NCL", subsidiary.getIntent().getStringExtra("comp"));
        assertEquals("Pinecrest Mining Corp.", ((TextView) subsidiary.findViewById(R.id.subs_name)).getText().toString());
    }

    @Test
    public void reportButtonLoadsThatSubsidiarysReportWithJavaScript() throws Exception {
        WebView page = report(subsidiary(R.id.bccl), R.id.lsbtn);
        assertEquals("https://www.sales-one.example/reports/loading_schedule.php", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void nclReportsButTheSalesOrderAreUnderConstruction() throws Exception {
        Subsidiary ncl = subsidiary(R.id.ncl);
        // For this report the Web activity shows a toast and finishes itself instead of staying
        // open.
        Activity web = (Activity) report(ncl, R.id.ddsbtn).getContext();
        assertEquals("Under Construction", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
        // The same subsidiary instance is clicked again, and next takes its newer start intent, so
        // this opens a second Web activity.
        assertEquals("https://203.0.113.20:8089/sod", shadowOf(report(ncl, R.id.sobtn)).getLastLoadedUrl());
    }

    @Test
    public void loadErrorBlanksThePageAndTryAgainReopensTheReport() throws Exception {
        WebView page = report(subsidiary(R.id.ccl), R.id.allotment_analysis);
        Web web = (Web) page.getContext();
        // Fires a failure through the client the activity installed; -2 matches
        // WebViewClient.ERROR_HOST_LOOKUP, and the failing URL is the page's own.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "offline", shadowOf(page).getLastLoadedUrl());
        // The error handler must load a blank page so the failed content is not left showing.
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted to the main thread before the checks
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        // Trying again restarts the report: the old activity finishes and a new Web starts with
        // the same comp and name extras, here CCL and aa.
        Intent again = shadowOf(web).getNextStartedActivity();
        assertEquals(Web.class.getName(), again.getComponent().getClassName());
        assertEquals("CCL", again.getStringExtra("comp"));
        assertEquals("aa", again.getStringExtra("name"));
    }

    @Test
    public void upArrowClosesSubsidiaryAndWeb() throws Exception {
        Subsidiary subsidiary = subsidiary(R.id.mcl);
        Activity web = (Activity) report(subsidiary, R.id.sobtn).getContext();
        for (Activity screen : new Activity[] {subsidiary, web}) {
            // android.R.id.home is the up arrow's menu id, and each screen must finish when it is
            // clicked.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void bannerTapPicksAnImageAndShowsItButNotACancelledOrEmptyPick() throws Exception {
        MainActivity main = (MainActivity) launch();
        GifImageView banner = main.findViewById(R.id.GifImageView);
        // Tapping the banner must launch the content picker limited to images.
        banner.performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        // A real 30 x 20 GIF is made with ImageIO so the same decode path runs, and its size
        // differs from the default 96 x 48 banner so a change is visible.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_BYTE_INDEXED), "gif", gif);
        Uri uri = Uri.parse("content://pictures/banner.gif");
        // For this URI, the shadow content resolver serves a fresh stream of those bytes on each
        // open.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(gif.toByteArray()));
        Intent picked = new Intent().setData(uri);

        Drawable coal = banner.getDrawable();
        // Neither a cancelled result nor an OK result without data may touch the banner;
        // assertSame checks that the very same drawable is still installed.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, picked);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        assertSame(coal, banner.getDrawable());

        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);
        // Only the OK result carrying the URI replaces the drawable, and the 30 x 20 size proves
        // the picked bytes were decoded.
        assertEquals(30, banner.getDrawable().getIntrinsicWidth());
        assertEquals(20, banner.getDrawable().getIntrinsicHeight());
    }
}
