package app.feature.core.module.consent;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.solvidor.xprojects.R;

import app.base.core.util.StringDecoder;
import app.main.base.common.BannerAdapter2.StatsLogger;

import renriria.IapWebActivity;

public class ConsentTextHelper {
	public static String consentPrefFile = StringDecoder.decode("");
	public static String consentPrefName = StringDecoder.decode("");
	
	public static boolean consentDisabled = false;

	// Decoded values that are not kept.
	static {
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
	}

	public static void setupPrivacyText(Context context, TextView txt) {
		String consentText = context.getString(R.string.arx);
		String url = StringDecoder.decode("");

		SpannableStringBuilder text = new SpannableStringBuilder(consentText);
		String privacy = context.getString(R.string.ade);
		setClickableSpan(text, consentText, privacy, new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				StatsLogger.logEvent(StringDecoder.decode(""), null,
						StringDecoder.decode(""));
				startWebActivity(context, privacy, url);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(ContextCompat.getColor(context, R.color.c5));
			}
		});


		txt.setText(text);
		txt.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public static void setupTermsText(Context context, TextView eulaText) {
		if (context == null || eulaText == null) return;

		String eula = context.getString(R.string.au);
		String termsUrl = StringDecoder.decode("");
		String privacyUrl = StringDecoder.decode("");
		SpannableStringBuilder ss = new SpannableStringBuilder(eula);
		String privacyPolicy = context.getString(R.string.arl);
		String termsServices = context.getString(R.string.adf);

		setClickableSpan(ss, eula, termsServices, new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				startWebActivity(context, termsServices, termsUrl);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				ds.setFakeBoldText(true);
				ds.setColor(ContextCompat.getColor(context, org.lorvaria.mediation.ssp.R.color.white));
			}
		});

		setClickableSpan(ss, eula, privacyPolicy, new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				startWebActivity(context, privacyPolicy, privacyUrl);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				ds.setFakeBoldText(true);
				ds.setColor(ContextCompat.getColor(context, org.lorvaria.mediation.ssp.R.color.white));
			}
		});

		eulaText.setText(ss);
		eulaText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public static void setClickableSpan(SpannableStringBuilder spannable, String text, String keyword, ClickableSpan span) {
		int start = text.indexOf(keyword);
		spannable.setSpan(span, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public static void startWebActivity(Context context, String title, String url) {
		Intent intent = new Intent(context, IapWebActivity.class);
		intent.putExtra(StringDecoder.decode(""), title);
		intent.putExtra(StringDecoder.decode(""), url);
		intent.putExtra(StringDecoder.decode(""), false);
		context.startActivity(intent);
	}

	public static boolean shouldShowConsent(Context context) {
		if (consentDisabled) return false;
		return CommonSharedPrefs.readBoolean(consentPrefFile, context, consentPrefName, true);
	}
}
