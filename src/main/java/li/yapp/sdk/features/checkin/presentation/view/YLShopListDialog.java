/*
 * Lets the user pick one shop from a list. The list arrives as a JSON array string, which Gson
 * turns into YLGPSCheckinJSON.Entry objects. ShopListAdapter binds each entry to a row, showing
 * its title and summary. It stores the entry in the row's tag and sets itemClickListener as the
 * click handler. A row click reads the tag back, hands the entry to the selection listener if one
 * is set, and dismisses. The cancel button only dismisses. A window-focus listener on the
 * RecyclerView re-measures the list and caps its height at a dimension resource, so long lists
 * scroll inside the dialog.
 */
package li.yapp.sdk.features.checkin.presentation.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import li.yapp.sdk.R;
import li.yapp.sdk.model.gson.fragmented.YLGPSCheckinJSON;

public class YLShopListDialog extends DialogFragment {

	public final static int DEFAULT_VALUE = 0;

	private final static String ARGS_TITLE = "ARGS_TITLE";
	private final static String ARGS_ENTRY_SHOP = "ARGS_ENTRY_SHOP";

	/**
	 * entryShop is expected to be a JSON array of entry objects. It is parsed only when the dialog
	 * is created, not here.
	 */
	public static final YLShopListDialog newInstance(String title, String entryShop) {
		final  Bundle args = new Bundle();
		args.putString(ARGS_TITLE, title);
		args.putString(ARGS_ENTRY_SHOP, entryShop);

		final YLShopListDialog shopListDialog = new YLShopListDialog();
		shopListDialog.setArguments(args);
		return shopListDialog;
	}

	public interface OnShopEntrySelectedListener {

		/**
		 * ショップのボタンを選択したとき
		 * @param entry
		 */
		void onShopEntrySelected(YLGPSCheckinJSON.Entry entry);
	}

