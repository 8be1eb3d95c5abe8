/*
 * Mutable static int fields holding the resource ids of the enter and exit animations for fragment
 * open, close and fade transitions.
 */
package app.fragment.resources;

public abstract class FragmentAnimIds {
  
  public static int fragment_open_enter = 2130837513;

  
  public static int fragment_open_exit = 2130837514;

  
  public static int fragment_close_enter = 2130837509;

  
  public static int fragment_close_exit = 2130837510;

  
  public static int fragment_fade_enter = 2130837511;

  
  public static int fragment_fade_exit = 2130837512;
}
