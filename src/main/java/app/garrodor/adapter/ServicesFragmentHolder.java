package app.garrodor.adapter;

/** The services catalogue that holds OpdFilterAdapter's OPD path (the adapter's listener). */
public interface ServicesFragmentHolder {
}
