/*
 * Stand-in for SegmentedButton, which no registry here serves: only the members that the app and
 * its layout use. A tap on a segment selects it and reports its position to the listener.
 */
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A row of segments of which one is selected; the first is selected at the start. */
public class SegmentedButtonGroup extends LinearLayout {
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private OnPositionChangedListener mListener;
    private int mPosition = -1;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setPosition(position);
                }
            });
        }
        select(0);
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        mListener = listener;
    }

    /** Selects the segment at position and tells the listener when the position changed. */
    public void setPosition(int position) {
        if (position == mPosition) return;
        select(position);
        if (mListener != null) mListener.onPositionChanged(position);
    }

    private void select(int position) {
        mPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
