// Stand-in for the chip-navigation-bar library's ChipNavigationBar (the registry does not serve
// it): the bottom navigation view of activity_main, a plain horizontal bar.
package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ChipNavigationBar extends LinearLayout {
    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
