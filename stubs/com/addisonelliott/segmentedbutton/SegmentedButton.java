/*
 * Stand-in for SegmentedButton, which no registry here serves: only the members that the app and
 * its layout use. A tap on a segment selects it and reports its position to the listener.
 */
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** One segment of a SegmentedButtonGroup. */
public class SegmentedButton extends TextView {
    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
