/*
 * Handles clicks for two unrelated actions, picked by which constructor built the listener: kind 0
 * starts a download through a fragment when a URL is present, and kind 1 applies a track override
 * to a player, may update a menu entry, and calls dismiss on view.b.y. Both constructors store
 * their arguments in the same four Object fields, and onClick casts them back by kind, so what a
 * field holds depends entirely on the constructor used.
 */
package app.fragment.actions;

import android.text.TextUtils;
import android.view.View;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.google.android.exoplayer2.ui.d0_2;
import com.google.android.exoplayer2.ui.m0_2;
import com.google.android.exoplayer2.ui.n0_2;

import app.collect.ImmutableSequence;
import app.media.MediaTrackGroup;
import app.selection.TrackOverride;
import app.support.BasePlayerApi;
import app.support.PlayerApi;
import app.support.PlayerApiImpl;

/** mode 0 = download attachment, 1 = select track */
public final class ActionClickListener2 implements android.view.View.OnClickListener {

    /**
     * Set only by the constructors, 0 or 1, and final, so one listener never changes branch.
     */
    public final int kind;
    /**
     * These four fields hold different things per kind: the URL, file name, token and fragment for
     * kind 0, and the view, player, track group and m0_2 entry for kind 1; a cast to the other
     * kind's type throws ClassCastException.
     */
    public final Object value;
    public final Object label;
    public final Object token;
    public final Object fragment;

    /**
     * The file name lands in label and the token in token, which is the order onClick reads them
     * back in for startDownload.
     */
    public ActionClickListener2(String attachmentUrl, BaseAppFragment fragment,
                                String fileName, String token) {
        this.kind = 0;
        this.value = attachmentUrl;
        this.fragment = fragment;
        this.label = fileName;
        this.token = token;
    }

    /**
     * The player must be a BasePlayerApi and a PlayerApiImpl at run time as well as a PlayerApi,
     * because onClick casts it through all three.
     */
    public ActionClickListener2(d0_2 view, PlayerApi exo, MediaTrackGroup trackType,
                                m0_2 trackGroup) {
        this.kind = 1;
        this.value = view;
        this.label = exo;
        this.token = trackType;
        this.fragment = trackGroup;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                String attachmentUrl = (String) value;
                BaseAppFragment fragment = (BaseAppFragment) this.fragment;
                String fileName = (String) label;
                String token = (String) this.token;
                Object companion = BaseAppFragment.Companion;
                // TextUtils.isEmpty is true for both null and "", so either skips the download
                // with no feedback; the file name and token are not checked.
                if (!TextUtils.isEmpty(attachmentUrl)) {
                    fragment.startDownload(fileName, attachmentUrl, "Authorization", token);
                }
                break;
            }
            case 1: {
                n0_2 view = (n0_2) value;
                PlayerApi exo = (PlayerApi) label;
                MediaTrackGroup trackType = (MediaTrackGroup) token;
                m0_2 trackGroup = (m0_2) fragment;
                BasePlayerApi basePlayer = (BasePlayerApi) exo;
                // Without command 29 the whole branch is skipped: no override, no menu update and
                // no dismiss.
                if (basePlayer.hasCommand(29)) {
                    PlayerApiImpl player = (PlayerApiImpl) basePlayer;
                    // Reads the current parameters, sets an override for trackType that lists only
                    // the index trackGroup.b, sets the type from trackGroup.a.group.type, and
                    // writes the built result back to the player.
                    player.setTrackParameters(player.getTrackParameters()
                            .buildUpon()
                            .setOverride(new TrackOverride(trackType,
                                    ImmutableSequence.of(Integer.valueOf(trackGroup.b))))
                            .withTrackType(trackGroup.a.group.type)
                            .build());
                    d0_2 menuAdapter = (d0_2) view;
                    // Only when menuAdapter.c is 0 is trackGroup.c copied into slot 1 of
                    // menuAdapter.d.t.b; any other value leaves that array as it was.
                    switch (menuAdapter.c) {
                        case 0:
                            menuAdapter.d.t.b[1] = trackGroup.c;
                            break;
                        default:
                            break;
                    }
                    // Runs after the parameters are applied, so the override is already set on the
                    // player before this dismiss call.
                    view.b.y.dismiss();
                }
                break;
            }
            default:
                break;
        }
    }
}
