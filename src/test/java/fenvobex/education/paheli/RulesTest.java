package fenvobex.education.paheli;

import static fenvobex.education.paheli.JobsTest.fling;
import static fenvobex.education.paheli.JobsTest.shownPage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private boolean disabledAfterStart(Long startTime) throws Exception {
        TinyDB tinydb = new TinyDB(context);
        tinydb.putBoolean("Disabled", true);
        if (startTime != null) {
            tinydb.putLong("startTime", startTime);
        }
        AppHost.launch();
        return tinydb.getBoolean("Disabled");
    }

    @Test
    public void adFreeWindowHoldsUntilItsTimeHasPassed() throws Exception {
        assertTrue(disabledAfterStart(System.currentTimeMillis() + 60000));
        assertFalse(disabledAfterStart(System.currentTimeMillis() - 1));
        assertFalse(disabledAfterStart(null));
    }

    @Test
    public void adSlotsAreAtZeroThreeAndSeven() throws Exception {
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) index.findViewById(R.id.listView)).getAdapter();
        int[] types = new int[adapter.getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        assertArrayEquals(new int[] {3, 2, 2, 0, 2, 2, 2, 0, 2, 2, 2}, types);
    }

    private ViewerActivity viewerAt(int page) {
        Intent intent = new Intent(context, ViewerActivity.class).putExtra("getInitialPage", page);
        return Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
    }

    @Test
    public void flingStaysWithinThePages() {
        ViewerActivity last = viewerAt(32);
        fling(last.webView, -250);
        assertEquals("pages/032.jpg", shownPage(last));
        ViewerActivity first = viewerAt(1);
        fling(first.webView, 250);
        assertEquals("pages/001.jpg", shownPage(first));
    }

    @Test
    public void upFromThumbnailsKeepsThePage() {
        ViewerActivity viewer = viewerAt(7);
        shadowOf(viewer).clickMenuItem(R.id.pages);
        Intent request = shadowOf(viewer).getNextStartedActivityForResult().intent;
        PagesThumbsActivity thumbs = Robolectric.buildActivity(PagesThumbsActivity.class, request).setup().get();
        shadowOf(thumbs).clickMenuItem(android.R.id.home);
        assertTrue(thumbs.isFinishing());
        shadowOf(viewer).receiveResult(request, shadowOf(thumbs).getResultCode(), shadowOf(thumbs).getResultIntent());
        assertEquals("pages/007.jpg", shownPage(viewer));
    }

    /** A web view whose horizontal scroll state is set by the test. */
    static class ScrolledWebView extends ExtendedWebView {
        int offset, range, extent;

        ScrolledWebView(int offset, int range, int extent) {
            super(RuntimeEnvironment.getApplication());
            this.offset = offset;
            this.range = range;
            this.extent = extent;
        }

        @Override
        protected int computeHorizontalScrollOffset() {
            return offset;
        }

        @Override
        protected int computeHorizontalScrollRange() {
            return range;
        }

        @Override
        protected int computeHorizontalScrollExtent() {
            return extent;
        }
    }

    @Test
    public void canScrollHorStopsAtTheEdges() {
        assertFalse(new ScrolledWebView(0, 300, 300).canScrollHor(1));
        assertFalse(new ScrolledWebView(0, 800, 300).canScrollHor(-1));
        assertTrue(new ScrolledWebView(0, 800, 300).canScrollHor(1));
        assertTrue(new ScrolledWebView(250, 800, 300).canScrollHor(-1));
        assertFalse(new ScrolledWebView(499, 800, 300).canScrollHor(1));
    }
}
