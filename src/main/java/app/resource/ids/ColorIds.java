package app.resource.ids;

import id.fendador.bitung.R;

/** The code's colour table: each name is the app's colour resource of that name. */
public final class ColorIds {
    public static final int grey_4 = R.color.grey_4;
    public static final int white_1 = R.color.white_1;
    public static final int black_1 = R.color.black_1;
    public static final int primary_1 = R.color.primary_1;
    public static final int primary_5 = R.color.primary_5;
    public static final int green_1 = R.color.green_1;
    public static final int green_4 = R.color.green_4;
    public static final int black_3 = R.color.black_3;
    public static final int purple_3 = R.color.purple_3;
    public static final int purple_5 = R.color.purple_5;
    public static final int blue_3 = R.color.blue_3;
    public static final int blue_6 = R.color.blue_6;
    public static final int green_2 = R.color.green_2;
    public static final int green_5 = R.color.green_5;
    public static final int red_1 = R.color.red_1;
    public static final int red_4 = R.color.red_4;
    public static final int yellow_1 = R.color.yellow_1;
    public static final int yellow_4 = R.color.yellow_4;
    public static final int grey_3 = R.color.grey_3;
    public static final int black_2 = R.color.black_2;
    public static final int grey_2 = R.color.grey_2;
    public static final int red_transparent = R.color.red_transparent;
    public static final int yellow_transparent = R.color.yellow_transparent;
}
