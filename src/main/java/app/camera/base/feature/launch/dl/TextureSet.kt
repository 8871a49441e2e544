/*
 * Shows a rating dialog that back press and outside taps cannot close, with five tappable stars,
 * then sends the user on by score. A star tap sets the rating in RatingAdapter and enables the
 * confirm button. The first confirm press only swaps the texts and locks the stars through the
 * shared firstPress flag. The second press opens an app market for five stars or a feedback web
 * page otherwise, then dismisses. Each close, later, market and feedback action is logged through
 * EventLogger with the current rating, and dismissal resets firstPress and greys out the confirm
 * button.
 */
package app.camera.base.feature.launch.dl

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.filter.camera.lite.R
import app.common.base.util.SystemToastHelper
import app.main.base.common.BannerAdapter2.EventLogger
import core.base.app.config.RemoteConfig as UrlConfig
import base.app.core.common.prefs.PrefsHelper
import app.client.common.module.launch.market.JumpAppMarket.INSTANCE as MarketHelper
import app.common.base.display.DisplayUtils as DensityUtils
import renriria.DelayedLottieView
import renriria.IapWebActivity

class TextureSet : DialogFragment() {
    /**
     * Ratings at or above this count as five-star; since the adapter has five stars, only a rating
     * of 5 reaches it.
     */
    private val starThreshold = 5
    /**
     * Package that a five-star confirm first checks for and opens as the market; also passed to
     * logRatingEvent as the destination. Null skips that check and falls back to any installed
     * market.
     */
    var packageName: String? = null

    /**
     * Built on first use. The callback ignores the rating value and only enables the confirm
     * button and recolours its background, which must be a GradientDrawable for the cast to
     * succeed.
     */
    private val ratingAdapter: RatingAdapter by lazy {
        RatingAdapter { rating ->
            view?.findViewById<TextView>(R.id.tvGoFeedBack)!!.isEnabled = true
            val background = view?.findViewById<TextView>(R.id.tvGoFeedBack)?.background
            (background as GradientDrawable).setColor(Color.parseColor("#FF54B5"))
            logAction("score")
        }
    }

