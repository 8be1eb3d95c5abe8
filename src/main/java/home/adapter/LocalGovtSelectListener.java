/*
 * Callback through which LocalGovtAdapter rows hand the tapped record to their owner.
 */
package home.adapter;

import com.valdevel.core.utils.LocalGovtDomainDao;

public interface LocalGovtSelectListener {

    void onItemSelected(LocalGovtDomainDao data);
}
