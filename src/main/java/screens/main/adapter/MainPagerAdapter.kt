package screens.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.MineFragment
import welmelia.idesdo.HomeFragment

/** The three pages of AppMainActivity; page 0 is the home screen, page 2 the mine page. */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomeFragment()
        2 -> MineFragment.Factory.newInstance()
        else -> Fragment()
    }
}
