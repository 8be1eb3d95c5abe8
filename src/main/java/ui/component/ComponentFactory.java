/*
 * Creates e_2 instances from a feature number and a ComponentCallback. Every instance receives the
 * same OPTIONS_CONSTANT, which is built once with argument 3.
 */
package ui.component;

import androidx.appcompat.app.e_2;

public abstract class ComponentFactory {
    public static final o4.e_2 OPTIONS_CONSTANT = new o4.e_2(3);

    public static e_2 createComponent(int feature, ComponentCallback mainFragment) {
        return new e_2(new q0.e_2(feature), mainFragment, OPTIONS_CONSTANT);
    }
}
