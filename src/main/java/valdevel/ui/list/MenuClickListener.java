/*
 * Handles a tap on a home menu tile. It first passes the click to LoadingIndicator, then reports
 * the menu to the adapter's onMenuClick, but only when the menu has a URL.
 */
package valdevel.ui.list;

import android.text.TextUtils;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_common.data.MenuDomainDao;

import kotlin.jvm.functions.Function1;

import ui.LoadingIndicator;

public final class MenuClickListener implements View.OnClickListener {
    public final MenuDomainDao menu;
    public final MenuListAdapter adapter;

    public MenuClickListener(View container, MenuDomainDao menu, MenuListAdapter adapter) {
        this.menu = menu;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View container) {
        // The keyboard is closed only when the view has a Context.
        if (container.getContext() != null) {
            // The application instance is passed as the Context, not the view's own Context.
            LoadingIndicator.handleClick(container, ValdevelApp.instance, container);
        }
        // TextUtils.isEmpty treats null the same as a zero-length URL, so a tap on a menu without
        // a URL goes no further than LoadingIndicator.
        if (!TextUtils.isEmpty(this.menu.getUrl())) {
            Function1 function = this.adapter.onMenuClick;
            final MenuDomainDao argument = this.menu;
            function.invoke(argument);
        }
    }
}
