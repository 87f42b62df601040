/*
 * A single grid item: it inflates a layout holding an image view and a remove button, keeps the
 * path and id it was given, and loads the path into the image with Glide. Tapping the remove
 * button passes this view to the listener; with no listener the tap does nothing.
 */
package com.lanletix.ttk.widget.addimagelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanletix.ttk.R;

/**
 * Each of the image items in 'AddImageLayout', with a remove button.
 */
public class ItemAddImageView extends FrameLayout implements View.OnClickListener {

    public interface OnRemoveClickListener {
        void onRemoveClick(ItemAddImageView view);
    }

    ImageView imageView;
    ImageView cancelButton;
    OnRemoveClickListener mOnRemoveClickListener;

    /**
     * Kept unchanged so the owner can match this item against its own lists when it is removed.
     */
    String imagePath;
    String imageId;

    public void setOnRemoveClickListener(OnRemoveClickListener listener) {
        mOnRemoveClickListener = listener;
    }

    public void setImagePath(String path, String id) {
        imagePath = path;
        imageId = id;
        Log.d("TAG", "setImagePath: " + path);
        // The image view is looked up during construction, so this can be called any time after
        // the constructor returns.
        Glide.with(getContext()).load(path).into(imageView);
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageId() {
        return imageId;
    }

    public ItemAddImageView(Context context) {
        this(context, null);
    }

    public ItemAddImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemAddImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_item_add_image, this, true);

        imageView = (ImageView) findViewById(R.id.image_view);
        cancelButton = (ImageView) findViewById(R.id.remove_button);
        cancelButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the remove button is wired to this handler.
        if (v.getId() == R.id.remove_button) {
            if (mOnRemoveClickListener != null) {
                mOnRemoveClickListener.onRemoveClick(this);
            }
        }
    }
}
