package commonres;

import id.fendador.bitung.R;

/** The code's table of the empty-state pictures: each name is the app's drawable of that name. */
public final class ActionImageRes {
    public static final int img_action_not_found = R.drawable.img_action_not_found;
    public static final int img_action_waiting = R.drawable.img_action_waiting;
}
