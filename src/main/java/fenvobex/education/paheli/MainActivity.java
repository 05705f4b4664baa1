/*
 * Home screen with four cards: open the session index, share the app link as plain text, watch a
 * rewarded video to pause ads, and open the QR screen. The ad-free window lives in TinyDB as a
 * "Disabled" flag plus its end time in milliseconds under "startTime". The reward handler sets
 * both, and onCreate clears the flag once the current time passes that end. onResume requests a
 * fresh interstitial while ads are enabled. The back key asks for confirmation and shows that
 * interstitial, if loaded, before finishing.
 */
package fenvobex.education.paheli;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Date;

@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private InterstitialAd mInterstitialAd;

    /**
     * These are the four clickable cards, each using this activity as its listener, and onClick
     * tells them apart by view id.
     */
    CardView mainMenu,share,adSkip,qrCode;

    TinyDB tinydb;

    TextView texthome;

    ImageView clover,bgapp;

    /**
     * Shown while a rewarded ad loads and dismissed when loading succeeds or fails.
     */
    ProgressDialog pd;

    LinearLayout menus,textsplash;

    Animation frombottom;

    private RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_main);
        getSupportActionBar().hide();


        frombottom = AnimationUtils.loadAnimation(MainActivity.this, R.anim.frombottom);

        texthome = findViewById(R.id.texthome);
        menus = findViewById(R.id.menus);
        // The menu block slides in with the frombottom animation each time the activity is
        // created.
        menus.startAnimation(frombottom);

        mainMenu = findViewById(R.id.mainMenu);
        mainMenu.setOnClickListener(this);

        share = findViewById(R.id.share);
        share.setOnClickListener(this);

        adSkip = findViewById(R.id.adSkip);
        adSkip.setOnClickListener(this);

        qrCode = findViewById(R.id.qrCode);
        qrCode.setOnClickListener(this);

        tinydb = new TinyDB(this);

        pd = new ProgressDialog(this);
        pd.setMessage("Loading");
        // This instance is never loaded, because onClick replaces it before each request.
        rewardedAd = new RewardedAd(this,
                getResources().getString(R.string.rewards_ad_unit_id));

        // A missing key gives -1, which any current time exceeds, so a first run starts with ads
        // enabled. For example, a reward at 10:00 stores 12:00 in milliseconds; a launch at 11:59
        // keeps the flag set, while one at 12:01 clears it.
        long startTime = tinydb.getLong("startTime",-1);

        // The flag is reset here when this activity is created, so other screens keep reading it
        // as set until then, even after the window has passed.
        if ((new Date()).getTime() > startTime) {
            tinydb.putBoolean("Disabled",false);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mainMenu) {
            startActivity(new Intent(MainActivity.this, IndexActivity.class));
        } else if (view.getId() == R.id.share) {
            Intent sendIntent = new Intent();

            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "Hey check out my app at: https://play.google.com/store/apps/details?id=fenvobex.education.paheli");

            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        } else if (view.getId() == R.id.adSkip) {
            // The dialog cannot be cancelled by back or an outside tap, so the user must answer.
            // "No" just closes it.
            new AlertDialog.Builder(this)
                    .setTitle("Watch a video ad and disable ads for 2 hours")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            pd.show();

                            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                                @Override
                                public void onRewardedAdLoaded() {
                                    // Ad successfully loaded.
                                    pd.dismiss();

                                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                                        @Override
                                        public void onRewardedAdOpened() {
                                            // Ad opened.
                                        }

                                        @Override
                                        public void onRewardedAdClosed() {
                                            // Ad closed.
                                        }

                                        @Override
                                        public void onUserEarnedReward(RewardItem reward) {
                                            // User earned reward.
                                            //disable ads for 2 hours
                                            long time = new Date().getTime();
                                            // 2 * 60 * 60 * 1000 is 7,200,000 ms, small enough for
                                            // int arithmetic before it is widened to long.
                                            long twoHours = 60 * 60 * 1000 * 2; // 2 hr (milli sec)
                                            // The "startTime" key holds the end of the window, not
                                            // its start, and onCreate compares the current time
                                            // against it.
                                            long startTime = time + twoHours;
                                            tinydb.putLong("startTime",startTime);
                                            // Setting "Disabled" takes effect at once for
                                            // IndexActivity and IndexAdapter, which check it
                                            // before requesting or showing ads.
                                            tinydb.putBoolean("Disabled",true);
                                            Toast.makeText(MainActivity.this, "great", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onRewardedAdFailedToShow(int errorCode) {
                                            // Ad failed to display
                                        }
                                    };
                                    // The ad is shown right after it loads. Earning the reward,
                                    // not closing the ad, is what turns ads off.
                                    rewardedAd.show(MainActivity.this, adCallback);

                                }
                                // On a load failure nothing is stored, so ads stay enabled and the
                                // user can try again.
                                @Override
                                public void onRewardedAdFailedToLoad(int errorCode) {
                                    // Ad failed to load.
                                    pd.dismiss();

                                }
                            };
                            // A RewardedAd is used once, so each tap on "Yes" loads a new one.
                            rewardedAd = new RewardedAd(MainActivity.this,
                                    getResources().getString(R.string.rewards_ad_unit_id));
                            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
                        }
                    })
                    .setNegativeButton("No", null).show();


        } else if (view.getId() == R.id.qrCode) {
            startActivity(new Intent(MainActivity.this, QRActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepting the back key keeps it from closing the screen directly, and returning true
        // marks the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // the ad is only created in onResume while ads are enabled
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                // finish is deferred to onAdClosed, so the exit happens only after
                                // the interstitial is dismissed.
                                mInterstitialAd.show();

                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() { finish(); }
                                });
                            }
                            else {
                                finish();
                            }

                        }
                    })
                    .setNegativeButton("No", null).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new interstitial is built and requested on every resume while ads are enabled,
        // replacing the previous one. While ads are disabled, any earlier instance is kept.
        if (!tinydb.getBoolean("Disabled")){

            mInterstitialAd =  new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
