/*
 * Shows the check-in error dialog: a title and up to two buttons whose labels come from the
 * fragment arguments. A button whose label is null or empty is hidden with GONE, so passing "" for
 * the negative text gives a single-button dialog. Each button goes through its own wrapper
 * listener. The wrapper runs the caller's optional listener and then always dismisses, so a caller
 * cannot keep the dialog open from a click. Caller listeners are plain fields set by the two
 * setters, and may be set before or after the dialog is created because they are read only at
 * click time.
 */
package li.yapp.sdk.features.checkin.presentation.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import li.yapp.sdk.R;

public class YLCheckinErrorDialog extends DialogFragment {

	public final static int DEFAULT_VALUE = 0;

	private final static String ARGS_TITLE = "ARGS_TITLE";
	private final static String ARGS_POSITIVE_TEXT = "ARGS_POSITIVE_TEXT";
	private final static String ARGS_NEGATIVE_TEXT = "ARGS_NEGATIVE_TEXT";

	/**
	 * The three strings are stored as fragment arguments, and onCreateDialog reads them back with
	 * empty-string defaults.
	 */
	public static YLCheckinErrorDialog newInstance(String title, String positiveText, String negativeText) {
		final Bundle args = new Bundle();
		args.putString(ARGS_TITLE, title);
		args.putString(ARGS_POSITIVE_TEXT, positiveText);
		args.putString(ARGS_NEGATIVE_TEXT, negativeText);

		final YLCheckinErrorDialog checkinErrorDialog = new YLCheckinErrorDialog();
		checkinErrorDialog.setArguments(args);
		return checkinErrorDialog;
	}

	/**
	 * Called with the pressed button view before the dialog dismisses; null means the button only
	 * dismisses.
	 */
	@Nullable
	public View.OnClickListener positiveClickListener = null;
	@Nullable
	public View.OnClickListener negativeClickListener = null;

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// Without an activity or window, the base framework dialog is returned and no buttons or
		// listeners are wired.
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return super.onCreateDialog(savedInstanceState);
		}
		Dialog dialog = new Dialog(activity, R.style.YLDialogTheme);
		final Window window = dialog.getWindow();
		if (window == null) {
			return super.onCreateDialog(savedInstanceState);
		}

		// Outside touches are ignored, so the dialog closes only through a button or other cancel
		// paths such as back.
		dialog.setCanceledOnTouchOutside(false);

		// (会話ダイアログ)ウィンドウの属性をセットする
		window.requestFeature(Window.FEATURE_NO_TITLE);
		// The no-title request must stay before setContentView, since Android refuses window
		// features after content is set.
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

		// (会話ダイアログ)コンテンツビューをセットする
		dialog.setContentView(R.layout.dialog_checkin_error);

		String title = "";
		String positiveText = "";
		String negativeText = "";

		// 振ってくるデータを受け取る
		final Bundle argument = getArguments();
		if (argument != null) {
			title = argument.getString(ARGS_TITLE, "");
			positiveText = argument.getString(ARGS_POSITIVE_TEXT, "");
			negativeText = argument.getString(ARGS_NEGATIVE_TEXT, "");
		}
		TextView contentText = dialog.findViewById(R.id.content_text);
		Button positiveButton = dialog.findViewById(R.id.positive_button);
		Button negativeButton = dialog.findViewById(R.id.negative_button);
		contentText.setText(title);
		// TextUtils.isEmpty treats null and "" alike, so either one hides the button. The label is
		// also cleared, so no earlier text stays on a hidden button.
		if (TextUtils.isEmpty(positiveText)) {
			positiveButton.setVisibility(View.GONE);
			positiveButton.setText("");
		} else {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setText(positiveText);
		}
		// The wrapper is attached even to a hidden button, which costs nothing because a GONE view
		// takes no clicks.
		positiveButton.setOnClickListener(positiveButtonListener);
		// Same rule as the positive button. For example, ("Retry", "") shows only the positive
		// button, and ("", "") shows just the title with no buttons.
		if (TextUtils.isEmpty(negativeText)) {
			negativeButton.setVisibility(View.GONE);
			negativeButton.setText("");
		} else {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setText(negativeText);
		}
		negativeButton.setOnClickListener(negativeButtonListener);

		return dialog;
	}

	/**
	 * 肯定ボタンリスナー
	 */
	public View.OnClickListener positiveButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (positiveClickListener != null) {
				// The caller's listener receives the actual button view, so one listener can serve
				// both buttons and tell them apart.
				positiveClickListener.onClick(v);
			}
			dismiss();
		}
	};

	/**
	 * 否定ボタンリスナー
	 */
	public View.OnClickListener negativeButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (negativeClickListener != null) {
				negativeClickListener.onClick(v);
			}
			// Dismissal comes last, after the caller's callback has run.
			dismiss();
		}
	};

	/**
	 * 肯定ボタン用リスナーをセットする。取り消す場合はnullをセットすれば良い。
	 * @param listener listener to set.
	 */
	public void setOnPositiveClickListener(@Nullable View.OnClickListener listener) {
		positiveClickListener = listener;
	}


	/**
	 * 否定ボタン用リスナーをセットする。取り消す場合はnullをセットすれば良い。
	 * @param listener listener to set.
	 */
	public void setOnNegativeClickListener(@Nullable View.OnClickListener listener) {
		negativeClickListener = listener;
	}
}
