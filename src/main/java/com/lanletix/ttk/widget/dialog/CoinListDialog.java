/*
 * Bottom dialog that lists coins in a vertical RecyclerView. setCoinList copies the non-null coins
 * into the dialog's own list and refreshes the adapter if it exists. The adapter is created in
 * onCreate, so a list set before showing is simply read when the dialog first appears. Tapping a
 * row hands its coin to the listener and dismisses; the cancel button dismisses without a result.
 */
package com.lanletix.ttk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.common.tool.DimensionTool;
import com.lanletix.common.view.CircleImageView;
import com.lanletix.ttk.R;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.tools.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CoinListDialog extends Dialog implements View.OnClickListener {

    RecyclerView mRecyclerView;
    ImageView mCancelButton;

    /**
     * Owned by the dialog: callers' lists are copied into it, not kept.
     */
    List<Coin> mCoinList;
    MyAdapter mAdapter;

    OnItemClickListener mOnItemClickListener;

    public CoinListDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        mCoinList = new ArrayList<>();
    }

    public interface OnItemClickListener {
        void onItemClick(Coin coin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coin_list);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mCancelButton = (ImageView) findViewById(R.id.cancel_button);

        mCancelButton.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);

        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is 35% of the screen height: a 2000px screen gives 700px, cast down to an
        // int.
        attributes.height = (int) (DimensionTool.getScreenHeight(getContext()) * 0.35f);
        attributes.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(attributes);


    }

    public void setCoinList(List<Coin> list) {
        mCoinList.clear();
        // A null or empty list leaves the dialog empty. Null entries are skipped, so each row
        // holds a coin.
        if (list != null && list.size() > 0) {
            for (Coin coin : list) {
                if (coin != null)
                    mCoinList.add(coin);
            }
        }
        // The adapter is null until onCreate runs; before that only the data is stored.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.createViewHolder(getContext(), parent, R.layout.item_dialog_coin_list);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Rows read the list's current contents, so calling setCoinList after showing updates
            // them through notifyDataSetChanged.
            final Coin coin = mCoinList.get(position);
            CircleImageView coverImageView = holder.getView(R.id.cover_image_view);
            if (coin != null) {
                GlideLoadUtils.getInstance().glideLoad(getContext(), coin.getIcon(), coverImageView);
                holder.setText(R.id.title_text_view, coin.getCoinname());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener the tap neither reports the coin nor dismisses.
                        if(mOnItemClickListener!=null&&coin!=null){
                            mOnItemClickListener.onItemClick(coin);
                            CoinListDialog.this.dismiss();
                        }
                    }
                });
            } else {
                // Since setCoinList skips nulls, this branch only blanks the row's icon and title.
                GlideLoadUtils.getInstance().glideLoad(getContext(), "", coverImageView);
                holder.setText(R.id.title_text_view, "");
            }
        }

        @Override
        public int getItemCount() {
            return mCoinList == null ? 0 : mCoinList.size();
        }
    }
}
