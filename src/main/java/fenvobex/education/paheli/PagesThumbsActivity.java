/*
 * Lets the user pick a page from a thumbnail grid and returns it to the caller as the "page" extra
 * with RESULT_OK, setting the result on the parent activity when hosted inside one. If decoding
 * the thumbnails runs out of memory, page 1 is returned instead. The up arrow finishes without
 * setting a result. On pause and destroy, the visible thumbnails' drawable callbacks are cleared
 * and the grid and adapter references are dropped before a garbage collection is requested.
 */
package fenvobex.education.paheli;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class PagesThumbsActivity extends AppCompatActivity {
    private GridView mGridView;
	private PagesAdapter mPagesAdapter;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages_thumbs);

        mGridView = findViewById(R.id.gridview);
        mGridView.setFastScrollEnabled(false);
        
        try {
        	mPagesAdapter = new PagesAdapter(this);
		} catch (OutOfMemoryError oome) {
			Intent i = new Intent();
			i.putExtra("page", 1);
			if (getParent() == null) {
				setResult(RESULT_OK, i);
			} else {
				getParent().setResult(RESULT_OK, i);
			}
			finish();
		}
        
        mGridView.setAdapter(mPagesAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	Intent i = new Intent();
            	// Positions are 0-based and pages are 1-based, so the first thumbnail returns page
            	// 1.
            	i.putExtra("page", position + 1);
                if (getParent() == null) {
                	setResult(RESULT_OK, i);
                } else {
                	getParent().setResult(RESULT_OK, i);
                }
            	finish();
            }
        });
    }
	
	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return false;
    }

    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
		// Because onPause clears mGridView, this block in onDestroy usually finds it null and only
		// the garbage collection request runs.
		if (mGridView != null) {
			// getCount is the item count, but getChildAt only holds views currently laid out, so
			// indexes past them give null and the check skips them. The cast holds because
			// PagesAdapter returns only ImageViews.
			int count = mGridView.getCount();
	    	for (int i=0; i<count; i++) {
	    		ImageView child = (ImageView) mGridView.getChildAt(i);
	    		if (child != null && child.getDrawable() != null) {
	    			child.getDrawable().setCallback(null);
	    		}
	    	}

	    	mGridView = null;
			mPagesAdapter = null;
		}
		System.gc();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	if (mGridView != null) {
			int count = mGridView.getCount();
	    	for (int i=0; i<count; i++) {
	    		ImageView child = (ImageView) mGridView.getChildAt(i);
	    		if (child != null && child.getDrawable() != null) {
	    			child.getDrawable().setCallback(null);
	    		}
	    	}

	    	mGridView = null;
			mPagesAdapter = null;
		}
		System.gc();
    }
}
