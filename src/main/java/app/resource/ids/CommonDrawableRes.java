package app.resource.ids;

import id.fendador.bitung.R;

/** The code's drawable table for its Java callers: each name is the app's drawable of that name. */
public final class CommonDrawableRes {
    public static final int ic_app = R.drawable.ic_app;
    public static final int ic_asterisk_symbol = R.drawable.ic_asterisk_symbol;
    public static final int shape_rounded_8_transparent_dash_primary_3 = R.drawable.shape_rounded_8_transparent_dash_primary_3;
    public static final int ic_check_box = R.drawable.ic_check_box;
    public static final int ic_check_box_outline = R.drawable.ic_check_box_outline;
    public static final int ic_delete = R.drawable.ic_delete;
    public static final int ic_refresh = R.drawable.ic_refresh;
    public static final int ic_company = R.drawable.ic_company;
    public static final int img_action_not_found = R.drawable.img_action_not_found;
    public static final int shape_circle_primary_4 = R.drawable.shape_circle_primary_4;
    public static final int shape_circle_white_1 = R.drawable.shape_circle_white_1;
    public static final int shape_rounded_48_red_1 = R.drawable.shape_rounded_48_red_1;
    public static final int shape_rounded_48_yellow_1 = R.drawable.shape_rounded_48_yellow_1;
}
