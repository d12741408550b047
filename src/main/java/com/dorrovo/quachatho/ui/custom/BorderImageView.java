package com.dorrovo.quachatho.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the photo-upload rows (item_upload_photo). It draws like a plain image view.
 */
public class BorderImageView extends AppCompatImageView {

    /**
     * Two-argument constructor so the view can be inflated from XML layouts.
     */
    public BorderImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
