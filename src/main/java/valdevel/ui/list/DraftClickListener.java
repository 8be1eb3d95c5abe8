/*
 * Opens a saved draft when its list row is tapped. onClick first passes the click to
 * LoadingIndicator. It then chooses a deep-link format by the draft's type, fills in the draft id,
 * and navigates from the adapter's fragment. It navigates either with
 * FragmentNavigator2.navigateLogged or with the fragment's NavController, except for type 3, which
 * goes to DraftFragment.open. The adapter and draft are fixed when the listener is built, and
 * DraftListAdapter builds a new listener on every bind.
 */
package valdevel.ui.list;

import android.net.Uri;
import android.view.View;

import app.fragment.actions.FragmentNavigator2;

import com.valdevel.component_base_feature.BaseFragment;
import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_common.data.DraftDomainDao;
import com.valdevel.feature_common.ui.draft.DraftFragment;

import ui.LoadingIndicator;

import androidx.navigation.fragment.NavHostFragment;

public final class DraftClickListener implements View.OnClickListener {
    /**
     * Provides the fragment that every branch of onClick navigates from.
     */
    public final DraftListAdapter adapter;
    public final DraftDomainDao draft;

    /**
     * The container argument is not stored; onClick receives the clicked view as its own argument.
     */
    public DraftClickListener(View container, DraftListAdapter adapter, DraftDomainDao draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public final void onClick(View container) {
        // LoadingIndicator.handleClick runs only when the view has a Context.
        if (container.getContext() != null) {
            LoadingIndicator.handleClick(container, container.getContext(), container);
        }
        // The cast throws ClassCastException unless the adapter's DraftListCallback is a
        // DraftFragment.
        final DraftFragment fragment = ((DraftFragment) this.adapter.fragment);

        final DraftDomainDao draft = this.draft;
        // Each draft type opens its own deep link for the saved draft id
        int type = draft.getType();
        // Types 1, 7 and 8 use navigateLogged. Types 2, 4, 5 and 6 navigate through NavHostFragment. Type 3
        // uses DraftNavigator. Any other type does nothing.
        if (type == 1) {
            // The string resource is a format string that takes the draft id as its argument.
            // Uri.parse turns the formatted text into the deep link to open.
            Uri uri = Uri.parse(ValdevelApp.getApplication()
                    .getString(app.resources.StringResources.feature_tax_services_tax_report_draft, Long.valueOf(draft.getId())));
            FragmentNavigator2.INSTANCE.navigateLogged(fragment, uri);
        } else if (type == 3) {
            // Type 3 passes the raw id to DraftFragment instead of building a deep link.
            DraftFragment.open(fragment, draft.getId());
        } else if (type == 5) {
            Uri uri = Uri.parse(ValdevelApp.getApplication()
                    .getString(app.resources.StringResources.feature_garrodor_draft_brimenix, Long.valueOf(draft.getId())));
            // The NavController matches the Uri against its navigation graph's deep links, and
            // navigate throws IllegalArgumentException if no destination matches.
            NavHostFragment.findNavController(fragment).navigate(uri);
        } else if (type == 2) {
            Uri uri = Uri.parse(ValdevelApp.getApplication()
                    .getString(app.resources.StringResources.feature_tax_services_pbb_service_draft, Long.valueOf(draft.getId())));
            NavHostFragment.findNavController(fragment).navigate(uri);
        } else if (type == 6) {
            Uri uri = Uri.parse(ValdevelApp.getApplication()
                    .getString(app.resources.StringResources.feature_tax_services_pbb_service_draft_gov, Long.valueOf(draft.getId())));
            NavHostFragment.findNavController(fragment).navigate(uri);
        } else if (type == 4) {
            // Builds the link the same way as the other NavController branches; the id is only
            // read into a local first.
            long id = draft.getId();
            Uri uri = Uri.parse(ValdevelApp.getApplication()
                    .getString(app.resources.StringResources.smartgov_lite_gov_feature_service_request_create_draft, Long.valueOf(id)));
            NavHostFragment.findNavController(fragment).navigate(uri);
        } else if (type == 7) {
            Uri uri = Uri.parse(ValdevelApp.getApplication()
                    .getString(app.resources.StringResources.feature_tax_services_air_tanah_report_draft, Long.valueOf(draft.getId())));
            FragmentNavigator2.INSTANCE.navigateLogged(fragment, uri);
        } else if (type == 8) {
            Uri uri = Uri.parse(ValdevelApp.getApplication()
                    .getString(app.resources.StringResources.feature_tax_services_mblb_report_draft, Long.valueOf(draft.getId())));
            FragmentNavigator2.INSTANCE.navigateLogged(fragment, uri);
        }
    }
}
