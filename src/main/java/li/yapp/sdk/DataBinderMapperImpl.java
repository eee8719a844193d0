/*
 * Maps a layout key and a view's tag to the matching ViewDataBinding implementation, and answers
 * the reverse lookups that the androidx DataBinderMapper base class declares. A key from R.layout
 * is first turned into a dense local id from 1 to 124 through layoutIds. That id picks one of
 * three blocks of cases, and inside the block the view's tag must equal a fixed string before a
 * binding object is built from the bindingComponent and the view. getLayoutId works the other way,
 * from a tag string back to its R.layout value, and convertBrIdToString turns a small integer id
 * into one of 36 names such as viewModel. All lookup tables are static and filled once in static
 * initialisers; every method afterwards only reads them.
 */
package li.yapp.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import li.yapp.sdk.databinding.ActionbarPhotoFrameBindingImpl;
import li.yapp.sdk.databinding.ActivityAuthBindingImpl;
import li.yapp.sdk.databinding.ActivityBookReaderBindingImpl;
import li.yapp.sdk.databinding.ActivityFragmentBindingImpl;
import li.yapp.sdk.databinding.ActivityMainBindingImpl;
import li.yapp.sdk.databinding.ActivityPdfReaderBindingImpl;
import li.yapp.sdk.databinding.ActivityPrSearchBindingImpl;
import li.yapp.sdk.databinding.ActivitySimpleToolbarBindingImpl;
import li.yapp.sdk.databinding.ActivityWebBindingImpl;
import li.yapp.sdk.databinding.ActivityWelcomeBindingImpl;
import li.yapp.sdk.databinding.CardShopDetailBindingImpl;
import li.yapp.sdk.databinding.CardShopListBindingImpl;
import li.yapp.sdk.databinding.CellBarcodeReaderHistoryBindingImpl;
import li.yapp.sdk.databinding.CellBioCarouselBindingImpl;
import li.yapp.sdk.databinding.CellBioDividedBindingImpl;
import li.yapp.sdk.databinding.CellBioNormalBindingImpl;
import li.yapp.sdk.databinding.CellBioPrDividedBindingImpl;
import li.yapp.sdk.databinding.CellBioSearchBarBindingImpl;
import li.yapp.sdk.databinding.CellBookBindingImpl;
import li.yapp.sdk.databinding.CellCouponDetailInformationBindingImpl;
import li.yapp.sdk.databinding.CellCouponListBindingImpl;
import li.yapp.sdk.databinding.CellValviLiaCategoryChildBindingImpl;
import li.yapp.sdk.databinding.CellValviLiaCategoryParentBindingImpl;
import li.yapp.sdk.databinding.CellValviLiaColorVariationItemBindingImpl;
import li.yapp.sdk.databinding.CellValviLiaLabelBindingImpl;
import li.yapp.sdk.databinding.CellValviLiaListGridBindingImpl;
import li.yapp.sdk.databinding.CellValviLiaRelatedItemBindingImpl;
import li.yapp.sdk.databinding.CellValviLiaSizeVariationItemBindingImpl;
import li.yapp.sdk.databinding.CellMoreBindingImpl;
import li.yapp.sdk.databinding.CellMusicListBindingImpl;
import li.yapp.sdk.databinding.CellNotificationBindingImpl;
import li.yapp.sdk.databinding.CellPhotoFrameBindingImpl;
import li.yapp.sdk.databinding.CellPointCardBackgroundImageBindingImpl;
import li.yapp.sdk.databinding.CellPointCardBindingImpl;
import li.yapp.sdk.databinding.CellPrDetailOldBindingImpl;
import li.yapp.sdk.databinding.CellPrSearchBindingImpl;
import li.yapp.sdk.databinding.CellProductDetailToolbarBindingImpl;
import li.yapp.sdk.databinding.CellShareMenuBindingImpl;
import li.yapp.sdk.databinding.CellShopBindingImpl;
import li.yapp.sdk.databinding.CellShopBioBindingImpl;
import li.yapp.sdk.databinding.CellShopDetailCardBindingImpl;
import li.yapp.sdk.databinding.CellShopSectionBindingImpl;
import li.yapp.sdk.databinding.ContentValviliaDetailDescriptionBindingImpl;
import li.yapp.sdk.databinding.ContentValviliaDetailImageBindingImpl;
import li.yapp.sdk.databinding.ContentValviliaDetailLabelBindingImpl;
import li.yapp.sdk.databinding.ContentValviliaDetailMessageBindingImpl;
import li.yapp.sdk.databinding.ContentValviliaDetailPriceBindingImpl;
import li.yapp.sdk.databinding.ContentValviliaDetailStockBindingImpl;
import li.yapp.sdk.databinding.ContentValviliaDetailTitleBindingImpl;
import li.yapp.sdk.databinding.ContentValviliaDetailVariationBindingImpl;
import li.yapp.sdk.databinding.ContentTabBarBindingImpl;
import li.yapp.sdk.databinding.CustomBackgroundBindingImpl;
import li.yapp.sdk.databinding.DialogValviLiaImagePagerBindingImpl;
import li.yapp.sdk.databinding.DialogValviliaCartBindingImpl;
import li.yapp.sdk.databinding.DialogFragmentBaseBottomSheetBindingImpl;
import li.yapp.sdk.databinding.DialogImagePagerBindingImpl;
import li.yapp.sdk.databinding.DialogNotificationBindingImpl;
import li.yapp.sdk.databinding.FragmentArcoreAugmentedImageBindingImpl;
import li.yapp.sdk.databinding.FragmentAuthBindingImpl;
import li.yapp.sdk.databinding.FragmentBarcodeReaderBindingImpl;
import li.yapp.sdk.databinding.FragmentBarcodeReaderHistoryBindingImpl;
import li.yapp.sdk.databinding.FragmentBioBindingImpl;
import li.yapp.sdk.databinding.FragmentBookBindingImpl;
import li.yapp.sdk.databinding.FragmentCouponBindingImpl;
import li.yapp.sdk.databinding.FragmentCouponDetailBindingImpl;
import li.yapp.sdk.databinding.FragmentValviLiaCategoryBindingImpl;
import li.yapp.sdk.databinding.FragmentValviLiaCategoryChildBindingImpl;
import li.yapp.sdk.databinding.FragmentValviLiaDescriptionBindingImpl;
import li.yapp.sdk.databinding.FragmentValviLiaFreeWordSearchBindingImpl;
import li.yapp.sdk.databinding.FragmentValviLiaItemDetailBindingImpl;
import li.yapp.sdk.databinding.FragmentValviLiaListBindingImpl;
import li.yapp.sdk.databinding.FragmentValviLiaLiteDetailBindingImpl;
import li.yapp.sdk.databinding.FragmentValviLiaSearchMultipleSelectionBindingImpl;
import li.yapp.sdk.databinding.FragmentValviLiaSearchTopBindingImpl;
import li.yapp.sdk.databinding.FragmentForm2BindingImpl;
import li.yapp.sdk.databinding.FragmentForm2CompleteBindingImpl;
import li.yapp.sdk.databinding.FragmentForm2InputPagerBindingImpl;
import li.yapp.sdk.databinding.FragmentForm2ListBindingImpl;
import li.yapp.sdk.databinding.FragmentMoreBindingImpl;
import li.yapp.sdk.databinding.FragmentMusicBindingImpl;
import li.yapp.sdk.databinding.FragmentMusicChildBindingImpl;
import li.yapp.sdk.databinding.FragmentNotificationBindingImpl;
import li.yapp.sdk.databinding.FragmentPhotoFrameBindingImpl;
import li.yapp.sdk.databinding.FragmentPointCardBindingImpl;
import li.yapp.sdk.databinding.FragmentPointCardLandscapeBarcodeBindingImpl;
import li.yapp.sdk.databinding.FragmentPointCardLandscapeBindingImpl;
import li.yapp.sdk.databinding.FragmentPointCardPortraitBindingImpl;
import li.yapp.sdk.databinding.FragmentProductDetailBindingImpl;
import li.yapp.sdk.databinding.FragmentRootBindingImpl;
import li.yapp.sdk.databinding.FragmentScrollmenuBindingImpl;
import li.yapp.sdk.databinding.FragmentShopBindingImpl;
import li.yapp.sdk.databinding.FragmentShopListBindingImpl;
import li.yapp.sdk.databinding.FragmentShopMapBindingImpl;
import li.yapp.sdk.databinding.FragmentYappliReviewDialogBindingImpl;
import li.yapp.sdk.databinding.ItemValviLiaFreeWordSearchHistoryBindingImpl;
import li.yapp.sdk.databinding.ItemValviLiaSearchDrillDownBindingImpl;
import li.yapp.sdk.databinding.ItemValviLiaSearchMultipleSelectionBindingImpl;
import li.yapp.sdk.databinding.ItemValviLiaSearchPriceBindingImpl;
import li.yapp.sdk.databinding.ItemValviLiaSearchSaleBindingImpl;
import li.yapp.sdk.databinding.ItemValviLiaSearchSortBindingImpl;
import li.yapp.sdk.databinding.ItemForm2BottomSheetGroupBindingImpl;
import li.yapp.sdk.databinding.ItemForm2ImageComponentBindingImpl;
import li.yapp.sdk.databinding.ItemForm2InputAddressComponentBindingImpl;
import li.yapp.sdk.databinding.ItemForm2InputDateComponentBindingImpl;
import li.yapp.sdk.databinding.ItemForm2InputDateComponentKeyboardAccessoryBindingImpl;
import li.yapp.sdk.databinding.ItemForm2InputNameComponentBindingImpl;
import li.yapp.sdk.databinding.ItemForm2InputTextComponentBindingImpl;
import li.yapp.sdk.databinding.ItemForm2ListBindingImpl;
import li.yapp.sdk.databinding.ItemForm2ListFooterBindingImpl;
import li.yapp.sdk.databinding.ItemForm2ListHeaderBindingImpl;
import li.yapp.sdk.databinding.ItemForm2SelectorComponentBindingImpl;
import li.yapp.sdk.databinding.ItemForm2SelectorComponentBottomSheetBindingImpl;
import li.yapp.sdk.databinding.ItemForm2SelectorComponentBottomSheetSectionHeaderBindingImpl;
import li.yapp.sdk.databinding.ItemForm2SelectorComponentPlaceholderBindingImpl;
import li.yapp.sdk.databinding.ItemForm2SelectorComponentSelectedBindingImpl;
import li.yapp.sdk.databinding.ItemForm2ShopSelectorComponentBottomSheetEmptyBindingImpl;
import li.yapp.sdk.databinding.ItemForm2TextComponentBindingImpl;
import li.yapp.sdk.databinding.LottieSwitchViewBindingImpl;
import li.yapp.sdk.databinding.NavigationBarBindingImpl;
import li.yapp.sdk.databinding.PagerValviLiaImageBindingImpl;
import li.yapp.sdk.databinding.PagerPhotoBindingImpl;
import li.yapp.sdk.databinding.TextviewMultiMarqueeBindingImpl;
import li.yapp.sdk.databinding.ToolbarPhotoFrameBindingImpl;
import li.yapp.sdk.databinding.ToolbarProductDetailBindingImpl;