    /**
     * Lays the five stars out in one horizontal row; does nothing if the fragment has no context.
     */
    private fun setupRecyclerView() {
        context?.let {
            view?.findViewById<RecyclerView>(R.id.rating_bar)?.layoutManager =
                LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)
            view?.findViewById<RecyclerView>(R.id.rating_bar)?.adapter = ratingAdapter
        }
    }

    /**
     * Picks the log page name: a rating of 5 gives the five-star page; anything lower, including 0
     * when no star was tapped, gives the below-five page.
     */
    private fun getDialogType(): String {
        return if (ratingAdapter.getCurrentRating() >= starThreshold) {
            "five_stars_dialog"
        } else {
            "Below_five_dialog"
        }
    }

    class RatingAdapter(val onRatingSelect: (Int) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Zero-based index of the tapped star, -1 while none is tapped.
         */
        private var selectedIndex = -1


        /**
         * Turns the index into a 1 to 5 rating, e.g. index 2 gives 3; returns 0 before any tap.
         */
        fun getCurrentRating(): Int {
            return selectedIndex + 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(com.solvidor.xprojects.R.layout.zp, parent, false)
            return RatingViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            if (holder is RatingViewHolder) {
                // Each listener captures its bind's position; notifyDataSetChanged rebinds every
                // holder, so listeners stay matched to their rows.
                holder.image.setOnClickListener {
                    // The rating is locked once the confirm button has been pressed
                    if (!isFirstPress()) {
                        return@setOnClickListener
                    }
                    selectedIndex = position
                    onRatingSelect(position + 1)
                    notifyDataSetChanged()
                }
                holder.image.setImageResource(com.solvidor.xprojects.R.drawable.p8)
                // Fills every star up to and including the tapped one: after tapping position 2,
                // positions 0, 1 and 2 are selected and 3 and 4 are not.
                holder.image.isSelected = position <= selectedIndex
            }
        }

        override fun getItemCount(): Int = 5

        class RatingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(com.solvidor.xprojects.R.id.a1t)!!
        }
    }

    private fun logAction(action: String) {
        EventLogger.logEvent(
            page = "market_score_dialog",
            action = action,
            rating_dis = ratingAdapter.getCurrentRating().toString()
        )
    }

    /**
     * Five-star events turn the destination into a market name through MarketHelper, except the
     * literal "toast", which is kept to mark that no market was found; below-five events always
     * log an empty destination.
     */
    private fun logRatingEvent(action: String, destination: String?) {
        var finalDestination = destination
        val dialogType = getDialogType()
        if (dialogType == "five_stars_dialog") {
            if (destination != "toast") {
                finalDestination = MarketHelper.getMarketName(destination)
            }
        } else {
            finalDestination = ""
        }
        EventLogger.logEvent(
            page = dialogType,
            action = action,
            rating_dis = ratingAdapter.getCurrentRating().toString(),
            goto_rating_market = finalDestination
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation so the window has no title bar; the window is then stretched to
        // full width minus 30dp padding on each side, and its background is made transparent so
        // only the layout's own shape shows.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { window ->
            val context = window.context
            val paddingPx = DensityUtils.dpToPx(context, 30f).toInt()
            window.decorView.setPadding(paddingPx, 0, paddingPx, 0)

            val attrs = window.attributes
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
            attrs.gravity = android.view.Gravity.CENTER
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(false);
        dialog?.setCancelable(false);
        return inflater.inflate(com.solvidor.xprojects.R.layout.u_, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the dialog's cancel and dismiss listeners when the fragment is destroyed.
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the animation only when it is visible and running, cancelling any pending restart
        // too.
        if (view?.findViewById<DelayedLottieView>(R.id.lottie_view)?.visibility == View.VISIBLE) {
            if (view?.findViewById<DelayedLottieView>(R.id.lottie_view)?.isAnimating ?: false) {
                view?.findViewById<DelayedLottieView>(R.id.lottie_view)?.cancelAnimationAndPendingRestart()
                view?.findViewById<DelayedLottieView>(R.id.lottie_view)?.clearAnimation()
            }
        }
        // firstPress lives in the companion object, so without this reset the next instance would
        // open with the stars locked and the confirm button on its second step.
        firstPress = true
        view?.findViewById<TextView>(R.id.tvGoFeedBack)!!.isEnabled = false
        val background = view?.findViewById<TextView>(R.id.tvGoFeedBack)?.background
        (background as GradientDrawable).setColor(Color.parseColor("#E4E4E4"))
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Image assets for the animation are read from the "anim" assets folder.
        view.findViewById<DelayedLottieView>(R.id.lottie_view)!!.setImageAssetsFolder("anim");
        view.findViewById<DelayedLottieView>(R.id.lottie_view)!!
            .setAnimation(com.solvidor.xprojects.R.raw.o);
        view.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            // Close logs both the generic page event and the rating-page event, then dismisses;
            // onDismiss then resets the shared state.
            logAction("close")
            logRatingEvent("close", packageName)
            dismissAllowingStateLoss()
        }

        view.findViewById<TextView>(R.id.tvGoFeedBack)?.setOnClickListener {
            logAction("later")
            logRatingEvent("later", packageName)
            dismissAllowingStateLoss()
        }.let { }

        // Later logs the same pair of events as close, with action "later".
        view.findViewById<TextView>(R.id.tvLater)?.setOnClickListener {
            logAction("later")
            logRatingEvent("later", packageName)
            dismissAllowingStateLoss()
        }

        view.findViewById<TextView>(R.id.tvGoFeedBack)?.setOnClickListener {
            // First press only updates the texts; the second press opens the market or the feedback page
            if (isFirstPress()) {
                // With five stars the new texts lead to the market step, and with 1 to 4 stars to
                // feedback. With no rating the texts stay unchanged, but the next press still
                // takes the second step.
                if (ratingAdapter.getCurrentRating() >= starThreshold) {
                    view.findViewById<TextView>(R.id.tvGoFeedBack)
                        ?.setText(resources.getString(com.solvidor.xprojects.R.string.ait))
                    view.findViewById<TextView>(R.id.tv_desc)!!
                        .setText(resources.getString(com.solvidor.xprojects.R.string.air))
                } else if (ratingAdapter.getCurrentRating() > 0) {
                    view.findViewById<TextView>(R.id.tvGoFeedBack)
                        ?.setText(resources.getString(com.solvidor.xprojects.R.string.ais))
                    view.findViewById<TextView>(R.id.tv_desc)!!
                        .setText(resources.getString(com.solvidor.xprojects.R.string.aio))
                }
                // Locks the stars, since RatingAdapter checks isFirstPress, and makes the next
                // press take the action branch.
                firstPress = false
            } else {
                if (ratingAdapter.getCurrentRating() >= starThreshold) {
                    var isInstalled: Boolean? = null
                    // isInstalled stays null when packageName is null, which falls through to the
                    // search for any installed market.
                    packageName?.let { isInstalled = MarketHelper.isPackageInstalled(requireContext(), it) }
                    if (isInstalled == true) {
                        logRatingEvent("market", packageName)
                        MarketHelper.openMarket(requireContext(), packageName!!)
                        // KEY_IS_SCORE is stored only when a market is opened; the no-market
                        // branch leaves it unset.
                        PrefsHelper.putBoolean("KEY_IS_SCORE", true)
                    } else {
                        var marketPackage = MarketHelper.findInstalledMarket(requireContext())
                        if (TextUtils.isEmpty(marketPackage)) {
                            // When no market is found, the event logs the literal "toast"
                            // destination and a long system toast is shown instead of opening
                            // anything.
                            logRatingEvent("market", "toast")
                            SystemToastHelper.showSystemToast(
                                requireContext(),
                                "您未安装应用市场",
                                Toast.LENGTH_LONG
                            )
                        } else {
                            PrefsHelper.putBoolean("KEY_IS_SCORE", true)
                            MarketHelper.openMarket(requireContext(), marketPackage!!)
                            logRatingEvent("market", packageName)
                        }
                    }
                } else {
                    logRatingEvent("feedback", packageName)
                    // Opens IapWebActivity with a title extra and the URL from
                    // UrlConfig.getFeedbackUrl.
                    val intent = Intent(context, IapWebActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("extra_title", getString(com.solvidor.xprojects.R.string.v5))
                    intent.putExtra("extra_url", UrlConfig.getFeedbackUrl())
                    startActivity(intent)
                }
                // Every second-press branch ends here, including the no-market toast, so the
                // dialog closes whatever the outcome.
                dismissAllowingStateLoss()
            }
        }


        // The stars are attached after the listeners are wired; the page-show event is logged once
        // per view creation.
        setupRecyclerView()
        EventLogger.logPageShow(
            page = "market_score_dialog"
        )
    }


    companion object {
        @JvmStatic
        var firstPress = true


        fun isFirstPress(): Boolean {
            return firstPress
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from super.show, such as one raised after the manager has saved its state,
        // is swallowed, so the dialog simply does not appear.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {

        }
    }
}
