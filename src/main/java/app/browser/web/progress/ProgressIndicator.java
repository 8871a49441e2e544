package app.browser.web.progress;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import lib.common.text.codec.StringDecoder;

public class ProgressIndicator extends FrameLayout
{
	public boolean visible;

	public ProgressBar progressBar;
	public View anchorView;
	public ObjectAnimator progressAnimator;
	public ObjectAnimator finishAnimator;
	public ObjectAnimator sweepAnimator;
	public boolean progressAnimating;
	public Runnable hideRunnable;
	public boolean hideScheduled;

	public final void setProgress(int value)
	{
		animateProgressTo(value, 200);
	}

	public static View getAnchorView(ProgressIndicator indicator)
	{
		return indicator.anchorView;
	}

	public final void startSweepAnimation()
	{
		if (anchorView == null)
		{
			return;
		}
		try
		{
			if (sweepAnimator == null)
			{
				int width = getResources().getDisplayMetrics().widthPixels;
				sweepAnimator = ObjectAnimator.ofFloat(anchorView, StringDecoder.decode(""), width / 5, width);
				sweepAnimator.setDuration(900);
				sweepAnimator.setInterpolator(new AccelerateInterpolator());
				sweepAnimator.setRepeatMode(ObjectAnimator.RESTART);
				sweepAnimator.setRepeatCount(100);
				sweepAnimator.setStartDelay(100);
				sweepAnimator.addListener(new Animator.AnimatorListener()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{
						if (getAnchorView(ProgressIndicator.this) != null)
						{
							getAnchorView(ProgressIndicator.this).setVisibility(VISIBLE);
						}
					}

					@Override
					public void onAnimationEnd(Animator animation)
					{
					}

					@Override
					public void onAnimationCancel(Animator animation)
					{
					}

					@Override
					public void onAnimationRepeat(Animator animation)
					{
					}

				});
			}
			else
			{
				sweepAnimator.cancel();
			}
			sweepAnimator.start();
		}
		catch (Exception err)
		{
		}
	}

	public static boolean setProgressAnimating(ProgressIndicator indicator, boolean val)
	{
		indicator.progressAnimating = val;
		return val;
	}

	public final void startProgressAnimation(boolean force)
	{
		if (progressBar == null)
		{
			return;
		}
		if (!force && progressAnimating)
		{
			return;
		}
		if (progressAnimator == null)
		{
			progressAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(""), 0, 80);
			progressAnimator.setDuration(1000);
			progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			progressAnimator.addListener(new Animator.AnimatorListener()
			{
				@Override
				public void onAnimationStart(Animator animation)
				{
				}

				@Override
				public void onAnimationCancel(Animator animation)
				{
					setProgressAnimating(ProgressIndicator.this, false);
				}

				@Override
				public void onAnimationRepeat(Animator animation)
				{
				}

				@Override
				public void onAnimationEnd(Animator animation)
				{
					onProgressAnimationEnd(ProgressIndicator.this);
				}
			});
		}
		progressAnimating = true;
		progressAnimator.start();
	}

	public static void onProgressAnimationEnd(ProgressIndicator indicator)
	{
		indicator.startSweepAnimation();
	}

	public final void stopAnimations()
	{
		try
		{
			if (progressAnimator != null)
			{
				progressAnimator.end();
				progressAnimating = false;
			}
			if (finishAnimator != null)
			{
				finishAnimator.end();
			}
			if (sweepAnimator != null)
			{
				sweepAnimator.end();
				if (anchorView != null)
				{
					anchorView.clearAnimation();
				}
			}
			clearAnimation();
		}
		catch (Exception err)
		{
		}
	}

	public final void animateProgressTo(int progress, int duration)
	{
		if (progressBar == null)
		{
			return;
		}
		if (progress >= 100)
		{
			if (!hideScheduled)
			{
				hideScheduled = true;
				postDelayed(hideRunnable, 200);
			}
			return;
		}
		if (progress > 80)
		{
			if (finishAnimator == null)
			{
				finishAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(""), progress);
				finishAnimator.setDuration(duration);
				finishAnimator.setInterpolator(new DecelerateInterpolator());
			}
			else
			{
				finishAnimator.cancel();
				finishAnimator.setIntValues(progress);
			}
			finishAnimator.start();
		}
		else
		{
			if (hideScheduled)
			{
				removeCallbacks(hideRunnable);
				hideScheduled = false;
			}
			startProgressAnimation(false);
		}
	}

	public void cancelPendingHide()
	{
		hideScheduled = false;
		removeCallbacks(hideRunnable);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	public void setProgressBarVisible(boolean val)
	{
		if (val)
		{
			if (!visible)
			{
				setVisibility(VISIBLE);
				setLayerType(LAYER_TYPE_HARDWARE, null);
			}
		}
		else
		{
			if (visible)
			{
				setVisibility(GONE);
				setLayerType(LAYER_TYPE_NONE, null);
			}
		}
	}

	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);
		if (visibility == VISIBLE)
		{
			visible = true;
		}
		else
		{
			visible = false;
			stopAnimations();
		}
	}

	protected ProgressIndicator()
	{
		super(null);
	}

	public ProgressIndicator(Context context)
	{
		super(context);
	}

	public ProgressIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
