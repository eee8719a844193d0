/*
 * Shows a spinner dialog with the loading message. It keeps one ProgressDialog and reuses it on
 * later onCreateDialog calls until onDestroy drops it.
 */
package li.yapp.sdk.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import li.yapp.sdk.R;

public class YLLoadingDialogFragment extends DialogFragment {

   public ProgressDialog progressDialog;

   public static YLLoadingDialogFragment newInstance() {
      return new YLLoadingDialogFragment();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      progressDialog = null;
   }

   /**
    * Returns the cached dialog, so the result is null before onCreateDialog and after onDestroy.
    */
   @Override
   public Dialog getDialog() {
      return progressDialog;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      if (progressDialog != null) {
         return progressDialog;
      }
      progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
      progressDialog.setMessage(getString(R.string.loading));
      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      return progressDialog;
   }

}
