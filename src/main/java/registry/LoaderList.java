/*
 * Ordered list of LoaderEntry items, searched under the instance lock.
 */
package registry;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

public final class LoaderList {
    public final ArrayList entries = new ArrayList();

    public synchronized ResourceEncoder getLoader(Class clazz) {
        int size = this.entries.size();

        for(int index = 0; index < size; ++index) {
            LoaderEntry entry = (LoaderEntry)this.entries.get(index);
            // First match wins: an entry applies when clazz is its data class or a subclass, so an
            // earlier, broader entry hides later ones; null comes back when none match.
            if (entry.dataClass.isAssignableFrom(clazz)) {
                return entry.loader;
            }
        }

        return null;
    }

}
