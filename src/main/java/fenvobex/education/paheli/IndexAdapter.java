/*
 * Binds the session list to three kinds of rows: a full-width native ad at position 0, a smaller
 * native ad at every fourth position, and a session card elsewhere. getItemViewType picks the kind
 * from the position alone, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills either the card or the ad template. Tapping a card or its button opens ViewerActivity with
 * the session's initial page. When ads are enabled and one is loaded, the shared interstitial is
 * shown first. The "Disabled" flag in TinyDB is read on each bind and click.
 */
package fenvobex.education.paheli;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

@SuppressWarnings("ALL")
public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.MyViewHolder> {
    /**
     * These are view type codes, and only their being distinct matters, since the create and bind
     * methods compare against them.
     */
    private static final int AD_TYPE = 0;
    private static final int CONTENT_TYPE = 2;
    private static final int FULL = 3;

    /**
     * The interstitial is created by IndexActivity and shared by every card's click handlers,
     * which request a new load after each show or miss.
     */
    private InterstitialAd mIntersitial;

    private List<Session> itemList;
    private Context mContext;

    TinyDB tinydb;

    private GridLayoutManager manager;

    public IndexAdapter(Context mContext, List<Session> itemList, InterstitialAd mIntersitial,TinyDB tinydb) {
        this.mContext = mContext;
        this.itemList = itemList;
        this.mIntersitial = mIntersitial;
        this.tinydb = tinydb;
    }


    @Override
    public IndexAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than content or ad, which in practice is FULL, falls to the last branch
        // and gets the full-size native layout.
        if (viewType == CONTENT_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            return new IndexAdapter.MyViewHolder(v);
        } else if (viewType == AD_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_native, parent, false);
            return new IndexAdapter.MyViewHolder(v);
        } else  {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_native_full, parent, false);
            return new IndexAdapter.MyViewHolder(v);
        }
    }





    @SuppressWarnings("AccessStaticViaInstance")
    @Override

    public void onBindViewHolder(final IndexAdapter.MyViewHolder holder, int position) {

        // Ad rows carry no session data, so only content rows read from itemList, and the
        // placeholder Session entries at ad positions are never read.
        if (holder.getItemViewType() == CONTENT_TYPE) {
            // Declared final so the click listeners below can capture the session bound to this
            // row.
            final Session item = itemList.get(position);

            holder.ivItemTwoTitle.setText(item.getName());
            holder.image.setImageDrawable(item.getImage());



                // The row container and its button get identical handlers, so a tap on either
                // opens the same session.
                holder.ivItemOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!tinydb.getBoolean("Disabled")){


                            // When an ad is ready, opening the viewer waits for onAdClosed, which
                            // also requests the next ad. When none is ready, a load is requested
                            // for a later tap and the viewer opens at once.
                            if (mIntersitial.isLoaded()) {
                                mIntersitial.show();
                                mIntersitial.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        mIntersitial.loadAd(new AdRequest.Builder().build());
                                        Intent intent = new Intent(mContext, ViewerActivity.class);
                                        intent.putExtra("getInitialPage", item.getInitialPage());
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                            else {
                                mIntersitial.loadAd(new AdRequest.Builder().build());
                                Intent intent = new Intent(mContext, ViewerActivity.class);
                                intent.putExtra("getInitialPage", item.getInitialPage());
                                mContext.startActivity(intent);
                            }
                        }
                        else {
                            Intent intent = new Intent(mContext, ViewerActivity.class);
                            intent.putExtra("getInitialPage", item.getInitialPage());
                            mContext.startActivity(intent);
                        }

                    }
                });

                holder.customButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!tinydb.getBoolean("Disabled")){


                            if (mIntersitial.isLoaded()) {
                                mIntersitial.show();

                                mIntersitial.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        mIntersitial.loadAd(new AdRequest.Builder().build());
                                        Intent intent = new Intent(mContext, ViewerActivity.class);
                                        intent.putExtra("getInitialPage", item.getInitialPage());
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                            else {
                                mIntersitial.loadAd(new AdRequest.Builder().build());
                                Intent intent = new Intent(mContext, ViewerActivity.class);
                                intent.putExtra("getInitialPage", item.getInitialPage());
                                mContext.startActivity(intent);
                            }

                        }
                        else {
                            Intent intent = new Intent(mContext, ViewerActivity.class);
                            intent.putExtra("getInitialPage", item.getInitialPage());
                            mContext.startActivity(intent);
                        }

                    }
                });



        } else
            {
                // A recycled ad holder may have been hidden on an earlier bind while ads were
                // disabled, so it is made visible again before deciding.
                holder.template.setVisibility(View.VISIBLE);

            // A new AdLoader is built on every bind, so scrolling an ad row back into view
            // requests a fresh native ad.
            AdLoader adLoader = new AdLoader.Builder(mContext, mContext.getResources().getString(R.string.native_ad_unit_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            holder.template.setNativeAd(unifiedNativeAd);
                        }
                    })
                    .build();

                if (!tinydb.getBoolean("Disabled")){
                    adLoader.loadAd(new AdRequest.Builder().build());
                } else {
                    // With ads disabled, the template is collapsed so it takes no space in the
                    // row.
                    holder.template.setVisibility(View.GONE);
                }

        }
    }



    /**
     * One holder class serves all three layouts. findViewById leaves a field null when the
     * inflated layout lacks that view, so content rows use the title, button, image and container,
     * and ad rows use only the template.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ivItemTwoTitle;
        public Button customButton;
        public ImageView image;
        TemplateView template;


        LinearLayout ivItemOne;


        public MyViewHolder(View view) {
            super(view);
            ivItemTwoTitle = view.findViewById(R.id.ivItemTwoTitle);
            customButton = view.findViewById(R.id.customButton);
            image = view.findViewById(R.id.image);
            template = view.findViewById(R.id.my_template);

            ivItemOne = view.findViewById(R.id.ivItemOne);

        }


    }


    /**
     * This count includes the ad placeholders, because ad rows take positions in itemList.
     */
    @Override
    public int getItemCount() {
        return itemList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // This check runs before the position-0 check, and it cannot match position 0, since
        // (0+1)%4 is 1. Positions 3, 7 and 11 give 4, 8 and 12, so each is an ad row, while
        // position 5 gives 6 and is content.
        if ((position + 1) % 4 == 0) {
            return AD_TYPE;

        } else if (position == 0) {
            return FULL;
        }
        else {
            return CONTENT_TYPE;
        }
    }


}