/**
 * Holds three tables that must stay in step: layoutIds (R.layout value to local id), the switch
 * cases keyed by local id, and InnerLayoutIdLookup (tag string to R.layout value). A layout added
 * to one table but not the others fails in a visible way. With no layoutIds entry, getDataBinder
 * returns null. With no case, getDataBinder also returns null. With a tag that differs from the
 * one in the case, it throws IllegalArgumentException. The class keeps no instance state, so any
 * number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder relies on this: a result of 0 means "layout not known here" and leads
   * straight to a null return. Renumbering from 0 would make the first layout indistinguishable
   * from an unknown one.
   */
  private static final int LAYOUT_ACTIONBARPHOTOFRAME = 1;

  private static final int LAYOUT_ACTIVITYAUTH = 2;

  private static final int LAYOUT_ACTIVITYBOOKREADER = 3;

  private static final int LAYOUT_ACTIVITYFRAGMENT = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYPDFREADER = 6;

  private static final int LAYOUT_ACTIVITYPRSEARCH = 7;

  private static final int LAYOUT_ACTIVITYSIMPLETOOLBAR = 8;

  private static final int LAYOUT_ACTIVITYWEB = 9;

  private static final int LAYOUT_ACTIVITYWELCOME = 10;

  private static final int LAYOUT_CARDSHOPDETAIL = 11;

  private static final int LAYOUT_CARDSHOPLIST = 12;

  private static final int LAYOUT_CELLBARCODEREADERHISTORY = 13;

  private static final int LAYOUT_CELLBIOCAROUSEL = 14;

  private static final int LAYOUT_CELLBIODIVIDED = 15;

  private static final int LAYOUT_CELLBIONORMAL = 16;

  private static final int LAYOUT_CELLBIOPRDIVIDED = 17;

  private static final int LAYOUT_CELLBIOSEARCHBAR = 18;

  private static final int LAYOUT_CELLBOOK = 19;

  private static final int LAYOUT_CELLCOUPONDETAILINFORMATION = 20;

  private static final int LAYOUT_CELLCOUPONLIST = 21;

  private static final int LAYOUT_CELLECCONNECTCATEGORYCHILD = 22;

  private static final int LAYOUT_CELLECCONNECTCATEGORYPARENT = 23;

  private static final int LAYOUT_CELLECCONNECTCOLORVARIATIONITEM = 24;

  private static final int LAYOUT_CELLECCONNECTLABEL = 25;

  /**
   * The local ids are contiguous, with no gaps between 1 and 124. The group arithmetic in
   * getDataBinder depends only on the numeric value, so this constant's 26 places it in the first
   * block, because (26 - 1) / 50 is 0.
   */
  private static final int LAYOUT_CELLECCONNECTLISTGRID = 26;

  private static final int LAYOUT_CELLECCONNECTRELATEDITEM = 27;

  private static final int LAYOUT_CELLECCONNECTSIZEVARIATIONITEM = 28;

  private static final int LAYOUT_CELLMORE = 29;

  private static final int LAYOUT_CELLMUSICLIST = 30;

  private static final int LAYOUT_CELLNOTIFICATION = 31;

  private static final int LAYOUT_CELLPHOTOFRAME = 32;

  private static final int LAYOUT_CELLPOINTCARD = 33;

  private static final int LAYOUT_CELLPOINTCARDBACKGROUNDIMAGE = 34;

  private static final int LAYOUT_CELLPRDETAILOLD = 35;

  private static final int LAYOUT_CELLPRSEARCH = 36;

  private static final int LAYOUT_CELLPRODUCTDETAILTOOLBAR = 37;

  private static final int LAYOUT_CELLSHAREMENU = 38;

  private static final int LAYOUT_CELLSHOP = 39;

  private static final int LAYOUT_CELLSHOPBIO = 40;

  private static final int LAYOUT_CELLSHOPDETAILCARD = 41;

  private static final int LAYOUT_CELLSHOPSECTION = 42;

  private static final int LAYOUT_CONTENTECCONNECTDETAILDESCRIPTION = 43;

  private static final int LAYOUT_CONTENTECCONNECTDETAILIMAGE = 44;

  private static final int LAYOUT_CONTENTECCONNECTDETAILLABEL = 45;

  private static final int LAYOUT_CONTENTECCONNECTDETAILMESSAGE = 46;

  private static final int LAYOUT_CONTENTECCONNECTDETAILPRICE = 47;

  private static final int LAYOUT_CONTENTECCONNECTDETAILSTOCK = 48;

  private static final int LAYOUT_CONTENTECCONNECTDETAILTITLE = 49;

  /**
   * 50 is the last id of the first block, since (50 - 1) / 50 = 0. Moving any constant across the
   * 50/51 boundary also means moving its case into the other switch. Otherwise getDataBinder picks
   * a block that has no case for it and returns null.
   */
  private static final int LAYOUT_CONTENTECCONNECTDETAILVARIATION = 50;

  /**
   * 51 opens the second block, since (51 - 1) / 50 = 1. From here up to 100, the cases live in the
   * second switch of getDataBinder rather than the first.
   */
  private static final int LAYOUT_CONTENTTABBAR = 51;

  private static final int LAYOUT_CUSTOMBACKGROUND = 52;

  private static final int LAYOUT_DIALOGECCONNECTIMAGEPAGER = 53;

  private static final int LAYOUT_DIALOGECCONNECTCART = 54;

  private static final int LAYOUT_DIALOGFRAGMENTBASEBOTTOMSHEET = 55;

  private static final int LAYOUT_DIALOGIMAGEPAGER = 56;

  private static final int LAYOUT_DIALOGNOTIFICATION = 57;

  private static final int LAYOUT_FRAGMENTARCOREAUGMENTEDIMAGE = 58;

  private static final int LAYOUT_FRAGMENTAUTH = 59;

  private static final int LAYOUT_FRAGMENTBARCODEREADER = 60;

  private static final int LAYOUT_FRAGMENTBARCODEREADERHISTORY = 61;

  private static final int LAYOUT_FRAGMENTBIO = 62;

  private static final int LAYOUT_FRAGMENTBOOK = 63;

  private static final int LAYOUT_FRAGMENTCOUPON = 64;

  private static final int LAYOUT_FRAGMENTCOUPONDETAIL = 65;

  private static final int LAYOUT_FRAGMENTECCONNECTCATEGORY = 66;

  private static final int LAYOUT_FRAGMENTECCONNECTCATEGORYCHILD = 67;

  private static final int LAYOUT_FRAGMENTECCONNECTDESCRIPTION = 68;

  private static final int LAYOUT_FRAGMENTECCONNECTFREEWORDSEARCH = 69;

  private static final int LAYOUT_FRAGMENTECCONNECTITEMDETAIL = 70;

  private static final int LAYOUT_FRAGMENTECCONNECTLIST = 71;

  private static final int LAYOUT_FRAGMENTECCONNECTLITEDETAIL = 72;

  private static final int LAYOUT_FRAGMENTECCONNECTSEARCHMULTIPLESELECTION = 73;

  private static final int LAYOUT_FRAGMENTECCONNECTSEARCHTOP = 74;

  private static final int LAYOUT_FRAGMENTFORM2 = 75;

  private static final int LAYOUT_FRAGMENTFORM2COMPLETE = 76;

  private static final int LAYOUT_FRAGMENTFORM2INPUTPAGER = 77;

  private static final int LAYOUT_FRAGMENTFORM2LIST = 78;

  private static final int LAYOUT_FRAGMENTMORE = 79;

  private static final int LAYOUT_FRAGMENTMUSIC = 80;

  private static final int LAYOUT_FRAGMENTMUSICCHILD = 81;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 82;

  private static final int LAYOUT_FRAGMENTPHOTOFRAME = 83;

  private static final int LAYOUT_FRAGMENTPOINTCARD = 84;

  private static final int LAYOUT_FRAGMENTPOINTCARDLANDSCAPE = 85;

  private static final int LAYOUT_FRAGMENTPOINTCARDLANDSCAPEBARCODE = 86;

  private static final int LAYOUT_FRAGMENTPOINTCARDPORTRAIT = 87;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAIL = 88;

  private static final int LAYOUT_FRAGMENTROOT = 89;

  private static final int LAYOUT_FRAGMENTSCROLLMENU = 90;

  private static final int LAYOUT_FRAGMENTSHOP = 91;

  private static final int LAYOUT_FRAGMENTSHOPLIST = 92;

  private static final int LAYOUT_FRAGMENTSHOPMAP = 93;

  private static final int LAYOUT_FRAGMENTYAPPLIREVIEWDIALOG = 94;

  private static final int LAYOUT_ITEMECCONNECTFREEWORDSEARCHHISTORY = 95;

  private static final int LAYOUT_ITEMECCONNECTSEARCHDRILLDOWN = 96;

  private static final int LAYOUT_ITEMECCONNECTSEARCHMULTIPLESELECTION = 97;

  private static final int LAYOUT_ITEMECCONNECTSEARCHPRICE = 98;

  private static final int LAYOUT_ITEMECCONNECTSEARCHSALE = 99;

  /**
   * 100 is the last id of the second block, since (100 - 1) / 50 = 1. The next id, 101, gives (101
   * - 1) / 50 = 2 and is therefore handled by createBindingForTag instead.
   */
  private static final int LAYOUT_ITEMECCONNECTSEARCHSORT = 100;

  /**
   * Ids from 101 upward are built in createBindingForTag, not in getDataBinder's own switches. A
   * new layout given id 125 would still land in block 2 and needs a case there. An id of 151 or
   * more would give block 3, which no branch handles, so getDataBinder would return null for it.
   */
  private static final int LAYOUT_ITEMFORM2BOTTOMSHEETGROUP = 101;

  private static final int LAYOUT_ITEMFORM2IMAGECOMPONENT = 102;

  private static final int LAYOUT_ITEMFORM2INPUTADDRESSCOMPONENT = 103;

  private static final int LAYOUT_ITEMFORM2INPUTDATECOMPONENT = 104;

  private static final int LAYOUT_ITEMFORM2INPUTDATECOMPONENTKEYBOARDACCESSORY = 105;

  private static final int LAYOUT_ITEMFORM2INPUTNAMECOMPONENT = 106;

  private static final int LAYOUT_ITEMFORM2INPUTTEXTCOMPONENT = 107;

  private static final int LAYOUT_ITEMFORM2LIST = 108;

  private static final int LAYOUT_ITEMFORM2LISTFOOTER = 109;

  private static final int LAYOUT_ITEMFORM2LISTHEADER = 110;

  private static final int LAYOUT_ITEMFORM2SELECTORCOMPONENT = 111;

  private static final int LAYOUT_ITEMFORM2SELECTORCOMPONENTBOTTOMSHEET = 112;

  private static final int LAYOUT_ITEMFORM2SELECTORCOMPONENTBOTTOMSHEETSECTIONHEADER = 113;

  private static final int LAYOUT_ITEMFORM2SELECTORCOMPONENTPLACEHOLDER = 114;

  private static final int LAYOUT_ITEMFORM2SELECTORCOMPONENTSELECTED = 115;

  private static final int LAYOUT_ITEMFORM2SHOPSELECTORCOMPONENTBOTTOMSHEETEMPTY = 116;

  private static final int LAYOUT_ITEMFORM2TEXTCOMPONENT = 117;

  private static final int LAYOUT_LOTTIESWITCHVIEW = 118;

  private static final int LAYOUT_NAVIGATIONBAR = 119;

  private static final int LAYOUT_PAGERECCONNECTIMAGE = 120;

  private static final int LAYOUT_PAGERPHOTO = 121;

  private static final int LAYOUT_TEXTVIEWMULTIMARQUEE = 122;

  private static final int LAYOUT_TOOLBARPHOTOFRAME = 123;

  /**
   * 124 is the highest local id. It matches the initial capacity passed to layoutIds and to
   * InnerLayoutIdLookup's map, which each receive exactly one entry per layout.
   */
  private static final int LAYOUT_TOOLBARPRODUCTDETAIL = 124;

  /**
   * Keyed by R.layout value, valued by the local id from the constants above. SparseIntArray keeps
   * its keys sorted and looks them up by binary search, so the order of the put calls below does
   * not affect lookups. If two put calls used the same key, the later one would replace the
   * earlier value.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(124);

  static {
    // Runs once when the class is initialised, before any method can read layoutIds. Each local
    // constant appears in exactly one put. For example, R.layout.cell_book maps to 19, and
    // getDataBinder then finds 19 in the first switch.
    layoutIds.put(R.layout.actionbar_photo_frame, LAYOUT_ACTIONBARPHOTOFRAME);
    layoutIds.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    layoutIds.put(R.layout.activity_book_reader, LAYOUT_ACTIVITYBOOKREADER);
    layoutIds.put(R.layout.activity_fragment, LAYOUT_ACTIVITYFRAGMENT);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_pdf_reader, LAYOUT_ACTIVITYPDFREADER);
    layoutIds.put(R.layout.activity_pr_search, LAYOUT_ACTIVITYPRSEARCH);
    layoutIds.put(R.layout.activity_simple_toolbar, LAYOUT_ACTIVITYSIMPLETOOLBAR);
    layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIds.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    layoutIds.put(R.layout.card_shop_detail, LAYOUT_CARDSHOPDETAIL);
    layoutIds.put(R.layout.card_shop_list, LAYOUT_CARDSHOPLIST);
    layoutIds.put(R.layout.cell_barcode_reader_history, LAYOUT_CELLBARCODEREADERHISTORY);
    layoutIds.put(R.layout.cell_bio_carousel, LAYOUT_CELLBIOCAROUSEL);
    layoutIds.put(R.layout.cell_bio_divided, LAYOUT_CELLBIODIVIDED);
    layoutIds.put(R.layout.cell_bio_normal, LAYOUT_CELLBIONORMAL);
    layoutIds.put(R.layout.cell_bio_pr_divided, LAYOUT_CELLBIOPRDIVIDED);
    layoutIds.put(R.layout.cell_bio_search_bar, LAYOUT_CELLBIOSEARCHBAR);
    layoutIds.put(R.layout.cell_book, LAYOUT_CELLBOOK);
    layoutIds.put(R.layout.cell_coupon_detail_information, LAYOUT_CELLCOUPONDETAILINFORMATION);
    layoutIds.put(R.layout.cell_coupon_list, LAYOUT_CELLCOUPONLIST);
    // The four entries starting here pair R.layout names with local constants whose names differ
    // in spelling. Only the numeric value matters for lookup, so a maintainer must match entries
    // by the constant, not by guessing from the layout name.
    layoutIds.put(R.layout.cell_ec_connect_category_child, LAYOUT_CELLECCONNECTCATEGORYCHILD);
    layoutIds.put(R.layout.cell_ec_connect_category_parent, LAYOUT_CELLECCONNECTCATEGORYPARENT);
    layoutIds.put(R.layout.cell_ec_connect_color_variation_item, LAYOUT_CELLECCONNECTCOLORVARIATIONITEM);
    layoutIds.put(R.layout.cell_ec_connect_label, LAYOUT_CELLECCONNECTLABEL);
    layoutIds.put(R.layout.cell_ec_connect_list_grid, LAYOUT_CELLECCONNECTLISTGRID);
    layoutIds.put(R.layout.cell_ec_connect_related_item, LAYOUT_CELLECCONNECTRELATEDITEM);
    layoutIds.put(R.layout.cell_ec_connect_size_variation_item, LAYOUT_CELLECCONNECTSIZEVARIATIONITEM);
    layoutIds.put(R.layout.cell_more, LAYOUT_CELLMORE);
    layoutIds.put(R.layout.cell_music_list, LAYOUT_CELLMUSICLIST);
    layoutIds.put(R.layout.cell_notification, LAYOUT_CELLNOTIFICATION);
    layoutIds.put(R.layout.cell_photo_frame, LAYOUT_CELLPHOTOFRAME);
    layoutIds.put(R.layout.cell_point_card, LAYOUT_CELLPOINTCARD);
    layoutIds.put(R.layout.cell_point_card_background_image, LAYOUT_CELLPOINTCARDBACKGROUNDIMAGE);
    layoutIds.put(R.layout.cell_pr_detail_old, LAYOUT_CELLPRDETAILOLD);
    layoutIds.put(R.layout.cell_pr_search, LAYOUT_CELLPRSEARCH);
    layoutIds.put(R.layout.cell_product_detail_toolbar, LAYOUT_CELLPRODUCTDETAILTOOLBAR);
    layoutIds.put(R.layout.cell_share_menu, LAYOUT_CELLSHAREMENU);
    layoutIds.put(R.layout.cell_shop, LAYOUT_CELLSHOP);
    layoutIds.put(R.layout.cell_shop_bio, LAYOUT_CELLSHOPBIO);
    layoutIds.put(R.layout.cell_shop_detail_card, LAYOUT_CELLSHOPDETAILCARD);
    layoutIds.put(R.layout.cell_shop_section, LAYOUT_CELLSHOPSECTION);
    layoutIds.put(R.layout.content_valvilia_detail_description, LAYOUT_CONTENTECCONNECTDETAILDESCRIPTION);
    layoutIds.put(R.layout.content_valvilia_detail_image, LAYOUT_CONTENTECCONNECTDETAILIMAGE);
    layoutIds.put(R.layout.content_valvilia_detail_label, LAYOUT_CONTENTECCONNECTDETAILLABEL);
    layoutIds.put(R.layout.content_valvilia_detail_message, LAYOUT_CONTENTECCONNECTDETAILMESSAGE);
    layoutIds.put(R.layout.content_valvilia_detail_price, LAYOUT_CONTENTECCONNECTDETAILPRICE);
    layoutIds.put(R.layout.content_valvilia_detail_stock, LAYOUT_CONTENTECCONNECTDETAILSTOCK);
    layoutIds.put(R.layout.content_valvilia_detail_title, LAYOUT_CONTENTECCONNECTDETAILTITLE);
    layoutIds.put(R.layout.content_valvilia_detail_variation, LAYOUT_CONTENTECCONNECTDETAILVARIATION);
    // content_tab_bar maps to 51, the first id in the second block. Every put from here up to
    // item_ec_connect_search_sort lands in getDataBinder's second switch.
    layoutIds.put(R.layout.content_tab_bar, LAYOUT_CONTENTTABBAR);
    layoutIds.put(R.layout.custom_background, LAYOUT_CUSTOMBACKGROUND);
    layoutIds.put(R.layout.dialog_ec_connect_image_pager, LAYOUT_DIALOGECCONNECTIMAGEPAGER);
    layoutIds.put(R.layout.dialog_valvilia_cart, LAYOUT_DIALOGECCONNECTCART);
    layoutIds.put(R.layout.dialog_fragment_base_bottom_sheet, LAYOUT_DIALOGFRAGMENTBASEBOTTOMSHEET);
    layoutIds.put(R.layout.dialog_image_pager, LAYOUT_DIALOGIMAGEPAGER);
    layoutIds.put(R.layout.dialog_notification, LAYOUT_DIALOGNOTIFICATION);
    layoutIds.put(R.layout.fragment_arcore_augmented_image, LAYOUT_FRAGMENTARCOREAUGMENTEDIMAGE);
    layoutIds.put(R.layout.fragment_auth, LAYOUT_FRAGMENTAUTH);
    layoutIds.put(R.layout.fragment_barcode_reader, LAYOUT_FRAGMENTBARCODEREADER);
    layoutIds.put(R.layout.fragment_barcode_reader_history, LAYOUT_FRAGMENTBARCODEREADERHISTORY);
    layoutIds.put(R.layout.fragment_bio, LAYOUT_FRAGMENTBIO);
    layoutIds.put(R.layout.fragment_book, LAYOUT_FRAGMENTBOOK);
    layoutIds.put(R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    layoutIds.put(R.layout.fragment_coupon_detail, LAYOUT_FRAGMENTCOUPONDETAIL);
    layoutIds.put(R.layout.fragment_ec_connect_category, LAYOUT_FRAGMENTECCONNECTCATEGORY);
    layoutIds.put(R.layout.fragment_ec_connect_category_child, LAYOUT_FRAGMENTECCONNECTCATEGORYCHILD);
    layoutIds.put(R.layout.fragment_ec_connect_description, LAYOUT_FRAGMENTECCONNECTDESCRIPTION);
    layoutIds.put(R.layout.fragment_ec_connect_free_word_search, LAYOUT_FRAGMENTECCONNECTFREEWORDSEARCH);
    layoutIds.put(R.layout.fragment_ec_connect_item_detail, LAYOUT_FRAGMENTECCONNECTITEMDETAIL);
    layoutIds.put(R.layout.fragment_ec_connect_list, LAYOUT_FRAGMENTECCONNECTLIST);
    layoutIds.put(R.layout.fragment_ec_connect_lite_detail, LAYOUT_FRAGMENTECCONNECTLITEDETAIL);
    layoutIds.put(R.layout.fragment_ec_connect_search_multiple_selection, LAYOUT_FRAGMENTECCONNECTSEARCHMULTIPLESELECTION);
    layoutIds.put(R.layout.fragment_ec_connect_search_top, LAYOUT_FRAGMENTECCONNECTSEARCHTOP);
    layoutIds.put(R.layout.fragment_form2, LAYOUT_FRAGMENTFORM2);
    layoutIds.put(R.layout.fragment_form2_complete, LAYOUT_FRAGMENTFORM2COMPLETE);
    layoutIds.put(R.layout.fragment_form2_input_pager, LAYOUT_FRAGMENTFORM2INPUTPAGER);
    layoutIds.put(R.layout.fragment_form2_list, LAYOUT_FRAGMENTFORM2LIST);
    layoutIds.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    layoutIds.put(R.layout.fragment_music, LAYOUT_FRAGMENTMUSIC);
    layoutIds.put(R.layout.fragment_music_child, LAYOUT_FRAGMENTMUSICCHILD);
    layoutIds.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    layoutIds.put(R.layout.fragment_photo_frame, LAYOUT_FRAGMENTPHOTOFRAME);
    layoutIds.put(R.layout.fragment_point_card, LAYOUT_FRAGMENTPOINTCARD);
    layoutIds.put(R.layout.fragment_point_card_landscape, LAYOUT_FRAGMENTPOINTCARDLANDSCAPE);
    layoutIds.put(R.layout.fragment_point_card_landscape_barcode, LAYOUT_FRAGMENTPOINTCARDLANDSCAPEBARCODE);
    layoutIds.put(R.layout.fragment_point_card_portrait, LAYOUT_FRAGMENTPOINTCARDPORTRAIT);
    layoutIds.put(R.layout.fragment_product_detail, LAYOUT_FRAGMENTPRODUCTDETAIL);
    layoutIds.put(R.layout.fragment_root, LAYOUT_FRAGMENTROOT);
    layoutIds.put(R.layout.fragment_scrollmenu, LAYOUT_FRAGMENTSCROLLMENU);
    layoutIds.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    layoutIds.put(R.layout.fragment_shop_list, LAYOUT_FRAGMENTSHOPLIST);
    layoutIds.put(R.layout.fragment_shop_map, LAYOUT_FRAGMENTSHOPMAP);
    layoutIds.put(R.layout.fragment_yappli_review_dialog, LAYOUT_FRAGMENTYAPPLIREVIEWDIALOG);
    layoutIds.put(R.layout.item_ec_connect_free_word_search_history, LAYOUT_ITEMECCONNECTFREEWORDSEARCHHISTORY);
    layoutIds.put(R.layout.item_ec_connect_search_drill_down, LAYOUT_ITEMECCONNECTSEARCHDRILLDOWN);
    layoutIds.put(R.layout.item_ec_connect_search_multiple_selection, LAYOUT_ITEMECCONNECTSEARCHMULTIPLESELECTION);
    layoutIds.put(R.layout.item_ec_connect_search_price, LAYOUT_ITEMECCONNECTSEARCHPRICE);
    layoutIds.put(R.layout.item_ec_connect_search_sale, LAYOUT_ITEMECCONNECTSEARCHSALE);
    layoutIds.put(R.layout.item_ec_connect_search_sort, LAYOUT_ITEMECCONNECTSEARCHSORT);
    // item_form2_bottom_sheet_group maps to 101, the first id routed through createBindingForTag.
    // The remaining puts, up to toolbar_product_detail at 124, all belong to that method's switch.
    layoutIds.put(R.layout.item_form2_bottom_sheet_group, LAYOUT_ITEMFORM2BOTTOMSHEETGROUP);
    layoutIds.put(R.layout.item_form2_image_component, LAYOUT_ITEMFORM2IMAGECOMPONENT);
    layoutIds.put(R.layout.item_form2_input_address_component, LAYOUT_ITEMFORM2INPUTADDRESSCOMPONENT);
    layoutIds.put(R.layout.item_form2_input_date_component, LAYOUT_ITEMFORM2INPUTDATECOMPONENT);
    layoutIds.put(R.layout.item_form2_input_date_component_keyboard_accessory, LAYOUT_ITEMFORM2INPUTDATECOMPONENTKEYBOARDACCESSORY);
    layoutIds.put(R.layout.item_form2_input_name_component, LAYOUT_ITEMFORM2INPUTNAMECOMPONENT);
    layoutIds.put(R.layout.item_form2_input_text_component, LAYOUT_ITEMFORM2INPUTTEXTCOMPONENT);
    layoutIds.put(R.layout.item_form2_list, LAYOUT_ITEMFORM2LIST);
    layoutIds.put(R.layout.item_form2_list_footer, LAYOUT_ITEMFORM2LISTFOOTER);
    layoutIds.put(R.layout.item_form2_list_header, LAYOUT_ITEMFORM2LISTHEADER);
    layoutIds.put(R.layout.item_form2_selector_component, LAYOUT_ITEMFORM2SELECTORCOMPONENT);
    layoutIds.put(R.layout.item_form2_selector_component_bottom_sheet, LAYOUT_ITEMFORM2SELECTORCOMPONENTBOTTOMSHEET);
    layoutIds.put(R.layout.item_form2_selector_component_bottom_sheet_section_header, LAYOUT_ITEMFORM2SELECTORCOMPONENTBOTTOMSHEETSECTIONHEADER);
    layoutIds.put(R.layout.item_form2_selector_component_placeholder, LAYOUT_ITEMFORM2SELECTORCOMPONENTPLACEHOLDER);
    layoutIds.put(R.layout.item_form2_selector_component_selected, LAYOUT_ITEMFORM2SELECTORCOMPONENTSELECTED);
    layoutIds.put(R.layout.item_form2_shop_selector_component_bottom_sheet_empty, LAYOUT_ITEMFORM2SHOPSELECTORCOMPONENTBOTTOMSHEETEMPTY);
    layoutIds.put(R.layout.item_form2_text_component, LAYOUT_ITEMFORM2TEXTCOMPONENT);
    layoutIds.put(R.layout.lottie_switch_view, LAYOUT_LOTTIESWITCHVIEW);
    layoutIds.put(R.layout.navigation_bar, LAYOUT_NAVIGATIONBAR);
    layoutIds.put(R.layout.pager_ec_connect_image, LAYOUT_PAGERECCONNECTIMAGE);
    layoutIds.put(R.layout.pager_photo, LAYOUT_PAGERPHOTO);
    layoutIds.put(R.layout.textview_multi_marquee, LAYOUT_TEXTVIEWMULTIMARQUEE);
    layoutIds.put(R.layout.toolbar_photo_frame, LAYOUT_TOOLBARPHOTOFRAME);
    // The final put fills the 124th entry, which equals the capacity the array was created with,
    // so filling it needs no growth.
    layoutIds.put(R.layout.toolbar_product_detail, LAYOUT_TOOLBARPRODUCTDETAIL);
  }

  /**
   * Builds bindings for local ids 101 to 124 only, the third block. It takes a local id, not an
   * R.layout value, so callers must translate through layoutIds first, as getDataBinder does. It
   * does not check the tag for null itself. A direct caller passing a null tag for a handled id
   * gets IllegalArgumentException with "Received: null", because equals on a string literal
   * returns false for null. For any id outside 101 to 124, it returns null.
   */
  public final ViewDataBinding createBindingForTag(DataBindingComponent bindingComponent,
      View view, final int internalId, Object tag) {
        switch(internalId) {
          // Each case compares the tag against the literal "layout/" plus the layout name plus
          // "_0". Calling equals on the literal, rather than on tag, keeps a null tag from raising
          // NullPointerException here. The same strings are the keys of InnerLayoutIdLookup, so a
          // rename must touch both places.
          case  LAYOUT_ITEMFORM2BOTTOMSHEETGROUP:
            if ("layout/item_form2_bottom_sheet_group_0".equals(tag)) {
              return new ItemForm2BottomSheetGroupBindingImpl(bindingComponent, view);
            }
            // Every case ends in a return or a throw, so control never falls through into the next
            // case. A mismatched tag fails at once with the expected layout name and the received
            // tag in the message, rather than building the wrong binding class.
            throw new IllegalArgumentException("The tag for item_form2_bottom_sheet_group is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2IMAGECOMPONENT:
            if ("layout/item_form2_image_component_0".equals(tag)) {
              return new ItemForm2ImageComponentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_image_component is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2INPUTADDRESSCOMPONENT:
            if ("layout/item_form2_input_address_component_0".equals(tag)) {
              return new ItemForm2InputAddressComponentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_input_address_component is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2INPUTDATECOMPONENT:
            if ("layout/item_form2_input_date_component_0".equals(tag)) {
              return new ItemForm2InputDateComponentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_input_date_component is invalid. Received: " + tag);
          // Local id 105. Its tag string is the longest in this block, and any change to the
          // layout name must be mirrored exactly in this literal, in the exception text and in
          // InnerLayoutIdLookup.
          case  LAYOUT_ITEMFORM2INPUTDATECOMPONENTKEYBOARDACCESSORY:
            if ("layout/item_form2_input_date_component_keyboard_accessory_0".equals(tag)) {
              return new ItemForm2InputDateComponentKeyboardAccessoryBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_input_date_component_keyboard_accessory is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2INPUTNAMECOMPONENT:
            if ("layout/item_form2_input_name_component_0".equals(tag)) {
              return new ItemForm2InputNameComponentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_input_name_component is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2INPUTTEXTCOMPONENT:
            if ("layout/item_form2_input_text_component_0".equals(tag)) {
              return new ItemForm2InputTextComponentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_input_text_component is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2LIST:
            if ("layout/item_form2_list_0".equals(tag)) {
              return new ItemForm2ListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_list is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2LISTFOOTER:
            if ("layout/item_form2_list_footer_0".equals(tag)) {
              return new ItemForm2ListFooterBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_list_footer is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2LISTHEADER:
            if ("layout/item_form2_list_header_0".equals(tag)) {
              return new ItemForm2ListHeaderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_list_header is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2SELECTORCOMPONENT:
            if ("layout/item_form2_selector_component_0".equals(tag)) {
              return new ItemForm2SelectorComponentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_selector_component is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2SELECTORCOMPONENTBOTTOMSHEET:
            if ("layout/item_form2_selector_component_bottom_sheet_0".equals(tag)) {
              return new ItemForm2SelectorComponentBottomSheetBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_selector_component_bottom_sheet is invalid. Received: " + tag);
          // Local id 113. Like every case here, it checks only the root view's tag. A view
          // inflated from another layout but carrying this tag string would still be accepted and
          // bound as this class.
          case  LAYOUT_ITEMFORM2SELECTORCOMPONENTBOTTOMSHEETSECTIONHEADER:
            if ("layout/item_form2_selector_component_bottom_sheet_section_header_0".equals(tag)) {
              return new ItemForm2SelectorComponentBottomSheetSectionHeaderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_selector_component_bottom_sheet_section_header is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2SELECTORCOMPONENTPLACEHOLDER:
            if ("layout/item_form2_selector_component_placeholder_0".equals(tag)) {
              return new ItemForm2SelectorComponentPlaceholderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_selector_component_placeholder is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2SELECTORCOMPONENTSELECTED:
            if ("layout/item_form2_selector_component_selected_0".equals(tag)) {
              return new ItemForm2SelectorComponentSelectedBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_selector_component_selected is invalid. Received: " + tag);
          // Local id 116, the last of the form2 group. The binding class name follows the layout
          // name word for word, which is how each case here pairs a tag with its constructor.
          case  LAYOUT_ITEMFORM2SHOPSELECTORCOMPONENTBOTTOMSHEETEMPTY:
            if ("layout/item_form2_shop_selector_component_bottom_sheet_empty_0".equals(tag)) {
              return new ItemForm2ShopSelectorComponentBottomSheetEmptyBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_shop_selector_component_bottom_sheet_empty is invalid. Received: " + tag);
          case  LAYOUT_ITEMFORM2TEXTCOMPONENT:
            if ("layout/item_form2_text_component_0".equals(tag)) {
              return new ItemForm2TextComponentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_form2_text_component is invalid. Received: " + tag);
          // Local id 118. The cases from here to the end cover layouts outside the form2 group but
          // still fall in block 2 only because their ids are above 100.
          case  LAYOUT_LOTTIESWITCHVIEW:
            if ("layout/lottie_switch_view_0".equals(tag)) {
              return new LottieSwitchViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for lottie_switch_view is invalid. Received: " + tag);
          case  LAYOUT_NAVIGATIONBAR:
            if ("layout/navigation_bar_0".equals(tag)) {
              return new NavigationBarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for navigation_bar is invalid. Received: " + tag);
          // Local id 120. The tag literal and the exception text use the layout's name, while the
          // class built is named differently. The tag string, not the class name, is what must
          // match InnerLayoutIdLookup.
          case  LAYOUT_PAGERECCONNECTIMAGE:
            if ("layout/pager_ec_connect_image_0".equals(tag)) {
              return new PagerValviLiaImageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pager_ec_connect_image is invalid. Received: " + tag);
          case  LAYOUT_PAGERPHOTO:
            if ("layout/pager_photo_0".equals(tag)) {
              return new PagerPhotoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pager_photo is invalid. Received: " + tag);
          case  LAYOUT_TEXTVIEWMULTIMARQUEE:
            if ("layout/textview_multi_marquee_0".equals(tag)) {
              return new TextviewMultiMarqueeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for textview_multi_marquee is invalid. Received: " + tag);
          case  LAYOUT_TOOLBARPHOTOFRAME:
            if ("layout/toolbar_photo_frame_0".equals(tag)) {
              return new ToolbarPhotoFrameBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for toolbar_photo_frame is invalid. Received: " + tag);
          // Local id 124, the last case. If a layout with a higher id is added, its case belongs
          // after this one, as long as the id stays at or below 150 and so within block 2.
          case  LAYOUT_TOOLBARPRODUCTDETAIL:
            if ("layout/toolbar_product_detail_0".equals(tag)) {
              return new ToolbarProductDetailBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for toolbar_product_detail is invalid. Received: " + tag);
        }
    // Reached only for ids outside 101 to 124. getDataBinder never passes such an id here, because
    // it calls this method only when the block index is 2.
    return null;
  }

  /**
   * Single-view lookup, taking an R.layout value rather than a local id. It translates the key
   * through layoutIds, demands a non-null tag on the view, splits the local id into blocks of 50,
   * then lets the matching switch check the tag and build the binding. It returns null for keys
   * that layoutIds lacks. It throws RuntimeException for a null tag and IllegalArgumentException
   * for a wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An R.layout value that was never put into layoutIds yields 0 here, because
    // SparseIntArray.get defaults to 0, and 0 is never used as a local id.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Skips all tag work for unknown layouts, so a view without a tag only raises an error when
    // its layout is one this mapper knows.
    if(localizedLayoutId > 0) {
      // Only the view passed in is consulted; no child view's tag is read. That view must carry
      // the tag for the layout it was inflated from.
      final Object tag = view.getTag();
      // A missing tag is rejected before the block split. It therefore fails with RuntimeException
      // for every known layout, while a present but wrong tag fails later with
      // IllegalArgumentException naming the expected layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 ids
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Worked values for the block index computed above: id 1 gives 0 / 50 = 0, id 50 gives 49 /
      // 50 = 0, id 51 gives 50 / 50 = 1, id 100 gives 99 / 50 = 1, id 101 gives 100 / 50 = 2, and
      // id 124 gives 123 / 50 = 2. Subtracting 1 first is what keeps 50 and 100 in the lower
      // block.
      if (groupIndex == 0) {
      // Every local id from 1 to 50 has a case in this switch, so any id that reaches here is
      // matched.
      switch(localizedLayoutId) {
        // Trace for R.layout.actionbar_photo_frame: layoutIds gives 1, (1 - 1) / 50 = 0 selects
        // this switch, and the tag must be exactly "layout/actionbar_photo_frame_0" for the
        // binding to be built.
        case  LAYOUT_ACTIONBARPHOTOFRAME: {
          if ("layout/actionbar_photo_frame_0".equals(tag)) {
            return new ActionbarPhotoFrameBindingImpl(bindingComponent, view);
          }
          // The received tag is concatenated into the message. A null tag cannot get here because
          // of the earlier check, so the message always shows a real tag value.
          throw new IllegalArgumentException("The tag for actionbar_photo_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKREADER: {
          if ("layout/activity_book_reader_0".equals(tag)) {
            return new ActivityBookReaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENT: {
          if ("layout/activity_fragment_0".equals(tag)) {
            return new ActivityFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFREADER: {
          if ("layout/activity_pdf_reader_0".equals(tag)) {
            return new ActivityPdfReaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRSEARCH: {
          if ("layout/activity_pr_search_0".equals(tag)) {
            return new ActivityPrSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pr_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMPLETOOLBAR: {
          if ("layout/activity_simple_toolbar_0".equals(tag)) {
            return new ActivitySimpleToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSHOPDETAIL: {
          if ("layout/card_shop_detail_0".equals(tag)) {
            return new CardShopDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_shop_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSHOPLIST: {
          if ("layout/card_shop_list_0".equals(tag)) {
            return new CardShopListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_shop_list is invalid. Received: " + tag);
        }
        // Local id 13. Cases run in the same order as the constants, so a case can be found by its
        // constant's value: 13 is the thirteenth case of this switch.
        case  LAYOUT_CELLBARCODEREADERHISTORY: {
          if ("layout/cell_barcode_reader_history_0".equals(tag)) {
            return new CellBarcodeReaderHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_barcode_reader_history is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLBIOCAROUSEL: {
          if ("layout/cell_bio_carousel_0".equals(tag)) {
            return new CellBioCarouselBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_bio_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLBIODIVIDED: {
          if ("layout/cell_bio_divided_0".equals(tag)) {
            return new CellBioDividedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_bio_divided is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLBIONORMAL: {
          if ("layout/cell_bio_normal_0".equals(tag)) {
            return new CellBioNormalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_bio_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLBIOPRDIVIDED: {
          if ("layout/cell_bio_pr_divided_0".equals(tag)) {
            return new CellBioPrDividedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_bio_pr_divided is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLBIOSEARCHBAR: {
          if ("layout/cell_bio_search_bar_0".equals(tag)) {
            return new CellBioSearchBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_bio_search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLBOOK: {
          if ("layout/cell_book_0".equals(tag)) {
            return new CellBookBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_book is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLCOUPONDETAILINFORMATION: {
          if ("layout/cell_coupon_detail_information_0".equals(tag)) {
            return new CellCouponDetailInformationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_coupon_detail_information is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLCOUPONLIST: {
          if ("layout/cell_coupon_list_0".equals(tag)) {
            return new CellCouponListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_coupon_list is invalid. Received: " + tag);
        }
        // Local ids 22 to 28 start here. Their tag literals use one naming scheme and their
        // binding classes another. The tag literal must equal the InnerLayoutIdLookup key, and the
        // class must be the one imported above.
        case  LAYOUT_CELLECCONNECTCATEGORYCHILD: {
          if ("layout/cell_ec_connect_category_child_0".equals(tag)) {
            return new CellValviLiaCategoryChildBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_ec_connect_category_child is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLECCONNECTCATEGORYPARENT: {
          if ("layout/cell_ec_connect_category_parent_0".equals(tag)) {
            return new CellValviLiaCategoryParentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_ec_connect_category_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLECCONNECTCOLORVARIATIONITEM: {
          if ("layout/cell_ec_connect_color_variation_item_0".equals(tag)) {
            return new CellValviLiaColorVariationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_ec_connect_color_variation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLECCONNECTLABEL: {
          if ("layout/cell_ec_connect_label_0".equals(tag)) {
            return new CellValviLiaLabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_ec_connect_label is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLECCONNECTLISTGRID: {
          if ("layout/cell_ec_connect_list_grid_0".equals(tag)) {
            return new CellValviLiaListGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_ec_connect_list_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLECCONNECTRELATEDITEM: {
          if ("layout/cell_ec_connect_related_item_0".equals(tag)) {
            return new CellValviLiaRelatedItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_ec_connect_related_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLECCONNECTSIZEVARIATIONITEM: {
          if ("layout/cell_ec_connect_size_variation_item_0".equals(tag)) {
            return new CellValviLiaSizeVariationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_ec_connect_size_variation_item is invalid. Received: " + tag);
        }
        // Local id 29. As in every case, the binding is created only after the tag matches. Any
        // other tag value, including one for a different known layout, ends in the throw below
        // rather than in a null return.
        case  LAYOUT_CELLMORE: {
          if ("layout/cell_more_0".equals(tag)) {
            return new CellMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_more is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMUSICLIST: {
          if ("layout/cell_music_list_0".equals(tag)) {
            return new CellMusicListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_music_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLNOTIFICATION: {
          if ("layout/cell_notification_0".equals(tag)) {
            return new CellNotificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPHOTOFRAME: {
          if ("layout/cell_photo_frame_0".equals(tag)) {
            return new CellPhotoFrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_photo_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPOINTCARD: {
          if ("layout/cell_point_card_0".equals(tag)) {
            return new CellPointCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_point_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPOINTCARDBACKGROUNDIMAGE: {
          if ("layout/cell_point_card_background_image_0".equals(tag)) {
            return new CellPointCardBackgroundImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_point_card_background_image is invalid. Received: " + tag);
        }
        // Local id 35. Each case builds a fresh binding object on every call; nothing here caches
        // or reuses an earlier binding for the same view.
        case  LAYOUT_CELLPRDETAILOLD: {
          if ("layout/cell_pr_detail_old_0".equals(tag)) {
            return new CellPrDetailOldBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_pr_detail_old is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPRSEARCH: {
          if ("layout/cell_pr_search_0".equals(tag)) {
            return new CellPrSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_pr_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPRODUCTDETAILTOOLBAR: {
          if ("layout/cell_product_detail_toolbar_0".equals(tag)) {
            return new CellProductDetailToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_product_detail_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSHAREMENU: {
          if ("layout/cell_share_menu_0".equals(tag)) {
            return new CellShareMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_share_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSHOP: {
          if ("layout/cell_shop_0".equals(tag)) {
            return new CellShopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSHOPBIO: {
          if ("layout/cell_shop_bio_0".equals(tag)) {
            return new CellShopBioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_shop_bio is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSHOPDETAILCARD: {
          if ("layout/cell_shop_detail_card_0".equals(tag)) {
            return new CellShopDetailCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_shop_detail_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSHOPSECTION: {
          if ("layout/cell_shop_section_0".equals(tag)) {
            return new CellShopSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_shop_section is invalid. Received: " + tag);
        }
        // Local ids 43 to 50 start here and close the first block. Their tag literals and classes
        // share one naming scheme, unlike the constants that key them.
        case  LAYOUT_CONTENTECCONNECTDETAILDESCRIPTION: {
          if ("layout/content_valvilia_detail_description_0".equals(tag)) {
            return new ContentValviliaDetailDescriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_valvilia_detail_description is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTECCONNECTDETAILIMAGE: {
          if ("layout/content_valvilia_detail_image_0".equals(tag)) {
            return new ContentValviliaDetailImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_valvilia_detail_image is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTECCONNECTDETAILLABEL: {
          if ("layout/content_valvilia_detail_label_0".equals(tag)) {
            return new ContentValviliaDetailLabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_valvilia_detail_label is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTECCONNECTDETAILMESSAGE: {
          if ("layout/content_valvilia_detail_message_0".equals(tag)) {
            return new ContentValviliaDetailMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_valvilia_detail_message is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTECCONNECTDETAILPRICE: {
          if ("layout/content_valvilia_detail_price_0".equals(tag)) {
            return new ContentValviliaDetailPriceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_valvilia_detail_price is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTECCONNECTDETAILSTOCK: {
          if ("layout/content_valvilia_detail_stock_0".equals(tag)) {
            return new ContentValviliaDetailStockBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_valvilia_detail_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTECCONNECTDETAILTITLE: {
          if ("layout/content_valvilia_detail_title_0".equals(tag)) {
            return new ContentValviliaDetailTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_valvilia_detail_title is invalid. Received: " + tag);
        }
        // Local id 50, the last case of the first block. A case for an id of 51 or more placed in
        // this switch would never run, because such ids are sent to a different block.
        case  LAYOUT_CONTENTECCONNECTDETAILVARIATION: {
          if ("layout/content_valvilia_detail_variation_0".equals(tag)) {
            return new ContentValviliaDetailVariationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_valvilia_detail_variation is invalid. Received: " + tag);
        }
      }
      // All ids from 1 to 50 return or throw above, so this line is reached only if the switch was
      // given an id that this block does not list.
      return null;
      }
      // Second block, ids 51 to 100. For example, R.layout.fragment_form2 maps to 75, (75 - 1) /
      // 50 = 1 selects this branch, and the case for 75 checks the tag "layout/fragment_form2_0".
      if (groupIndex == 1) {
      switch(localizedLayoutId) {
        // Local id 51, the first case of this switch. Every id from 51 to 100 has a case here, so
        // any id that reaches this switch is matched.
        case  LAYOUT_CONTENTTABBAR: {
          if ("layout/content_tab_bar_0".equals(tag)) {
            return new ContentTabBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_tab_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMBACKGROUND: {
          if ("layout/custom_background_0".equals(tag)) {
            return new CustomBackgroundBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_background is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGECCONNECTIMAGEPAGER: {
          if ("layout/dialog_ec_connect_image_pager_0".equals(tag)) {
            return new DialogValviLiaImagePagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ec_connect_image_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGECCONNECTCART: {
          if ("layout/dialog_valvilia_cart_0".equals(tag)) {
            return new DialogValviliaCartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_valvilia_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTBASEBOTTOMSHEET: {
          if ("layout/dialog_fragment_base_bottom_sheet_0".equals(tag)) {
            return new DialogFragmentBaseBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_base_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGEPAGER: {
          if ("layout/dialog_image_pager_0".equals(tag)) {
            return new DialogImagePagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATION: {
          if ("layout/dialog_notification_0".equals(tag)) {
            return new DialogNotificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification is invalid. Received: " + tag);
        }
        // Local id 58. The binding constructor receives the same bindingComponent the caller
        // passed in, unchanged, for every layout.
        case  LAYOUT_FRAGMENTARCOREAUGMENTEDIMAGE: {
          if ("layout/fragment_arcore_augmented_image_0".equals(tag)) {
            return new FragmentArcoreAugmentedImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_arcore_augmented_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTH: {
          if ("layout/fragment_auth_0".equals(tag)) {
            return new FragmentAuthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODEREADER: {
          if ("layout/fragment_barcode_reader_0".equals(tag)) {
            return new FragmentBarcodeReaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODEREADERHISTORY: {
          if ("layout/fragment_barcode_reader_history_0".equals(tag)) {
            return new FragmentBarcodeReaderHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_reader_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIO: {
          if ("layout/fragment_bio_0".equals(tag)) {
            return new FragmentBioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOK: {
          if ("layout/fragment_book_0".equals(tag)) {
            return new FragmentBookBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPON: {
          if ("layout/fragment_coupon_0".equals(tag)) {
            return new FragmentCouponBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONDETAIL: {
          if ("layout/fragment_coupon_detail_0".equals(tag)) {
            return new FragmentCouponDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_detail is invalid. Received: " + tag);
        }
        // Local ids 66 to 74 start here. Their tag literals and exception texts follow the layout
        // names, while the classes built carry different names.
        case  LAYOUT_FRAGMENTECCONNECTCATEGORY: {
          if ("layout/fragment_ec_connect_category_0".equals(tag)) {
            return new FragmentValviLiaCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ec_connect_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTECCONNECTCATEGORYCHILD: {
          if ("layout/fragment_ec_connect_category_child_0".equals(tag)) {
            return new FragmentValviLiaCategoryChildBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ec_connect_category_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTECCONNECTDESCRIPTION: {
          if ("layout/fragment_ec_connect_description_0".equals(tag)) {
            return new FragmentValviLiaDescriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ec_connect_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTECCONNECTFREEWORDSEARCH: {
          if ("layout/fragment_ec_connect_free_word_search_0".equals(tag)) {
            return new FragmentValviLiaFreeWordSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ec_connect_free_word_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTECCONNECTITEMDETAIL: {
          if ("layout/fragment_ec_connect_item_detail_0".equals(tag)) {
            return new FragmentValviLiaItemDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ec_connect_item_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTECCONNECTLIST: {
          if ("layout/fragment_ec_connect_list_0".equals(tag)) {
            return new FragmentValviLiaListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ec_connect_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTECCONNECTLITEDETAIL: {
          if ("layout/fragment_ec_connect_lite_detail_0".equals(tag)) {
            return new FragmentValviLiaLiteDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ec_connect_lite_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTECCONNECTSEARCHMULTIPLESELECTION: {
          if ("layout/fragment_ec_connect_search_multiple_selection_0".equals(tag)) {
            return new FragmentValviLiaSearchMultipleSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ec_connect_search_multiple_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTECCONNECTSEARCHTOP: {
          if ("layout/fragment_ec_connect_search_top_0".equals(tag)) {
            return new FragmentValviLiaSearchTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ec_connect_search_top is invalid. Received: " + tag);
        }
        // Local ids 75 to 78 are the form2 screens. The smaller form2 item layouts sit in the
        // third block instead, because their ids run from 101 onward.
        case  LAYOUT_FRAGMENTFORM2: {
          if ("layout/fragment_form2_0".equals(tag)) {
            return new FragmentForm2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORM2COMPLETE: {
          if ("layout/fragment_form2_complete_0".equals(tag)) {
            return new FragmentForm2CompleteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form2_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORM2INPUTPAGER: {
          if ("layout/fragment_form2_input_pager_0".equals(tag)) {
            return new FragmentForm2InputPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form2_input_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORM2LIST: {
          if ("layout/fragment_form2_list_0".equals(tag)) {
            return new FragmentForm2ListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form2_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSIC: {
          if ("layout/fragment_music_0".equals(tag)) {
            return new FragmentMusicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICCHILD: {
          if ("layout/fragment_music_child_0".equals(tag)) {
            return new FragmentMusicChildBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new FragmentNotificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOFRAME: {
          if ("layout/fragment_photo_frame_0".equals(tag)) {
            return new FragmentPhotoFrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_frame is invalid. Received: " + tag);
        }
        // Local ids 84 to 87 cover four variants of one screen. Each is a separate layout with its
        // own tag and binding class, and none falls back to another.
        case  LAYOUT_FRAGMENTPOINTCARD: {
          if ("layout/fragment_point_card_0".equals(tag)) {
            return new FragmentPointCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_point_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOINTCARDLANDSCAPE: {
          if ("layout/fragment_point_card_landscape_0".equals(tag)) {
            return new FragmentPointCardLandscapeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_point_card_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOINTCARDLANDSCAPEBARCODE: {
          if ("layout/fragment_point_card_landscape_barcode_0".equals(tag)) {
            return new FragmentPointCardLandscapeBarcodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_point_card_landscape_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOINTCARDPORTRAIT: {
          if ("layout/fragment_point_card_portrait_0".equals(tag)) {
            return new FragmentPointCardPortraitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_point_card_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTDETAIL: {
          if ("layout/fragment_product_detail_0".equals(tag)) {
            return new FragmentProductDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOT: {
          if ("layout/fragment_root_0".equals(tag)) {
            return new FragmentRootBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_root is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCROLLMENU: {
          if ("layout/fragment_scrollmenu_0".equals(tag)) {
            return new FragmentScrollmenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scrollmenu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP: {
          if ("layout/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPLIST: {
          if ("layout/fragment_shop_list_0".equals(tag)) {
            return new FragmentShopListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPMAP: {
          if ("layout/fragment_shop_map_0".equals(tag)) {
            return new FragmentShopMapBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_map is invalid. Received: " + tag);
        }
        // Local id 94. Its tag literal must match InnerLayoutIdLookup character for character,
        // because the comparison is exact and case-sensitive.
        case  LAYOUT_FRAGMENTYAPPLIREVIEWDIALOG: {
          if ("layout/fragment_yappli_review_dialog_0".equals(tag)) {
            return new FragmentYappliReviewDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yappli_review_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMECCONNECTFREEWORDSEARCHHISTORY: {
          if ("layout/item_ec_connect_free_word_search_history_0".equals(tag)) {
            return new ItemValviLiaFreeWordSearchHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ec_connect_free_word_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMECCONNECTSEARCHDRILLDOWN: {
          if ("layout/item_ec_connect_search_drill_down_0".equals(tag)) {
            return new ItemValviLiaSearchDrillDownBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ec_connect_search_drill_down is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMECCONNECTSEARCHMULTIPLESELECTION: {
          if ("layout/item_ec_connect_search_multiple_selection_0".equals(tag)) {
            return new ItemValviLiaSearchMultipleSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ec_connect_search_multiple_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMECCONNECTSEARCHPRICE: {
          if ("layout/item_ec_connect_search_price_0".equals(tag)) {
            return new ItemValviLiaSearchPriceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ec_connect_search_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMECCONNECTSEARCHSALE: {
          if ("layout/item_ec_connect_search_sale_0".equals(tag)) {
            return new ItemValviLiaSearchSaleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ec_connect_search_sale is invalid. Received: " + tag);
        }
        // Local id 100, the last case of the second block. The next id, 101, is handled by
        // createBindingForTag rather than here.
        case  LAYOUT_ITEMECCONNECTSEARCHSORT: {
          if ("layout/item_ec_connect_search_sort_0".equals(tag)) {
            return new ItemValviLiaSearchSortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ec_connect_search_sort is invalid. Received: " + tag);
        }
      }
      // All ids from 51 to 100 return or throw above, so this line is reached only for an id this
      // block does not list.
      return null;
      }
      // The third block is delegated with the local id, not the R.layout value, and with a tag
      // already known to be non-null. For example, R.layout.item_form2_list maps to 108, and (108
      // - 1) / 50 = 2 sends it to createBindingForTag's case for 108.
      if (groupIndex == 2) {
        return createBindingForTag(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout is unknown, that is, when localizedLayoutId is 0. It would also be
    // reached by a block index of 3 or more, which no current id produces.
    return null;
  }

  /**
   * Multi-view overload that constructs no binding. It returns null for a null or empty array, for
   * an unknown layout, and for a known layout whose first view has a tag. It throws only when the
   * layout is known and the first view's tag is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The emptiness check comes first, so views[0] below can never be read from an empty array.
    if(views == null || views.length == 0) {
        return null;
    }
    // Uses the same translation as the single-view overload. An unknown layout gives 0 and skips
    // the tag check entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is examined; any further views in the array are not read at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, including known layouts whose first view
    // has a valid tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout value, not to a local id. The result can be
   * passed straight to getDataBinder's layoutId. For example, "layout/cell_book_0" gives
   * R.layout.cell_book, which layoutIds turns into 19.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag without touching the lookup map. This keeps InnerLayoutIdLookup's
    // static initialiser from running on that call.
    if (tag == null) {
      return 0;
    }
    // The first call reaches InnerLayoutIdLookup here, and Java initialises that nested class,
    // filling its 124 entries, only at this first use.
    Integer tmpVal = InnerLayoutIdLookup.layoutIdsByTag.get(tag);
    // The null check must come before unboxing. Unboxing a missing entry directly would throw
    // NullPointerException; this way an unknown tag gives 0, the same answer as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for an integer id in InnerBrLookup. Ids 0 to 35 return a name. Any other id,
   * including a negative one, returns null, because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.brNameById.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding one new mapper instance on every call, so callers cannot share or
   * alter a single cached list through this method. The capacity of 1 matches the single element
   * added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Lookup table whose keys run densely from 0 to 35, which matches the initial capacity of 36. As
   * a nested class with its own static initialiser, it is filled only when brNameById is first
   * read, which in this code happens in convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> brNameById = new SparseArray<String>(36);

    static {
      // Id 0 is the only name that starts with an underscore. The remaining ids 1 to 35 follow
      // case-sensitive alphabetical order of their names.
      brNameById.put(0, "_all");
      brNameById.put(1, "appearance");
      brNameById.put(2, "backgroundAppearance");
      brNameById.put(3, "bottomSheetAppearance");
      brNameById.put(4, "bottomSheetExpanded");
      brNameById.put(5, "cell");
      brNameById.put(6, "component");
      brNameById.put(7, "componentInfo");
      brNameById.put(8, "fieldInfo");
      brNameById.put(9, "fromListOrConfirm");
      brNameById.put(10, "groupName");
      brNameById.put(11, "info");
      brNameById.put(12, "isLoading");
      brNameById.put(13, "isSelected");
      brNameById.put(14, "isSent");
      brNameById.put(15, "isSubComponent");
      brNameById.put(16, "item");
      brNameById.put(17, "labelsBottomMargin");
      brNameById.put(18, "labelsItemMargin");
      brNameById.put(19, "labelsSideMargin");
      brNameById.put(20, "loadedData");
      brNameById.put(21, "onClickListener");
      brNameById.put(22, "priceInfo");
      brNameById.put(23, "priceItem");
      brNameById.put(24, "priceItemsGap");
      brNameById.put(25, "readonly");
      brNameById.put(26, "rootItem");
      brNameById.put(27, "showDay");
      brNameById.put(28, "showDivider");
      brNameById.put(29, "showMonth");
      brNameById.put(30, "showYear");
      brNameById.put(31, "starCount");
      brNameById.put(32, "text");
      brNameById.put(33, "title");
      // Ids 34 and 35 hold names that differ only in letter case. Lookups are by integer, so both
      // stay distinct: convertBrIdToString(34) returns "viewModel" and convertBrIdToString(35)
      // returns "viewmodel".
      brNameById.put(34, "viewModel");
      brNameById.put(35, "viewmodel");
    }
  }

  /**
   * Maps each tag string to its R.layout value. Its keys are exactly the literals the switch cases
   * compare against, so a tag accepted by getDataBinder is one getLayoutId can resolve. It is
   * nested so that its map is built only on first use by getLayoutId, not when the outer class
   * loads.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(124);

    static {
      // Round trip for this entry: getLayoutId("layout/actionbar_photo_frame_0") returns
      // R.layout.actionbar_photo_frame, layoutIds turns that into 1, and case 1 of getDataBinder
      // accepts the same tag and builds the binding.
      layoutIdsByTag.put("layout/actionbar_photo_frame_0", R.layout.actionbar_photo_frame);
      layoutIdsByTag.put("layout/activity_auth_0", R.layout.activity_auth);
      layoutIdsByTag.put("layout/activity_book_reader_0", R.layout.activity_book_reader);
      layoutIdsByTag.put("layout/activity_fragment_0", R.layout.activity_fragment);
      layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdsByTag.put("layout/activity_pdf_reader_0", R.layout.activity_pdf_reader);
      layoutIdsByTag.put("layout/activity_pr_search_0", R.layout.activity_pr_search);
      layoutIdsByTag.put("layout/activity_simple_toolbar_0", R.layout.activity_simple_toolbar);
      layoutIdsByTag.put("layout/activity_web_0", R.layout.activity_web);
      layoutIdsByTag.put("layout/activity_welcome_0", R.layout.activity_welcome);
      layoutIdsByTag.put("layout/card_shop_detail_0", R.layout.card_shop_detail);
      layoutIdsByTag.put("layout/card_shop_list_0", R.layout.card_shop_list);
      layoutIdsByTag.put("layout/cell_barcode_reader_history_0", R.layout.cell_barcode_reader_history);
      layoutIdsByTag.put("layout/cell_bio_carousel_0", R.layout.cell_bio_carousel);
      layoutIdsByTag.put("layout/cell_bio_divided_0", R.layout.cell_bio_divided);
      layoutIdsByTag.put("layout/cell_bio_normal_0", R.layout.cell_bio_normal);
      layoutIdsByTag.put("layout/cell_bio_pr_divided_0", R.layout.cell_bio_pr_divided);
      layoutIdsByTag.put("layout/cell_bio_search_bar_0", R.layout.cell_bio_search_bar);
      layoutIdsByTag.put("layout/cell_book_0", R.layout.cell_book);
      layoutIdsByTag.put("layout/cell_coupon_detail_information_0", R.layout.cell_coupon_detail_information);
      layoutIdsByTag.put("layout/cell_coupon_list_0", R.layout.cell_coupon_list);
      layoutIdsByTag.put("layout/cell_ec_connect_category_child_0", R.layout.cell_ec_connect_category_child);
      layoutIdsByTag.put("layout/cell_ec_connect_category_parent_0", R.layout.cell_ec_connect_category_parent);
      layoutIdsByTag.put("layout/cell_ec_connect_color_variation_item_0", R.layout.cell_ec_connect_color_variation_item);
      layoutIdsByTag.put("layout/cell_ec_connect_label_0", R.layout.cell_ec_connect_label);
      layoutIdsByTag.put("layout/cell_ec_connect_list_grid_0", R.layout.cell_ec_connect_list_grid);
      layoutIdsByTag.put("layout/cell_ec_connect_related_item_0", R.layout.cell_ec_connect_related_item);
      layoutIdsByTag.put("layout/cell_ec_connect_size_variation_item_0", R.layout.cell_ec_connect_size_variation_item);
      layoutIdsByTag.put("layout/cell_more_0", R.layout.cell_more);
      layoutIdsByTag.put("layout/cell_music_list_0", R.layout.cell_music_list);
      layoutIdsByTag.put("layout/cell_notification_0", R.layout.cell_notification);
      layoutIdsByTag.put("layout/cell_photo_frame_0", R.layout.cell_photo_frame);
      layoutIdsByTag.put("layout/cell_point_card_0", R.layout.cell_point_card);
      layoutIdsByTag.put("layout/cell_point_card_background_image_0", R.layout.cell_point_card_background_image);
      layoutIdsByTag.put("layout/cell_pr_detail_old_0", R.layout.cell_pr_detail_old);
      layoutIdsByTag.put("layout/cell_pr_search_0", R.layout.cell_pr_search);
      layoutIdsByTag.put("layout/cell_product_detail_toolbar_0", R.layout.cell_product_detail_toolbar);
      layoutIdsByTag.put("layout/cell_share_menu_0", R.layout.cell_share_menu);
      layoutIdsByTag.put("layout/cell_shop_0", R.layout.cell_shop);
      layoutIdsByTag.put("layout/cell_shop_bio_0", R.layout.cell_shop_bio);
      layoutIdsByTag.put("layout/cell_shop_detail_card_0", R.layout.cell_shop_detail_card);
      layoutIdsByTag.put("layout/cell_shop_section_0", R.layout.cell_shop_section);
      layoutIdsByTag.put("layout/content_valvilia_detail_description_0", R.layout.content_valvilia_detail_description);
      layoutIdsByTag.put("layout/content_valvilia_detail_image_0", R.layout.content_valvilia_detail_image);
      layoutIdsByTag.put("layout/content_valvilia_detail_label_0", R.layout.content_valvilia_detail_label);
      layoutIdsByTag.put("layout/content_valvilia_detail_message_0", R.layout.content_valvilia_detail_message);
      layoutIdsByTag.put("layout/content_valvilia_detail_price_0", R.layout.content_valvilia_detail_price);
      layoutIdsByTag.put("layout/content_valvilia_detail_stock_0", R.layout.content_valvilia_detail_stock);
      layoutIdsByTag.put("layout/content_valvilia_detail_title_0", R.layout.content_valvilia_detail_title);
      layoutIdsByTag.put("layout/content_valvilia_detail_variation_0", R.layout.content_valvilia_detail_variation);
      // Every key ends in "_0". A tag with a different suffix is not found here and makes
      // getLayoutId return 0, and the same tag would be rejected by the exact comparisons in the
      // switches.
      layoutIdsByTag.put("layout/content_tab_bar_0", R.layout.content_tab_bar);
      layoutIdsByTag.put("layout/custom_background_0", R.layout.custom_background);
      layoutIdsByTag.put("layout/dialog_ec_connect_image_pager_0", R.layout.dialog_ec_connect_image_pager);
      layoutIdsByTag.put("layout/dialog_valvilia_cart_0", R.layout.dialog_valvilia_cart);
      layoutIdsByTag.put("layout/dialog_fragment_base_bottom_sheet_0", R.layout.dialog_fragment_base_bottom_sheet);
      layoutIdsByTag.put("layout/dialog_image_pager_0", R.layout.dialog_image_pager);
      layoutIdsByTag.put("layout/dialog_notification_0", R.layout.dialog_notification);
      layoutIdsByTag.put("layout/fragment_arcore_augmented_image_0", R.layout.fragment_arcore_augmented_image);
      layoutIdsByTag.put("layout/fragment_auth_0", R.layout.fragment_auth);
      layoutIdsByTag.put("layout/fragment_barcode_reader_0", R.layout.fragment_barcode_reader);
      layoutIdsByTag.put("layout/fragment_barcode_reader_history_0", R.layout.fragment_barcode_reader_history);
      layoutIdsByTag.put("layout/fragment_bio_0", R.layout.fragment_bio);
      layoutIdsByTag.put("layout/fragment_book_0", R.layout.fragment_book);
      layoutIdsByTag.put("layout/fragment_coupon_0", R.layout.fragment_coupon);
      layoutIdsByTag.put("layout/fragment_coupon_detail_0", R.layout.fragment_coupon_detail);
      layoutIdsByTag.put("layout/fragment_ec_connect_category_0", R.layout.fragment_ec_connect_category);
      layoutIdsByTag.put("layout/fragment_ec_connect_category_child_0", R.layout.fragment_ec_connect_category_child);
      layoutIdsByTag.put("layout/fragment_ec_connect_description_0", R.layout.fragment_ec_connect_description);
      layoutIdsByTag.put("layout/fragment_ec_connect_free_word_search_0", R.layout.fragment_ec_connect_free_word_search);
      layoutIdsByTag.put("layout/fragment_ec_connect_item_detail_0", R.layout.fragment_ec_connect_item_detail);
      layoutIdsByTag.put("layout/fragment_ec_connect_list_0", R.layout.fragment_ec_connect_list);
      layoutIdsByTag.put("layout/fragment_ec_connect_lite_detail_0", R.layout.fragment_ec_connect_lite_detail);
      layoutIdsByTag.put("layout/fragment_ec_connect_search_multiple_selection_0", R.layout.fragment_ec_connect_search_multiple_selection);
      layoutIdsByTag.put("layout/fragment_ec_connect_search_top_0", R.layout.fragment_ec_connect_search_top);
      layoutIdsByTag.put("layout/fragment_form2_0", R.layout.fragment_form2);
      layoutIdsByTag.put("layout/fragment_form2_complete_0", R.layout.fragment_form2_complete);
      layoutIdsByTag.put("layout/fragment_form2_input_pager_0", R.layout.fragment_form2_input_pager);
      layoutIdsByTag.put("layout/fragment_form2_list_0", R.layout.fragment_form2_list);
      layoutIdsByTag.put("layout/fragment_more_0", R.layout.fragment_more);
      layoutIdsByTag.put("layout/fragment_music_0", R.layout.fragment_music);
      layoutIdsByTag.put("layout/fragment_music_child_0", R.layout.fragment_music_child);
      layoutIdsByTag.put("layout/fragment_notification_0", R.layout.fragment_notification);
      layoutIdsByTag.put("layout/fragment_photo_frame_0", R.layout.fragment_photo_frame);
      layoutIdsByTag.put("layout/fragment_point_card_0", R.layout.fragment_point_card);
      layoutIdsByTag.put("layout/fragment_point_card_landscape_0", R.layout.fragment_point_card_landscape);
      layoutIdsByTag.put("layout/fragment_point_card_landscape_barcode_0", R.layout.fragment_point_card_landscape_barcode);
      layoutIdsByTag.put("layout/fragment_point_card_portrait_0", R.layout.fragment_point_card_portrait);
      layoutIdsByTag.put("layout/fragment_product_detail_0", R.layout.fragment_product_detail);
      layoutIdsByTag.put("layout/fragment_root_0", R.layout.fragment_root);
      layoutIdsByTag.put("layout/fragment_scrollmenu_0", R.layout.fragment_scrollmenu);
      layoutIdsByTag.put("layout/fragment_shop_0", R.layout.fragment_shop);
      layoutIdsByTag.put("layout/fragment_shop_list_0", R.layout.fragment_shop_list);
      layoutIdsByTag.put("layout/fragment_shop_map_0", R.layout.fragment_shop_map);
      layoutIdsByTag.put("layout/fragment_yappli_review_dialog_0", R.layout.fragment_yappli_review_dialog);
      layoutIdsByTag.put("layout/item_ec_connect_free_word_search_history_0", R.layout.item_ec_connect_free_word_search_history);
      layoutIdsByTag.put("layout/item_ec_connect_search_drill_down_0", R.layout.item_ec_connect_search_drill_down);
      layoutIdsByTag.put("layout/item_ec_connect_search_multiple_selection_0", R.layout.item_ec_connect_search_multiple_selection);
      layoutIdsByTag.put("layout/item_ec_connect_search_price_0", R.layout.item_ec_connect_search_price);
      layoutIdsByTag.put("layout/item_ec_connect_search_sale_0", R.layout.item_ec_connect_search_sale);
      layoutIdsByTag.put("layout/item_ec_connect_search_sort_0", R.layout.item_ec_connect_search_sort);
      // Entries in this map carry no block information; the split into blocks of 50 happens only
      // after getDataBinder translates the R.layout value through layoutIds.
      layoutIdsByTag.put("layout/item_form2_bottom_sheet_group_0", R.layout.item_form2_bottom_sheet_group);
      layoutIdsByTag.put("layout/item_form2_image_component_0", R.layout.item_form2_image_component);
      layoutIdsByTag.put("layout/item_form2_input_address_component_0", R.layout.item_form2_input_address_component);
      layoutIdsByTag.put("layout/item_form2_input_date_component_0", R.layout.item_form2_input_date_component);
      layoutIdsByTag.put("layout/item_form2_input_date_component_keyboard_accessory_0", R.layout.item_form2_input_date_component_keyboard_accessory);
      layoutIdsByTag.put("layout/item_form2_input_name_component_0", R.layout.item_form2_input_name_component);
      layoutIdsByTag.put("layout/item_form2_input_text_component_0", R.layout.item_form2_input_text_component);
      layoutIdsByTag.put("layout/item_form2_list_0", R.layout.item_form2_list);
      layoutIdsByTag.put("layout/item_form2_list_footer_0", R.layout.item_form2_list_footer);
      layoutIdsByTag.put("layout/item_form2_list_header_0", R.layout.item_form2_list_header);
      layoutIdsByTag.put("layout/item_form2_selector_component_0", R.layout.item_form2_selector_component);
      layoutIdsByTag.put("layout/item_form2_selector_component_bottom_sheet_0", R.layout.item_form2_selector_component_bottom_sheet);
      layoutIdsByTag.put("layout/item_form2_selector_component_bottom_sheet_section_header_0", R.layout.item_form2_selector_component_bottom_sheet_section_header);
      layoutIdsByTag.put("layout/item_form2_selector_component_placeholder_0", R.layout.item_form2_selector_component_placeholder);
      layoutIdsByTag.put("layout/item_form2_selector_component_selected_0", R.layout.item_form2_selector_component_selected);
      layoutIdsByTag.put("layout/item_form2_shop_selector_component_bottom_sheet_empty_0", R.layout.item_form2_shop_selector_component_bottom_sheet_empty);
      layoutIdsByTag.put("layout/item_form2_text_component_0", R.layout.item_form2_text_component);
      layoutIdsByTag.put("layout/lottie_switch_view_0", R.layout.lottie_switch_view);
      layoutIdsByTag.put("layout/navigation_bar_0", R.layout.navigation_bar);
      layoutIdsByTag.put("layout/pager_ec_connect_image_0", R.layout.pager_ec_connect_image);
      layoutIdsByTag.put("layout/pager_photo_0", R.layout.pager_photo);
      layoutIdsByTag.put("layout/textview_multi_marquee_0", R.layout.textview_multi_marquee);
      layoutIdsByTag.put("layout/toolbar_photo_frame_0", R.layout.toolbar_photo_frame);
      // The last of the 124 entries, matching the count in layoutIds. Adding a layout means adding
      // one entry here, one put in layoutIds, one constant and one case.
      layoutIdsByTag.put("layout/toolbar_product_detail_0", R.layout.toolbar_product_detail);
    }
  }
}
