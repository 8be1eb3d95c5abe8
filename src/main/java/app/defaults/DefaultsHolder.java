package app.defaults;

public final class DefaultsHolder {
   /**
    * This is a single shared instance built with a null argument, and every user sees the same
    * object.
    */
   public static final OperationalHourBinder empty = OperationalHourBinder.INSTANCE;
}
