/*
 * Styleable attribute arrays for Fragment and FragmentContainerView, each paired with index
 * constants that give an attribute's position in its array.
 */
package app.fragment.resources;

public abstract class FragmentAttrs {
  
  public static int[] Fragment = new int[] {
      16842755, 16842960, 16842961
  };

  
  public static int Fragment_android_name = 0;

  
  public static int Fragment_android_id = 1;

  
  public static int Fragment_android_tag = 2;

  
  public static int[] FragmentContainerView = new int[] {
      16842755, 16842961
  };

  
  public static int FragmentContainerView_android_name = 0;

  
  public static int FragmentContainerView_android_tag = 1;
}
