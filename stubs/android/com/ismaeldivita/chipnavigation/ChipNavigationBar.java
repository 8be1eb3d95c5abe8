// Stand-in for the chip-navigation-bar library's ChipNavigationBar (the registry does not serve
// it): the bottom navigation view of activity_main, a plain horizontal bar. It has only the members
// that the app calls: setMenuResource draws each item of a menu resource as a plain text entry
// (its android:title), setItemSelected marks one entry (selected, in bold), and a tap on an entry
// marks it and hands its android:id to the OnItemSelectedListener. No icons, chips or animation.
package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChipNavigationBar extends LinearLayout {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }

    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuResource(int menuRes) {
        removeAllViews();
        try (XmlResourceParser parser = getResources().getXml(menuRes)) {
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlResourceParser.START_TAG || !"item".equals(parser.getName())) continue;
                TextView entry = new TextView(getContext());
                entry.setId(parser.getAttributeResourceValue(ANDROID, "id", View.NO_ID));
                int title = parser.getAttributeResourceValue(ANDROID, "title", 0);
                entry.setText(title != 0 ? getResources().getText(title) : parser.getAttributeValue(ANDROID, "title"));
                entry.setGravity(Gravity.CENTER);
                entry.setOnClickListener(view -> {
                    setItemSelected(view.getId(), true);
                    if (listener != null) listener.onItemSelected(view.getId());
                });
                addView(entry, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("menu resource " + menuRes, e);
        }
    }

    public void setItemSelected(int id, boolean isSelected) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView entry = (TextView) getChildAt(i);
            if (entry.getId() == id) entry.setSelected(isSelected);
            else if (isSelected) entry.setSelected(false);
            entry.setTypeface(null, entry.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
