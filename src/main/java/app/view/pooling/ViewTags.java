/*
 * Holds the two integer ids that PoolingContainers uses as View tag keys.
 */
package app.view.pooling;

public abstract class ViewTags {
    public static int is_pooling_container_tag = 2131362263;
    public static int pooling_container_listener_holder_tag = 2131362662;
}
