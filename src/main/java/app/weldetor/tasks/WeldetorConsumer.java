/*
 * Handles items from an Rx stream for a scroll weldetor fragment. Kind 0 takes a state cache
 * response and rebuilds the fragment's adapter links from the feed, while other kinds show a
 * reload error snackbar. accept casts its argument according to kind, so an item of the wrong type
 * fails with ClassCastException.
 */
package app.weldetor.tasks;

import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

import li.yapp.sdk.R;
import li.yapp.sdk.fragment.YLScrollWeldetorFragment;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.model.gson.fragmented.YLWeldetorListJSON;
import li.yapp.sdk.rx.request.StateCacheResponse;
import mappers.MappingFunction;

/**
 * Kind 0 handles a weldetor list response; any other kind handles an error.
 */
public final class WeldetorConsumer implements Consumer {

    public final int kind;
    public final YLScrollWeldetorFragment fragment;

    public WeldetorConsumer(
            YLScrollWeldetorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj){
        switch(kind){
            case 0: {
                YLScrollWeldetorFragment fragment = this.fragment;
                StateCacheResponse response = (StateCacheResponse) obj;
                // Only a non-cache response updates the view, and only while the fragment still
                // has an activity.
                if (fragment.getActivity() != null && !response.isCache) {


                    YLWeldetorListJSON yLWeldetorListJSON = (YLWeldetorListJSON) response.json;


                    final boolean addedNewCard;
                    // A new card counts only when the adapter already had items and the feed grew:
                    // 3 items and 4 entries gives true, while a first load from 0 items shows no
                    // toast.
                    if (fragment.adapter.getItemCount() > 0 && yLWeldetorListJSON.feed.entry.size() > fragment.adapter.getItemCount()) {
                        addedNewCard = true;
                    } else {
                        addedNewCard = false;
                    }

                    // adapter
                    final YLScrollWeldetorFragment.MyAdapter adapter = fragment.adapter;
                    // Each feed entry goes through the weldetor link mapper, which may emit
                    // several links or none, and blockingGet collects them synchronously before
                    // the reversal.
                    final List<YLLink> lLinks = (List<YLLink>) ((Observable) Observable.fromIterable(yLWeldetorListJSON.feed.entry))
                            .flatMap(MappingFunction.Companion.getWeldetorLinkMapper())
                            .toList()
                            .blockingGet();
                    // reverse
                    Collections.reverse(lLinks);
                    // The links are installed before the notify call and the pager move, so the
                    // pager's last index, count minus one, shows the first feed entry.
                    adapter.links = lLinks;
                    // update adapter
                    fragment.adapter.notifyDataSetChanged();

                    // view pager
                    fragment.viewPager.setCurrentItem(fragment.adapter.getItemCount() - 1);

                    if (addedNewCard) {
                        Toast.makeText(fragment.getActivity(), R.string.message_weldetor_added_new_card, Toast.LENGTH_SHORT).show();
                    }




                }
                break;
            }
            default:
                ((Throwable) obj).getMessage();
                this.fragment.showReloadDataErrorSnackbar(null);
                break;
        }

    }

}
