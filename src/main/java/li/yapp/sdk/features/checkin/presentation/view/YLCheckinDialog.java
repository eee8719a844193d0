/*
 * Shows the check-in success dialog: a title, a message, a frame animation and one claim button.
 * newInstance stores the three strings in the fragment arguments, and onCreateDialog reads them
 * back, defaulting to empty strings. The action string is kept in actionText until the button is
 * pressed. Pressing the button passes actionText to the completion listener, if one is set, and
 * then dismisses the dialog. The animation is captured during creation and started in onResume, so
 * onCreateDialog must run first.
 */
package li.yapp.sdk.features.checkin.presentation.view;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import li.yapp.sdk.R;

public class YLCheckinDialog extends DialogFragment {

	public final static int DEFAULT_VALUE = 0;

	private final static String ARGS_TITLE = "ARGS_TITLE";
	private final static String ARGS_MESSAGE = "ARGS_MESSAGE";
	private final static String ARGS_ACTION = "ARGS_ACTION";

	/**
	 * Build dialogs through this factory so the strings travel as fragment arguments, which are
	 * restored when the fragment is recreated.
	 */
	public static final YLCheckinDialog newInstance(String title, String message, String action) {
		final  Bundle args = new Bundle();
		args.putString(ARGS_TITLE, title);
		args.putString(ARGS_MESSAGE, message);
		args.putString(ARGS_ACTION, action);

		final YLCheckinDialog checkinDialog = new YLCheckinDialog();
		checkinDialog.setArguments(args);
		return checkinDialog;
	}

	public interface OnCheckinCompletionListener {

		/**
		 * 獲得用ボタンが押されたとき
		 * @param action
		 */
		void onCheckinCompleted(String action);
	}

	/**
	 * Left null, the claim button only dismisses the dialog.
	 */
	public OnCheckinCompletionListener completionListener = null;

	/**
	 * Filled from the arguments in onCreateDialog and read by getStampClickListener, so it holds
	 * the empty string until the dialog is built.
	 */
	public String actionText = "";
	/**
	 * Assigned in onCreateDialog and started in onResume, so it is null before the dialog is
	 * built.
	 */
	public AnimationDrawable loadingAnimation;

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// With no host activity or no window, the plain framework dialog is returned and none of
		// the check-in layout is set up.
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return super.onCreateDialog(savedInstanceState);
		}
		Dialog dialog = new Dialog(activity, R.style.YLDialogTheme);
		final Window window = dialog.getWindow();
		if (window == null) {
			return super.onCreateDialog(savedInstanceState);
		}

		// Tapping outside does not close the dialog, so the user has to press the claim button.
		dialog.setCanceledOnTouchOutside(false);

		// (会話ダイアログ)ウィンドウの属性をセットする
		window.requestFeature(Window.FEATURE_NO_TITLE);
		// The no-title request above has to come before setContentView, because Android rejects
		// feature requests once content has been added.
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

		// (会話ダイアログ)コンテンツビューをセットする
		dialog.setContentView(R.layout.dialog_checkin);

		String title = "";
		String message = "";

		// 振ってくるデータを受け取る
		final Bundle argument = getArguments();
		if (argument != null) {
			// The empty-string default applies when a key is missing or mapped to null, so the
			// text views never receive null.
			title = argument.getString(ARGS_TITLE, "");
			message = argument.getString(ARGS_MESSAGE, "");
			actionText = argument.getString(ARGS_ACTION, "");
		}
		TextView contentText = dialog.findViewById(R.id.content_text);
		TextView subContentText = dialog.findViewById(R.id.sub_content_text);
		Button getStampButton = dialog.findViewById(R.id.get_stamp_button);
		ImageView completionView = dialog.findViewById(R.id.checkin_completion);
		contentText.setText(title);
		subContentText.setText(message);
		getStampButton.setOnClickListener(getStampClickListener);

		// The background resource must be an animation-list drawable, or the cast below fails.
		completionView.setBackgroundResource(R.drawable.checkin_completion_animation);
		loadingAnimation = (AnimationDrawable)completionView.getBackground();

		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();

		loadingAnimation.start();
	}

	/**
	 * 獲得用ボタンリスナー
	 */
	public View.OnClickListener getStampClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (completionListener != null) {
				completionListener.onCheckinCompleted(actionText);
			}
			// The listener runs before dismiss, so it still gets the action while the dialog is
			// attached.
			dismiss();
		}
	};

	/**
	 * 獲得をしたときに呼ばれるリスナーをセットする。取り消す場合はnullをセットすれば良い。
	 * @param listener
	 */
	public void setOnCheckinCompletionListener(@Nullable OnCheckinCompletionListener listener) {
		completionListener = listener;
	}
}
