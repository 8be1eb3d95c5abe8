/*
 * Swaps the player held in playerRef for a fresh one. invoke tears down the current player step by
 * step, creates a replacement with builder.createPlayer(mediaUrl), attaches it to playerView and
 * hides the layout it was called with. playerRef is shared, so any holder of the same ref sees the
 * new player once invoke returns.
 */
package app.form

import android.view.View
import android.widget.LinearLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

/**
 * Releases the current player, replaces it with a new one for [mediaUrl]
 * and shows [playerView] in place of the given layout.
 */
internal class PlayerReleaseAction internal constructor(
    private val playerRef: Ref.ObjectRef<dc.a0_2>,
    private val builder: FormBuilderFragment,
    private val mediaUrl: String,
    private val playerView: StyledPlayerView
) : Function1<LinearLayout, Unit> {
    override fun invoke(v: LinearLayout) {
        // The cast throws ClassCastException if the ref holds another type, before any teardown
        // starts.
        val player = playerRef.element as dc.l0_2
        val message = StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(player)))
            .append(" [ExoPlayerLib/2.19.1] [").append(od.p0_2.e).append("] [")
        // The version is read while holding the class object's monitor and becomes the last
        // bracketed field of the log line.
        val version = synchronized(dc.v0_2::class.java) {
            dc.v0_2.b
        }
        od.s_2.e("ExoPlayerImpl", message.append(version).append("]").toString())
        player.Y()
        if (od.p0_2.a < 21) {
            val track = player.N
            if (track != null) {
                track.release()
                player.N = null
            }
        }
        player.y.a()
        val manager = player.z
        manager.c = null
        manager.a()
        if (!player.k.z()) {
            player.l.e(10, r0.k_2(22))
        }
        player.l.d()
        player.i.a.removeCallbacksAndMessages(null)
        val analytics = player.q
        @Suppress("UNCHECKED_CAST")
        val listeners = (player.s as nd.w_2).b.a as CopyOnWriteArrayList<nd.d_2>
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing matching listeners inside
        // the loop does not throw; each removed listener is first flagged through c.
        for (listener in listeners) {
            if (listener.b === analytics) {
                listener.c = true
                listeners.remove(listener)
            }
        }
        val state = player.f0
        if (state.o) {
            player.f0 = state.a()
        }
        val idleState = player.f0.g(1)
        player.f0 = idleState
        val resetState = idleState.b(idleState.b)
        player.f0 = resetState
        resetState.p = resetState.r
        player.f0.q = 0L
        val collector = player.q as ec.v_2
        val handler = collector.v
        fc.a1_2.i(handler)
        handler.c(androidx.activity.e_2(collector, 21))
        player.h.d()
        player.K()
        val surface = player.P
        if (surface != null) {
            surface.release()
            player.P = null
        }
        player.a0 = cd.d_2.p
        // The new player is created only after teardown and is stored back in the ref before the
        // view is shown.
        playerRef.element = builder.createPlayer(mediaUrl)
        playerView.player = playerRef.element
        playerView.visibility = View.VISIBLE
        v.visibility = View.GONE
    }
}
