/*
 * Forwards a service name and a list of operating hours to the shared OperationalHourBinder, which
 * shows them on the given fragment.
 */
package app.defaults;

public final class DefaultsHolder {
   public static final OperationalHourBinder empty = OperationalHourBinder.INSTANCE;

   /** The operating hours of service [serviceName] on [fragment]'s sheet (OperationalHourBinder). */
   @SuppressWarnings("unchecked")
   public static void getServiceInterval(com.valdevel.component_base_feature.BaseAppFragment fragment, String serviceName, java.util.List<?> hours) {
      // A null name becomes an empty string. The list is cast without a check, so a wrong element
      // type fails only when an element is read.
      empty.showOperationalHours(fragment, serviceName == null ? "" : serviceName, (java.util.List<com.valdevel.domain_utils.data.OperationHourDomainDao>) hours);
   }
}
