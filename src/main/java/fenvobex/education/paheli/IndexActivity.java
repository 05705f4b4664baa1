/*
 * Shows the sessions as a single-column RecyclerView with native ad rows mixed in. It shares one
 * interstitial ad with IndexAdapter, which shows that ad before opening a session. The activity
 * builds the session list, creates the interstitial and TinyDB, and passes both to the adapter.
 * The interstitial is requested only while the stored "Disabled" flag is false. The up arrow in
 * the action bar behaves like the back key.
 */
package fenvobex.education.paheli;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class IndexActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;

    TinyDB tinydb;

    RecyclerView mRecyclerView;

    private IndexAdapter mIndexAdapter;

    private ArrayList<Session> sessions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        mInterstitialAd =  new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sessions = new ArrayList<>();

        // The empty Session() entries sit at indexes 0, 3 and 7, which are the positions
        // IndexAdapter.getItemViewType turns into the full-width and small native ad rows, so no
        // real session is covered by an ad. Adding or removing an entry shifts later ad positions
        // onto real sessions.
        sessions.add(new Session());

        sessions.add(new Session(1, getResources().getString(R.string.session_01), 1,  ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(2,getResources().getString(R.string.session_02),3, ContextCompat.getDrawable(this, R.drawable.ab)));

        sessions.add(new Session());

        sessions.add(new Session(3, getResources().getString(R.string.session_03), 4,  ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(4,getResources().getString(R.string.session_04),8,ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(5,getResources().getString(R.string.session_05),10, ContextCompat.getDrawable(this, R.drawable.a)));

        sessions.add(new Session());

        sessions.add(new Session(6,getResources().getString(R.string.session_06), 16, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(7,getResources().getString(R.string.session_07), 22, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(8,getResources().getString(R.string.session_08), 28, ContextCompat.getDrawable(this, R.drawable.abcd)));

        tinydb = new TinyDB(this);

        mRecyclerView = findViewById(R.id.listView);

        // A span count of 1 makes the grid lay out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);

        mRecyclerView.setLayoutManager(manager);
        mIndexAdapter = new IndexAdapter(this, sessions,mInterstitialAd,tinydb);

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setAdapter(mIndexAdapter);

        // Loading is skipped while ads are disabled. The adapter checks the same flag and isLoaded
        // before showing, so the unloaded ad is not shown.
        if (!tinydb.getBoolean("Disabled")){
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
