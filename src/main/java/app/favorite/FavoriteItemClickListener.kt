/*
 * Handles a tap on a favorite list item in one of two ways, fixed by which public constructor
 * built the listener. Mode 0 opens a new YLFavoriteFragment on the back stack with a
 * shared-element move transition from the holder's image. It passes along the current fragment's
 * arguments, the tapped position, the item's JSON, the image size cache and a fake entry. Mode 1
 * redirects through YLRedirectConfig using the item's entry, but only when that entry has a
 * non-empty urlLink.
 */
package app.favorite

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View

import androidx.fragment.app.FragmentManager

import li.yapp.sdk.R
import li.yapp.sdk.features.favorite.presentation.YLFavoriteFragment
import li.yapp.sdk.fragment.YLScrollMenuFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.util.YLGsonUtil

/**
 * The mode is set only here; callers choose it by the argument order of the two public
 * constructors.
 */
class FavoriteItemClickListener private constructor(
    private val mode:Int,
    private val holder: YLFavoriteFragment.MyViewHolder.Default,
    private val item: YLFavoriteFragment.MyItem
):View.OnClickListener{

    /**
     * Item first, then holder, selects mode 1, the redirect path.
     */
    constructor(
        item: YLFavoriteFragment.MyItem,
        holder: YLFavoriteFragment.MyViewHolder.Default)
            :this(1,holder,item)

    /**
     * Holder first, then item, selects mode 0, the fragment transition path.
     */
    constructor(
        holder: YLFavoriteFragment.MyViewHolder.Default,
        item: YLFavoriteFragment.MyItem)
            :this(0,holder,item)

    override fun onClick(view: View) {
        when(mode){
            0->{
                //YLFavoriteFragmentに遷移
                val args =Bundle(holder.fragment.args)
                args.putInt("BUNDLE_KEY_LAYOUT_MANAGER",1)
                // The start index is the tapped adapter position; for example, tapping the third
                // row passes 2.
                args.putInt("BUNDLE_KEY_LAYOUT_MANAGER_START_INDEX",holder.adapterPosition)
                val fragment= YLFavoriteFragment()
                val isScrollMenuChild=holder.fragment.isScrollMenuChild()

                //スクロールメニューの中ならルートフラグメントのFragmentManagerを使う
                var fragmentManager:FragmentManager?=null
                if(isScrollMenuChild){
                    // getRootFragment must return non-null here, or the !! throws.
                    fragmentManager=holder.fragment.getRootFragment()!!.childFragmentManager
                }
                else{
                    fragmentManager=holder.fragment.fragmentManager
                }

                // The !! throws if the chosen FragmentManager is null, for example when the
                // fragment is not attached.
                val transaction=fragmentManager!!.beginTransaction()
                // Reordering lets the transaction run the shared-element transition between the
                // two fragments.
                transaction.setReorderingAllowed(true)

                //トランジション アニメーションのターゲット
                val imageView=holder.imageView

                val inflater=TransitionInflater.from(holder.context)
                val moveTransform=inflater.inflateTransition(android.R.transition.move)

                // The same move transition instance is used both for entering here and for
                // returning on the source fragment below.
                fragment.sharedElementEnterTransition=moveTransform

                // The source fragment gets a return transition only when it is not inside a scroll
                // menu.
                if(!isScrollMenuChild){
                    holder.fragment.setSharedElementReturnTransition(moveTransform)
                }

                val gson=YLGsonUtil.gson()
                args.putString("BUNDLE_KEY_TRANSITION_JSON", gson.toJson(item.originalJson))
                args.putString("BUNDLE_KEY_IMAGE_SIZE_CACHE",gson.toJson(holder.fragment.sizeCache))

                //共有要素を追加
                if(imageView.transitionName != null){
                    // The view's transition name is reused as the target name, so the new fragment
                    // needs a view with the same name for the image to animate.
                    transaction.addSharedElement(
                        imageView,
                        imageView.transitionName
                    )
                }

                //fake entryを渡す
                val entry=YLCommonEntry.makeFakeEntry(holder.fragment.tabbarLink)
                // The fake entry built from tabbarLink is serialized and stored under the "entry"
                // key.
                val json= YLGsonUtil.gson().toJson(entry)
                args.putString("entry", json)

                fragment.arguments=args
                if(isScrollMenuChild){
                    // Inside a scroll menu, the result target is the parent scroll menu fragment
                    // instead of the holder's own fragment.
                    fragment.setTargetFragment(YLScrollMenuFragment.getParentScrollMenuFragment(holder.fragment),0)
                }else{
                    fragment.setTargetFragment(holder.fragment,0)
                }


                // Replacing the content container and adding the transaction to the back stack
                // lets Back return to the list.
                transaction.replace(R.id.content_fragment,fragment)
                transaction.addToBackStack(null)
                transaction.commit()
            }
            else->{
                //fire an entry event
                if(!item.entry.urlLink.isNullOrEmpty()){
                    // An entry whose urlLink is null or empty does nothing on tap.
                    YLRedirectConfig.from(holder.fragment)
                        .entry(item.entry)
                        .redirect()
                }
            }

        }
    }

}
