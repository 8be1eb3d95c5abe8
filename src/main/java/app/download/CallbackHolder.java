/*
 * Wraps one no-argument Kotlin function so it can be held and passed as a single object.
 */
package app.download;

import kotlin.jvm.functions.Function0;

public final class CallbackHolder {
    public final Function0 callback;

    public CallbackHolder(Function0 function0) {
        super();
        this.callback = function0;
    }
}
