package welmelia.idesdo

import androidx.annotation.Dimension
import androidx.annotation.IntRange
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.ImmutableList
import theme.core.BindingProvider as ThemeAware
import dl.base.ThemeMode
import base.util.common.bar.EventLogger
import base.util.common.click.ClickUtils
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher
import app.ui.main.home.card.AdBannerFragment
import app.account.core.session.SessionManager
import base.feature.common.main.databinding.ItemTabIconStyleV1Binding
import base.feature.common.main.databinding.ItemTabStandardStyleV1Binding
import base.feature.common.main.databinding.TabPagerBinding
import app.client.base.core.config.FeatureFlags as RemoteConfig
import tracking.attribution.AttributionTracker

abstract class TabPagerFragment : TabBaseFragment(), TouchInterceptor {
    private var binding: TabPagerBinding? = null

    companion object {
        fun applyIconStyle(
            tab: TabLayout.Tab,
            context: Context,
            selected: Boolean,
            selectedIconDrawable: Drawable,
            unselectedIconDrawable: Drawable,
            @Dimension(unit = Dimension.DP)
            iconWidth: Float,
            @Dimension(unit = Dimension.DP)
            iconHeight: Float
        ) {
            // Reuse the tab's existing custom view, or inflate and attach a new one
            val customView = tab.customView
            val iconBinding = if (customView == null) {
                ItemTabIconStyleV1Binding.inflate(LayoutInflater.from(context)).apply {
                    tab.customView = root
                }
            } else {
                ItemTabIconStyleV1Binding.bind(customView)
            }

            val icon = iconBinding.icon
            val layoutParams = icon.layoutParams as FrameLayout.LayoutParams
            val w = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, iconWidth, context.resources.displayMetrics
            ).toInt()
            layoutParams.width = w
            val h = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, iconHeight, context.resources.displayMetrics
            ).toInt()
            layoutParams.height = h
            icon.layoutParams = layoutParams

