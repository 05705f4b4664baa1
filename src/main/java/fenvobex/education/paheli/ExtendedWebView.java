package fenvobex.education.paheli;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * This custom WebView extends a normal WebView in order to add some features
 * for detecting if:
 * <ul>
 *  <li>The content can still be scrolled horizontally in a given direction</li>
 * </ul>
 * 
 */
public class ExtendedWebView extends WebView {

    /**
     * @see android.webkit.WebView#WebView(Context)
     * @param context The context
     */
    public ExtendedWebView(Context context) {
        super(context);
    }

    /**
     * @see android.webkit.WebView#WebView(Context, AttributeSet)
     * @param context The context
     * @param attrs The attrs
     */
    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Indicates if the content can still be scrolled horizontally,
     * depending on given direction.
     *
     * <p>This allows to detect when we can scroll forward or backward horizontally.</p>
     * @param direction value < 0 will check if the content can scroll to the left, any other value will
     * check if it can scroll to the right
     * @return true if the scrollbar has not yet reached the edge in the given direction, false else.
     */
    public boolean canScrollHor(int direction){    	

        // Offset and range are both in the same scroll units, so the edge test compares them
        // directly.
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        // Content no wider than the view has nothing to scroll in either direction.
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            // The right edge counts as reached one unit early: with range 500, offset 499 already
            // returns false.
            return offset < range-1;
        }
    }
}
