/*
 * RecyclerView adapter that shows one ItemGoodsPropertyContainer per Property and passes row check
 * events on to a single listener. setData copies the given models into its own list, which getData
 * returns; the dialog reads the checked flags from that list after each tap.
 */
package com.lanletix.ttk.widget.dialog.goodsnumpicker;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanletix.ttk.R;

import java.util.ArrayList;
import java.util.List;

public class PropertyAdapter extends RecyclerView.Adapter<PropertyAdapter.PropertyViewHolder> {
    List<Property> mPropertyList;
    OnPropertyCheckedChangeListener mOnPropertyCheckedChangeListener; //属性发生改变触发此事件
    ItemGoodsPropertyContainer.OnPropertyCheckedListener mOnPropertyCheckedListener;

    public void setData(List<Property> propertyList) {
        if (mPropertyList == null) {
            mPropertyList = new ArrayList<>();
        }
        // Only the list is copied; the Property objects stay shared, so flags set by the rows are
        // visible through getData.
        mPropertyList.clear();
        if (propertyList != null && propertyList.size() > 0) {
            mPropertyList.addAll(propertyList);
        }

        notifyDataSetChanged();
    }

    public void setOnPropertyCheckedChangeListener(OnPropertyCheckedChangeListener onPropertyCheckedChangeListener) {
        mOnPropertyCheckedChangeListener = onPropertyCheckedChangeListener;
    }

    public void setOnPropertyCheckedListener(ItemGoodsPropertyContainer.OnPropertyCheckedListener onPropertyCheckedListener) {
        mOnPropertyCheckedListener = onPropertyCheckedListener;
    }

    public List<Property> getData() {
        // This is the adapter's own list, so changes made through it affect the rows it shows.
        return mPropertyList;
    }

    @NonNull
    @Override
    public PropertyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_item_property_list, parent, false);
        return new PropertyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PropertyViewHolder holder, int position) {
        holder.mPropertyContainer.setData(mPropertyList.get(position), position);
        // The position and listener are set again on every bind, because a recycled container may
        // have shown another row.
        holder.mPropertyContainer.setOnPropertyCheckedListener(mOnPropertyCheckedListener);
    }

    @Override
    public int getItemCount() {
        return mPropertyList == null ? 0 : mPropertyList.size();
    }

    public interface OnPropertyCheckedChangeListener {
        void onPropertyCheckedChange(List<Property> propertyList);
    }

    class PropertyViewHolder extends RecyclerView.ViewHolder {
        ItemGoodsPropertyContainer mPropertyContainer;

        public PropertyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout must contain a view with this id of type ItemGoodsPropertyContainer,
            // or this cast fails.
            mPropertyContainer = (ItemGoodsPropertyContainer) itemView.findViewById(R.id.property_container);
        }
    }
}