            iconBinding.icon.setImageDrawable(if (selected) selectedIconDrawable else unselectedIconDrawable)
        }

        fun applyStandardStyle(
            tab: TabLayout.Tab,
            context: Context,
            selected: Boolean,
            selectedIconDrawable: Drawable,
            unselectedIconDrawable: Drawable,
            title: CharSequence?,
            selectedColor: Int,
            unselectedColor: Int
        ) {
            // Reuse the tab's existing custom view, or inflate and attach a new one
            val customView = tab.customView
            val iconBinding = if (customView == null) {
                ItemTabStandardStyleV1Binding.inflate(LayoutInflater.from(context)).apply {
                    tab.customView = root
                }
            } else {
                ItemTabStandardStyleV1Binding.bind(customView)
            }

            iconBinding.title.text = title
            iconBinding.title.setTextColor(if (selected) selectedColor else unselectedColor)
            iconBinding.icon.setImageDrawable(if (selected) selectedIconDrawable else unselectedIconDrawable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TabPagerBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventLogger.resetBarStatus(requireActivity())
        requireBinding().root.background = getRootBackground()

        ClickUtils.setThrottledClick(requireBinding().fab) {
            showLoading()
        }
        requireBinding().backgroundView.background = getPageBackground()

        fragments.clear()
        pageIndexes.clear()
        val contentViewPager = requireBinding().viewPager
        contentViewPager.isUserInputEnabled = false
        contentViewPager.setAdapter(object : FragmentStateAdapter(this@TabPagerFragment) {
            override fun containsItem(itemId: Long): Boolean {
                val list = fragments
                return list.any { `fragment` ->
                    fragment.hashCode().toLong() == itemId
                }
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun getItemId(position: Int): Long {
                return fragments[position].hashCode().toLong()
            }
        })
        contentViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                requireBinding().tabLayout.selectTab(requireBinding().tabLayout.getTabAt(position))
            }
        })

        val tabLayout = requireBinding().tabLayout
        tabLayout.background = getTabLayoutBackground()
        tabLayout.tabMode = TabLayout.MODE_FIXED
        val drawable = GradientDrawable()
        drawable.setBounds(drawable.bounds.left, 0, drawable.bounds.right, 0)
        tabLayout.setSelectedTabIndicator(drawable)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                requireBinding().viewPager.setCurrentItem(tab.position, true)
                val tabStyle = tab.tag as TabStyleModifier
                tabStyle.applyStyle(requireContext(), tab, true)
                val fragment = fragments[tab.position]
                if (fragment is ThemeAware) {
                    when (fragment.binding) {
                        ThemeMode.LightMode -> EventLogger.setLightBar(requireActivity())
                        ThemeMode.DarkMode -> EventLogger.setDarkBar(requireActivity())
                        else -> {}
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabStyle = tab.tag as TabStyleModifier
                tabStyle.applyStyle(requireContext(), tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // nothing to do
            }
        })
        super.onViewCreated(view, savedInstanceState)
        val nonCommercialTabPages = getNonCommercialTabPages()
        val pageIndexes = this.pageIndexes
        // Only the non-commercial pages are subject to the subscription prompt on touch
        for (i in nonCommercialTabPages.indices) {
            pageIndexes.add(i)
        }
        val tabPages =
            ImmutableList.builder<Pair<TabStyleModifier, Fragment>>().addAll(nonCommercialTabPages)
        tabPages.add(getCommercialHomeTabPage())
        tabPages.add(getCommercialMineTabPage2())

        for ((currentPage, tabPage) in tabPages.build().withIndex()) {
            addTabPage(currentPage, tabPage.second, tabPage.first, currentPage == nonCommercialTabPages.size)
        }
    }


    val fragments: MutableList<Fragment> by lazy { ArrayList() }

    val pageIndexes: MutableList<Int> by lazy {
        ArrayList()
    }

    open fun getCommercialHomeTabPage(): Pair<TabStyleModifier, Fragment> {
        return IconTabStyle to AdBannerFragment()
    }

    abstract fun getNonCommercialTabPages(): List<Pair<TabStyleModifier, Fragment>>
    abstract fun getCommercialMineTabPage2(): Pair<TabStyleModifier, Fragment>
    open fun getPageBackground(): Drawable? {
        return null
    }

    open fun getTabLayoutBackground(): Drawable? {
        return null
    }

    open fun getRootBackground(): Drawable? {
        return null
    }

    fun requireBinding(): TabPagerBinding {
        return binding!!
    }

    interface TabStyleModifier {
        fun applyStyle(context: Context, tab: TabLayout.Tab, selected: Boolean)
    }

    object IconTabStyle : TabStyleModifier {

        override fun applyStyle(context: Context, tab: TabLayout.Tab, selected: Boolean) {
            val selectedIconDrawable =
                AppCompatResources.getDrawable(context, com.solvidor.xprojects.R.drawable.adx)!!
            val unselectedIconDrawable =
                AppCompatResources.getDrawable(context, com.solvidor.xprojects.R.drawable.ady)!!
            applyIconStyle(
                tab,
                context,
                selected,
                selectedIconDrawable,
                unselectedIconDrawable,
                54f,
                54f
            )
        }
    }

    fun addTabPage(
        @IntRange(from = 0)
        index: Int,
        fragment: Fragment,
        tabStyle: TabStyleModifier,
        selected: Boolean
    ) {
        fragments.add(index, fragment)
        requireBinding().viewPager.adapter?.notifyItemInserted(index)
            ?: throw IllegalArgumentException("Called `addTabPage` before the contentViewPager's adapter is set")
        val newTab = requireBinding().tabLayout.newTab()

        newTab.tag = tabStyle
        tabStyle.applyStyle(requireContext(), newTab, selected)
        requireBinding().tabLayout.addTab(newTab, index, selected)
    }

    // A touch outside the tab bar on a non-commercial page opens the subscription page
    // for non-VIP users when enabled remotely and the install is flagged as unnatural.
    override fun dispatchTouchEvent(ev: MotionEvent): TouchInterceptor.Result {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val x = ev.rawX.toInt()
            val y = ev.rawY.toInt()
            if (!isTouchInside(requireBinding().tabLayout, x, y)) {
                val isVip = SessionManager.isVipUser()
                val isWm = RemoteConfig.isWatermarkEnabled()
                val isHijack = AttributionTracker.getState(requireContext()) == AttributionTracker.State.UNNATURAL
                val isCurrentPageIndex =
                    pageIndexes.contains(requireBinding().viewPager.currentItem)
                if (!isVip && isWm && isHijack && isCurrentPageIndex) {
                    VipBuyLauncher.launch(requireContext(), "from_crazy_subscription")
                    return TouchInterceptor.Result.TRUE
                }
            }
        }
        return TouchInterceptor.Result.SUPER
    }

    fun isTouchInside(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val viewX = location[0]
        val viewY = location[1]
        val right = viewX + view.measuredWidth
        val bottom = viewY + view.measuredHeight

        return x in viewX..right && y in viewY..bottom
    }
}
