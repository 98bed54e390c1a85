/*
 * Links this module's layout resources to their ViewDataBinding implementation classes so the data
 * binding library can bind an inflated view. getDataBinder first turns a layout resource id into a
 * small local number from 1 to 47 through INTERNAL_LAYOUT_ID_LOOKUP and switches on that number.
 * It then checks the root view's tag against the exact "layout/<name>_0" string expected for that
 * layout before it builds the matching binding. getLayoutId goes the other way, from such a tag
 * string to the resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a
 * binding-variable id into its name through InnerBrLookup. collectDependencies returns the mappers
 * of other modules, and a null from either getDataBinder means this mapper has no binding for that
 * layout.
 */
package com.videogo.homepage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.databinding.HomePageActivityBindingImpl;
import com.videogo.homepage.databinding.HomePageActivitySearchResourceBindingImpl;
import com.videogo.homepage.databinding.HomePageAdapterAiGatherListItemBindingImpl;
import com.videogo.homepage.databinding.HomePageCameraCardCloudVideoLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageCameraCardFuncBindingImpl;
import com.videogo.homepage.databinding.HomePageCameraCardStatusLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageClickViewMoreItemBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListAdvertisementBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListCameraCardBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListCameraListHeaderBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListIntelligentSceneBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListLoadingLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListSmallCameraCardBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListSmartDeviceCardBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListSmartDeviceListHeaderBindingImpl;
import com.videogo.homepage.databinding.HomePageErrorLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageFragmentDeviceListBindingImpl;
import com.videogo.homepage.databinding.HomePageFragmentNvrDeviceListBindingImpl;
import com.videogo.homepage.databinding.HomePageFragmentPromptAreaBindingImpl;
import com.videogo.homepage.databinding.HomePageGroupInfoListAddItemBindingImpl;
import com.videogo.homepage.databinding.HomePageGroupInfoListCloseItemBindingImpl;
import com.videogo.homepage.databinding.HomePageGroupInfoListItemBindingImpl;
import com.videogo.homepage.databinding.HomePageItemLineBindingImpl;
import com.videogo.homepage.databinding.HomePageItemSearchResourceListBindingImpl;
import com.videogo.homepage.databinding.HomePageItemTextMoreBindingImpl;
import com.videogo.homepage.databinding.HomePageItemTextTitleBindingImpl;
import com.videogo.homepage.databinding.HomePageLayoutDeviceListEmptyBindingImpl;
import com.videogo.homepage.databinding.HomePageLayoutDeviceListErrorBindingImpl;
import com.videogo.homepage.databinding.HomePageLoadingLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageMarginVhBindingImpl;
import com.videogo.homepage.databinding.HomePageNvrDeviceListSamllBottomCardBindingImpl;
import com.videogo.homepage.databinding.HomePageSearchDeviceLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageSearchGroupLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageSmallCameraCardStatusLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageTabActivitySearchContentBindingImpl;
import com.videogo.homepage.databinding.HomePageVideoCloudStatusLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageViewWatchOverServiceInfoBindingImpl;
import com.videogo.homepage.databinding.LayoutHomePageCloudVideoErrorBindingImpl;
import com.videogo.homepage.databinding.LayoutHomePageHeadSearchBindingImpl;
import com.videogo.homepage.databinding.LayoutHomePageHeadSearchHistoryBindingImpl;
import com.videogo.homepage.databinding.LayoutHomePageHeadSearchMoreBindingImpl;
import com.videogo.homepage.databinding.LayoutHomePageTabSearchBindingImpl;
import com.videogo.homepage.databinding.ModuleHomePageActivityAiresourceGatherBindingImpl;
import com.videogo.homepage.databinding.ModuleHomePageActivityBindingImpl;
import com.videogo.homepage.databinding.ModuleHomePageActivityGroupListInfoBindingImpl;
import com.videogo.homepage.databinding.ModuleHomePageActivityNvrResourceGatherBindingImpl;
import com.videogo.homepage.databinding.SecondFloorPullToRefreshHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout served here appears in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a getDataBinder case with its tag literal, and an
 * InnerLayoutIdLookup entry keyed by the same tag. Adding or renaming a layout means changing all
 * four. If the lookup entry or the case is missing, getDataBinder returns null for that layout. If
 * the tag literal does not match the view's tag, getDataBinder throws IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 47 with no gaps or repeats, and they are used only as
   * switch labels and lookup values. Zero is left unused because SparseIntArray.get returns 0 for
   * a missing key, and getDataBinder treats any value that is not positive as an unknown layout.
   */
  private static final int LAYOUT_HOMEPAGEACTIVITY = 1;

  private static final int LAYOUT_HOMEPAGEACTIVITYSEARCHRESOURCE = 2;

  private static final int LAYOUT_HOMEPAGEADAPTERAIGATHERLISTITEM = 3;

  private static final int LAYOUT_HOMEPAGECAMERACARDCLOUDVIDEOLAYOUT = 4;

  private static final int LAYOUT_HOMEPAGECAMERACARDFUNC = 5;

  private static final int LAYOUT_HOMEPAGECAMERACARDSTATUSLAYOUT = 6;

  private static final int LAYOUT_HOMEPAGECLICKVIEWMOREITEM = 7;

  private static final int LAYOUT_HOMEPAGEDEVICELISTADVERTISEMENT = 8;

  private static final int LAYOUT_HOMEPAGEDEVICELISTCAMERACARD = 9;

  private static final int LAYOUT_HOMEPAGEDEVICELISTCAMERALISTHEADER = 10;

  private static final int LAYOUT_HOMEPAGEDEVICELISTINTELLIGENTSCENE = 11;

  private static final int LAYOUT_HOMEPAGEDEVICELISTLOADINGLAYOUT = 12;

  private static final int LAYOUT_HOMEPAGEDEVICELISTSMALLCAMERACARD = 13;

  private static final int LAYOUT_HOMEPAGEDEVICELISTSMARTDEVICECARD = 14;

  private static final int LAYOUT_HOMEPAGEDEVICELISTSMARTDEVICELISTHEADER = 15;

  /**
   * Value 16. The constants follow the alphabetical order of the layout names, so each number only
   * has to be distinct and positive; it carries no other meaning.
   */
  private static final int LAYOUT_HOMEPAGEERRORLAYOUT = 16;

  private static final int LAYOUT_HOMEPAGEFRAGMENTDEVICELIST = 17;

  private static final int LAYOUT_HOMEPAGEFRAGMENTNVRDEVICELIST = 18;

  private static final int LAYOUT_HOMEPAGEFRAGMENTPROMPTAREA = 19;

  private static final int LAYOUT_HOMEPAGEGROUPINFOLISTADDITEM = 20;

  private static final int LAYOUT_HOMEPAGEGROUPINFOLISTCLOSEITEM = 21;

  private static final int LAYOUT_HOMEPAGEGROUPINFOLISTITEM = 22;

  private static final int LAYOUT_HOMEPAGEITEMLINE = 23;

  private static final int LAYOUT_HOMEPAGEITEMSEARCHRESOURCELIST = 24;

  private static final int LAYOUT_HOMEPAGEITEMTEXTMORE = 25;

  private static final int LAYOUT_HOMEPAGEITEMTEXTTITLE = 26;

  private static final int LAYOUT_HOMEPAGELAYOUTDEVICELISTEMPTY = 27;

  private static final int LAYOUT_HOMEPAGELAYOUTDEVICELISTERROR = 28;

  private static final int LAYOUT_HOMEPAGELOADINGLAYOUT = 29;

  private static final int LAYOUT_HOMEPAGEMARGINVH = 30;

  /**
   * Mirrors the resource name home_page_nvr_device_list_samll_bottom_card letter for letter, as do
   * its binding class, tag literal and lookup key.
   */
  private static final int LAYOUT_HOMEPAGENVRDEVICELISTSAMLLBOTTOMCARD = 31;

  private static final int LAYOUT_HOMEPAGESEARCHDEVICELAYOUT = 32;

  private static final int LAYOUT_HOMEPAGESEARCHGROUPLAYOUT = 33;

  private static final int LAYOUT_HOMEPAGESMALLCAMERACARDSTATUSLAYOUT = 34;

  private static final int LAYOUT_HOMEPAGETABACTIVITYSEARCHCONTENT = 35;

  private static final int LAYOUT_HOMEPAGEVIDEOCLOUDSTATUSLAYOUT = 36;

  private static final int LAYOUT_HOMEPAGEVIEWWATCHOVERSERVICEINFO = 37;

  private static final int LAYOUT_LAYOUTHOMEPAGECLOUDVIDEOERROR = 38;

  private static final int LAYOUT_LAYOUTHOMEPAGEHEADSEARCH = 39;

  private static final int LAYOUT_LAYOUTHOMEPAGEHEADSEARCHHISTORY = 40;

  private static final int LAYOUT_LAYOUTHOMEPAGEHEADSEARCHMORE = 41;

  private static final int LAYOUT_LAYOUTHOMEPAGETABSEARCH = 42;

  /**
   * Numbers 43 to 46 cover the four module_ layouts. Like the others, they are used only in the
   * switch and in the lookup puts.
   */
  private static final int LAYOUT_MODULEHOMEPAGEACTIVITY = 43;

  private static final int LAYOUT_MODULEHOMEPAGEACTIVITYAIRESOURCEGATHER = 44;

  private static final int LAYOUT_MODULEHOMEPAGEACTIVITYGROUPLISTINFO = 45;

  private static final int LAYOUT_MODULEHOMEPAGEACTIVITYNVRRESOURCEGATHER = 46;

  /**
   * The largest local number, 47, equals the layout count and the initial capacity given to both
   * layout tables. A new layout would take 48.
   */
  private static final int LAYOUT_SECONDFLOORPULLTOREFRESHHEADER = 47;

  /**
   * Translates an R.layout resource id, which is a large and non-contiguous int, into the local
   * number 1..47. SparseIntArray.get yields 0 for a missing key without boxing, and that 0 is
   * exactly the "not found" signal getDataBinder checks. The only writes shown are in the static
   * block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs one layout resource id with its constant. Resource ids of distinct R.layout
    // fields differ, so the 47 keys never overwrite one another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_activity, LAYOUT_HOMEPAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_activity_search_resource, LAYOUT_HOMEPAGEACTIVITYSEARCHRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_adapter_ai_gather_list_item, LAYOUT_HOMEPAGEADAPTERAIGATHERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_camera_card_cloud_video_layout, LAYOUT_HOMEPAGECAMERACARDCLOUDVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_camera_card_func, LAYOUT_HOMEPAGECAMERACARDFUNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_camera_card_status_layout, LAYOUT_HOMEPAGECAMERACARDSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_click_view_more_item, LAYOUT_HOMEPAGECLICKVIEWMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_advertisement, LAYOUT_HOMEPAGEDEVICELISTADVERTISEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_camera_card, LAYOUT_HOMEPAGEDEVICELISTCAMERACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_camera_list_header, LAYOUT_HOMEPAGEDEVICELISTCAMERALISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_intelligent_scene, LAYOUT_HOMEPAGEDEVICELISTINTELLIGENTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_loading_layout, LAYOUT_HOMEPAGEDEVICELISTLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_small_camera_card, LAYOUT_HOMEPAGEDEVICELISTSMALLCAMERACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_smart_device_card, LAYOUT_HOMEPAGEDEVICELISTSMARTDEVICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_smart_device_list_header, LAYOUT_HOMEPAGEDEVICELISTSMARTDEVICELISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_error_layout, LAYOUT_HOMEPAGEERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_fragment_device_list, LAYOUT_HOMEPAGEFRAGMENTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_fragment_nvr_device_list, LAYOUT_HOMEPAGEFRAGMENTNVRDEVICELIST);
    // Entries follow the same alphabetical order as the constants, so each put is easy to check
    // against its LAYOUT_ value. SparseIntArray keeps its keys sorted internally, so the order of
    // the puts does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_fragment_prompt_area, LAYOUT_HOMEPAGEFRAGMENTPROMPTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_group_info_list_add_item, LAYOUT_HOMEPAGEGROUPINFOLISTADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_group_info_list_close_item, LAYOUT_HOMEPAGEGROUPINFOLISTCLOSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_group_info_list_item, LAYOUT_HOMEPAGEGROUPINFOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_item_line, LAYOUT_HOMEPAGEITEMLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_item_search_resource_list, LAYOUT_HOMEPAGEITEMSEARCHRESOURCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_item_text_more, LAYOUT_HOMEPAGEITEMTEXTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_item_text_title, LAYOUT_HOMEPAGEITEMTEXTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_layout_device_list_empty, LAYOUT_HOMEPAGELAYOUTDEVICELISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_layout_device_list_error, LAYOUT_HOMEPAGELAYOUTDEVICELISTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_loading_layout, LAYOUT_HOMEPAGELOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_margin_vh, LAYOUT_HOMEPAGEMARGINVH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_nvr_device_list_samll_bottom_card, LAYOUT_HOMEPAGENVRDEVICELISTSAMLLBOTTOMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_search_device_layout, LAYOUT_HOMEPAGESEARCHDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_search_group_layout, LAYOUT_HOMEPAGESEARCHGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_small_camera_card_status_layout, LAYOUT_HOMEPAGESMALLCAMERACARDSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_tab_activity_search_content, LAYOUT_HOMEPAGETABACTIVITYSEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_video_cloud_status_layout, LAYOUT_HOMEPAGEVIDEOCLOUDSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_view_watch_over_service_info, LAYOUT_HOMEPAGEVIEWWATCHOVERSERVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_page_cloud_video_error, LAYOUT_LAYOUTHOMEPAGECLOUDVIDEOERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_page_head_search, LAYOUT_LAYOUTHOMEPAGEHEADSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_page_head_search_history, LAYOUT_LAYOUTHOMEPAGEHEADSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_page_head_search_more, LAYOUT_LAYOUTHOMEPAGEHEADSEARCHMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_page_tab_search, LAYOUT_LAYOUTHOMEPAGETABSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_home_page_activity, LAYOUT_MODULEHOMEPAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_home_page_activity_airesource_gather, LAYOUT_MODULEHOMEPAGEACTIVITYAIRESOURCEGATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_home_page_activity_group_list_info, LAYOUT_MODULEHOMEPAGEACTIVITYGROUPLISTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_home_page_activity_nvr_resource_gather, LAYOUT_MODULEHOMEPAGEACTIVITYNVRRESOURCEGATHER);
    // Last of the 47 entries. After this line the table holds one key per layout and is only read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.second_floor_pull_to_refresh_header, LAYOUT_SECONDFLOORPULLTOREFRESHHEADER);
  }

  /**
   * Returns the mappers of modules this one depends on, so the data binding library can also
   * resolve layouts and variable ids defined there. A new list and new mapper instances are built
   * on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 24 equals the number of add calls below, so the list never has to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    // The androidx base-adapters mapper comes first. Each class named here must be on the
    // classpath, or loading it fails when this method runs.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oblatix.library.view.DataBinderMapperImpl());
    result.add(new com.oblatix.xrouter.DataBinderMapperImpl());
    result.add(new com.evvazo.multiitem.DataBinderMapperImpl());
    result.add(new com.sothree.slidinguppanel.library.DataBinderMapperImpl());
    result.add(new com.video.ysmp.homepageminiprogram.DataBinderMapperImpl());
    result.add(new com.videogo.ad.DataBinderMapperImpl());
    result.add(new com.videogo.adsdk.DataBinderMapperImpl());
    result.add(new com.videogo.baidumap.DataBinderMapperImpl());
    result.add(new com.videogo.cloud.data.DataBinderMapperImpl());
    result.add(new com.videogo.common.DataBinderMapperImpl());
    result.add(new com.videogo.common.util.DataBinderMapperImpl());
    result.add(new com.videogo.commonmsg.DataBinderMapperImpl());
    result.add(new com.videogo.device.DataBinderMapperImpl());
    result.add(new com.videogo.message.DataBinderMapperImpl());
    result.add(new com.videogo.open.DataBinderMapperImpl());
    result.add(new com.videogo.player.DataBinderMapperImpl());
    result.add(new com.videogo.playerdata.DataBinderMapperImpl());
    result.add(new com.videogo.reactnative.DataBinderMapperImpl());
    result.add(new com.videogo.sharesdk.DataBinderMapperImpl());
    result.add(new com.videogo.smart.DataBinderMapperImpl());
    result.add(new com.videogo.userdata.DataBinderMapperImpl());
    result.add(new com.videogo.valueadd.DataBinderMapperImpl());
    // Last of the 24 dependencies. If a dependency is added, raise the capacity above as well to
    // keep it exact.
    result.add(new com.videogo.ysmp.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. For a layout not in this module it returns null
   * without touching the view; for a known layout the view must carry a non-null tag equal to the
   * expected string. Example: home_page_item_line maps to 23, case LAYOUT_HOMEPAGEITEMLINE
   * matches, and a view tagged "layout/home_page_item_line_0" gets a new
   * HomePageItemLineBindingImpl. The same view tagged "layout/home_page_item_line_1" throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layoutId that is not in the table, such as a layout from a dependency module, get
    // returns 0 instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive value means the layout is one of this module's 47. Zero sends control straight to
    // the null return at the end and skips the tag read.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be this module's, so untagged views of
      // other layouts still reach the null return instead of failing.
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be matched to a binding, so the method throws
      // here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares by calling equals on the string literal. The comparison never throws on
      // the tag, and it rejects tags that are not Strings: an Integer tag, for example, compares
      // false and the case throws.
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEPAGEACTIVITY: {
          // The expected tag is the layout name with "layout/" in front and "_0" after it. Case
          // matters and nothing is trimmed, so "Layout/home_page_activity_0" would throw.
          if ("layout/home_page_activity_0".equals(tag)) {
            return new HomePageActivityBindingImpl(bindingComponent, view);
          }
          // The message concatenates the received tag through its toString, so a mismatch shows
          // the tag that was actually found.
          throw new IllegalArgumentException("The tag for home_page_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEACTIVITYSEARCHRESOURCE: {
          if ("layout/home_page_activity_search_resource_0".equals(tag)) {
            return new HomePageActivitySearchResourceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_activity_search_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEADAPTERAIGATHERLISTITEM: {
          if ("layout/home_page_adapter_ai_gather_list_item_0".equals(tag)) {
            return new HomePageAdapterAiGatherListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_adapter_ai_gather_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGECAMERACARDCLOUDVIDEOLAYOUT: {
          if ("layout/home_page_camera_card_cloud_video_layout_0".equals(tag)) {
            return new HomePageCameraCardCloudVideoLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_camera_card_cloud_video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGECAMERACARDFUNC: {
          if ("layout/home_page_camera_card_func_0".equals(tag)) {
            return new HomePageCameraCardFuncBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_camera_card_func is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGECAMERACARDSTATUSLAYOUT: {
          if ("layout/home_page_camera_card_status_layout_0".equals(tag)) {
            return new HomePageCameraCardStatusLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_camera_card_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGECLICKVIEWMOREITEM: {
          if ("layout/home_page_click_view_more_item_0".equals(tag)) {
            return new HomePageClickViewMoreItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_click_view_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTADVERTISEMENT: {
          if ("layout/home_page_device_list_advertisement_0".equals(tag)) {
            return new HomePageDeviceListAdvertisementBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_advertisement is invalid. Received: " + tag);
        }
        // Each case either returns or throws, so control never falls from one case into the next
        // even though the cases have no break statements.
        case  LAYOUT_HOMEPAGEDEVICELISTCAMERACARD: {
          if ("layout/home_page_device_list_camera_card_0".equals(tag)) {
            return new HomePageDeviceListCameraCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_camera_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTCAMERALISTHEADER: {
          if ("layout/home_page_device_list_camera_list_header_0".equals(tag)) {
            return new HomePageDeviceListCameraListHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_camera_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTINTELLIGENTSCENE: {
          if ("layout/home_page_device_list_intelligent_scene_0".equals(tag)) {
            return new HomePageDeviceListIntelligentSceneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_intelligent_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTLOADINGLAYOUT: {
          if ("layout/home_page_device_list_loading_layout_0".equals(tag)) {
            return new HomePageDeviceListLoadingLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTSMALLCAMERACARD: {
          if ("layout/home_page_device_list_small_camera_card_0".equals(tag)) {
            return new HomePageDeviceListSmallCameraCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_small_camera_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTSMARTDEVICECARD: {
          if ("layout/home_page_device_list_smart_device_card_0".equals(tag)) {
            return new HomePageDeviceListSmartDeviceCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_smart_device_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTSMARTDEVICELISTHEADER: {
          if ("layout/home_page_device_list_smart_device_list_header_0".equals(tag)) {
            return new HomePageDeviceListSmartDeviceListHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_smart_device_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEERRORLAYOUT: {
          if ("layout/home_page_error_layout_0".equals(tag)) {
            return new HomePageErrorLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_error_layout is invalid. Received: " + tag);
        }
        // bindingComponent goes to the binding constructor unchanged; this mapper neither checks
        // it nor keeps it.
        case  LAYOUT_HOMEPAGEFRAGMENTDEVICELIST: {
          if ("layout/home_page_fragment_device_list_0".equals(tag)) {
            return new HomePageFragmentDeviceListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_fragment_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEFRAGMENTNVRDEVICELIST: {
          if ("layout/home_page_fragment_nvr_device_list_0".equals(tag)) {
            return new HomePageFragmentNvrDeviceListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_fragment_nvr_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEFRAGMENTPROMPTAREA: {
          if ("layout/home_page_fragment_prompt_area_0".equals(tag)) {
            return new HomePageFragmentPromptAreaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_fragment_prompt_area is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEGROUPINFOLISTADDITEM: {
          if ("layout/home_page_group_info_list_add_item_0".equals(tag)) {
            return new HomePageGroupInfoListAddItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_group_info_list_add_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEGROUPINFOLISTCLOSEITEM: {
          if ("layout/home_page_group_info_list_close_item_0".equals(tag)) {
            return new HomePageGroupInfoListCloseItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_group_info_list_close_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEGROUPINFOLISTITEM: {
          if ("layout/home_page_group_info_list_item_0".equals(tag)) {
            return new HomePageGroupInfoListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_group_info_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEITEMLINE: {
          if ("layout/home_page_item_line_0".equals(tag)) {
            return new HomePageItemLineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_item_line is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEITEMSEARCHRESOURCELIST: {
          if ("layout/home_page_item_search_resource_list_0".equals(tag)) {
            return new HomePageItemSearchResourceListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_item_search_resource_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEITEMTEXTMORE: {
          if ("layout/home_page_item_text_more_0".equals(tag)) {
            return new HomePageItemTextMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_item_text_more is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEITEMTEXTTITLE: {
          if ("layout/home_page_item_text_title_0".equals(tag)) {
            return new HomePageItemTextTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_item_text_title is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGELAYOUTDEVICELISTEMPTY: {
          if ("layout/home_page_layout_device_list_empty_0".equals(tag)) {
            return new HomePageLayoutDeviceListEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_layout_device_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGELAYOUTDEVICELISTERROR: {
          if ("layout/home_page_layout_device_list_error_0".equals(tag)) {
            return new HomePageLayoutDeviceListErrorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_layout_device_list_error is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGELOADINGLAYOUT: {
          if ("layout/home_page_loading_layout_0".equals(tag)) {
            return new HomePageLoadingLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEMARGINVH: {
          if ("layout/home_page_margin_vh_0".equals(tag)) {
            return new HomePageMarginVhBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_margin_vh is invalid. Received: " + tag);
        }
        // The tag literal spells the name exactly as the layout resource does. If the resource is
        // renamed, change this literal and the InnerLayoutIdLookup key too, or this case throws.
        case  LAYOUT_HOMEPAGENVRDEVICELISTSAMLLBOTTOMCARD: {
          if ("layout/home_page_nvr_device_list_samll_bottom_card_0".equals(tag)) {
            return new HomePageNvrDeviceListSamllBottomCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_nvr_device_list_samll_bottom_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGESEARCHDEVICELAYOUT: {
          if ("layout/home_page_search_device_layout_0".equals(tag)) {
            return new HomePageSearchDeviceLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_search_device_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGESEARCHGROUPLAYOUT: {
          if ("layout/home_page_search_group_layout_0".equals(tag)) {
            return new HomePageSearchGroupLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_search_group_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGESMALLCAMERACARDSTATUSLAYOUT: {
          if ("layout/home_page_small_camera_card_status_layout_0".equals(tag)) {
            return new HomePageSmallCameraCardStatusLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_small_camera_card_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGETABACTIVITYSEARCHCONTENT: {
          if ("layout/home_page_tab_activity_search_content_0".equals(tag)) {
            return new HomePageTabActivitySearchContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_tab_activity_search_content is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEVIDEOCLOUDSTATUSLAYOUT: {
          if ("layout/home_page_video_cloud_status_layout_0".equals(tag)) {
            return new HomePageVideoCloudStatusLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_video_cloud_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEVIEWWATCHOVERSERVICEINFO: {
          if ("layout/home_page_view_watch_over_service_info_0".equals(tag)) {
            return new HomePageViewWatchOverServiceInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page_view_watch_over_service_info is invalid. Received: " + tag);
        }
        // Layouts whose names start with layout_ follow the same rule: "layout/" goes in front of
        // the full name, giving "layout/layout_home_page_cloud_video_error_0".
        case  LAYOUT_LAYOUTHOMEPAGECLOUDVIDEOERROR: {
          if ("layout/layout_home_page_cloud_video_error_0".equals(tag)) {
            return new LayoutHomePageCloudVideoErrorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_page_cloud_video_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEPAGEHEADSEARCH: {
          if ("layout/layout_home_page_head_search_0".equals(tag)) {
            return new LayoutHomePageHeadSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_page_head_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEPAGEHEADSEARCHHISTORY: {
          if ("layout/layout_home_page_head_search_history_0".equals(tag)) {
            return new LayoutHomePageHeadSearchHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_page_head_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEPAGEHEADSEARCHMORE: {
          if ("layout/layout_home_page_head_search_more_0".equals(tag)) {
            return new LayoutHomePageHeadSearchMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_page_head_search_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEPAGETABSEARCH: {
          if ("layout/layout_home_page_tab_search_0".equals(tag)) {
            return new LayoutHomePageTabSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_page_tab_search is invalid. Received: " + tag);
        }
        // module_home_page_activity and home_page_activity are separate layouts with separate
        // local numbers (43 and 1) and separate binding classes. Their tags differ only in the
        // name part.
        case  LAYOUT_MODULEHOMEPAGEACTIVITY: {
          if ("layout/module_home_page_activity_0".equals(tag)) {
            return new ModuleHomePageActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for module_home_page_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEHOMEPAGEACTIVITYAIRESOURCEGATHER: {
          if ("layout/module_home_page_activity_airesource_gather_0".equals(tag)) {
            return new ModuleHomePageActivityAiresourceGatherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for module_home_page_activity_airesource_gather is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEHOMEPAGEACTIVITYGROUPLISTINFO: {
          if ("layout/module_home_page_activity_group_list_info_0".equals(tag)) {
            return new ModuleHomePageActivityGroupListInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for module_home_page_activity_group_list_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEHOMEPAGEACTIVITYNVRRESOURCEGATHER: {
          if ("layout/module_home_page_activity_nvr_resource_gather_0".equals(tag)) {
            return new ModuleHomePageActivityNvrResourceGatherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for module_home_page_activity_nvr_resource_gather is invalid. Received: " + tag);
        }
        // Last case. A local number that matches none of the 47 labels, which the table as filled
        // above never yields, would leave the switch and reach the null return.
        case  LAYOUT_SECONDFLOORPULLTOREFRESHHEADER: {
          if ("layout/second_floor_pull_to_refresh_header_0".equals(tag)) {
            return new SecondFloorPullToRefreshHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for second_floor_pull_to_refresh_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts outside INTERNAL_LAYOUT_ID_LOOKUP, or for a local number with no case.
    // Null tells the caller that this mapper has no binding for layoutId.
    return null;
  }

  /**
   * Variant for a layout whose root is an array of views. It returns null for a null or empty
   * array and for an unknown layout. For a known layout it requires views[0] to carry a tag and
   * throws if it does not. It then still returns null, because none of the 47 layouts is handled
   * through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first so that views[0] below cannot fail on a null array or an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 for any layout outside this module's 47.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that does not throw ends here, so its result is always
    // null.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to the layout resource id, through InnerLayoutIdLookup.
   * Example: "layout/home_page_margin_vh_0" yields R.layout.home_page_margin_vh, while
   * "layout/home_page_margin_vh_1" or any other unknown string yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers test for 0 in both cases.
    if (tag == null) {
      return 0;
    }
    // The match is exact and case-sensitive; the tag is not normalized in any way.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Returning the null Integer directly would throw NullPointerException on unboxing to int, so
    // the ternary substitutes 0 for a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding-variable id in InnerBrLookup: 2 gives "item" and 111 gives "name".
   * SparseArray.get returns null for an id that was never put, such as a negative one.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No default is substituted, so a caller that gets null back must handle it itself.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds binding-variable names keyed by integer id, 0 through 150 with no gaps, for
   * convertBrIdToString. Its static block runs the first time this nested class is used, not when
   * DataBinderMapperImpl itself loads, and the table is only read after that.
   */
  public static class InnerBrLookup {
    /**
     * The capacity only sizes the SparseArray at the start; put still accepts more keys and grows
     * the array as needed.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(152);

    static {
      // Id 0 is "_all", the id the data binding library reserves for every property of an
      // observable at once. The other ids each name a single variable or bindable property.
      sKeys.put(0, "_all");
      sKeys.put(1, "fragmet");
      sKeys.put(2, "item");
      sKeys.put(3, "switchTint");
      sKeys.put(4, "statusInfo");
      sKeys.put(5, "isShowList");
      sKeys.put(6, "isShowDeviceEmpty");
      sKeys.put(7, "textMore");
      sKeys.put(8, "isCurrentGroup");
      sKeys.put(9, "deviceListCameraCardVMList");
      sKeys.put(10, "warningVisibility");
      sKeys.put(11, "watchOverServiceStatusIcn");
      sKeys.put(12, "nvrCamNum");
      sKeys.put(13, "isShowHistory");
      sKeys.put(14, "isShowGroupEmpty");
      sKeys.put(15, "videoCloudStatusDesc");
      sKeys.put(16, "cardConfigDataReady");
      sKeys.put(17, "nvrResourceCount");
      sKeys.put(18, "nvrResourceInfo");
      sKeys.put(19, "height");
      sKeys.put(20, "isShowEmpty");
      sKeys.put(21, "cameraStatus");
      sKeys.put(22, "friendInviteDesc");
      sKeys.put(23, "nvrResourceGatherVM");
      sKeys.put(24, "inputGroupContent");
      sKeys.put(25, "smartDevice");
      sKeys.put(26, "showFriendInvite");
      // Names appear in the order their ids were assigned, not alphabetically. get does a binary
      // search on the sorted keys, so the order of the puts has no effect on lookups.
      sKeys.put(27, "showAd");
      sKeys.put(28, "loading");
      sKeys.put(29, "aiGatherInfo");
      sKeys.put(30, "videoCloudStatus");
      sKeys.put(31, "watchOverServiceWm");
      sKeys.put(32, "groupName");
      sKeys.put(33, "cameraPictureAbnormalInfo");
      sKeys.put(34, "nvrGatherInfo");
      sKeys.put(35, "cameraCloudStatus");
      sKeys.put(36, "searchGroupVm");
      sKeys.put(37, "showMiddle");
      sKeys.put(38, "cloudVideoInfo");
      sKeys.put(39, "actionStateDrag");
      sKeys.put(40, "cardStatusColor");
      sKeys.put(41, "status");
      sKeys.put(42, "singleFunc");
      sKeys.put(43, "showNetError");
      sKeys.put(44, "showDeviceUseInfo");
      sKeys.put(45, "showLoading");
      sKeys.put(46, "showIconBg");
      sKeys.put(47, "isShowCloseBtn");
      sKeys.put(48, "searchResourceType");
      sKeys.put(49, "isShowError");
      sKeys.put(50, "groupInfo");
      sKeys.put(51, "clickViewMoreVm");
      sKeys.put(52, "camera");
      sKeys.put(53, "cameraNumDesc");
      sKeys.put(54, "cameraVMNum");
      sKeys.put(55, "showMsgFollow");
      sKeys.put(56, "isShowMoreOperationRed");
      sKeys.put(57, "cameraWatchOverServiceInfo");
      sKeys.put(58, "fisheyeMode");
      sKeys.put(59, "watchOverServiceStatusDesc");
      sKeys.put(60, "smartDeviceName");
      sKeys.put(61, "aiResourceInfoList");
      sKeys.put(62, "searchResourceItem");
      sKeys.put(63, "showLeft");
      sKeys.put(64, "cameraCardVm");
      sKeys.put(65, "isNvrCover");
      sKeys.put(66, "firstFunc");
      sKeys.put(67, "isShowAdd");
      sKeys.put(68, "subName");
      sKeys.put(69, "bgViewVisibility");
      sKeys.put(70, "width");
      sKeys.put(71, "netErrorDesc");
      sKeys.put(72, "isShowPackUpFunc");
      sKeys.put(73, "isOffline");
      sKeys.put(74, "isLongClickAble");
      sKeys.put(75, "showSingleFunc");
      sKeys.put(76, "isShowDelete");
      // Each key from 0 to 150 is put exactly once. Putting an existing key again would replace
      // its name rather than add a second entry.
      sKeys.put(77, "contentList");
      sKeys.put(78, "isShared");
      sKeys.put(79, "cameraInfo");
      sKeys.put(80, "isShowDeviceList");
      sKeys.put(81, "aiResourceInfo");
      sKeys.put(82, "watchOverServiceStatusADDesc");
      sKeys.put(83, "groupListInfo");
      sKeys.put(84, "groupId");
      sKeys.put(85, "clickPresenter");
      sKeys.put(86, "deviceName");
      sKeys.put(87, "intelligentScene");
      sKeys.put(88, "groupInfoListCloseItem");
      sKeys.put(89, "inputDeviceContent");
      sKeys.put(90, "picUrl");
      sKeys.put(91, "offlineDesc");
      sKeys.put(92, "homepageVm");
      sKeys.put(93, "groupInfoListAddItem");
      sKeys.put(94, "cardNameColor");
      sKeys.put(95, "miniprogram");
      sKeys.put(96, "searchContent");
      sKeys.put(97, "searchResourceVm");
      sKeys.put(98, "isShowRefreshCover");
      sKeys.put(99, "offlineMode");
      sKeys.put(100, "searchResourcePresenter");
      sKeys.put(101, "textTitle");
      sKeys.put(102, "presenter");
      sKeys.put(103, "isShowGroupList");
      sKeys.put(104, "msgUnread");
      sKeys.put(105, "listHorizontalMargin");
      sKeys.put(106, "deviceInfo");
      sKeys.put(107, "searchDeviceList");
      sKeys.put(108, "cameraListHeader");
      sKeys.put(109, "cameraCoverShareName");
      sKeys.put(110, "actionBtnIconLink");
      sKeys.put(111, "name");
      sKeys.put(112, "groupIcn");
      sKeys.put(113, "cameraNum");
      sKeys.put(114, "isShowCameraCardCloudVideo");
      sKeys.put(115, "cameraCardCloudVideoInfo");
      sKeys.put(116, "aiResourceGatherVM");
      sKeys.put(117, "color");
      sKeys.put(118, "deviceUseInfoUrl");
      sKeys.put(119, "show");
      sKeys.put(120, "aiResourceCount");
      sKeys.put(121, "title");
      sKeys.put(122, "homePageHeaderVm");
      sKeys.put(123, "deviceIconLink");
      sKeys.put(124, "showRight");
      sKeys.put(125, "inputContent");
      sKeys.put(126, "searchDeviceVm");
      sKeys.put(127, "reloadWeather");
      sKeys.put(128, "nvrResourceInfoList");
      sKeys.put(129, "progressBarIcn");
      sKeys.put(130, "expanded");
      sKeys.put(131, "isRefreshCoverComplete");
      sKeys.put(132, "searchGroupList");
      sKeys.put(133, "hasActionBtn");
      sKeys.put(134, "cameraCardVMS");
      sKeys.put(135, "isShowLoading");
      sKeys.put(136, "showNoDeviceAd");
      sKeys.put(137, "smallCamera");
      sKeys.put(138, "gatherName");
      sKeys.put(139, "cameraListSchema");
      sKeys.put(140, "lineVM");
      sKeys.put(141, "isShowEditText");
      sKeys.put(142, "isShow");
      sKeys.put(143, "smartDeviceListHeader");
      sKeys.put(144, "searchResourceList");
      sKeys.put(145, "showMoreFunc");
      sKeys.put(146, "func");
      sKeys.put(147, "deviceListSmallCameraCardVMList");
      sKeys.put(148, "funcs");
      sKeys.put(149, "isFirstGroup");
      // Highest id is 150, so convertBrIdToString returns null for 151 or any larger id.
      sKeys.put(150, "watchOverServiceStatusTimeDesc");
    }
  }

  /**
   * Maps each root tag string to its layout resource id for getLayoutId, using the same strings
   * that getDataBinder tests. Like InnerBrLookup, it is filled the first time the nested class is
   * used, so the first getLayoutId call pays for building all 47 entries.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With this capacity no resize happens: 47 rounds up to a 64-slot table whose threshold at the
     * default 0.75 load factor is 48 entries, just above the 47 puts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Each key must equal, character for character, the literal compared in the matching
      // getDataBinder case; otherwise getLayoutId and getDataBinder would disagree about the same
      // view.
      sKeys.put("layout/home_page_activity_0", com.videogo.homepage.R.layout.home_page_activity);
      sKeys.put("layout/home_page_activity_search_resource_0", com.videogo.homepage.R.layout.home_page_activity_search_resource);
      sKeys.put("layout/home_page_adapter_ai_gather_list_item_0", com.videogo.homepage.R.layout.home_page_adapter_ai_gather_list_item);
      sKeys.put("layout/home_page_camera_card_cloud_video_layout_0", com.videogo.homepage.R.layout.home_page_camera_card_cloud_video_layout);
      sKeys.put("layout/home_page_camera_card_func_0", com.videogo.homepage.R.layout.home_page_camera_card_func);
      sKeys.put("layout/home_page_camera_card_status_layout_0", com.videogo.homepage.R.layout.home_page_camera_card_status_layout);
      sKeys.put("layout/home_page_click_view_more_item_0", com.videogo.homepage.R.layout.home_page_click_view_more_item);
      sKeys.put("layout/home_page_device_list_advertisement_0", com.videogo.homepage.R.layout.home_page_device_list_advertisement);
      sKeys.put("layout/home_page_device_list_camera_card_0", com.videogo.homepage.R.layout.home_page_device_list_camera_card);
      sKeys.put("layout/home_page_device_list_camera_list_header_0", com.videogo.homepage.R.layout.home_page_device_list_camera_list_header);
      sKeys.put("layout/home_page_device_list_intelligent_scene_0", com.videogo.homepage.R.layout.home_page_device_list_intelligent_scene);
      sKeys.put("layout/home_page_device_list_loading_layout_0", com.videogo.homepage.R.layout.home_page_device_list_loading_layout);
      sKeys.put("layout/home_page_device_list_small_camera_card_0", com.videogo.homepage.R.layout.home_page_device_list_small_camera_card);
      sKeys.put("layout/home_page_device_list_smart_device_card_0", com.videogo.homepage.R.layout.home_page_device_list_smart_device_card);
      sKeys.put("layout/home_page_device_list_smart_device_list_header_0", com.videogo.homepage.R.layout.home_page_device_list_smart_device_list_header);
      sKeys.put("layout/home_page_error_layout_0", com.videogo.homepage.R.layout.home_page_error_layout);
      sKeys.put("layout/home_page_fragment_device_list_0", com.videogo.homepage.R.layout.home_page_fragment_device_list);
      sKeys.put("layout/home_page_fragment_nvr_device_list_0", com.videogo.homepage.R.layout.home_page_fragment_nvr_device_list);
      sKeys.put("layout/home_page_fragment_prompt_area_0", com.videogo.homepage.R.layout.home_page_fragment_prompt_area);
      sKeys.put("layout/home_page_group_info_list_add_item_0", com.videogo.homepage.R.layout.home_page_group_info_list_add_item);
      sKeys.put("layout/home_page_group_info_list_close_item_0", com.videogo.homepage.R.layout.home_page_group_info_list_close_item);
      sKeys.put("layout/home_page_group_info_list_item_0", com.videogo.homepage.R.layout.home_page_group_info_list_item);
      sKeys.put("layout/home_page_item_line_0", com.videogo.homepage.R.layout.home_page_item_line);
      sKeys.put("layout/home_page_item_search_resource_list_0", com.videogo.homepage.R.layout.home_page_item_search_resource_list);
      sKeys.put("layout/home_page_item_text_more_0", com.videogo.homepage.R.layout.home_page_item_text_more);
      sKeys.put("layout/home_page_item_text_title_0", com.videogo.homepage.R.layout.home_page_item_text_title);
      sKeys.put("layout/home_page_layout_device_list_empty_0", com.videogo.homepage.R.layout.home_page_layout_device_list_empty);
      sKeys.put("layout/home_page_layout_device_list_error_0", com.videogo.homepage.R.layout.home_page_layout_device_list_error);
      sKeys.put("layout/home_page_loading_layout_0", com.videogo.homepage.R.layout.home_page_loading_layout);
      sKeys.put("layout/home_page_margin_vh_0", com.videogo.homepage.R.layout.home_page_margin_vh);
      sKeys.put("layout/home_page_nvr_device_list_samll_bottom_card_0", com.videogo.homepage.R.layout.home_page_nvr_device_list_samll_bottom_card);
      sKeys.put("layout/home_page_search_device_layout_0", com.videogo.homepage.R.layout.home_page_search_device_layout);
      sKeys.put("layout/home_page_search_group_layout_0", com.videogo.homepage.R.layout.home_page_search_group_layout);
      sKeys.put("layout/home_page_small_camera_card_status_layout_0", com.videogo.homepage.R.layout.home_page_small_camera_card_status_layout);
      sKeys.put("layout/home_page_tab_activity_search_content_0", com.videogo.homepage.R.layout.home_page_tab_activity_search_content);
      sKeys.put("layout/home_page_video_cloud_status_layout_0", com.videogo.homepage.R.layout.home_page_video_cloud_status_layout);
      sKeys.put("layout/home_page_view_watch_over_service_info_0", com.videogo.homepage.R.layout.home_page_view_watch_over_service_info);
      sKeys.put("layout/layout_home_page_cloud_video_error_0", com.videogo.homepage.R.layout.layout_home_page_cloud_video_error);
      sKeys.put("layout/layout_home_page_head_search_0", com.videogo.homepage.R.layout.layout_home_page_head_search);
      sKeys.put("layout/layout_home_page_head_search_history_0", com.videogo.homepage.R.layout.layout_home_page_head_search_history);
      sKeys.put("layout/layout_home_page_head_search_more_0", com.videogo.homepage.R.layout.layout_home_page_head_search_more);
      sKeys.put("layout/layout_home_page_tab_search_0", com.videogo.homepage.R.layout.layout_home_page_tab_search);
      sKeys.put("layout/module_home_page_activity_0", com.videogo.homepage.R.layout.module_home_page_activity);
      sKeys.put("layout/module_home_page_activity_airesource_gather_0", com.videogo.homepage.R.layout.module_home_page_activity_airesource_gather);
      sKeys.put("layout/module_home_page_activity_group_list_info_0", com.videogo.homepage.R.layout.module_home_page_activity_group_list_info);
      sKeys.put("layout/module_home_page_activity_nvr_resource_gather_0", com.videogo.homepage.R.layout.module_home_page_activity_nvr_resource_gather);
      // Last entry. The key count, 47, matches INTERNAL_LAYOUT_ID_LOOKUP, with one tag per layout.
      sKeys.put("layout/second_floor_pull_to_refresh_header_0", com.videogo.homepage.R.layout.second_floor_pull_to_refresh_header);
    }
  }
}
