package login

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valdevel.feature_user.ui.login.LoginContentLoginRegistFragment
import id.fendador.feature_installer.ui.login.PublicSearchTicketOnlyFragment

/**
 * The two tabs of the login screen, in the order of its labels: log in or register, then the
 * ticket status search.
 */
class LoginPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) LoginContentLoginRegistFragment() else PublicSearchTicketOnlyFragment()
}
