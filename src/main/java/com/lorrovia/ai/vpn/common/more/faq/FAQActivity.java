/*
 * Shows FAQ entries in a list. onCreate builds the RecyclerView, then loadFaqs fetches entries
 * from FaqProvider on a background executor. It passes them to the UI thread, which swaps the
 * loading view for the list, fills the adapter and opens the first row. initViews must run before
 * loadFaqs, since that callback uses loadingView, recyclerView and adapter.
 */
package com.lorrovia.ai.vpn.common.more.faq;

import MiroNo.FaqProvider;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorrovia.ai.vpn.common.ui.ToolbarCommonActivity;

import java.util.ArrayList;
import java.util.List;

public class FAQActivity extends ToolbarCommonActivity {

    private View loadingView = null;
    private RecyclerView recyclerView = null;
    private FaqAdapter adapter = null;
    private List<MiroNo.FaqEntry> faqList = new ArrayList<>();

    private void loadFaqs() {
        BeadhousesRooked.AppBackgroundExecutor.get().execute(new Runnable() {
            @Override
            public void run() {
                // The provider call runs off the main thread. The list field is replaced here and
                // read later inside runOnUiThread.
                faqList = FaqProvider.getFaqEntries(FAQActivity.this );

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips touching views once the activity is finishing, as the result may
                        // arrive after the user has left.
                        if (isFinishing()) {
                            return;
                        }
                        // The visibility check means the swap from loading view to list happens
                        // only while the loading view is still showing.
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            loadingView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        adapter.addItems(faqList);
                        adapter.notifyDataSetChanged();

                        // Posting defers the toggle until after the layout pass that follows
                        // notifyDataSetChanged, when child views exist. Child 0 is the first row
                        // on screen.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (recyclerView.getChildCount() > 0) {
                                    adapter.toggleHelper.toggle((FaqAdapter.FaqViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(0)), adapter.toggleCallback);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private void initViews() {
        setTitle("FAQ");
        loadingView = findViewById( com.atomvpn.android.R.id.wl_loading);
        recyclerView = findViewById(  com.atomvpn.android.R.id.recyler_fqa_list);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                1, StaggeredGridLayoutManager.VERTICAL);
        adapter = new FaqAdapter(this);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);

        // This tells RecyclerView that content changes never resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( com.atomvpn.android.R.layout.activity_faq);

        initViews();
        loadFaqs();
    }
}
