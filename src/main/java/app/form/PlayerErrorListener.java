/*
 * Hides a StyledPlayerView and shows its error layout when the x callback receives a
 * PlaybackException. Every other PlayerEventListener callback has an empty body, so those events
 * are ignored, and nothing here brings the player view back.
 */
package app.form;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import analytics.PlayerEventListener;
import analytics.PlayerEventTime;
import analytics.PlayerTimeline;
import app.support.PlayerMediaItem;
import error.PlayerError;
import format.PlayerFormat;
import tracks.PlayerTrackGroups;

public final class PlayerErrorListener implements PlayerEventListener {
    public final StyledPlayerView playerView;
    public final LinearLayout errorLayout;

    /**
     * Both views are held for the listener's lifetime; x is the only method that uses them.
     */
    public PlayerErrorListener(StyledPlayerView playerView, LinearLayout errorLayout) {
        this.playerView = playerView;
        this.errorLayout = errorLayout;
    }

    /**
     * Any PlaybackException triggers the swap whatever its cause; later calls only repeat the same
     * visibility settings.
     */
    @Override
    public final void x(PlaybackException e) {
        playerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void A() {
    }

    @Override
    public final void B() {
    }

    @Override
    public final void C() {
    }

    @Override
    public final void D() {
    }

    @Override
    public final void E() {
    }

    @Override
    public final void F() {
    }

    @Override
    public final void G() {
    }

    @Override
    public final void H() {
    }

    @Override
    public final void I() {
    }

    /**
     * The arguments are ignored, as in every other callback here that takes parameters.
     */
    @Override
    public final void J(PlayerTimeline timeline, int i, long j) {
    }

    @Override
    public final void K() {
    }

    @Override
    public final void L() {
    }

    @Override
    public final void M() {
    }

    @Override
    public final void N(PlayerTimeline timeline, PlayerFormat format) {
    }

    @Override
    public final void O() {
    }

    @Override
    public final void P(PlayerMediaItem mediaItem, PlayerEventTime eventTime) {
    }

    @Override
    public final void Q() {
    }

    @Override
    public final void R() {
    }

    @Override
    public final void S() {
    }

    @Override
    public final void T() {
    }

    @Override
    public final void U() {
    }

    @Override
    public final void V() {
    }

    /**
     * Although it receives a PlayerError, the body is empty, so an error delivered here changes
     * neither view.
     */
    @Override
    public final void W(PlayerError playerError) {
    }

    @Override
    public final void X() {
    }

    @Override
    public final void Y() {
    }

    @Override
    public final void Z() {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a0() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void b0() {
    }

    @Override
    public final void c(PlayerTrackGroups playerTrackGroups) {
    }

    @Override
    public final void c0() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void d0() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void e0() {
    }

    @Override
    public final void f() {
    }

    @Override
    public final void f0() {
    }

    @Override
    public final void g() {
    }

    @Override
    public final void g0() {
    }

    @Override
    public final void h() {
    }

    @Override
    public final void h0() {
    }

    @Override
    public final void i() {
    }

    @Override
    public final void i0() {
    }

    @Override
    public final void j(int i) {
    }

    @Override
    public final void j0() {
    }

    @Override
    public final void k() {
    }

    @Override
    public final void k0() {
    }

    @Override
    public final void l(PlayerFormat playerFormat) {
    }

    @Override
    public final void l0() {
    }

    @Override
    public final void m() {
    }

    @Override
    public final void m0() {
    }

    @Override
    public final void n() {
    }

    @Override
    public final void n0() {
    }

    @Override
    public final void o() {
    }

    @Override
    public final void o0() {
    }

    @Override
    public final void p() {
    }

    @Override
    public final void p0() {
    }

    @Override
    public final void q() {
    }

    @Override
    public final void r() {
    }

    @Override
    public final void s() {
    }

    @Override
    public final void t() {
    }

    @Override
    public final void u() {
    }

    @Override
    public final void v() {
    }

    @Override
    public final void w() {
    }

    @Override
    public final void y() {
    }

    @Override
    public final void z() {
    }
}
