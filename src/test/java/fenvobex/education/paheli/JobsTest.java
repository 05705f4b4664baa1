package fenvobex.education.paheli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** One test a job, each driven from the launcher activity as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    static final String LINK = "https://play.google.com/store/apps/details?id=fenvobex.education.paheli";

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one sent last, from the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void disableAds(Activity activity) {
        TinyDB tinydb = new TinyDB(activity);
        tinydb.putLong("startTime", System.currentTimeMillis() + 60000);
        tinydb.putBoolean("Disabled", true);
    }

    static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    static IndexActivity contents() throws Exception {
        Activity main = AppHost.launch();
        main.findViewById(R.id.mainMenu).performClick();
        return next(main, IndexActivity.class);
    }

    static View row(IndexActivity index, int position) {
        RecyclerView list = index.findViewById(R.id.listView);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static ViewerActivity viewer(int session) throws Exception {
        IndexActivity index = contents();
        disableAds(index);
        row(index, session).findViewById(R.id.customButton).performClick();
        return next(index, ViewerActivity.class);
    }

    static String shownPage(ViewerActivity viewer) {
        String html = shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data;
        return html.substring(html.indexOf("pages/"), html.indexOf(".jpg") + 4);
    }

    /** A fast horizontal swipe across the page, dx pixels wide. */
    static void fling(View view, int dx) {
        long t = SystemClock.uptimeMillis();
        int x = dx < 0 ? 300 : 20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 200, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4f, 200, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, 200, 0));
    }

    @Test
    public void homeShowsFourCardsWithoutActionBar() throws Exception {
        AppCompatActivity main = (AppCompatActivity) AppHost.launch();
        assertFalse(main.getSupportActionBar().isShowing());
        assertTrue(((MainActivity) main).frombottom.hasStarted());
        int[] cards = {R.id.mainMenu, R.id.share, R.id.adSkip, R.id.qrCode};
        String[] words = {"Contents", "Share", "Ad free", "QR code"};
        for (int i = 0; i < cards.length; i++) {
            View card = main.findViewById(cards[i]);
            assertEquals(View.VISIBLE, card.getVisibility());
            assertTrue(card.hasOnClickListeners());
            assertEquals(words[i], ((TextView) ((android.view.ViewGroup) card).getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void contentsListsSessionsAndAdSlots() throws Exception {
        IndexActivity index = contents();
        assertEquals(11, ((RecyclerView) index.findViewById(R.id.listView)).getAdapter().getItemCount());
        assertEquals("Session 1", ((TextView) row(index, 1).findViewById(R.id.ivItemTwoTitle)).getText().toString());
        assertNotNull(((ImageView) row(index, 1).findViewById(R.id.image)).getDrawable());
        View slot = row(index, 0).findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(1, ((android.view.ViewGroup) slot).getChildCount());

        shadowOf(index).clickMenuItem(android.R.id.home);
        assertTrue(index.isFinishing());
    }

    @Test
    public void sessionOpensViewerAfterInterstitialCloses() throws Exception {
        IndexActivity index = contents();
        View row = row(index, 4);
        row.findViewById(R.id.ivItemOne).performClick();
        assertNull(shadowOf(index).peekNextStartedActivity());
        idle();
        assertEquals(4, shadowOf(index).getNextStartedActivity().getIntExtra("getInitialPage", 0));
    }

    @Test
    public void viewerShowsPageAndFlingTurnsIt() throws Exception {
        ViewerActivity viewer = viewer(2);
        assertEquals("pages/003.jpg", shownPage(viewer));
        assertEquals("file:///android_asset/", shadowOf(viewer.webView).getLastLoadDataWithBaseURL().baseUrl);
        fling(viewer.webView, -250);
        assertEquals("pages/004.jpg", shownPage(viewer));
        fling(viewer.webView, 250);
        fling(viewer.webView, 250);
        assertEquals("pages/002.jpg", shownPage(viewer));

        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void thumbnailJumpsToPage() throws Exception {
        ViewerActivity viewer = viewer(1);
        shadowOf(viewer).clickMenuItem(R.id.pages);
        Intent request = shadowOf(viewer).peekNextStartedActivityForResult().intent;
        PagesThumbsActivity thumbs = next(viewer, PagesThumbsActivity.class);
        GridView grid = thumbs.findViewById(R.id.gridview);
        assertEquals(32, grid.getAdapter().getCount());
        Bitmap thumb = ((BitmapDrawable) ((ImageView) grid.getAdapter().getView(4, null, grid)).getDrawable()).getBitmap();
        assertNotNull(thumb);
        grid.performItemClick(null, 4, 0);
        assertTrue(thumbs.isFinishing());
        shadowOf(viewer).receiveResult(request, shadowOf(thumbs).getResultCode(), shadowOf(thumbs).getResultIntent());
        assertEquals("pages/005.jpg", shownPage(viewer));
    }

    @Test
    public void shareSendsStoreLink() throws Exception {
        Activity main = AppHost.launch();
        main.findViewById(R.id.share).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(LINK));
    }

    @Test
    public void rewardDisablesAdsForTwoHours() throws Exception {
        Activity main = AppHost.launch();
        main.findViewById(R.id.adSkip).performClick();
        long before = System.currentTimeMillis();
        answer(DialogInterface.BUTTON_POSITIVE);
        TinyDB tinydb = new TinyDB(main);
        assertTrue(tinydb.getBoolean("Disabled"));
        long end = tinydb.getLong("startTime", -1);
        assertTrue(end >= before + 7200000 && end <= System.currentTimeMillis() + 7200000);
        assertEquals("great", ShadowToast.getTextOfLatestToast());

        // A second reward in the same session needs a fresh ad.
        tinydb.putBoolean("Disabled", false);
        main.findViewById(R.id.adSkip).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(tinydb.getBoolean("Disabled"));

        IndexActivity index = contents();
        assertEquals(View.GONE, row(index, 0).findViewById(R.id.my_template).getVisibility());
        row(index, 1).findViewById(R.id.ivItemOne).performClick();
        assertNotNull(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void qrCodeHoldsStoreLink() throws Exception {
        Activity main = AppHost.launch();
        main.findViewById(R.id.qrCode).performClick();
        QRActivity qr = next(main, QRActivity.class);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrImage)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals(LINK, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        shadowOf(qr).clickMenuItem(android.R.id.home);
        assertTrue(qr.isFinishing());
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        Activity main = AppHost.launch();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(main.isFinishing());
        idle();
        assertTrue(main.isFinishing());
    }
}
