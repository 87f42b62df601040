/*
 * Shows mining products as cards in a RecyclerView, each with an animated vehicle image, a status
 * badge, a progress bar and action buttons. setData copies the given list, or stores a single null
 * entry when the list is null or empty. onBindViewHolder renders that null entry as a placeholder
 * card with a UFO animation. For real entries, proid chooses the animation and labels, and status
 * chooses the badge, the progress display and whether the switch is shown. Position then sets
 * padding and width, giving the first and last cards a wider outer inset.
 */
package com.lanletix.ttk.mvp.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.entity.mining.MyProductEntity;
import com.lanletix.ttk.mvp.mining.view.BuyContractActivity;
import com.lanletix.ttk.mvp.mining.view.ContractDetailActivity;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.tools.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MiningAdapter extends RecyclerView.Adapter<MiningAdapter.CarViewHolder> {

    private Context mContext;
    /**
     * Screen size is read once in the constructor. Card widths and image margins in
     * onBindViewHolder are derived from it.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Backing list. A single null element stands for the placeholder card.
     */
    List<MyProductEntity> mData;
    /**
     * Receives the product id when the switch is tapped. While it is null, switch taps do nothing.
     */
    OnSwitchButtonClickListener mOnSwitchButtonClickListener;
    /**
     * Pixel value of 5 dp. All card padding and width insets are multiples of it.
     */
    private int mDp2px5;

    public MiningAdapter(Context context) {
        this.mContext = context;
        this.mScreenWidth = DimensionTool.getScreenWidth(mContext);
        this.mScreenHeight = DimensionTool.getScreenHeight(mContext);
        mDp2px5 = DimensionTool.dp2px(mContext, 5);
        this.mData = new ArrayList<>();
    }

    /**
     * Copies the elements rather than keeping the caller's list, so later changes to that list do
     * not reach the adapter. A null or empty input leaves exactly one null item, which shows one
     * placeholder card.
     */
    public void setData(List<MyProductEntity> datas) {
        mData.clear();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                mData.add(datas.get(i));
            }
        } else {
            mData.add(null);
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mining_item_home, parent, false);
        return new CarViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CarViewHolder holder, final int position) {
        ImageView carImageView = holder.getView(R.id.car_image_view);
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        Button button = holder.getView(R.id.submit_button);
        TextView statusTextView = holder.getView(R.id.status_text_view);
        ImageView switchButton = holder.getView(R.id.switch_button);
        ViewGroup.LayoutParams itemParams = holder.itemView.getLayoutParams();

        //判断当前item是否为占位的空合约item
        MyProductEntity itemData;
        // itemData is null for the placeholder element, and also for any position outside mData.
        if (mData != null && mData.size() > position) {
            itemData = mData.get(position);//实际合约item
        } else {
            itemData = null;//占位的空合约item
        }

        AnimationDrawable animationDrawable = null;
        if (itemData == null) {//占位
            // This padding and width are overwritten by the position rules further down. The
            // placeholder is the only item, at position 0, so it gets the first-card layout.
            animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.mining_anim_ufo);
            holder.itemView.setPadding(mDp2px5, 0, mDp2px5, 0);
            itemParams.width = mScreenWidth - (mDp2px5 * 10);

            holder.emptyContainer.setVisibility(View.VISIBLE);
            holder.infoContainer.setVisibility(View.INVISIBLE);
            animationDrawable.start();
        } else {
            holder.emptyContainer.setVisibility(View.GONE);
            holder.infoContainer.setVisibility(View.VISIBLE);
            holder.setText(R.id.title_text_view, itemData.getContent());
            // Proid "1" puts accumulated output in the rate slot and leaves the total slot blank.
            // Other proids show total output and the maintenance rate.
            if ("1".equals(itemData.getProid())) {
                animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.mining_anim_tractor);
                holder.setText(R.id.total_text_view_, "");
                holder.setText(R.id.rate_text_view_, mContext.getString(R.string.total_output));
                holder.setText(R.id.total_text_view, "");
                holder.setText(R.id.rate_text_view, NumberUtil.formatMoney(itemData.getTotalyield()));//累计产出

            } else {
                holder.setText(R.id.total_text_view_, mContext.getString(R.string.total_output));
                holder.setText(R.id.rate_text_view_, mContext.getString(R.string.maintenance_rate));
                holder.setText(R.id.total_text_view, NumberUtil.formatMoney(itemData.getTotalyield()));//总产出
                // byfl is scaled to a percentage before formatting, for example 0.035 becomes 3.5.
                holder.setText(R.id.rate_text_view, NumberUtil.formatMoney(itemData.getByfl() * 100.0, 2) + "%");//维护费率
                // Proids "2" to "5" each pick their own animation. Any other proid leaves
                // animationDrawable null, which clears the image and keeps the image view's
                // previous size.
                if ("2".equals(itemData.getProid())) {
                    animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.mining_anim_light_truck);
                } else if ("3".equals(itemData.getProid())) {
                    animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.mining_anim_heavy_truck);
                } else if ("4".equals(itemData.getProid())) {
                    animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.mining_anim_heavy_tractor);
                } else if ("5".equals(itemData.getProid())) {
                    animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.mining_anim_optimus_prime);
                }
            }
            holder.setText(R.id.force_value_text_view, NumberUtil.formatMoney(itemData.getArithmetic_value()));
            // For status "1", isoff true means the product is running: the running badge shows,
            // the animation starts, and the switch is drawn selected.
            if ("1".equals(itemData.getStatus())) {
                if (itemData.getIsoff()) {
                    statusTextView.setBackground(mContext.getResources().getDrawable(R.drawable.mining_ic_status_1));
                    statusTextView.setText(R.string.running);//已启动
                    if (animationDrawable != null && !animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                } else {
                    statusTextView.setBackground(mContext.getResources().getDrawable(R.drawable.mining_ic_status_2));
                    statusTextView.setText(R.string.not_running);//停机
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                }
                // Progress is balance divided by totalyield, times 100. For example, balance 250
                // and totalyield 1000 give 25. The formatted text is parsed with BigDecimal and
                // cast to int, so 25.75 draws the bar at 25 while the label still reads 25.75%.
                String progress = NumberUtil.formatMoney(itemData.getBalance() / itemData.getTotalyield() * 100.0, 2);
                progressBar.setProgress((int) new BigDecimal(progress).doubleValue());
                // Secondary progress is reset to 0 because a recycled holder may still carry 100
                // from an expired card.
                progressBar.setSecondaryProgress(0);
                holder.setText(R.id.progress_text_view, progress + "%");
                holder.setText(R.id.balance_text_view, mContext.getString(R.string.the_remaining_amount_of_coins_) + NumberUtil.formatMoney(itemData.getBalance()));//剩余币量
                holder.setVisible(R.id.switch_text_view, true);
                switchButton.setVisibility(View.VISIBLE);
                switchButton.setSelected(itemData.getIsoff());
            } else if ("2".equals(itemData.getStatus())) {
                statusTextView.setBackground(mContext.getResources().getDrawable(R.drawable.mining_ic_status_2));
                statusTextView.setText(R.string.repeat);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                holder.setText(R.id.progress_text_view, "--%");//智能合约进度
                holder.setText(R.id.balance_text_view, mContext.getString(R.string.the_remaining_amount_of_coins_) + "--");//剩余币量
                holder.setVisible(R.id.switch_text_view, false);
                switchButton.setVisibility(View.GONE);
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            } else {
                // Any other status counts as expired. The card shows zero primary progress, a full
                // secondary bar, fixed 0.00% text and a zero balance.
                statusTextView.setBackground(mContext.getResources().getDrawable(R.drawable.mining_ic_status_4));
                statusTextView.setText(R.string.expired_);//已过期

                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(100);
                holder.setText(R.id.progress_text_view, "0.00%");//智能合约进度  为0
                holder.setText(R.id.balance_text_view, mContext.getString(R.string.the_remaining_amount_of_coins_) + 0);//剩余币量
                holder.setVisible(R.id.switch_text_view, false);
                switchButton.setVisibility(View.GONE);
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            }
        }

        // These position rules run after the branches above and override their padding and width.
        // Example with mDp2px5 = 15 on a 1080 px screen: the first card gets 90 px left and 7 px
        // right padding with width 1005. The last card, when there are at least two, gets 15 px
        // left and 90 px right with width 1005. Middle cards get 15 px on each side with width
        // 930.
        if (position == 0) {
            holder.itemView.setPadding(mDp2px5 * 6, 0, (int) (mDp2px5 / 2f), 0);
            itemParams.width = mScreenWidth - (mDp2px5 * 5);
        } else if (getItemCount() > 1 && position == getItemCount() - 1) {
            holder.itemView.setPadding(mDp2px5, 0, (mDp2px5 * 6), 0);
            itemParams.width = mScreenWidth - (mDp2px5 * 5);
        } else {
            holder.itemView.setPadding(mDp2px5, 0, mDp2px5, 0);
            itemParams.width = mScreenWidth - (mDp2px5 * 10);
        }

        // Captured by the click listeners below. It is null for the placeholder card, so the
        // switch and submit buttons ignore taps on that card.
        MyProductEntity finalProduct = itemData;
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalProduct == null || mOnSwitchButtonClickListener == null) {
                    return;
                } else {
                    // Only authentication status "3" allows the action. An empty or any other
                    // value shows the not-real-name toast instead.
                    String authenticationStatus = MMKVTools.getAuthenticationStatus();
                    if (TextUtils.isEmpty(authenticationStatus) || !"3".equals(authenticationStatus)) {
                        Toast.makeText(mContext, R.string.has_not_real_name, Toast.LENGTH_SHORT).show();
                    } else {
                        // The switch passes the product's id, while the submit button below passes
                        // its proid.
                        mOnSwitchButtonClickListener.onSwitchButtonClick(finalProduct.getId());
                    }
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalProduct == null) {//占位
                    return;
                } else {//已购买
                    String authenticationStatus = MMKVTools.getAuthenticationStatus();
                    if (TextUtils.isEmpty(authenticationStatus) || !"3".equals(authenticationStatus)) {
                        Toast.makeText(mContext, R.string.has_not_real_name, Toast.LENGTH_SHORT).show();
                    } else {
                        ContractDetailActivity.openContractDetailActivity(mContext, finalProduct.getProid());
                    }
                }
            }
        });

        /**
         * 购卡页面
         */
        holder.setOnClickListener(R.id.buy_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buy button does not check finalProduct, so it also works on the placeholder
                // card. It uses the same status "3" gate.
                String authenticationStatus = MMKVTools.getAuthenticationStatus();
                if (TextUtils.isEmpty(authenticationStatus) || !"3".equals(authenticationStatus)) {
                    Toast.makeText(mContext, R.string.has_not_real_name, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(mContext, BuyContractActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });


        //按屏幕高度和动画尺寸调整图片的底边距与大小
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) carImageView.getLayoutParams();
        // The bottom margin scales with screen height relative to 667. Example with mDp2px5 = 15
        // on a 1334 px tall screen: the placeholder gets 60 px and a product card gets 180 px.
        if (finalProduct == null) {
            marginLayoutParams.bottomMargin = (int) ((mDp2px5 * 2 * mScreenHeight) / 667f);
        } else {
            marginLayoutParams.bottomMargin = (int) ((mDp2px5 * 6 * mScreenHeight) / 667f);
        }
        // The image view takes the animation's minimum size. With no animation, a recycled view
        // keeps its earlier size.
        if (animationDrawable != null) {
            marginLayoutParams.height = animationDrawable.getMinimumHeight();
            marginLayoutParams.width = animationDrawable.getMinimumWidth();
        }
        carImageView.setLayoutParams(marginLayoutParams);
        holder.itemView.setLayoutParams(itemParams);
        carImageView.setImageDrawable(animationDrawable);
    }

    @Override
    public int getItemCount() {
        // The count is 0 only before setData is first called. After that it is at least 1, because
        // empty input adds the null placeholder.
        return mData.size();
    }

    /**
     * Returns the backing list itself, including any null placeholder. Changing it does not call
     * notifyDataSetChanged.
     */
    public List<MyProductEntity> getData() {
        return mData;
    }

    public void setOnSwitchButtonClickListener(OnSwitchButtonClickListener onSwitchButtonClickListener) {
        this.mOnSwitchButtonClickListener = onSwitchButtonClickListener;
    }

    public interface OnSwitchButtonClickListener {
        void onSwitchButtonClick(String id);
    }

    class CarViewHolder extends ViewHolder {
        ImageView carImageView;
        ConstraintLayout infoContainer;
        ConstraintLayout emptyContainer;

        public CarViewHolder(Context context, View itemView) {
            super(context, itemView);
            carImageView = getView(R.id.car_image_view);
            infoContainer = getView(R.id.info_container);
            emptyContainer = getView(R.id.empty_container);
        }

        /**
         * Acts only when the image view currently holds an AnimationDrawable, and starts it only
         * if it is not already running. stopAnim is the mirror of this.
         */
        public void startAnim() {
            Drawable drawable = carImageView.getDrawable();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            }
        }

        public void stopAnim() {
            Drawable drawable = carImageView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        }
    }

    /**
     * Applies the same start and stop logic as CarViewHolder to the car_image_view of the given
     * item view.
     */
    class UFOViewHolder extends ViewHolder {
        ImageView ufoImageView;

        public UFOViewHolder(Context context, View itemView) {
            super(context, itemView);
            ufoImageView = getView(R.id.car_image_view);
        }

        public void startAnim() {
            Drawable drawable = ufoImageView.getDrawable();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            }
        }

        public void stopAnim() {
            Drawable drawable = ufoImageView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        }
    }
}
