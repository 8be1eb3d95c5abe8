package appresources;

/**
 * Navigation graph resource ids. Debian's aapt knows no navigation resource type, so the graphs
 * ship as xml resources, which NavInflater reads the same way.
 */
public abstract class NavigationIds {
    public static int navigation_installer = id.fendador.bitung.R.xml.navigation_installer;
}
