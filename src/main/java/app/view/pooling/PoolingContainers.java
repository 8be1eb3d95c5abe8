/*
 * Walks the views produced by a ViewDescendantsBuilder sequence started from the given view. For
 * each one it reads the PoolingContainerListenerHolder stored under
 * poolingContainerListenerHolderKey, creating and tagging one when absent.
 */
package app.view.pooling;

import android.view.View;

import app.navigation.ViewDescendantsBuilder;
import app.util.TypeCasts;

import app.sequences.d_2;
import app.sequences.e_2;

import java.util.ArrayList;

import kotlin.sequences.SequencesKt__SequenceBuilderKt$sequence$$inlined$Sequence$1;

import oh.g_2;

public abstract class PoolingContainers {
    /**
     * Both keys are taken from ViewTags and are used as View tag ids.
     */
    public static final int poolingContainerListenerHolderKey = ViewTags.pooling_container_listener_holder_tag;
    public static final int isPoolingContainerKey = ViewTags.is_pooling_container_tag;

    public static final void markPoolingContainers(View view) {
        d_2 sequence = e_2.a(new SequencesKt__SequenceBuilderKt$sequence$$inlined$Sequence$1(new ViewDescendantsBuilder(view, null)).a);
        while (sequence.hasNext()) {
            View view2 = (View) sequence.next();
            // The holder is created lazily, so a later call on the same view reads back the
            // instance stored here.
            PoolingContainerListenerHolder poolingContainerListenerHolder = (PoolingContainerListenerHolder) view2.getTag(poolingContainerListenerHolderKey);
            if (poolingContainerListenerHolder == null) {
                poolingContainerListenerHolder = new PoolingContainerListenerHolder();
                view2.setTag(poolingContainerListenerHolderKey, poolingContainerListenerHolder);
            }
            ArrayList listeners = poolingContainerListenerHolder.listeners;
            int lastIndex = g_2.c(listeners);
            if (-1 < lastIndex) {
                TypeCasts.cast(listeners.get(lastIndex));
                throw null;
            }
        }
    }
}