	/**
	 * Receives the tapped entry, or null when a row's tag is not an entry; may be null itself, in
	 * which case a tap only dismisses.
	 */
	@Nullable
	public OnShopEntrySelectedListener shopEntrySelectedListener = null;

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// Without an activity or window, the base framework dialog is returned and the list, title
		// and buttons are never set up.
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return super.onCreateDialog(savedInstanceState);
		}
		Dialog dialog = new Dialog(activity, R.style.YLDialogTheme);
		final Window window = dialog.getWindow();
		if (window == null) {
			return super.onCreateDialog(savedInstanceState);
		}

		dialog.setCanceledOnTouchOutside(false);

		// (会話ダイアログ)ウィンドウの属性をセットする
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

		// (会話ダイアログ)コンテンツビューをセットする
		dialog.setContentView(R.layout.dialog_shop_list);

		String title = "";
		String entryShop = "";

		// 振ってくるデータを受け取る
		final Bundle argument = getArguments();
		if (argument != null) {
			title = argument.getString(ARGS_TITLE, "");
			entryShop = argument.getString(ARGS_ENTRY_SHOP, "");
		}
		TextView contentText = dialog.findViewById(R.id.content_text);
		RecyclerView shopList = dialog.findViewById(R.id.shop_list);
		Button cancelButton = dialog.findViewById(R.id.cancel_button);
		contentText.setText(title);

		// The anonymous TypeToken subclass keeps the generic List<Entry> type at runtime, which
		// Gson needs to build Entry objects rather than generic maps.
		Type type = new TypeToken<List<YLGPSCheckinJSON.Entry>>() {}.getType();
		// If parsing yields null, ShopListAdapter reports zero items and the list stays empty.
		List<YLGPSCheckinJSON.Entry> entryList = new Gson().fromJson(entryShop, type);

		shopList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		shopList.setAdapter(new ShopListAdapter(entryList, itemClickListener));
		// The height cap runs on window focus changes rather than here, because the list has no
		// measured height until it is laid out.
		shopList.getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);
		cancelButton.setOnClickListener(cancelClickListener);

		return dialog;
	}

	/**
	 * アイテムクリックリスナー
	 */
	public View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final Object tag = v.getTag();
			// A row whose tag is not an Entry still dismisses the dialog, but the listener
			// receives null, so listeners must handle null.
			final YLGPSCheckinJSON.Entry entry = (tag instanceof YLGPSCheckinJSON.Entry) ? (YLGPSCheckinJSON.Entry)tag : null;
			if (shopEntrySelectedListener != null) {
				shopEntrySelectedListener.onShopEntrySelected(entry);
			}
			dismiss();
		}
	};

	/**
	 * キャンセルボタンクリックリスナー
	 */
	public View.OnClickListener cancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	/**
	 * ウィンドウフォーカス変更時にリストの高さを最大値以内に収めるリスナー
	 */
	public ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {

		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			// The callback can fire after the dialog is gone, so a null dialog means there is
			// nothing to resize.
			final Dialog dialog = getDialog();
			if (dialog == null) {
				return;
			}
			RecyclerView shopList = dialog.findViewById(R.id.shop_list);
			int height = shopList.getHeight();
			int maxHeight = getResources().getDimensionPixelSize(R.dimen.checkin_dialog_shop_list_max_height);

			ViewGroup.LayoutParams params = shopList.getLayoutParams();
			// The measured height is compared with the dimension resource converted to pixels. For
			// example, with a 300px cap, a list measuring 450px is fixed at 300px and scrolls,
			// while a 200px list is set back to WRAP_CONTENT.
			if (height > maxHeight) {
				params.height = maxHeight;
			} else {
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			}
			shopList.setLayoutParams(params);
		}
	};

	/**
	 * ショップ選択のリスナーをセットする。取り消す場合はnullをセットすれば良い。
	 * @param listener listener to set.
	 */
	public void setOnShopEntrySelectedListener(@Nullable OnShopEntrySelectedListener listener) {
		shopEntrySelectedListener = listener;
	}

	/**
	 * Uses the raw Adapter type, so onBindViewHolder has to cast the holder back to the nested
	 * ViewHolder.
	 */
	public static class ShopListAdapter extends RecyclerView.Adapter {

		@Nullable
		public List<YLGPSCheckinJSON.Entry> entries;
		@Nullable
		public View.OnClickListener clickListener;

		/**
		 * Carries no cached views; onBindViewHolder and clearItemView look up the title and
		 * address text views on each bind.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {

			public ViewHolder(View itemView) {
				super(itemView);
			}
		}

		public ShopListAdapter(@Nullable List<YLGPSCheckinJSON.Entry> entries, @Nullable View.OnClickListener clickListener) {
			this.entries = entries;
			this.clickListener = clickListener;
		}

		@Override
		public int getItemCount() {
			// A null list counts as empty, so onBindViewHolder is never called for it.
			return (entries != null) ? entries.size() : 0;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			final View view = inflater.inflate(R.layout.cell_checkin_shop_list, parent, false);
			ViewHolder holder = new ViewHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			final ViewHolder shopHolder = (ViewHolder) holder;

			if (entries == null) {
				clearItemView(shopHolder);
				return;
			}
			final YLGPSCheckinJSON.Entry entry = entries.get(position);
			// A null element in the parsed array becomes a blank row with no click handler, rather
			// than stale content from a recycled view.
			if (entry == null) {
				clearItemView(shopHolder);
				return;
			}

			shopHolder.itemView.setOnClickListener(clickListener);
			// The tag is how itemClickListener recovers which entry was tapped, so it must be set
			// on every bound row.
			shopHolder.itemView.setTag(entry);

			TextView titleText = shopHolder.itemView.findViewById(R.id.title_text);
			TextView addressText = shopHolder.itemView.findViewById(R.id.address_text);

			titleText.setText(entry.title);
			// The address view shows the entry's summary field.
			addressText.setText(entry.summary);
		}

		/**
		 * Recycled rows keep their previous contents, so this blanks both texts and removes the
		 * click listener to stop a blank row from opening an earlier entry.
		 */
		public final void clearItemView(final ViewHolder holder) {
			holder.itemView.setOnClickListener(null);

			TextView titleText = holder.itemView.findViewById(R.id.title_text);
			TextView addressText = holder.itemView.findViewById(R.id.address_text);

			titleText.setText("");
			addressText.setText("");
		}
	}
}
