/*
 * Resource ids used as view tag keys for removing fragment views, the special effects controller
 * and fragment container views.
 */
package app.fragment.resources;

public abstract class FragmentViewTags {
  
  public static int visible_removing_fragment_view_tag = 2131363201;

  
  public static int special_effects_controller_view_tag = 2131362817;

  
  public static int fragment_container_view_tag = 2131362213;
}
