/*
 * Stores RegistryEntry lists under string keys and remembers the keys in the order first seen, so
 * scans go through the lists in that order. getOrCreateList returns the stored list for a key and
 * creates an empty one on first use. getResourceClasses gathers the distinct resource classes that
 * match a model class and a wanted resource type. Both methods lock the instance.
 */
package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DataRegistry {
    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    public synchronized List getOrCreateList(String key) {
        List result = null;
        // keys never holds duplicates, so its order is the order of each key's first request.
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }

        List list = (List)this.entriesByKey.get(key);
        if (list == null) {
            list = new ArrayList();
            this.entriesByKey.put(key, list);
            // The stored list itself is returned, so entries added through it show up in later
            // scans.
            result = list;
        } else {
            result = list;
        }

        return result;
    }

    public synchronized ArrayList getResourceClasses(Class modelClass, Class resourceClass) {
        ArrayList classes = new ArrayList();

        for(String key : (ArrayList<String>) keys) {
            List list = (List)this.entriesByKey.get(key);
            if (list != null) {
                for(RegistryEntry entry : (List<RegistryEntry>) list) {
                    // An entry qualifies when modelClass is its data class or a subtype and its
                    // resource class is resourceClass or a subtype; contains keeps each class
                    // once, at linear cost per check.
                    if (entry.dataClass.isAssignableFrom(modelClass)
                            && resourceClass.isAssignableFrom(entry.resourceClass)
                            && !classes.contains(entry.resourceClass)) {
                        classes.add(entry.resourceClass);
                    }
                }
            }
        }

        return classes;
    }
}
