/*
 * Spinner that opens only on a single tap. Every touch goes to a GestureDetector instead of the
 * normal spinner handling, and a detected single tap-up calls performClick, so swipes and drags
 * across the view do not open the dropdown.
 */
package com.dorrovo.quachatho.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSpinner;

public class SpinnerNoSwipe extends AppCompatSpinner {

    private GestureDetector gestureDetector;

    public SpinnerNoSwipe(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The detector must exist before the first touch arrives, because onTouchEvent uses it
        // without a null check.
        setupGestureDetector();
    }

    private void setupGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return SpinnerNoSwipe.this.performClick();
            }
        });
    }

    // Every touch is consumed; only a single tap opens the spinner.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
