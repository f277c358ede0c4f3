/*
 * Maps data-binding layout ids to ViewDataBinding objects built over views that are already
 * inflated. The static table layoutIds turns a layout resource id into a dense index from 1 to
 * 128. getDataBinder(View) splits that index into groups of 50: it passes 1 to 50 to bindLayout
 * and resolves 51 to 128 in two switches of its own, while getDataBinder(View[]) serves only
 * layouts whose bindings take an array of root views. Every branch first requires the root's tag
 * to equal one fixed "layout/<name>_0" string and throws IllegalArgumentException on any other
 * tag. Branches that assemble the binding here collect child views through i_2.N, construct it,
 * set its flag word to -1L, clear or reset tags, attach included bindings and end with L();
 * getLayoutId and collectDependencies let the framework resolve layout names and reach two further
 * mappers.
 */
package com.salesforce.easdk;

import app.tcrm.bindings.LayoutIdMap;

import app.ui.binding.SummaryItemBinding;
import app.ui.binding.ListContentBinding;
import app.ui.binding.FolderHeaderBinding;
import app.ui.binding.DetailGridBinding;
import app.ui.binding.DetailRowBinding;
import app.ui.binding.DateFilterBinding;
import app.ui.binding.BadgeItemBinding;
import app.ui.binding.TableBinding;
import app.ui.binding.TabbedSearchBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.SelectableItemBinding;
import app.ui.binding.RelativeLayoutTextBinding;
import app.ui.binding.TabViewPagerBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.ErrorCardListBinding;
import app.ui.binding.ToolbarContentBinding;
import app.ui.binding.TableViewBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.FrameImageBinding;
import app.ui.binding.IconTextBaseBinding;
import app.ui.binding.RangeSelectorBinding;
import app.ui.binding.IconRowBinding;
import app.ui.binding.RelativeIconRowBinding;
import app.ui.binding.CollectionItemBinding;
import app.ui.binding.FilterEditBinding;
import app.ui.binding.ReportFilterBinding;
import app.ui.binding.CardSummaryBinding;
import app.ui.binding.ImageTextBinding2;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.FilterPagerBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.TextImageBinding;
import app.ui.binding.LinearImageBinding;
import app.ui.binding.EditFilterBinding;
import app.ui.binding.SingleTextBinding;
import app.ui.binding.SingleIconBinding;
import app.ui.binding.ThreeTextBinding;
import app.ui.binding.EffectImageBinding;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.OaReportFilterBinding;
import app.ui.binding.TopTextBinding;
import app.ui.binding.EffectsBindingBase;
import app.ui.binding.ActionRowBinding;
import app.ui.binding.EffectsBinding;
import app.ui.binding.ReportContentBinding;
import app.ui.binding.ImageTextBinding3;
import app.ui.binding.TextOnlyBinding;
import app.ui.binding.TrayBindingBase;
import app.ui.binding.RecyclerBindingBase2;
import app.ui.binding.TrayBinding;
import app.ui.binding.ListBinding;
import app.ui.binding.CardBinding;
import app.ui.binding.RecyclerOnlyBinding;
import app.ui.binding.FlipperBindingBase2;
import app.ui.binding.MergedBinding;
import app.ui.binding.FlipperBinding;
import app.ui.binding.CompatBinding;
import app.ui.binding.TitleTextBinding;
import app.ui.binding.FolderItemBinding;
import app.ui.binding.WidgetDashboardBinding;
import app.ui.binding.AssetsHomeBindingImpl;
import app.ui.binding.LoadingListBindingImpl;
import app.ui.binding.CheckableCardBindingImpl;
import app.ui.binding.IconCaptionBinding;
import app.ui.binding.BadgeItemBindingImpl;
import app.ui.binding.RecyclerWidgetBindingImpl;
import app.ui.binding.PagerFabBindingImpl;
import app.ui.binding.ToolbarListBindingImpl;
import app.ui.binding.HomeBinding;
import app.ui.binding.CheckBoxRadioBinding;
import app.ui.binding.FreeformSliderBinding;
import app.ui.binding.MainScreenBinding;
import app.ui.binding.RecyclerItemBinding;
import app.ui.binding.RangeSelectorBinding2;
import app.ui.binding.HomeSectionBinding;
import app.ui.binding.RangeSelectorFormBinding;
import app.ui.binding.TableFrameBinding;
import app.ui.binding.IconTextBinding;
import app.ui.binding.ComposeItemBinding;
import app.ui.binding.TextRecyclerFormBinding;
import app.ui.binding.IconTextRowBinding;
import app.ui.binding.PerfDetailsBinding;
import app.ui.binding.ActionRowBinding2;
import app.ui.binding.LoadingBaseBinding;
import app.ui.binding.DashboardBinding;
import app.ui.binding.EmptyStateListBinding;
import app.ui.binding.PagerBaseBinding;
import app.ui.binding.CardListBinding2;
import app.ui.binding.WidgetRowBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.ItemBinding;
import app.ui.binding.GlobalFilterActionsBindingImpl;
import app.ui.binding.SingleTextBinding2;
import app.ui.binding.TabPagerBindingImpl;
import app.ui.binding.ListSelectorBindingImpl;
import app.ui.binding.RecyclerListBinding2;
import app.ui.binding.RefreshableEmptyListBindingImpl;
import app.ui.binding.SingleTextBindingImpl;
import app.ui.binding.RecyclerListBindingImpl;
import app.ui.binding.TextFieldsBindingImpl;
import app.ui.binding.PagerTabsBindingImpl;
import app.ui.binding.ButtonsPanelBindingImpl;
import app.ui.binding.FlipperContainerBinding;
import app.ui.binding.CheckBoxEditBindingImpl;
import app.ui.binding.FlipperContainerBindingImpl;
import app.ui.binding.TwoTextBindingImpl;
import app.ui.binding.ImageTextBindingImpl;
import app.ui.binding.RecyclerPanelBindingImpl;
import app.ui.binding.FlipperPanelBinding;
import app.ui.binding.VisualizationBindingImpl;
import app.ui.binding.SingleTextBinding3;
import app.ui.binding.TcrmFilterBinding;
import app.ui.binding.RecyclerFlipperBinding;
import app.ui.binding.RangeSliderFieldsBindingImpl;
import app.ui.binding.ScrollableChipsBindingImpl;
import app.ui.binding.RefreshableListBindingImpl;
import app.ui.binding.SliderFieldBindingImpl;
import app.ui.binding.IconLabelBindingImpl;
import app.ui.binding.RecyclerFlipperBindingImpl;
import app.ui.binding.HeaderPanelBindingImpl;
import app.ui.binding.SliderInputBindingImpl;
import app.ui.binding.TextPairBinding;
import app.ui.binding.RangeSelectorBindingImpl;
import app.ui.binding.TextAlphaPairBinding;
import app.ui.binding.ToolbarBindingImpl;
import app.ui.binding.TextAlphaPairBindingImpl;
import app.ui.binding.TextInputBinding2;
import app.ui.binding.FrameRecyclerBinding2;
import app.ui.binding.ImagePagerBinding;
import app.ui.binding.AbsoluteLayoutBinding;
import app.ui.binding.AlphaTextBinding;
import app.ui.binding.ListBinding2;
import app.ui.binding.ProgressBinding;
import app.ui.binding.FrameBinding;
import app.ui.binding.FrameTextBinding;
import app.ui.binding.AssetTileBinding;
import app.ui.binding.LinearBinding;
import app.ui.binding.CoordinatorBinding;
import app.ui.binding.ImageBinding;
import app.ui.binding.FrameTextIconBinding;
import app.ui.binding.ChartContainerBindingImpl;
import app.ui.binding.GlobalFilterBinding;

import I1.i_2;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.salesforce.analytics.chart.eclairng.EclairNGChartView;
import com.salesforce.easdk.impl.ui.base.EAAssetTileView;
import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;
import com.salesforce.easdk.impl.ui.common.ImageViewWithAlphaEffect;
import com.salesforce.easdk.impl.ui.common.InterceptableLinearLayout;
import com.salesforce.easdk.impl.ui.common.SwipeDisabledViewPager;
import com.salesforce.easdk.impl.ui.common.TextViewWithAlphaEffect;
import com.salesforce.easdk.impl.ui.dashboard.DashboardPageView;
import com.salesforce.easdk.impl.ui.dashboard.VisualizationWidgetSelectionBar;
import com.salesforce.easdk.impl.ui.date.RelativeDateGrainSelectorView;
import com.salesforce.easdk.impl.ui.home.carousel.AssetClusterCarouselView;
import com.salesforce.easdk.impl.ui.home.carousel.AssetsCarouselView;
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeNavItem;
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView;
import com.salesforce.easdk.impl.ui.rangeselector.ValueSelectorView;
import com.salesforce.easdk.impl.ui.widgets.table.view.TcrmTableView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract. Given a layout id and its inflated root view
 * or views, it returns the matching ViewDataBinding, or null when the id is not in its own table.
 * collectDependencies names further mappers for the framework to consult.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id (the key) to a case index (the value) used by the switches below.
     * The initial capacity of 128 equals the number of distinct indices. The static block makes
     * 130 puts because two extra keys reuse indices 93 and 104. SparseIntArray.get returns 0 for a
     * key that was never put, and getDataBinder treats any index of 0 or below as a layout this
     * mapper does not handle.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(128);

    static {
        // Worked example: layout id 2131558580 stores index 1, so getDataBinder for that id calls
        // bindLayout(1, ...) and requires the tag "layout/tcrm_analytics_home_nav_item_0". Keys
        // and indices rise together only while the keys are consecutive.
        layoutIds.put(2131558580, 1);
        layoutIds.put(2131558581, 2);
        layoutIds.put(2131558582, 3);
        layoutIds.put(2131558583, 4);
        layoutIds.put(2131558584, 5);
        layoutIds.put(2131558585, 6);
        layoutIds.put(2131558586, 7);
        layoutIds.put(2131558587, 8);
        layoutIds.put(2131558588, 9);
        layoutIds.put(2131558589, 10);
        layoutIds.put(2131558590, 11);
        layoutIds.put(2131558591, 12);
        // The key 2131558592 is never put, so a lookup of it yields 0 and getDataBinder returns
        // null. Indices stay dense and continue at 13 even where the keys skip a value.
        layoutIds.put(2131558593, 13);
        layoutIds.put(2131558594, 14);
        layoutIds.put(2131558595, 15);
        layoutIds.put(2131558596, 16);
        layoutIds.put(2131558597, 17);
        layoutIds.put(2131558598, 18);
        layoutIds.put(2131558599, 19);
        layoutIds.put(2131558601, 20);
        layoutIds.put(2131558603, 21);
        layoutIds.put(2131558607, 22);
        layoutIds.put(2131558608, 23);
        layoutIds.put(2131558610, 24);
        layoutIds.put(2131558611, 25);
        layoutIds.put(2131558612, 26);
        layoutIds.put(2131558613, 27);
        layoutIds.put(2131558614, 28);
        layoutIds.put(2131558615, 29);
        layoutIds.put(2131558617, 30);
        layoutIds.put(2131558618, 31);
        layoutIds.put(2131558619, 32);
        layoutIds.put(2131558620, 33);
        layoutIds.put(2131558621, 34);
        layoutIds.put(2131558622, 35);
        layoutIds.put(2131558623, 36);
        layoutIds.put(2131558626, 37);
        layoutIds.put(2131558627, 38);
        layoutIds.put(2131558628, 39);
        layoutIds.put(2131558629, 40);
        layoutIds.put(2131558630, 41);
        layoutIds.put(2131558631, 42);
        layoutIds.put(2131558632, 43);
        layoutIds.put(2131558633, 44);
        layoutIds.put(2131558634, 45);
        layoutIds.put(2131558635, 46);
        layoutIds.put(2131558636, 47);
        layoutIds.put(2131558637, 48);
        layoutIds.put(2131558638, 49);
        layoutIds.put(2131558639, 50);
        layoutIds.put(2131558640, 51);
        layoutIds.put(2131558641, 52);
        layoutIds.put(2131558643, 53);
        layoutIds.put(2131558644, 54);
        layoutIds.put(2131558645, 55);
        layoutIds.put(2131558646, 56);
        layoutIds.put(2131558647, 57);
        layoutIds.put(2131558648, 58);
        layoutIds.put(2131558649, 59);
        layoutIds.put(2131558650, 60);
        layoutIds.put(2131558652, 61);
        layoutIds.put(2131558654, 62);
        layoutIds.put(2131558655, 63);
        layoutIds.put(2131558656, 64);
        layoutIds.put(2131558658, 65);
        layoutIds.put(2131558659, 66);
        layoutIds.put(2131558660, 67);
        layoutIds.put(2131558662, 68);
        layoutIds.put(2131558663, 69);
        layoutIds.put(2131558664, 70);
        layoutIds.put(2131558665, 71);
        layoutIds.put(2131558666, 72);
        layoutIds.put(2131558667, 73);
        layoutIds.put(2131558668, 74);
        layoutIds.put(2131558669, 75);
        layoutIds.put(2131558670, 76);
        layoutIds.put(2131558671, 77);
        layoutIds.put(2131558672, 78);
        layoutIds.put(2131558673, 79);
        layoutIds.put(2131558674, 80);
        layoutIds.put(2131558675, 81);
        layoutIds.put(2131558676, 82);
        layoutIds.put(2131558677, 83);
        layoutIds.put(2131558678, 84);
        layoutIds.put(2131558680, 85);
        layoutIds.put(2131558682, 86);
        layoutIds.put(2131558683, 87);
        layoutIds.put(2131558684, 88);
        layoutIds.put(2131558686, 89);
        layoutIds.put(2131558687, 90);
        layoutIds.put(2131558688, 91);
        layoutIds.put(2131558689, 92);
        layoutIds.put(2131558690, 93);
        layoutIds.put(2131558691, 94);
        layoutIds.put(2131558692, 95);
        layoutIds.put(2131558693, 96);
        layoutIds.put(2131558694, 97);
        // The keys jump from 2131558694 to 2131558698 while the indices only step from 97 to 98,
        // so an index can never be computed from a key by subtraction; only this table links the
        // two.
        layoutIds.put(2131558698, 98);
        layoutIds.put(2131558699, 99);
        layoutIds.put(2131558700, 100);
        layoutIds.put(2131558702, 101);
        layoutIds.put(2131558704, 102);
        layoutIds.put(2131558706, 103);
        layoutIds.put(2131558707, 104);
        // The picker's names for the record action row and the filter pill (layout aliases).
        layoutIds.put(R.layout.item_record_action, 93);
        // Both alias keys reuse an index already stored for another layout id. A lookup through
        // either alias therefore reaches exactly the same switch case, and the same tag
        // comparison, as the layout already at index 93 or 104. SparseIntArray keeps each alias as
        // its own key, so neither entry replaces the other.
        layoutIds.put(R.layout.item_report_row, 104);
        // The order of puts does not affect lookups, because SparseIntArray keeps its keys sorted
        // as they are inserted. Placing the alias keys between index 104 and 105 changes nothing
        // about how either group is found.
        layoutIds.put(2131558708, 105);
        layoutIds.put(2131558709, 106);
        layoutIds.put(2131558710, 107);
        layoutIds.put(2131558711, 108);
        layoutIds.put(2131558712, 109);
        layoutIds.put(2131558713, 110);
        layoutIds.put(2131558715, 111);
        layoutIds.put(2131558716, 112);
        layoutIds.put(2131558718, 113);
        layoutIds.put(2131558719, 114);
        layoutIds.put(2131558720, 115);
        layoutIds.put(2131558721, 116);
        layoutIds.put(2131558722, 117);
        layoutIds.put(2131558723, 118);
        layoutIds.put(2131558724, 119);
        layoutIds.put(2131558725, 120);
        layoutIds.put(2131558728, 121);
        layoutIds.put(2131558730, 122);
        layoutIds.put(2131558731, 123);
        layoutIds.put(2131558732, 124);
        layoutIds.put(2131558733, 125);
        layoutIds.put(2131558734, 126);
        layoutIds.put(2131558735, 127);
        // Index 128 is the highest value stored, and (128 - 1) / 50 = 2. So the largest group
        // getDataBinder ever computes from this table is 2.
        layoutIds.put(2131558736, 128);
    }

    /**
     * Builds the binding for indices 1 to 50, the group that getDataBinder(View) sends here. i is
     * the index from layoutIds, view is the inflated root and obj is the root's tag, which
     * getDataBinder has already checked for null. An index that has a case but a different tag
     * throws; an index with no case falls out of the switch and returns null.
     */
    public static ViewDataBinding bindLayout(int i, View view, Object obj) {
        switch (i) {
            // Index 1 builds through IconCaptionBinding's View[] constructor, using a one-element
            // array that holds the root. No flag, tag or S/L step runs here, and
            // getDataBinder(View[]) calls the same constructor when the layout has several roots.
            case 1: {
                if ("layout/tcrm_analytics_home_nav_item_0".equals(obj)) {
                    View[] views = {view};
                    return new IconCaptionBinding(views);
                }
                // A known index with the wrong tag is an error, not a miss. The string u_2.k
                // returns for the received tag and this text becomes the exception message,
                // whereas an unknown index simply yields null.
                String message = u_2.k(obj, "The tag for tcrm_analytics_home_nav_item is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 2 also hands the wrapped root to a View[] constructor, here HomeBinding's,
            // mirroring the index-2 branch of getDataBinder(View[]).
            case 2: {
                if ("layout/tcrm_asset_cluster_carousel_view_0".equals(obj)) {
                    Object includedLayouts = HomeBinding.includedLayouts;
                    View[] views = {view};
                    return new HomeBinding(views);
                }
                String message = u_2.k(obj, "The tag for tcrm_asset_cluster_carousel_view is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 3, like indices 1 and 2, leaves all view lookup to a View[] constructor, here
            // HomeSectionBinding's, and returns its result directly.
            case 3: {
                if ("layout/tcrm_assets_carousel_view_0".equals(obj)) {
                    Object includedLayouts = HomeSectionBinding.includedLayouts;
                    View[] views = {view};
                    return new HomeSectionBinding(views);
                }
                String message = u_2.k(obj, "The tag for tcrm_assets_carousel_view is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 4 uses IconTextRowBinding's single-View constructor. It has no counterpart in
            // getDataBinder(View[]), which returns null for index 4.
            case 4: {
                if ("layout/tcrm_bottom_global_filter_action_buttons_0".equals(obj)) {
                    return new IconTextRowBinding(view);
                }
                String message = u_2.k(obj, "The tag for tcrm_bottom_global_filter_action_buttons is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 5 asks i_2.N for 5 slots and passes both the include table and the id table,
            // because one slot holds an included layout's binding. Slot 0 is the root
            // LinearLayout, slot 1 the included IconTextBinding and slot 3 the ProgressBar handed
            // to the constructor.
            case 5: {
                if ("layout/tcrm_bottom_sheet_date_dimension_0".equals(obj)) {
                    Object includedLayouts = GlobalFilterBinding.includedLayouts;
                    Object[] bindings = i_2.N(view, 5,
                            GlobalFilterBinding.includedLayouts,
                            GlobalFilterBinding.sViewsWithIds);
                    LinearLayout linearLayout = (LinearLayout) bindings[0];
                    FrameLayout frameLayout = (FrameLayout) bindings[4];
                    FrameLayout frameLayout2 = (FrameLayout) bindings[2];
                    ProgressBar progressBar = (ProgressBar) bindings[3];
                    IconTextBinding iconTextBinding = (IconTextBinding) bindings[1];
                    // The first constructor argument is null. bindLayout has no
                    // DataBindingComponent to pass on, because getDataBinder never forwards its
                    // own.
                    GlobalFilterBinding binding = new GlobalFilterBinding(null, view, linearLayout, progressBar, iconTextBinding);
                    // -1L sets all 64 bits of dirtyFlags, so every bit the binding later tests in
                    // that word reads as set and nothing starts out marked clean. It is assigned
                    // before S and L run.
                    binding.dirtyFlags = -1L;
                    // The root carried the "layout/..._0" marker checked above. It is cleared once
                    // the binding exists, so getTag() on the root no longer returns that marker.
                    binding.layout.setTag(null);
                    ViewDataBinding included = binding.viewModel;
                    // The include field can be null, so setContainedBinding is called only for an
                    // include that is present. The call links the included binding to this one as
                    // its parent.
                    if (included != null) {
                        binding.setContainedBinding(included);
                    }
                    // S(view) and then L() come last, after the flags, tags and includes are set.
                    // Every inline construction uses this order unless it stores the binding
                    // through a keyed tag instead.
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_bottom_sheet_date_dimension is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 6 asks for 5 slots with both tables, and the constructor order differs from
            // slot order: slot 0 is the root LinearLayout, then 2 the ViewFlipper, 4 the
            // SwipeDisabledViewPager and 3 the Spinner, with slot 1, the included IconTextBinding,
            // last. If slots are rearranged in the layout, these casts must be rearranged to
            // match.
            case 6: {
                if ("layout/tcrm_bottom_sheet_dimension_list_0".equals(obj)) {
                    Object includes = GlobalFilterActionsBindingImpl.INCLUDES;
                    Object[] bindings = i_2.N(view, 5,
                            GlobalFilterActionsBindingImpl.INCLUDES,
                            GlobalFilterActionsBindingImpl.VIEW_IDS);
                    GlobalFilterActionsBindingImpl binding = new GlobalFilterActionsBindingImpl(
                            null, view,
                            (LinearLayout) bindings[0],
                            (ViewFlipper) bindings[2],
                            (SwipeDisabledViewPager) bindings[4],
                            (Spinner) bindings[3],
                            (IconTextBinding) bindings[1]);
                    // This binding keeps its flag word in pendingFlags rather than dirtyFlags. The
                    // value -1L plays the same all-bits-set role.
                    binding.pendingFlags = -1L;
                    binding.layout.setTag(null);
                    // The only include here is the IconTextBinding from slot 1, attached when it
                    // is non-null.
                    ViewDataBinding included = binding.included;
                    if (included != null) {
                        binding.setContainedBinding(included);
                    }
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_bottom_sheet_dimension_list is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 7 asks for 3 slots with a null include table, since no slot in this layout is
            // an included binding. Slot 2 is the RecyclerView and slot 0 the root LinearLayout,
            // and with no include there is no setContainedBinding step.
            case 7: {
                if ("layout/tcrm_bottom_sheet_filter_list_0".equals(obj)) {
                    Object viewIds = RecyclerListBindingImpl.VIEW_IDS;
                    Object[] bindings = i_2.N(view, 3, null,
                            RecyclerListBindingImpl.VIEW_IDS);
                    TextView textView = (TextView) bindings[1];
                    RecyclerListBindingImpl binding = new RecyclerListBindingImpl(
                            null, view,
                            (RecyclerView) bindings[2],
                            (LinearLayout) bindings[0]);
                    binding.pendingFlags = -1L;
                    binding.layout.setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_bottom_sheet_filter_list is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 8 passes the include table but null for the id table. Slots 0 to 4 hold the
            // root ViewFlipper and four included bindings: LoadingBaseBinding at 4,
            // PagerBaseBinding at 3, RecyclerListBinding2 at 1 and FlipperPanelBinding at 2. All
            // four are attached below.
            case 8: {
                if ("layout/tcrm_bottom_sheet_global_filters_0".equals(obj)) {
                    Object includes = FlipperContainerBindingImpl.INCLUDES;
                    Object[] bindings = i_2.N(view, 5,
                            FlipperContainerBindingImpl.INCLUDES, null);
                    FlipperContainerBindingImpl binding = new FlipperContainerBindingImpl(
                            null, view,
                            (ViewFlipper) bindings[0],
                            (LoadingBaseBinding) bindings[4],
                            (PagerBaseBinding) bindings[3],
                            (RecyclerListBinding2) bindings[1],
                            (FlipperPanelBinding) bindings[2]);
                    binding.pendingFlags = -1L;
                    // The root ViewFlipper, kept as flipper, is the only view whose tag is cleared
                    // in this case.
                    binding.flipper.setTag(null);
                    // The four includes are attached one by one, each behind its own null check. A
                    // null field skips only its own attach and leaves the other three unaffected.
                    ViewDataBinding filterPanelInclude = binding.filterPanel;
                    if (filterPanelInclude != null) {
                        binding.setContainedBinding(filterPanelInclude);
                    }
                    ViewDataBinding filterPagerInclude = binding.filterPager;
                    if (filterPagerInclude != null) {
                        binding.setContainedBinding(filterPagerInclude);
                    }
                    ViewDataBinding recyclerPanelInclude = binding.recyclerPanel;
                    if (recyclerPanelInclude != null) {
                        binding.setContainedBinding(recyclerPanelInclude);
                    }
                    ViewDataBinding sortPanelInclude = binding.sortPanel;
                    if (sortPanelInclude != null) {
                        binding.setContainedBinding(sortPanelInclude);
                    }
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_bottom_sheet_global_filters is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 9 asks for 4 slots with the include table only. The root LinearLayout is at 0
            // and the ViewFlipper at 1, followed by two included bindings, IconTextBinding at 2
            // and RangeSelectorBinding2 at 3.
            case 9: {
                if ("layout/tcrm_bottom_sheet_measure_0".equals(obj)) {
                    Object includes = TcrmFilterBinding.INCLUDES;
                    Object[] bindings = i_2.N(view, 4,
                            TcrmFilterBinding.INCLUDES, null);
                    TcrmFilterBinding binding = new TcrmFilterBinding(
                            null, view,
                            (LinearLayout) bindings[0],
                            (ViewFlipper) bindings[1],
                            (IconTextBinding) bindings[2],
                            (RangeSelectorBinding2) bindings[3]);
                    binding.dirtyFlags = -1L;
                    // Two views lose their tags here, the root layout and the flipper, and both
                    // are cleared before either include is attached.
                    binding.layout.setTag(null);
                    binding.flipper.setTag(null);
                    ViewDataBinding included = binding.included;
                    if (included != null) {
                        binding.setContainedBinding(included);
                    }
                    // The second include is checked and attached independently of the first, so
                    // either one may be null without affecting the other.
                    ViewDataBinding includedRange = binding.includedRange;
                    if (includedRange != null) {
                        binding.setContainedBinding(includedRange);
                    }
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_bottom_sheet_measure is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 10 uses 3 slots and the id table only. The root LinearLayout at slot 0 is not
            // passed to the constructor, so its tag is cleared through a cast on the array rather
            // than through a binding field.
            case 10: {
                if ("layout/tcrm_build_tray_0".equals(obj)) {
                    Object viewIds = RecyclerFlipperBindingImpl.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 3, null,
                            RecyclerFlipperBindingImpl.sViewsWithIds);
                    RecyclerFlipperBindingImpl binding = new RecyclerFlipperBindingImpl(
                            null, view,
                            (RecyclerView) bindings[2],
                            (ViewFlipper) bindings[1]);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_build_tray is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 11 uses 3 slots. Slot 2 is a plain View and slot 1 the EclairNGChartView; slot
            // 0, the root FrameLayout, is kept as frameLayout and its tag is cleared through that
            // field.
            case 11: {
                if ("layout/tcrm_chart_cell_0".equals(obj)) {
                    Object viewsWithIds = ChartContainerBindingImpl.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 3, null,
                            ChartContainerBindingImpl.sViewsWithIds);
                    ChartContainerBindingImpl binding = new ChartContainerBindingImpl(
                            null, view,
                            (View) bindings[2],
                            (EclairNGChartView) bindings[1],
                            (FrameLayout) bindings[0]);
                    binding.dirtyFlags = -1L;
                    binding.frameLayout.setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_chart_cell is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 12 builds through ImagePagerBinding's View[] constructor and is also served by
            // getDataBinder(View[]).
            case 12: {
                if ("layout/tcrm_dashboard_pages_0".equals(obj)) {
                    View[] views = {view};
                    return new ImagePagerBinding(views);
                }
                String message = u_2.k(obj, "The tag for tcrm_dashboard_pages is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 13 takes the same View[] route, with AlphaTextBinding, and has a matching
            // multi-root branch.
            case 13: {
                if ("layout/tcrm_dashboard_widget_selection_bar_0".equals(obj)) {
                    View[] views = {view};
                    return new AlphaTextBinding(views);
                }
                String message = u_2.k(obj, "The tag for tcrm_dashboard_widget_selection_bar is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 14 collects 9 slots. The root ScrollView at 0 stays out of the constructor,
            // and the other eight slots are passed in the order 1, 4, 5, 6, 2, 3, 7, 8; slots 5, 2
            // and 8 are cast to AppCompatAutoCompleteTextView.
            case 14: {
                if ("layout/tcrm_date_absolute_fragment_0".equals(obj)) {
                    Object viewIds = LinearBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 9, null, LinearBinding.sViewsWithIds);
                    LinearBinding binding = new LinearBinding(
                            null, view,
                            (InterceptableLinearLayout) bindings[1],
                            (LinearLayout) bindings[4],
                            (AppCompatAutoCompleteTextView) bindings[5],
                            (View) bindings[6],
                            (AppCompatAutoCompleteTextView) bindings[2],
                            (LinearLayout) bindings[3],
                            (LinearLayout) bindings[7],
                            (AppCompatAutoCompleteTextView) bindings[8]);
                    // This binding names its flag word mDirtyFlags. Whichever of the three field
                    // names a binding uses, it gets the same -1L start value.
                    binding.mDirtyFlags = -1L;
                    ((ScrollView) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_date_absolute_fragment is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 15 has two slots: the root FrameLayout at 0 and the RecyclerView at 1, which
            // is the only view the binding receives.
            case 15: {
                if ("layout/tcrm_date_preset_fragment_0".equals(obj)) {
                    Object viewIdMap = ListContentBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 2, null,
                            ListContentBinding.sViewsWithIds);
                    ListContentBinding binding = new ListContentBinding(
                            null, view,
                            (RecyclerView) bindings[1]);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_date_preset_fragment is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 16 collects 11 slots with the root ScrollView at 0. The constructor receives
            // slots 2, 9, 8, 1, 10 and 3 in that order: the text field, two
            // RelativeDateGrainSelectorView, a MaterialButton, the InterceptableLinearLayout and
            // the toggle group.
            case 16: {
                if ("layout/tcrm_date_relative_fragment_0".equals(obj)) {
                    Object viewIdMap = DateFilterBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 11, null,
                            DateFilterBinding.sViewsWithIds);
                    AppCompatAutoCompleteTextView textView = (AppCompatAutoCompleteTextView) bindings[2];
                    RelativeDateGrainSelectorView grainSelector = (RelativeDateGrainSelectorView) bindings[9];
                    MaterialButton button = (MaterialButton) bindings[8];
                    MaterialButton secondButton = (MaterialButton) bindings[6];
                    MaterialButton thirdButton = (MaterialButton) bindings[5];
                    MaterialButton fourthButton = (MaterialButton) bindings[7];
                    MaterialButton fifthButton = (MaterialButton) bindings[4];
                    InterceptableLinearLayout interceptableLayout = (InterceptableLinearLayout) bindings[1];
                    RelativeDateGrainSelectorView secondGrainSelector = (RelativeDateGrainSelectorView) bindings[10];
                    MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) bindings[3];
                    DateFilterBinding binding = new DateFilterBinding(
                            null, view,
                            textView,
                            grainSelector,
                            button,
                            interceptableLayout,
                            secondGrainSelector,
                            toggleGroup);
                    // The root ScrollView is not a binding field here, so its tag is cleared
                    // through a cast on slot 0.
                    binding.mDirtyFlags = -1L;
                    ((ScrollView) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_date_relative_fragment is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 17 uses 4 slots: the root FrameLayout at 0, TabLayout at 1, ViewPager at 2 and
            // TextView at 3. They reach the constructor in the order 3, 1, 2.
            case 17: {
                if ("layout/tcrm_date_selector_fragment_0".equals(obj)) {
                    Object viewIds = TabViewPagerBinding.viewIds;
                    Object[] bindings = i_2.N(view, 4, null,
                            TabViewPagerBinding.viewIds);
                    TabViewPagerBinding binding = new TabViewPagerBinding(
                            null, view,
                            (TextView) bindings[3],
                            (TabLayout) bindings[1],
                            (ViewPager) bindings[2]);
                    binding.dirtyFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_date_selector_fragment is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 18 uses 3 slots. Only the Toolbar at slot 1 is passed; the root LinearLayout
            // at 0 just has its tag cleared.
            case 18: {
                if ("layout/tcrm_dialog_date_selector_0".equals(obj)) {
                    Object viewIds = ToolbarContentBinding.viewIds;
                    Object[] bindings = i_2.N(view, 3, null,
                            ToolbarContentBinding.viewIds);
                    FrameLayout frameLayout = (FrameLayout) bindings[2];
                    ToolbarContentBinding binding = new ToolbarContentBinding(
                            null, view,
                            (Toolbar) bindings[1]);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_dialog_date_selector is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 19 uses 3 slots. The RangeSelectorView at slot 2 is passed before the Toolbar
            // at slot 1.
            case 19: {
                if ("layout/tcrm_dialog_range_selector_0".equals(obj)) {
                    Object viewIds = RangeSelectorBinding.viewIds;
                    Object[] bindings = i_2.N(view, 3, null,
                            RangeSelectorBinding.viewIds);
                    RangeSelectorBinding binding = new RangeSelectorBinding(
                            null, view,
                            (RangeSelectorView) bindings[2],
                            (Toolbar) bindings[1]);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_dialog_range_selector is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 20 uses 2 slots. The EditText at slot 1 is the binding's only view; the root
            // LinearLayout at 0 only has its tag cleared.
            case 20: {
                if ("layout/tcrm_dimension_tab_contains_0".equals(obj)) {
                    Object viewIdIndices = FilterEditBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 2, null,
                            FilterEditBinding.sViewsWithIds);
                    FilterEditBinding binding = new FilterEditBinding(
                            null, view,
                            (EditText) bindings[1]);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_dimension_tab_contains is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 21 is the last View[] construction in group 0. ImageCardBinding receives the
            // wrapped root, just as it does from getDataBinder(View[]).
            case 21: {
                if ("layout/tcrm_ea_asset_tile_view_0".equals(obj)) {
                    Object viewIdIndices = ImageCardBinding.sViewsWithIds;
                    View[] views = {view};
                    return new ImageCardBinding(views);
                }
                String message = u_2.k(obj, "The tag for tcrm_ea_asset_tile_view is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 22 uses 4 slots. The root LinearLayout at slot 0 is passed as the first view
            // and kept as container, so its tag is cleared through that field. The two ImageViews
            // are slots 1 and 2, and the TextView is slot 3.
            case 22: {
                if ("layout/tcrm_explorer_builder_column_0".equals(obj)) {
                    Object viewIdIndices = LinearImageBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 4, null,
                            LinearImageBinding.sViewsWithIds);
                    LinearImageBinding binding = new LinearImageBinding(
                            null, view,
                            (LinearLayout) bindings[0],
                            (TextView) bindings[3],
                            (ImageView) bindings[1],
                            (ImageView) bindings[2]);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_explorer_builder_column is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 23 uses 5 slots, passed in reverse order from 4 down to 1:
            // ImageViewWithAlphaEffect, ImageView, TextView, then a plain View. The root
            // LinearLayout at 0 stays outside the binding.
            case 23: {
                if ("layout/tcrm_explorer_builder_section_header_0".equals(obj)) {
                    Object viewIdIndices = EffectImageBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 5, null,
                            EffectImageBinding.sViewsWithIds);
                    EffectImageBinding binding = new EffectImageBinding(
                            null, view,
                            (ImageViewWithAlphaEffect) bindings[4],
                            (ImageView) bindings[3],
                            (TextView) bindings[2],
                            (View) bindings[1]);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_explorer_builder_section_header is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 24 uses 6 slots. The root LinearLayout at 0 is passed third and kept as
            // containerLayout, while the five TextViewWithAlphaEffect views come from slots 5, 1,
            // 2, 4 and 3.
            case 24: {
                if ("layout/tcrm_explorer_toolbar_0".equals(obj)) {
                    Object viewIdMap = EffectsBinding.viewIdMap;
                    Object[] bindings = i_2.N(view, 6, null,
                            EffectsBinding.viewIdMap);
                    EffectsBinding binding = new EffectsBinding(
                            null, view,
                            (TextViewWithAlphaEffect) bindings[5],
                            (TextViewWithAlphaEffect) bindings[1],
                            (LinearLayout) bindings[0],
                            (TextViewWithAlphaEffect) bindings[2],
                            (TextViewWithAlphaEffect) bindings[4],
                            (TextViewWithAlphaEffect) bindings[3]);
                    binding.dirtyFlags = -1L;
                    binding.containerLayout.setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_explorer_toolbar is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 25 is the largest construction in group 0: 14 slots with both tables. Three
            // slots are included bindings, RecyclerFlipperBinding at 2, FlipperBindingBase2 at 3
            // and RecyclerBindingBase2 at 4; the root LinearLayout is at 0 and the ViewFlipper at
            // 1.
            case 25: {
                if ("layout/tcrm_explorer_tray_0".equals(obj)) {
                    Object includes = TrayBinding.includes;
                    Object[] bindings = i_2.N(view, 14, TrayBinding.includes,
                            TrayBinding.viewIdMap);
                    RecyclerFlipperBinding actionBinding = (RecyclerFlipperBinding) bindings[2];
                    LinearLayout firstLayout = (LinearLayout) bindings[9];
                    LinearLayout secondLayout = (LinearLayout) bindings[5];
                    LinearLayout rootLayout = (LinearLayout) bindings[0];
                    LinearLayout thirdLayout = (LinearLayout) bindings[7];
                    FlipperBindingBase2 flipperBinding = (FlipperBindingBase2) bindings[3];
                    ImageView firstImage = (ImageView) bindings[10];
                    ImageView secondImage = (ImageView) bindings[6];
                    ImageView thirdImage = (ImageView) bindings[8];
                    ImageView fourthImage = (ImageView) bindings[13];
                    LinearLayout fourthLayout = (LinearLayout) bindings[11];
                    ImageViewWithAlphaEffect alphaImage = (ImageViewWithAlphaEffect) bindings[12];
                    ViewFlipper viewFlipper = (ViewFlipper) bindings[1];
                    RecyclerBindingBase2 recyclerBinding = (RecyclerBindingBase2) bindings[4];
                    // The constructor order is: the action include (slot 2), four LinearLayouts
                    // (9, 5, 0, 7), the flipper include (3), four ImageViews (10, 6, 8, 13), the
                    // LinearLayout at 11, the ViewFlipper (1) and the recycler include (4).
                    TrayBinding binding = new TrayBinding(
                            null, view,
                            actionBinding,
                            firstLayout,
                            secondLayout,
                            rootLayout,
                            thirdLayout,
                            flipperBinding,
                            firstImage,
                            secondImage,
                            thirdImage,
                            fourthImage,
                            fourthLayout,
                            viewFlipper,
                            recyclerBinding);
                    binding.dirtyFlags = -1L;
                    ViewDataBinding actionInclude = binding.actionInclude;
                    if (actionInclude != null) {
                        binding.setContainedBinding(actionInclude);
                    }
                    // Where other cases clear tags to null, this view gets the fixed string
                    // "EXPLORER_SHEET", so getTag() on it returns that string once binding is
                    // done. The tag is set between the first and second include attachments.
                    binding.layoutC.setTag("EXPLORER_SHEET");
                    ViewDataBinding filterPanelInclude = binding.filterPanel;
                    if (filterPanelInclude != null) {
                        binding.setContainedBinding(filterPanelInclude);
                    }
                    // The ViewFlipper held in viewFlipper has its tag cleared before the last
                    // include, the recycler, is attached.
                    binding.viewFlipper.setTag(null);
                    ViewDataBinding recyclerIncludeBinding = binding.recyclerInclude;
                    if (recyclerIncludeBinding != null) {
                        binding.setContainedBinding(recyclerIncludeBinding);
                    }
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_explorer_tray is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 26 uses 3 slots. Only the ViewFlipper at slot 1 enters the binding, and the
            // root LinearLayout at 0 is cleared through a cast.
            case 26: {
                if ("layout/tcrm_filter_tray_0".equals(obj)) {
                    Object viewIdMap = FlipperBinding.viewIdMap;
                    Object[] bindings = i_2.N(view, 3, null,
                            FlipperBinding.viewIdMap);
                    RecyclerView recyclerView = (RecyclerView) bindings[2];
                    FlipperBinding binding = new FlipperBinding(
                            null, view,
                            (ViewFlipper) bindings[1]);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_filter_tray is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 27 builds FolderItemBinding from the root through a single-View constructor.
            // getDataBinder(View[]) has no branch for this index.
            case 27: {
                if ("layout/tcrm_folder_item_0".equals(obj)) {
                    return new FolderItemBinding(view);
                }
                String message = u_2.k(obj, "The tag for tcrm_folder_item is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 28 uses 7 slots. Slot 0, the root SwipeRefreshLayout, is passed sixth and kept
            // as refreshLayout. Slots 3 and 4 are both AssetsCarouselView, slot 5 is the cluster
            // carousel, slots 1 and 2 are the two AnalyticsHomeNavItem views and slot 6 is the
            // EmptyOrErrorStateView.
            case 28: {
                if ("layout/tcrm_fragment_analytics_home_0".equals(obj)) {
                    Object sViewsWithIds = AssetsHomeBindingImpl.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 7, null,
                            AssetsHomeBindingImpl.sViewsWithIds);
                    AssetsHomeBindingImpl binding = new AssetsHomeBindingImpl(
                            null, view,
                            (AssetsCarouselView) bindings[4],
                            (AssetClusterCarouselView) bindings[5],
                            (AssetsCarouselView) bindings[3],
                            (AnalyticsHomeNavItem) bindings[1],
                            (AnalyticsHomeNavItem) bindings[2],
                            (SwipeRefreshLayout) bindings[0],
                            (EmptyOrErrorStateView) bindings[6]);
                    binding.dirtyFlags = -1L;
                    binding.refreshLayout.setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_analytics_home is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // For index 29, the FloatingActionButton at slot 4 and the ViewPager at slot 3 are
            // passed directly. The root LinearLayout at 0 is cleared through a cast.
            case 29: {
                if ("layout/tcrm_fragment_assets_pager_0".equals(obj)) {
                    Object sViewsWithIds = PagerFabBindingImpl.sViewsWithIds;
                    // The count 5 covers slots 0 to 4. Slots 1 and 2 are ViewStubs, each wrapped
                    // in its own ViewStubProxy before being passed in.
                    Object[] bindings = i_2.N(view, 5, null,
                            PagerFabBindingImpl.sViewsWithIds);
                    PagerFabBindingImpl binding = new PagerFabBindingImpl(
                            null, view,
                            (FloatingActionButton) bindings[4],
                            (androidx.viewpager.widget.ViewPager) bindings[3],
                            new ViewStubProxy((ViewStub) bindings[1]),
                            new ViewStubProxy((ViewStub) bindings[2]));
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    // ViewStubProxy.setContainingBinding records the owning binding in each proxy.
                    // Both proxies are linked before S and L, so whatever a stub inflates later is
                    // tied to this binding.
                    binding.firstHolder.setContainingBinding(binding);
                    binding.secondHolder.setContainingBinding(binding);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_assets_pager is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 30 uses 11 slots, with the root FrameLayout at 0 left out of the constructor.
            // The other ten views are passed in the slot order 3, 10, 9, 5, 7, 2, 6, 4, 1, 8.
            case 30: {
                if ("layout/tcrm_fragment_collection_add_asset_0".equals(obj)) {
                    Object viewIdMap = MainScreenBinding.viewIdMap;
                    Object[] bindings = i_2.N(view, 11, null,
                            MainScreenBinding.viewIdMap);
                    MainScreenBinding binding = new MainScreenBinding(
                            null, view,
                            (MaterialButton) bindings[3],
                            (FrameLayout) bindings[10],
                            (ProgressBar) bindings[9],
                            (LinearProgressIndicator) bindings[5],
                            (RecyclerView) bindings[7],
                            (SearchView) bindings[2],
                            (SwipeRefreshLayout) bindings[6],
                            (TabLayout) bindings[4],
                            (Toolbar) bindings[1],
                            (EmptyOrErrorStateView) bindings[8]);
                    binding.dirtyFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_collection_add_asset is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 31 uses 2 slots. The ComposeView at slot 1 is the binding's only view.
            case 31: {
                if ("layout/tcrm_fragment_collection_assets_compose_0".equals(obj)) {
                    Object viewIdMap = ComposeItemBinding.viewIdMap;
                    Object[] bindings = i_2.N(view, 2, null,
                            ComposeItemBinding.viewIdMap);
                    ComposeItemBinding binding = new ComposeItemBinding(
                            null, view,
                            (ComposeView) bindings[1]);
                    binding.dirtyFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_collection_assets_compose is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 32 builds DashboardBinding with a constructor taking 0, the root and null, so
            // the binding is created from the root alone. The root LinearLayoutCompat at slot 0
            // still has its tag cleared.
            case 32: {
                if ("layout/tcrm_fragment_collection_card_selection_0".equals(obj)) {
                    Object sViewsWithIds = DashboardBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 6, null,
                            DashboardBinding.sViewsWithIds);
                    ImageView imageView = (ImageView) bindings[2];
                    LinearProgressIndicator progressIndicator = (LinearProgressIndicator) bindings[3];
                    RecyclerView recyclerView = (RecyclerView) bindings[4];
                    EditText editText = (EditText) bindings[1];
                    EmptyOrErrorStateView stateView = (EmptyOrErrorStateView) bindings[5];
                    DashboardBinding binding = new DashboardBinding(0, view, null);
                    binding.dirtyFlags = -1L;
                    ((LinearLayoutCompat) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_collection_card_selection is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 33 uses 8 slots with the root CoordinatorLayout at 0. The seven other views
            // are passed as slots 4, 3, 2, 6, 5, 7, 1, including two EditTexts (3 and 2) and a
            // Flow helper at 5.
            case 33: {
                if ("layout/tcrm_fragment_collection_editor_0".equals(obj)) {
                    Object sViewsWithIds = SearchBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 8, null,
                            SearchBinding.sViewsWithIds);
                    SearchBinding binding = new SearchBinding(
                            null, view,
                            (ConstraintLayout) bindings[4],
                            (EditText) bindings[3],
                            (EditText) bindings[2],
                            (FloatingActionButton) bindings[6],
                            (Flow) bindings[5],
                            (FrameLayout) bindings[7],
                            (LinearProgressIndicator) bindings[1]);
                    binding.dirtyFlags = -1L;
                    ((CoordinatorLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_collection_editor is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 34 uses 6 slots with the root CoordinatorLayout at 0. The others are passed as
            // 5, 4, 3, 1, 2, and this binding's flag word is named pendingFlags.
            case 34: {
                if ("layout/tcrm_fragment_collections_0".equals(obj)) {
                    Object viewIds = RefreshableEmptyListBindingImpl.VIEW_IDS;
                    Object[] bindings = i_2.N(view, 6, null,
                            RefreshableEmptyListBindingImpl.VIEW_IDS);
                    RefreshableEmptyListBindingImpl binding = new RefreshableEmptyListBindingImpl(
                            null, view,
                            (FloatingActionButton) bindings[5],
                            (ProgressBar) bindings[4],
                            (RecyclerView) bindings[3],
                            (SwipeRefreshLayout) bindings[1],
                            (EmptyOrErrorStateView) bindings[2]);
                    binding.pendingFlags = -1L;
                    ((CoordinatorLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_collections is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 35 uses 4 slots with the root CoordinatorLayout at 0. The CheckBox at 2,
            // TextView at 3 and EditText at 1 are passed in that order.
            case 35: {
                if ("layout/tcrm_fragment_create_saved_view_0".equals(obj)) {
                    Object viewIdMap = CheckBoxEditBindingImpl.VIEW_IDS;
                    Object[] bindings = i_2.N(view, 4, null,
                            CheckBoxEditBindingImpl.VIEW_IDS);
                    CheckBoxEditBindingImpl binding = new CheckBoxEditBindingImpl(
                            null, view,
                            (CheckBox) bindings[2],
                            (TextView) bindings[3],
                            (EditText) bindings[1]);
                    binding.pendingFlags = -1L;
                    ((CoordinatorLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_create_saved_view is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 36 uses 9 slots with both tables. The root CoordinatorLayout at 0 is passed
            // second and slot 1 holds the included FlipperContainerBinding. The rest go in as 4,
            // 6, 8, 7, 3 and 5, with the ViewFlipper at 2 last.
            case 36: {
                if ("layout/tcrm_fragment_dashboard_0".equals(obj)) {
                    Object includes = VisualizationBindingImpl.INCLUDES;
                    Object[] bindings = i_2.N(view, 9, VisualizationBindingImpl.INCLUDES,
                            VisualizationBindingImpl.VIEW_IDS);
                    VisualizationBindingImpl binding = new VisualizationBindingImpl(
                            null, view,
                            (LinearLayoutCompat) bindings[4],
                            (CoordinatorLayout) bindings[0],
                            (DashboardPageView) bindings[6],
                            (TextView) bindings[8],
                            (TextView) bindings[7],
                            (ProgressBar) bindings[3],
                            (VisualizationWidgetSelectionBar) bindings[5],
                            (FlipperContainerBinding) bindings[1],
                            (ViewFlipper) bindings[2]);
                    binding.pendingFlags = -1L;
                    // The view held in compat has its tag cleared before the single include is
                    // attached.
                    binding.compat.setTag(null);
                    ViewDataBinding included = binding.included;
                    if (included != null) {
                        binding.setContainedBinding(included);
                    }
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_dashboard is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 37 uses 5 slots. The root SwipeRefreshLayout at 0 is passed third and kept as
            // refreshLayout, alongside the ProgressBar at 2, RecyclerView at 3, ViewFlipper at 1
            // and state view at 4.
            case 37: {
                if ("layout/tcrm_fragment_home_list_0".equals(obj)) {
                    Object viewsWithIds = RefreshableListBindingImpl.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 5, null,
                            RefreshableListBindingImpl.sViewsWithIds);
                    RefreshableListBindingImpl binding = new RefreshableListBindingImpl(
                            null, view,
                            (ProgressBar) bindings[2],
                            (RecyclerView) bindings[3],
                            (SwipeRefreshLayout) bindings[0],
                            (ViewFlipper) bindings[1],
                            (EmptyOrErrorStateView) bindings[4]);
                    binding.dirtyFlags = -1L;
                    binding.refreshLayout.setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_home_list is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 38 builds HeaderPanelBindingImpl with a constructor taking 0, the root and
            // null. The root LinearLayout at 0 has its tag cleared through a cast.
            case 38: {
                if ("layout/tcrm_fragment_host_dashboard_0".equals(obj)) {
                    Object viewsWithIds = HeaderPanelBindingImpl.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 3, null,
                            HeaderPanelBindingImpl.sViewsWithIds);
                    FragmentContainerView containerView = (FragmentContainerView) bindings[2];
                    Toolbar toolbar = (Toolbar) bindings[1];
                    HeaderPanelBindingImpl binding = new HeaderPanelBindingImpl(0, view, null);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_host_dashboard is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 39 uses 3 slots. Only the Toolbar at slot 1 is passed, and the root
            // LinearLayoutCompat at 0 is cleared through a cast.
            case 39: {
                if ("layout/tcrm_fragment_host_oa_report_0".equals(obj)) {
                    Object viewsWithIds = ToolbarBindingImpl.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 3, null,
                            ToolbarBindingImpl.sViewsWithIds);
                    FrameLayout frameLayout = (FrameLayout) bindings[2];
                    ToolbarBindingImpl binding = new ToolbarBindingImpl(
                            null, view,
                            (Toolbar) bindings[1]);
                    binding.dirtyFlags = -1L;
                    ((LinearLayoutCompat) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_host_oa_report is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 40 uses 5 slots with the root FrameLayout at 0. The constructor receives the
            // ProgressBar at 4, RecyclerView at 2, SwipeRefreshLayout at 1 and
            // EmptyOrErrorStateView at 3.
            case 40: {
                if ("layout/tcrm_fragment_vallelio_navigation_0".equals(obj)) {
                    Object viewIds = ListBinding2.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 5, null,
                            ListBinding2.sViewsWithIds);
                    ListBinding2 binding = new ListBinding2(
                            null, view,
                            (ProgressBar) bindings[4],
                            (RecyclerView) bindings[2],
                            (SwipeRefreshLayout) bindings[1],
                            (EmptyOrErrorStateView) bindings[3]);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_vallelio_navigation is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 41 uses 14 slots with both tables and three includes: EffectsBindingBase at 2,
            // TrayBindingBase at 3 and TextAlphaPairBinding at 4. The root ViewFlipper at slot 0
            // is the last constructor argument.
            case 41: {
                if ("layout/tcrm_fragment_lens_0".equals(obj)) {
                    Object includedLayouts = CoordinatorBinding.sIncludes;
                    Object[] bindings = i_2.N(view, 14,
                            CoordinatorBinding.sIncludes,
                            CoordinatorBinding.sViewsWithIds);
                    CoordinatorBinding binding = new CoordinatorBinding(
                            null, view,
                            (RelativeLayout) bindings[5],
                            (CoordinatorLayout) bindings[1],
                            (TextView) bindings[13],
                            (EffectsBindingBase) bindings[2],
                            (TrayBindingBase) bindings[3],
                            (RelativeLayout) bindings[6],
                            (ImageView) bindings[7],
                            (TextView) bindings[9],
                            (TextView) bindings[8],
                            (TextAlphaPairBinding) bindings[4],
                            (TextView) bindings[12],
                            (View) bindings[10],
                            (ProgressBar) bindings[11],
                            (ViewFlipper) bindings[0]);
                    binding.mDirtyFlags = -1L;
                    // Tag clearing is split: the coordinator's tag is cleared before the three
                    // include attachments, and the flipper's after them.
                    binding.coordinator.setTag(null);
                    // The includes are attached in the order toolbar, tray, action sheet, each
                    // only when its field is non-null.
                    ViewDataBinding includedToolbar = binding.toolbarInclude;
                    if (includedToolbar != null) {
                        binding.setContainedBinding(includedToolbar);
                    }
                    ViewDataBinding includedTray = binding.trayInclude;
                    if (includedTray != null) {
                        binding.setContainedBinding(includedTray);
                    }
                    ViewDataBinding includedSheet = binding.actionSheetInclude;
                    if (includedSheet != null) {
                        binding.setContainedBinding(includedSheet);
                    }
                    binding.flipper.setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_lens is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 42 builds FolderHeaderBinding from the root through a single-View constructor
            // and has no View[] counterpart.
            case 42: {
                if ("layout/tcrm_fragment_lens_save_as_0".equals(obj)) {
                    return new FolderHeaderBinding(view);
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_lens_save_as is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 43 uses 9 slots with the root LinearLayout at 0. The constructor receives
            // slots 3, 7, 6, 5, 4 and 8 in that order: a MaterialButton, ViewFlipper, TabLayout,
            // SearchView, TextView and state view.
            case 43: {
                if ("layout/tcrm_fragment_list_selector_0".equals(obj)) {
                    Object viewIdMap = TabbedSearchBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 9, null,
                            TabbedSearchBinding.sViewsWithIds);
                    AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
                    MaterialButton button = (MaterialButton) bindings[3];
                    ViewFlipper viewFlipper = (ViewFlipper) bindings[7];
                    TabLayout tabLayout = (TabLayout) bindings[6];
                    SearchView searchView = (SearchView) bindings[5];
                    TextView textView = (TextView) bindings[4];
                    Toolbar toolbar = (Toolbar) bindings[2];
                    EmptyOrErrorStateView stateView = (EmptyOrErrorStateView) bindings[8];
                    TabbedSearchBinding binding = new TabbedSearchBinding(
                            null, view,
                            button,
                            viewFlipper,
                            tabLayout,
                            searchView,
                            textView,
                            stateView);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_list_selector is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 44 uses 9 slots with the root CoordinatorLayout at 0. The constructor receives
            // slots 2, 7, 8, 5, 4, 3 and 6: ImageView, CheckBox, label, divider, two TextViews and
            // the EditText.
            case 44: {
                if ("layout/tcrm_fragment_manage_saved_view_0".equals(obj)) {
                    Object viewIds = FormBinding.viewIds;
                    Object[] bindings = i_2.N(view, 9, null,
                            FormBinding.viewIds);
                    ImageView imageView = (ImageView) bindings[2];
                    CheckBox checkBox = (CheckBox) bindings[7];
                    TextView checkBoxLabel = (TextView) bindings[8];
                    View divider = (View) bindings[5];
                    TextView secondText = (TextView) bindings[4];
                    TextView firstText = (TextView) bindings[3];
                    LinearLayoutCompat compat = (LinearLayoutCompat) bindings[1];
                    EditText editText = (EditText) bindings[6];
                    FormBinding binding = new FormBinding(
                            null, view,
                            imageView,
                            checkBox,
                            checkBoxLabel,
                            divider,
                            secondText,
                            firstText,
                            editText);
                    binding.dirtyFlags = -1L;
                    ((CoordinatorLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_manage_saved_view is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 45 uses 11 slots and passes the root ViewFlipper at 0 last. The TcrmTableView
            // is at slot 4, and the view held in coordinatorLayout is the one whose tag is
            // cleared.
            case 45: {
                if ("layout/tcrm_fragment_oa_report_0".equals(obj)) {
                    Object viewIds = TableViewBinding.viewIds;
                    Object[] bindings = i_2.N(view, 11, null,
                            TableViewBinding.viewIds);
                    TableViewBinding binding = new TableViewBinding(
                            null, view,
                            (ImageView) bindings[7],
                            (LinearLayoutCompat) bindings[5],
                            (LinearLayoutCompat) bindings[6],
                            (CoordinatorLayout) bindings[1],
                            (TextView) bindings[10],
                            (TextView) bindings[9],
                            (ProgressBar) bindings[8],
                            (RecyclerView) bindings[3],
                            (FrameLayout) bindings[2],
                            (TcrmTableView) bindings[4],
                            (ViewFlipper) bindings[0]);
                    binding.dirtyFlags = -1L;
                    binding.coordinatorLayout.setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_oa_report is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 46 uses 5 slots with the root FrameLayout at 0. The constructor receives the
            // ImageViews from slots 1 and 3 and the TextView from slot 2.
            case 46: {
                if ("layout/tcrm_fragment_oa_report_filter_action_buttons_0".equals(obj)) {
                    Object viewIds = IconRowBinding.viewIds;
                    Object[] bindings = i_2.N(view, 5, null,
                            IconRowBinding.viewIds);
                    ImageView extraIcon = (ImageView) bindings[4];
                    ImageView firstIcon = (ImageView) bindings[1];
                    ImageView secondIcon = (ImageView) bindings[3];
                    TextView textView = (TextView) bindings[2];
                    IconRowBinding binding = new IconRowBinding(
                            null, view,
                            firstIcon,
                            secondIcon,
                            textView);
                    binding.dirtyFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_oa_report_filter_action_buttons is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 47 uses 5 slots with both tables. Slot 1 is the included IconTextBaseBinding,
            // stored as iconRow and attached below, and the root LinearLayoutCompat at 0 is the
            // first constructor argument.
            case 47: {
                if ("layout/tcrm_fragment_oa_report_filter_date_0".equals(obj)) {
                    Object includedLayouts = ReportFilterBinding.sIncludes;
                    Object[] bindings = i_2.N(view, 5,
                            ReportFilterBinding.sIncludes,
                            ReportFilterBinding.sViewsWithIds);
                    LinearLayoutCompat compat = (LinearLayoutCompat) bindings[0];
                    ProgressBar progressBar = (ProgressBar) bindings[3];
                    FrameLayout frameLayout = (FrameLayout) bindings[4];
                    ViewFlipper viewFlipper = (ViewFlipper) bindings[2];
                    IconTextBaseBinding iconTextBinding = (IconTextBaseBinding) bindings[1];
                    ReportFilterBinding binding = new ReportFilterBinding(
                            null, view,
                            compat,
                            viewFlipper,
                            iconTextBinding);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    ViewDataBinding included = binding.iconRow;
                    if (included != null) {
                        binding.setContainedBinding(included);
                    }
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_oa_report_filter_date is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 48 uses 5 slots with both tables: Spinner at 3, ViewFlipper at 2,
            // SwipeDisabledViewPager at 4 and the included IconTextBaseBinding at 1. The root
            // LinearLayoutCompat at 0 is cleared through a cast.
            case 48: {
                if ("layout/tcrm_fragment_oa_report_filter_dimension_0".equals(obj)) {
                    Object includedLayouts = FilterPagerBinding.sIncludes;
                    Object[] bindings = i_2.N(view, 5,
                            FilterPagerBinding.sIncludes,
                            FilterPagerBinding.sViewsWithIds);
                    FilterPagerBinding binding = new FilterPagerBinding(
                            null, view,
                            (Spinner) bindings[3],
                            (ViewFlipper) bindings[2],
                            (SwipeDisabledViewPager) bindings[4],
                            (IconTextBaseBinding) bindings[1]);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayoutCompat) bindings[0]).setTag(null);
                    ViewDataBinding included = binding.includedFilterBinding;
                    if (included != null) {
                        binding.setContainedBinding(included);
                    }
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_oa_report_filter_dimension is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 49 has the same shape as index 48, 5 slots with the include at slot 1, but
            // slot 4 is an EditText and slot 2 a LinearLayout. The root is again cleared through a
            // cast before the include is attached.
            case 49: {
                if ("layout/tcrm_fragment_oa_report_filter_edit_text_0".equals(obj)) {
                    Object includedLayouts = EditFilterBinding.sIncludes;
                    Object[] bindings = i_2.N(view, 5,
                            EditFilterBinding.sIncludes,
                            EditFilterBinding.sViewsWithIds);
                    EditFilterBinding binding = new EditFilterBinding(
                            null, view,
                            (EditText) bindings[4],
                            (LinearLayout) bindings[2],
                            (Spinner) bindings[3],
                            (IconTextBaseBinding) bindings[1]);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayoutCompat) bindings[0]).setTag(null);
                    ViewDataBinding included = binding.includedFilterBinding;
                    if (included != null) {
                        binding.setContainedBinding(included);
                    }
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_oa_report_filter_edit_text is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 50 is the last index in group 0, since (50 - 1) / 50 = 0. It uses
            // SingleIconBinding's constructor taking 0, the root and null, and clears the tag of
            // the root FrameLayout at slot 0.
            case 50: {
                if ("layout/tcrm_fragment_oa_report_filter_host_0".equals(obj)) {
                    Object viewIdIndices = SingleIconBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 2, null,
                            SingleIconBinding.sViewsWithIds);
                    FragmentContainerView containerView = (FragmentContainerView) bindings[1];
                    SingleIconBinding binding = new SingleIconBinding(0, view, null);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(obj, "The tag for tcrm_fragment_oa_report_filter_host is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
        }
        // Reached for any i with no case from 1 to 50. getDataBinder calls this method only with
        // indices 1 to 50, but it is public and static, so other callers can pass other values.
        return null;
    }

    /**
     * Returns the two mappers this one depends on, the androidx base-adapters mapper and the
     * foundation library's mapper. The framework can then consult them for layouts that are not in
     * this table.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two adds, and a new list with new mapper instances is
        // built on every call.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.salesforce.analytics.foundation.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Single-root lookup: maps layoutId to an index, checks the root's tag, then dispatches by
     * group of 50. The component parameter is not read anywhere in this method, and a layout id
     * missing from the table yields null before the view is touched.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that was never put reads back as 0, which the next check rejects.
        int index = layoutIds.get(layoutId);
        // The index check runs before getTag, so an unknown layout returns null even when its view
        // carries no tag at all.
        if (index <= 0) {
            return null;
        }
        // The tag is the layout marker "layout/<name>_0", and each branch compares it with
        // String.equals against its own literal.
        Object object = view.getTag();
        // A known layout with no tag fails with a RuntimeException, distinct from the
        // IllegalArgumentException thrown for a wrong tag.
        if (object == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Layout indices are handled in groups of 50.
        int groupIndex = (index - 1) / 50;
        // Worked ranges: indices 1 and 50 give group 0 and go to bindLayout. Index 51 gives 50 /
        // 50 = 1 and index 100 gives 99 / 50 = 1, so both are handled by the next switch. Indices
        // 101 and 128 give 2 and reach the last switch.
        if (groupIndex == 0) {
            return bindLayout(index, view, object);
        }
        if (groupIndex == 1) {
            // Cases 51 to 100 follow the same steps as bindLayout, written inline: check the tag,
            // construct, set the flags, clear tags, then S and L or a keyed tag.
            switch (index) {
                // Index 51 builds OaReportFilterBinding through its single-View constructor, and
                // no multi-root branch exists for it.
                case 51: {
                    if ("layout/tcrm_fragment_oa_report_filter_list_0".equals(object)) {
                        return new OaReportFilterBinding(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_fragment_oa_report_filter_list is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 52 leaves everything to ReportContentBinding's single-View constructor.
                case 52: {
                    if ("layout/tcrm_fragment_oa_report_filter_measure_0".equals(object)) {
                        return new ReportContentBinding(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_fragment_oa_report_filter_measure is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 53 leaves everything to ListBinding's single-View constructor.
                case 53: {
                    if ("layout/tcrm_fragment_record_action_picker_0".equals(object)) {
                        return new ListBinding(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_fragment_record_action_picker is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 54 uses 2 slots, both LinearLayoutCompat. Slot 1 is passed to the binding,
                // and the root at slot 0 only has its tag cleared.
                case 54: {
                    if ("layout/tcrm_fragment_record_column_picker_0".equals(object)) {
                        Object viewIdMap = CompatBinding.viewIdMap;
                        Object[] bindings = i_2.N(view, 2, null,
                                CompatBinding.viewIdMap);
                        CompatBinding binding = new CompatBinding(
                                null, view,
                                (LinearLayoutCompat) bindings[1]);
                        binding.dirtyFlags = -1L;
                        ((LinearLayoutCompat) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_fragment_record_column_picker is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 55 builds LoadingListBindingImpl from the root alone, with no slot
                // collection here.
                case 55: {
                    if ("layout/tcrm_fragment_record_id_picker_0".equals(object)) {
                        return new LoadingListBindingImpl(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_fragment_record_id_picker is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 56 builds ToolbarListBindingImpl from the root alone.
                case 56: {
                    if ("layout/tcrm_fragment_ri_selection_0".equals(object)) {
                        return new ToolbarListBindingImpl(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_fragment_ri_selection is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 57 builds RecyclerItemBinding from the root alone.
                case 57: {
                    if ("layout/tcrm_fragment_saved_view_list_0".equals(object)) {
                        return new RecyclerItemBinding(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_fragment_saved_view_list is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 58 uses 3 slots with the root CoordinatorLayout at 0. The TextView at 1
                // and RecyclerView at 2 are passed in slot order.
                case 58: {
                    if ("layout/tcrm_fragment_select_action_0".equals(object)) {
                        Object viewIdMap = TextRecyclerFormBinding.viewIdMap;
                        Object[] bindings = i_2.N(view, 3, null,
                                TextRecyclerFormBinding.viewIdMap);
                        TextRecyclerFormBinding binding = new TextRecyclerFormBinding(
                                null, view,
                                (TextView) bindings[1],
                                (RecyclerView) bindings[2]);
                        binding.dirtyFlags = -1L;
                        ((CoordinatorLayout) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_fragment_select_action is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 59 uses 7 slots with the root LinearLayoutCompat at 0. The two
                // MaterialButtons at slots 5 and 6 are passed first, followed by slots 4, 1, 2 and
                // 3.
                case 59: {
                    if ("layout/tcrm_fragment_select_collection_0".equals(object)) {
                        Object sViewsWithIds = EmptyStateListBinding.sViewsWithIds;
                        Object[] bindings = i_2.N(view, 7, null,
                                EmptyStateListBinding.sViewsWithIds);
                        EmptyStateListBinding binding = new EmptyStateListBinding(
                                null, view,
                                (MaterialButton) bindings[5],
                                (MaterialButton) bindings[6],
                                (FrameLayout) bindings[4],
                                (LinearProgressIndicator) bindings[1],
                                (RecyclerView) bindings[2],
                                (EmptyOrErrorStateView) bindings[3]);
                        binding.dirtyFlags = -1L;
                        ((LinearLayoutCompat) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_fragment_select_collection is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 60 uses 4 slots. The ImageView at 1 is passed first, then the TextViews at
                // 3 and 2 in that order, and the root LinearLayout at 0 is cleared.
                case 60: {
                    if ("layout/tcrm_home_empty_error_state_0".equals(object)) {
                        Object sViewsWithIds = ItemBinding.sViewsWithIds;
                        Object[] bindings = i_2.N(view, 4, null,
                                ItemBinding.sViewsWithIds);
                        ItemBinding binding = new ItemBinding(
                                null, view,
                                (ImageView) bindings[1],
                                (TextView) bindings[3],
                                (TextView) bindings[2]);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_home_empty_error_state is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 61 uses 2 slots. The root is a CardView at slot 0, and the TextView at 1
                // is the only bound view.
                case 61: {
                    if ("layout/tcrm_include_error_card_0".equals(object)) {
                        Object viewsWithIds = SingleTextBindingImpl.VIEW_IDS;
                        Object[] bindings = i_2.N(view, 2, null,
                                SingleTextBindingImpl.VIEW_IDS);
                        SingleTextBindingImpl binding = new SingleTextBindingImpl(
                                null, view,
                                (TextView) bindings[1]);
                        binding.pendingFlags = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_include_error_card is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 62 builds through TextFieldsBindingImpl's View[] constructor, which is why
                // it also has a branch in getDataBinder(View[]).
                case 62: {
                    if ("layout/tcrm_include_freeform_input_0".equals(object)) {
                        View[] views = {view};
                        return new TextFieldsBindingImpl(views);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_include_freeform_input is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 63 uses 3 slots. The two TextViews are passed as slot 2 and then slot 1.
                case 63: {
                    if ("layout/tcrm_include_home_section_header_0".equals(object)) {
                        Object viewIds = TwoTextBindingImpl.VIEW_IDS;
                        Object[] bindings = i_2.N(view, 3, null,
                                TwoTextBindingImpl.VIEW_IDS);
                        TwoTextBindingImpl binding = new TwoTextBindingImpl(
                                null, view,
                                (TextView) bindings[2],
                                (TextView) bindings[1]);
                        binding.pendingFlags = -1L;
                        ((LinearLayoutCompat) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_include_home_section_header is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Indices 64, 65 and 66 all build through View[] constructors, and each reappears
                // in getDataBinder(View[]).
                case 64: {
                    if ("layout/tcrm_include_range_selector_0".equals(object)) {
                        View[] views = {view};
                        return new RangeSliderFieldsBindingImpl(views);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_include_range_selector is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 65 wraps the root for SliderFieldBindingImpl's View[] constructor.
                case 65: {
                    if ("layout/tcrm_include_slider_input_0".equals(object)) {
                        View[] views = {view};
                        return new SliderFieldBindingImpl(views);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_include_slider_input is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 66 wraps the root for SliderInputBindingImpl's View[] constructor.
                case 66: {
                    if ("layout/tcrm_include_value_selector_0".equals(object)) {
                        View[] views = {view};
                        return new SliderInputBindingImpl(views);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_include_value_selector is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 67 uses 5 slots. The root LinearLayout at 0 is passed first and kept as
                // layout, the TextViews are at 1 and 4, and the TextViewWithAlphaEffect views are
                // at 2 and 3.
                case 67: {
                    if ("layout/tcrm_lens_action_sheet_0".equals(object)) {
                        Object viewsWithIds = TextAlphaPairBindingImpl.sViewsWithIds;
                        Object[] bindings = i_2.N(view, 5, null,
                                TextAlphaPairBindingImpl.sViewsWithIds);
                        TextAlphaPairBindingImpl binding = new TextAlphaPairBindingImpl(
                                null, view,
                                (LinearLayout) bindings[0],
                                (TextView) bindings[1],
                                (TextViewWithAlphaEffect) bindings[2],
                                (TextViewWithAlphaEffect) bindings[3],
                                (TextView) bindings[4]);
                        binding.dirtyFlags = -1L;
                        binding.layout.setTag(null);
                        // Instead of calling S(view), this case stores the binding on the root
                        // under the integer key 2131362034 with View.setTag(int, Object) and then
                        // calls L(). Indices 69, 85, 92, 103, 104, 108 and 109 follow the same
                        // pattern.
                        view.setTag(2131362034, binding);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_lens_action_sheet is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 68 uses 3 slots with the root RelativeLayout at 0. Only the ProgressBar at
                // 2 is passed.
                case 68: {
                    if ("layout/tcrm_list_footer_more_row_0".equals(object)) {
                        Object viewIds = ProgressBinding.sViewsWithIds;
                        Object[] bindings = i_2.N(view, 3, null,
                                ProgressBinding.sViewsWithIds);
                        ProgressBar progressBar = (ProgressBar) bindings[2];
                        TextView textView = (TextView) bindings[1];
                        ProgressBinding binding = new ProgressBinding(
                                null, view,
                                progressBar);
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_footer_more_row is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 69 asks i_2.N for a single slot with no tables. Element 0 is the root
                // itself, an EAAssetTileView, which the binding keeps as tileView.
                case 69: {
                    if ("layout/tcrm_list_item_asset_tile_0".equals(object)) {
                        EAAssetTileView eAAssetTileView = (EAAssetTileView) i_2.N(view, 1, null, null)[0];
                        AssetTileBinding binding = new AssetTileBinding(null, view, eAAssetTileView);
                        binding.mDirtyFlags = -1L;
                        binding.tileView.setTag(null);
                        // The binding is stored under the keyed tag, as for index 67, after
                        // tileView's plain tag has been cleared.
                        view.setTag(2131362034, binding);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_asset_tile is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 70 uses 6 slots with the root LinearLayout at 0. The constructor receives
                // the ImageViews at 5 and 1, then the TextViews at 4, 2 and 3.
                case 70: {
                    if ("layout/tcrm_list_item_browse_asset_0".equals(object)) {
                        Object viewIdMap = SummaryItemBinding.sViewsWithIds;
                        Object[] bindings = i_2.N(view, 6, null,
                                SummaryItemBinding.sViewsWithIds);
                        SummaryItemBinding binding = new SummaryItemBinding(
                                null, view,
                                (ImageView) bindings[5],
                                (ImageView) bindings[1],
                                (TextView) bindings[4],
                                (TextView) bindings[2],
                                (TextView) bindings[3]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_browse_asset is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 71 uses 3 slots: ImageView at 1, TextView at 2 and the root
                // LinearLayoutCompat at 0.
                case 71: {
                    if ("layout/tcrm_list_item_browse_scope_0".equals(object)) {
                        Object viewIdMap = BadgeItemBinding.sViewsWithIds;
                        Object[] bindings = i_2.N(view, 3, null,
                                BadgeItemBinding.sViewsWithIds);
                        BadgeItemBinding binding = new BadgeItemBinding(
                                null, view,
                                (ImageView) bindings[1],
                                (TextView) bindings[2]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayoutCompat) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_browse_scope is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 72 uses 5 slots. The constructor receives the CheckBox at 4, the ImageView
                // at 3 and the TextViews at 2 and 1.
                case 72: {
                    if ("layout/tcrm_list_item_collection_add_asset_0".equals(object)) {
                        Object viewIdMap = SelectableItemBinding.sViewsWithIds;
                        Object[] bindings = i_2.N(view, 5, null,
                                SelectableItemBinding.sViewsWithIds);
                        SelectableItemBinding binding = new SelectableItemBinding(
                                null, view,
                                (CheckBox) bindings[4],
                                (ImageView) bindings[3],
                                (TextView) bindings[2],
                                (TextView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayoutCompat) bindings[0]).setTag(null);
                        // Three tags are cleared in this case, the root's plus those of titleView
                        // and subtitleView, all before S and L.
                        binding.titleView.setTag(null);
                        binding.subtitleView.setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_collection_add_asset is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 73 uses 8 slots with both tables. The root CardView at 0 and the
                // LinearLayoutCompat at 1 are not passed, but both have their tags cleared, and
                // slot 2 holds the included SingleTextBinding2.
                case 73: {
                    if ("layout/tcrm_list_item_collection_asset_cluster_0".equals(object)) {
                        Object includedLayouts = ErrorCardListBinding.includedLayouts;
                        Object[] bindings = i_2.N(view, 8,
                                ErrorCardListBinding.includedLayouts,
                                ErrorCardListBinding.viewIds);
                        ImageView imageView = (ImageView) bindings[6];
                        CardView cardView = (CardView) bindings[4];
                        LinearLayoutCompat compat = (LinearLayoutCompat) bindings[3];
                        TextView textView = (TextView) bindings[5];
                        SingleTextBinding2 errorBinding = (SingleTextBinding2) bindings[2];
                        RecyclerView recyclerView = (RecyclerView) bindings[7];
                        ErrorCardListBinding binding = new ErrorCardListBinding(
                                null, view,
                                cardView,
                                compat,
                                textView,
                                errorBinding,
                                recyclerView);
                        binding.dirtyFlags = -1L;
                        // In this case the include is attached before the tags are cleared, the
                        // reverse of most other cases.
                        ViewDataBinding included = binding.errorCard;
                        if (included != null) {
                            binding.setContainedBinding(included);
                        }
                        ((CardView) bindings[0]).setTag(null);
                        ((LinearLayoutCompat) bindings[1]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_collection_asset_cluster is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 74 builds CardItemBinding from the root alone.
                case 74: {
                    if ("layout/tcrm_list_item_collection_card_selection_0".equals(object)) {
                        return new CardItemBinding(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_collection_card_selection is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 75 builds CollectionItemBinding from the root alone.
                case 75: {
                    if ("layout/tcrm_list_item_collection_with_assets_0".equals(object)) {
                        return new CollectionItemBinding(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_collection_with_assets is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 76 uses 5 slots. The constructor receives the ImageViews at 4 and 1 and
                // the TextViews at 2 and 3.
                case 76: {
                    if ("layout/tcrm_list_item_nested_asset_0".equals(object)) {
                        Object viewIdIndices = ImageTextBinding2.sViewsWithIds;
                        Object[] bindings = i_2.N(view, 5, null,
                                ImageTextBinding2.sViewsWithIds);
                        ImageTextBinding2 binding = new ImageTextBinding2(
                                null, view,
                                (ImageView) bindings[4],
                                (ImageView) bindings[1],
                                (TextView) bindings[2],
                                (TextView) bindings[3]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayoutCompat) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_nested_asset is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 77 uses 6 slots with the root LinearLayoutCompat at 0. The constructor
                // receives the TextViews at 1, 4 and 5 and the ImageView at 3.
                case 77: {
                    if ("layout/tcrm_list_item_report_filter_0".equals(object)) {
                        Object viewIdIndices = TextImageBinding.sViewsWithIds;
                        Object[] bindings = i_2.N(view, 6, null,
                                TextImageBinding.sViewsWithIds);
                        TextView titleText = (TextView) bindings[1];
                        TextView secondText = (TextView) bindings[4];
                        TextView thirdText = (TextView) bindings[5];
                        ImageView imageView = (ImageView) bindings[3];
                        RelativeLayout relativeLayout = (RelativeLayout) bindings[2];
                        TextImageBinding binding = new TextImageBinding(
                                null, view,
                                titleText,
                                secondText,
                                thirdText,
                                imageView);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayoutCompat) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_report_filter is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 78 uses 4 slots: ImageView at 2 and TextViews at 1 and 3.
                case 78: {
                    if ("layout/tcrm_list_item_report_summary_0".equals(object)) {
                        Object viewIdIndices = ThreeTextBinding.sViewsWithIds;
                        Object[] bindings = i_2.N(view, 4, null,
                                ThreeTextBinding.sViewsWithIds);
                        ThreeTextBinding binding = new ThreeTextBinding(
                                null, view,
                                (ImageView) bindings[2],
                                (TextView) bindings[1],
                                (TextView) bindings[3]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayoutCompat) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_report_summary is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 79 uses 2 slots, and only the TextView at 1 is bound.
                case 79: {
                    if ("layout/tcrm_list_item_ri_selection_app_0".equals(object)) {
                        Object viewIdMap = TopTextBinding.viewIdMap;
                        Object[] bindings = i_2.N(view, 2, null,
                                TopTextBinding.viewIdMap);
                        TopTextBinding binding = new TopTextBinding(
                                null, view,
                                (TextView) bindings[1]);
                        binding.dirtyFlags = -1L;
                        ((LinearLayoutCompat) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_ri_selection_app is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 80 uses 4 slots. The root here is a MaterialCardView at slot 0, and the
                // constructor receives the ImageView at 2 and the TextView at 3.
                case 80: {
                    if ("layout/tcrm_list_item_ri_selection_dashboard_0".equals(object)) {
                        Object viewIdMap = ImageTextBinding3.viewIdMap;
                        Object[] bindings = i_2.N(view, 4, null,
                                ImageTextBinding3.viewIdMap);
                        LinearLayoutCompat compat = (LinearLayoutCompat) bindings[1];
                        ImageView imageView = (ImageView) bindings[2];
                        TextView textView = (TextView) bindings[3];
                        ImageTextBinding3 binding = new ImageTextBinding3(
                                null, view,
                                imageView,
                                textView);
                        binding.dirtyFlags = -1L;
                        ((MaterialCardView) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_ri_selection_dashboard is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 81 builds CardBinding from the root alone.
                case 81: {
                    if ("layout/tcrm_list_item_saved_view_0".equals(object)) {
                        return new CardBinding(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_saved_view is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 82 uses 2 slots: the TextView at 1 and the root LinearLayoutCompat at 0.
                case 82: {
                    if ("layout/tcrm_list_item_select_action_0".equals(object)) {
                        Object sViewsWithIds = TitleTextBinding.sViewsWithIds;
                        Object[] bindings = i_2.N(view, 2, null,
                                TitleTextBinding.sViewsWithIds);
                        TitleTextBinding binding = new TitleTextBinding(
                                null, view,
                                (TextView) bindings[1]);
                        binding.dirtyFlags = -1L;
                        ((LinearLayoutCompat) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_select_action is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 83 builds CheckableCardBindingImpl from the root alone.
                case 83: {
                    if ("layout/tcrm_list_item_select_collection_0".equals(object)) {
                        return new CheckableCardBindingImpl(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_select_collection is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 84 builds BadgeItemBindingImpl from the root alone. It is a different
                // class from the BadgeItemBinding built at index 71.
                case 84: {
                    if ("layout/tcrm_list_item_selectable_asset_0".equals(object)) {
                        return new BadgeItemBindingImpl(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_item_selectable_asset is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 85 uses 6 slots. The root LinearLayout at 0 is passed second and kept as
                // container, alongside the CheckBox at 2, RadioButton at 3, ViewFlipper at 1 and
                // TextViews at 4 and 5.
                case 85: {
                    if ("layout/tcrm_list_selector_item_0".equals(object)) {
                        Object viewIdMap = CheckBoxRadioBinding.viewIdMap;
                        Object[] bindings = i_2.N(view, 6, null,
                                CheckBoxRadioBinding.viewIdMap);
                        CheckBoxRadioBinding binding = new CheckBoxRadioBinding(
                                null, view,
                                (CheckBox) bindings[2],
                                (LinearLayout) bindings[0],
                                (TextView) bindings[4],
                                (RadioButton) bindings[3],
                                (ViewFlipper) bindings[1],
                                (TextView) bindings[5]);
                        binding.dirtyFlags = -1L;
                        binding.container.setTag(null);
                        // The binding is stored under the keyed tag and then L() runs, as for
                        // index 67.
                        view.setTag(2131362034, binding);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_list_selector_item is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 86 uses 5 slots with the root LinearLayout at 0: RangeSelectorView at 3,
                // Spinner at 1, ViewFlipper at 2 and ValueSelectorView at 4.
                case 86: {
                    if ("layout/tcrm_measure_content_0".equals(object)) {
                        Object viewIdMap = RangeSelectorFormBinding.viewIdMap;
                        Object[] bindings = i_2.N(view, 5, null,
                                RangeSelectorFormBinding.viewIdMap);
                        RangeSelectorFormBinding binding = new RangeSelectorFormBinding(
                                null, view,
                                (RangeSelectorView) bindings[3],
                                (Spinner) bindings[1],
                                (ViewFlipper) bindings[2],
                                (ValueSelectorView) bindings[4]);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_measure_content is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 87 builds PerfDetailsBinding from the root alone.
                case 87: {
                    if ("layout/tcrm_metrics_0".equals(object)) {
                        return new PerfDetailsBinding(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_metrics is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 88 uses a View[] constructor. It is the only index from 67 to 94 that also
                // has a multi-root branch.
                case 88: {
                    if ("layout/tcrm_mobile_home_collection_card_view_0".equals(object)) {
                        Object sViewsWithIds = CardListBinding2.sViewsWithIds;
                        View[] views = {view};
                        return new CardListBinding2(views);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_mobile_home_collection_card_view is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 89 uses 3 slots: ViewPager2 at 2, TabLayout at 1 and the root LinearLayout
                // at 0.
                case 89: {
                    if ("layout/tcrm_panel_vallelio_0".equals(object)) {
                        Object viewIds = TabPagerBindingImpl.VIEW_IDS;
                        Object[] bindings = i_2.N(view, 3, null,
                                TabPagerBindingImpl.VIEW_IDS);
                        TabPagerBindingImpl binding = new TabPagerBindingImpl(
                                null, view,
                                (ViewPager2) bindings[2],
                                (TabLayout) bindings[1]);
                        binding.pendingFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_panel_vallelio is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 90 has the same slot shape as index 89 but builds the separate
                // PagerTabsBindingImpl class.
                case 90: {
                    if ("layout/tcrm_panel_saved_view_0".equals(object)) {
                        Object viewIds = PagerTabsBindingImpl.VIEW_IDS;
                        Object[] bindings = i_2.N(view, 3, null,
                                PagerTabsBindingImpl.VIEW_IDS);
                        PagerTabsBindingImpl binding = new PagerTabsBindingImpl(
                                null, view,
                                (ViewPager2) bindings[2],
                                (TabLayout) bindings[1]);
                        binding.pendingFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_panel_saved_view is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 91 uses 3 slots: ImageView at 2 and TextView at 1.
                case 91: {
                    if ("layout/tcrm_preset_0".equals(object)) {
                        Object viewIds = ImageTextBindingImpl.VIEW_IDS;
                        Object[] bindings = i_2.N(view, 3, null,
                                ImageTextBindingImpl.VIEW_IDS);
                        ImageTextBindingImpl binding = new ImageTextBindingImpl(
                                null, view,
                                (ImageView) bindings[2],
                                (TextView) bindings[1]);
                        binding.pendingFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_preset is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 92 has one slot, the root TextView itself, kept as textView. The binding
                // is stored under the keyed tag, as for index 67.
                case 92: {
                    if ("layout/tcrm_preset_category_0".equals(object)) {
                        TextView textView = (TextView) i_2.N(view, 1, null, null)[0];
                        SingleTextBinding3 binding = new SingleTextBinding3(null, view, textView);
                        binding.dirtyFlags = -1L;
                        binding.textView.setTag(null);
                        view.setTag(2131362034, binding);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_preset_category is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 93 is also the target of the item_record_action alias key, so inflating
                // under either id requires this same tag. It uses 3 slots, with the ImageView at 1
                // and the TextView at 2.
                case 93: {
                    if ("layout/tcrm_record_action_item_0".equals(object)) {
                        Object viewsWithIds = IconLabelBindingImpl.sViewsWithIds;
                        Object[] bindings = i_2.N(view, 3, null,
                                IconLabelBindingImpl.sViewsWithIds);
                        IconLabelBindingImpl binding = new IconLabelBindingImpl(
                                null, view,
                                (ImageView) bindings[1],
                                (TextView) bindings[2]);
                        binding.dirtyFlags = -1L;
                        ((LinearLayoutCompat) bindings[0]).setTag(null);
                        binding.S(view);
                        binding.L();
                        return binding;
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_record_action_item is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 94 builds TextPairBinding from the root alone.
                case 94: {
                    if ("layout/tcrm_record_column_item_0".equals(object)) {
                        return new TextPairBinding(view);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_record_column_item is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Indices 95 to 100 all build through View[] constructors, and all six have
                // matching branches in getDataBinder(View[]).
                case 95: {
                    if ("layout/tcrm_relative_date_grain_selector_0".equals(object)) {
                        Object viewIds = TextInputBinding2.sViewsWithIds;
                        View[] views = {view};
                        return new TextInputBinding2(views);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_relative_date_grain_selector is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 96 wraps the root for AbsoluteLayoutBinding's View[] constructor.
                case 96: {
                    if ("layout/tcrm_repeater_card_0".equals(object)) {
                        View[] views = {view};
                        return new AbsoluteLayoutBinding(views);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_repeater_card is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 97 wraps the root for FrameBinding's View[] constructor.
                case 97: {
                    if ("layout/tcrm_repeater_cell_0".equals(object)) {
                        View[] views = {view};
                        return new FrameBinding(views);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_repeater_cell is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 98 wraps the root for ImageBinding's View[] constructor.
                case 98: {
                    if ("layout/tcrm_table_cell_header_text_0".equals(object)) {
                        Object viewIds = ImageBinding.sViewsWithIds;
                        View[] views = {view};
                        return new ImageBinding(views);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_table_cell_header_text is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 99 wraps the root for DetailGridBinding's View[] constructor.
                case 99: {
                    if ("layout/tcrm_table_cell_image_0".equals(object)) {
                        Object viewIdMap = DetailGridBinding.sViewsWithIds;
                        View[] views = {view};
                        return new DetailGridBinding(views);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_table_cell_image is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Index 100 is the last index in group 1, since (100 - 1) / 50 = 1.
                case 100: {
                    if ("layout/tcrm_table_cell_text_0".equals(object)) {
                        Object viewIdMap = HeaderBinding.sViewsWithIds;
                        View[] views = {view};
                        return new HeaderBinding(views);
                    }
                    String message = u_2.k(object,
                            "The tag for tcrm_table_cell_text is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
            }
            // Every index from 51 to 100 has a case above, so this null is reached only for an
            // index the switch does not list.
            return null;
        }
        // Group 3 or higher would need an index of 151 or more, which the static block never
        // stores.
        if (groupIndex != 2) {
            return null;
        }
        switch (index) {
            // Index 101 uses 4 slots: the ImageView at 3 and the TextViews at 2 and 1, with the
            // root LinearLayoutCompat at 0 cleared through a cast.
            case 101: {
                if ("layout/tcrm_tool_bar_dashboard_0".equals(object)) {
                    Object viewIds = ImageTextBinding.viewIds;
                    Object[] bindings = i_2.N(view, 4, null,
                            ImageTextBinding.viewIds);
                    ImageTextBinding binding = new ImageTextBinding(
                            null, view,
                            (ImageView) bindings[3],
                            (TextView) bindings[2],
                            (TextView) bindings[1]);
                    binding.dirtyFlags = -1L;
                    ((LinearLayoutCompat) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(object,
                        "The tag for tcrm_tool_bar_dashboard is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 102 uses a View[] constructor. It is the first group-2 layout that also has a
            // multi-root branch.
            case 102: {
                if ("layout/tcrm_two_row_widget_0".equals(object)) {
                    Object viewIds = FrameImageBinding.viewIds;
                    View[] views = {view};
                    return new FrameImageBinding(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_two_row_widget is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 103 uses 6 slots. The root RelativeLayout at 0 is passed fourth and kept as
            // layoutContainer, and the binding is stored under the keyed tag instead of going
            // through S.
            case 103: {
                if ("layout/tcrm_view_filter_bottom_sheet_0".equals(object)) {
                    Object viewIds = RelativeIconRowBinding.viewIds;
                    Object[] bindings = i_2.N(view, 6, null,
                            RelativeIconRowBinding.viewIds);
                    RelativeIconRowBinding binding = new RelativeIconRowBinding(
                            null, view,
                            (ImageView) bindings[4],
                            (ImageView) bindings[3],
                            (TextView) bindings[1],
                            (RelativeLayout) bindings[0],
                            (View) bindings[5],
                            (TextView) bindings[2]);
                    binding.dirtyFlags = -1L;
                    binding.layoutContainer.setTag(null);
                    view.setTag(2131362034, binding);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(object,
                        "The tag for tcrm_view_filter_bottom_sheet is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 104 is also reached through the item_report_row alias key. It uses 4 slots:
            // the root RelativeLayout at 0 is passed first and kept as container, with the
            // TextViews at 2 and 3 and the ImageView at 1. It finishes with the keyed tag.
            case 104: {
                if ("layout/tcrm_view_global_filter_pill_0".equals(object)) {
                    Object viewIdIndices = CardSummaryBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 4, null,
                            CardSummaryBinding.sViewsWithIds);
                    CardSummaryBinding binding = new CardSummaryBinding(
                            null, view,
                            (RelativeLayout) bindings[0],
                            (TextView) bindings[2],
                            (TextView) bindings[3],
                            (ImageView) bindings[1]);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    view.setTag(2131362034, binding);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(object,
                        "The tag for tcrm_view_global_filter_pill is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 105 uses 4 slots: a View at 1, LinearLayout at 2, RecyclerView at 3 and the
            // root FrameLayout at 0.
            case 105: {
                if ("layout/tcrm_view_navigation_overflow_menu_0".equals(object)) {
                    Object viewIdIndices = RecyclerListBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 4, null,
                            RecyclerListBinding.sViewsWithIds);
                    RecyclerListBinding binding = new RecyclerListBinding(
                            null, view,
                            (View) bindings[1],
                            (LinearLayout) bindings[2],
                            (RecyclerView) bindings[3]);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(object,
                        "The tag for tcrm_view_navigation_overflow_menu is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 106 uses 2 slots, with the TextView at 1 as the only bound view.
            case 106: {
                if ("layout/tcrm_view_navigation_overflow_menu_item_0".equals(object)) {
                    Object viewIdIndices = SingleTextBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 2, null,
                            SingleTextBinding.sViewsWithIds);
                    SingleTextBinding binding = new SingleTextBinding(
                            null, view,
                            (TextView) bindings[1]);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(object,
                        "The tag for tcrm_view_navigation_overflow_menu_item is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 107 uses 4 slots, passed as ImageView 2, View 3 and TextView 1.
            case 107: {
                if ("layout/tcrm_view_navigation_tab_0".equals(object)) {
                    Object viewIdIndices = ImageTextRowBinding.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 4, null,
                            ImageTextRowBinding.sViewsWithIds);
                    ImageTextRowBinding binding = new ImageTextRowBinding(
                            null, view,
                            (ImageView) bindings[2],
                            (View) bindings[3],
                            (TextView) bindings[1]);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(object,
                        "The tag for tcrm_view_navigation_tab is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 108 uses 3 slots. The root LinearLayout at 0 is passed second and kept as
            // rowLayout, and the case finishes with the keyed tag.
            case 108: {
                if ("layout/tcrm_view_operator_list_with_search_0".equals(object)) {
                    Object viewIdMap = ActionRowBinding.viewIdMap;
                    Object[] bindings = i_2.N(view, 3, null,
                            ActionRowBinding.viewIdMap);
                    ActionRowBinding binding = new ActionRowBinding(
                            null, view,
                            (TextView) bindings[1],
                            (LinearLayout) bindings[0],
                            (View) bindings[2]);
                    binding.dirtyFlags = -1L;
                    binding.rowLayout.setTag(null);
                    view.setTag(2131362034, binding);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(object,
                        "The tag for tcrm_view_operator_list_with_search is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 109 has one slot, the root TextView, kept as textView. It finishes with the
            // keyed tag, like index 92.
            case 109: {
                if ("layout/tcrm_view_section_header_bottom_sheet_0".equals(object)) {
                    TextView textView = (TextView) i_2.N(view, 1, null, null)[0];
                    TextOnlyBinding binding = new TextOnlyBinding(null, view, textView);
                    binding.dirtyFlags = -1L;
                    binding.textView.setTag(null);
                    view.setTag(2131362034, binding);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(object,
                        "The tag for tcrm_view_section_header_bottom_sheet is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 110 uses 2 slots, with the RecyclerView at 1 as the only bound view.
            case 110: {
                if ("layout/tcrm_view_tray_0".equals(object)) {
                    Object viewIdMap = RecyclerOnlyBinding.viewIdMap;
                    Object[] bindings = i_2.N(view, 2, null,
                            RecyclerOnlyBinding.viewIdMap);
                    RecyclerOnlyBinding binding = new RecyclerOnlyBinding(
                            null, view,
                            (RecyclerView) bindings[1]);
                    binding.dirtyFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(object,
                        "The tag for tcrm_view_tray is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Indices 111 to 119 all build through View[] constructors, and each has a matching
            // multi-root branch.
            case 111: {
                if ("layout/tcrm_widget_box_0".equals(object)) {
                    View[] views = {view};
                    return new MergedBinding(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_box is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 112 wraps the root for WidgetDashboardBinding.
            case 112: {
                if ("layout/tcrm_widget_date_0".equals(object)) {
                    Object sViewsWithIds = WidgetDashboardBinding.sViewsWithIds;
                    View[] views = {view};
                    return new WidgetDashboardBinding(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_date is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 113 wraps the root for RecyclerWidgetBindingImpl.
            case 113: {
                if ("layout/tcrm_widget_global_filter_panel_0".equals(object)) {
                    Object sViewsWithIds = RecyclerWidgetBindingImpl.sViewsWithIds;
                    View[] views = {view};
                    return new RecyclerWidgetBindingImpl(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_global_filter_panel is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 114 wraps the root for FreeformSliderBinding.
            case 114: {
                if ("layout/tcrm_widget_input_0".equals(object)) {
                    Object viewIdMap = FreeformSliderBinding.viewIdMap;
                    View[] views = {view};
                    return new FreeformSliderBinding(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_input is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 115 wraps the root for TableFrameBinding.
            case 115: {
                if ("layout/tcrm_widget_killer_table_0".equals(object)) {
                    Object viewIdMap = TableFrameBinding.viewIdMap;
                    View[] views = {view};
                    return new TableFrameBinding(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_killer_table is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 116 wraps the root for ActionRowBinding2.
            case 116: {
                if ("layout/tcrm_widget_link_0".equals(object)) {
                    View[] views = {view};
                    return new ActionRowBinding2(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_link is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            case 117: {
                // Index 117 wraps the root for WidgetRowBinding.
                if ("layout/tcrm_widget_list_flex_one_row_0".equals(object)) {
                    Object sViewsWithIds = WidgetRowBinding.sViewsWithIds;
                    View[] views = {view};
                    return new WidgetRowBinding(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_list_flex_one_row is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 118 wraps the root for ListSelectorBindingImpl.
            case 118: {
                if ("layout/tcrm_widget_list_flex_three_rows_0".equals(object)) {
                    Object viewIds = ListSelectorBindingImpl.VIEW_IDS;
                    View[] views = {view};
                    return new ListSelectorBindingImpl(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_list_flex_three_rows is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 119 wraps the root for ButtonsPanelBindingImpl, the last of the 111 to 119
            // run.
            case 119: {
                if ("layout/tcrm_widget_list_flex_two_rows_0".equals(object)) {
                    Object viewIds = ButtonsPanelBindingImpl.VIEW_IDS;
                    View[] views = {view};
                    return new ButtonsPanelBindingImpl(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_list_flex_two_rows is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 120 uses 5 slots: a View at 2, LinearLayout at 3, TextView at 1 and
            // RecyclerView at 4, with the root FrameLayout at 0 cleared.
            case 120: {
                if ("layout/tcrm_widget_navigation_panel_0".equals(object)) {
                    Object viewIds = RecyclerPanelBindingImpl.VIEW_IDS;
                    Object[] bindings = i_2.N(view, 5, null,
                            RecyclerPanelBindingImpl.VIEW_IDS);
                    RecyclerPanelBindingImpl binding = new RecyclerPanelBindingImpl(
                            null, view,
                            (View) bindings[2],
                            (LinearLayout) bindings[3],
                            (TextView) bindings[1],
                            (RecyclerView) bindings[4]);
                    binding.pendingFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_navigation_panel is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 121 uses 6 slots: a View at 5, LinearLayouts at 1 and 4, TextView at 2 and
            // HorizontalScrollView at 3.
            case 121: {
                if ("layout/tcrm_widget_pillbox_0".equals(object)) {
                    Object viewsWithIds = ScrollableChipsBindingImpl.sViewsWithIds;
                    Object[] bindings = i_2.N(view, 6, null,
                            ScrollableChipsBindingImpl.sViewsWithIds);
                    ScrollableChipsBindingImpl binding = new ScrollableChipsBindingImpl(
                            null, view,
                            (View) bindings[5],
                            (LinearLayout) bindings[1],
                            (TextView) bindings[2],
                            (LinearLayout) bindings[4],
                            (HorizontalScrollView) bindings[3]);
                    binding.dirtyFlags = -1L;
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.S(view);
                    binding.L();
                    return binding;
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_pillbox is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Indices 122 to 128 all build through View[] constructors, and each has a matching
            // multi-root branch.
            case 122: {
                if ("layout/tcrm_widget_range_selector_0".equals(object)) {
                    Object viewsWithIds = RangeSelectorBindingImpl.sViewsWithIds;
                    View[] views = {view};
                    return new RangeSelectorBindingImpl(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_range_selector is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 123 wraps the root for FrameRecyclerBinding2.
            case 123: {
                if ("layout/tcrm_widget_repeater_0".equals(object)) {
                    Object viewIds = FrameRecyclerBinding2.sViewsWithIds;
                    View[] views = {view};
                    return new FrameRecyclerBinding2(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_repeater is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 124 wraps the root for FrameTextBinding.
            case 124: {
                if ("layout/tcrm_widget_single_number_one_row_0".equals(object)) {
                    Object viewIds = FrameTextBinding.sViewsWithIds;
                    View[] views = {view};
                    return new FrameTextBinding(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_single_number_one_row is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 125 wraps the root for FrameTextIconBinding.
            case 125: {
                if ("layout/tcrm_widget_single_number_three_rows_0".equals(object)) {
                    Object viewIds = FrameTextIconBinding.sViewsWithIds;
                    View[] views = {view};
                    return new FrameTextIconBinding(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_single_number_three_rows is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 126 wraps the root for DetailRowBinding.
            case 126: {
                if ("layout/tcrm_widget_single_number_two_rows_0".equals(object)) {
                    Object viewIdMap = DetailRowBinding.sViewsWithIds;
                    View[] views = {view};
                    return new DetailRowBinding(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_single_number_two_rows is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 127 wraps the root for TableBinding.
            case 127: {
                if ("layout/tcrm_widget_table_0".equals(object)) {
                    View[] views = {view};
                    return new TableBinding(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_table is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
            // Index 128, the highest stored index, wraps the root for RelativeLayoutTextBinding.
            case 128: {
                if ("layout/tcrm_widget_text_0".equals(object)) {
                    Object viewIds = RelativeLayoutTextBinding.viewIds;
                    View[] views = {view};
                    return new RelativeLayoutTextBinding(views);
                }
                String message = u_2.k(object,
                        "The tag for tcrm_widget_text is invalid. Received: ");
                throw new IllegalArgumentException(message);
            }
        }
        // Reached for a group-2 index with no case, which means 129 to 150.
        return null;
    }

    /**
     * Multi-root lookup for layouts inflated to more than one root view. It handles exactly the 34
     * indices whose single-view branch builds through a View[] constructor: 1, 2, 3, 12, 13, 21,
     * 62, 64 to 66, 88, 95 to 100, 102, 111 to 119 and 122 to 128. Any other index returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        int index;
        // An empty array returns null before the table lookup. index is assigned inside the
        // condition, and 0 for an unknown id also ends in null.
        if (views.length != 0 && (index = layoutIds.get(layoutId)) > 0) {
            // Only the tag of views[0] is checked; the remaining roots are passed to the
            // constructor without a check here.
            Object object = views[0].getTag();
            if (object == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The if chain is not in numeric order, but each index appears exactly once, so the
            // order never changes which branch runs.
            if (index == 1) {
                if ("layout/tcrm_analytics_home_nav_item_0".equals(object)) {
                    return new IconCaptionBinding(views);
                }
                // This follows the same error contract as the single-view path: a matching index
                // with a different tag throws instead of returning null.
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_analytics_home_nav_item is invalid. Received: "));
            }
            if (index == 2) {
                if ("layout/tcrm_asset_cluster_carousel_view_0".equals(object)) {
                    return new HomeBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_asset_cluster_carousel_view is invalid. Received: "));
            }
            if (index == 3) {
                if ("layout/tcrm_assets_carousel_view_0".equals(object)) {
                    return new HomeSectionBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_assets_carousel_view is invalid. Received: "));
            }
            if (index == 12) {
                if ("layout/tcrm_dashboard_pages_0".equals(object)) {
                    return new ImagePagerBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_dashboard_pages is invalid. Received: "));
            }
            if (index == 13) {
                if ("layout/tcrm_dashboard_widget_selection_bar_0".equals(object)) {
                    return new AlphaTextBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_dashboard_widget_selection_bar is invalid. Received: "));
            }
            if (index == 21) {
                if ("layout/tcrm_ea_asset_tile_view_0".equals(object)) {
                    return new ImageCardBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_ea_asset_tile_view is invalid. Received: "));
            }
            // Index 62 is the first group-1 index in this chain, and it builds the same
            // TextFieldsBindingImpl class as the single-view path.
            if (index == 62) {
                if ("layout/tcrm_include_freeform_input_0".equals(object)) {
                    return new TextFieldsBindingImpl(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_include_freeform_input is invalid. Received: "));
            }
            if (index == 88) {
                if ("layout/tcrm_mobile_home_collection_card_view_0".equals(object)) {
                    return new CardListBinding2(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_mobile_home_collection_card_view is invalid. Received: "));
            }
            if (index == 102) {
                if ("layout/tcrm_two_row_widget_0".equals(object)) {
                    return new FrameImageBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_two_row_widget is invalid. Received: "));
            }
            if (index == 111) {
                if ("layout/tcrm_widget_box_0".equals(object)) {
                    return new MergedBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_box is invalid. Received: "));
            }
            if (index == 112) {
                if ("layout/tcrm_widget_date_0".equals(object)) {
                    return new WidgetDashboardBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_date is invalid. Received: "));
            }
            if (index == 113) {
                if ("layout/tcrm_widget_global_filter_panel_0".equals(object)) {
                    return new RecyclerWidgetBindingImpl(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_global_filter_panel is invalid. Received: "));
            }
            // Indices 64 to 66 are checked after 111 to 113 here, a placement with no effect
            // because each index matches one branch only.
            if (index == 64) {
                if ("layout/tcrm_include_range_selector_0".equals(object)) {
                    return new RangeSliderFieldsBindingImpl(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_include_range_selector is invalid. Received: "));
            }
            if (index == 65) {
                if ("layout/tcrm_include_slider_input_0".equals(object)) {
                    return new SliderFieldBindingImpl(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_include_slider_input is invalid. Received: "));
            }
            if (index == 66) {
                if ("layout/tcrm_include_value_selector_0".equals(object)) {
                    return new SliderInputBindingImpl(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_include_value_selector is invalid. Received: "));
            }
            if (index == 122) {
                if ("layout/tcrm_widget_range_selector_0".equals(object)) {
                    return new RangeSelectorBindingImpl(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_range_selector is invalid. Received: "));
            }
            if (index == 95) {
                if ("layout/tcrm_relative_date_grain_selector_0".equals(object)) {
                    return new TextInputBinding2(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_relative_date_grain_selector is invalid. Received: "));
            }
            if (index == 96) {
                if ("layout/tcrm_repeater_card_0".equals(object)) {
                    return new AbsoluteLayoutBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_repeater_card is invalid. Received: "));
            }
            if (index == 97) {
                if ("layout/tcrm_repeater_cell_0".equals(object)) {
                    return new FrameBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_repeater_cell is invalid. Received: "));
            }
            if (index == 123) {
                if ("layout/tcrm_widget_repeater_0".equals(object)) {
                    return new FrameRecyclerBinding2(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_repeater is invalid. Received: "));
            }
            if (index == 124) {
                if ("layout/tcrm_widget_single_number_one_row_0".equals(object)) {
                    return new FrameTextBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_single_number_one_row is invalid. Received: "));
            }
            if (index == 125) {
                if ("layout/tcrm_widget_single_number_three_rows_0".equals(object)) {
                    return new FrameTextIconBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_single_number_three_rows is invalid. Received: "));
            }
            if (index == 126) {
                if ("layout/tcrm_widget_single_number_two_rows_0".equals(object)) {
                    return new DetailRowBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_single_number_two_rows is invalid. Received: "));
            }
            if (index == 127) {
                if ("layout/tcrm_widget_table_0".equals(object)) {
                    return new TableBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_table is invalid. Received: "));
            }
            // Indices 98 to 100 come after 127 in this chain; each still builds the same class as
            // its single-view case.
            if (index == 98) {
                if ("layout/tcrm_table_cell_header_text_0".equals(object)) {
                    return new ImageBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_table_cell_header_text is invalid. Received: "));
            }
            if (index == 99) {
                if ("layout/tcrm_table_cell_image_0".equals(object)) {
                    return new DetailGridBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_table_cell_image is invalid. Received: "));
            }
            if (index == 100) {
                if ("layout/tcrm_table_cell_text_0".equals(object)) {
                    return new HeaderBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_table_cell_text is invalid. Received: "));
            }
            if (index == 128) {
                if ("layout/tcrm_widget_text_0".equals(object)) {
                    return new RelativeLayoutTextBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_text is invalid. Received: "));
            }
            // Indices 114 to 119 close the chain, and each branch builds the same class as its
            // single-view case.
            if (index == 114) {
                if ("layout/tcrm_widget_input_0".equals(object)) {
                    return new FreeformSliderBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_input is invalid. Received: "));
            }
            if (index == 115) {
                if ("layout/tcrm_widget_killer_table_0".equals(object)) {
                    return new TableFrameBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_killer_table is invalid. Received: "));
            }
            if (index == 116) {
                if ("layout/tcrm_widget_link_0".equals(object)) {
                    return new ActionRowBinding2(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_link is invalid. Received: "));
            }
            if (index == 117) {
                if ("layout/tcrm_widget_list_flex_one_row_0".equals(object)) {
                    return new WidgetRowBinding(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_list_flex_one_row is invalid. Received: "));
            }
            if (index == 118) {
                if ("layout/tcrm_widget_list_flex_three_rows_0".equals(object)) {
                    return new ListSelectorBindingImpl(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_list_flex_three_rows is invalid. Received: "));
            }
            if (index == 119) {
                if ("layout/tcrm_widget_list_flex_two_rows_0".equals(object)) {
                    return new ButtonsPanelBindingImpl(views);
                }
                throw new IllegalArgumentException(u_2.k(object,
                        "The tag for tcrm_widget_list_flex_two_rows is invalid. Received: "));
            }
        }
        // Null here covers an empty array, an unknown id, and any index whose binding is built
        // only from a single root.
        return null;
    }

    /**
     * Reverse lookup from a layout name string to its layout id, through LayoutIdMap.LAYOUT_KEYS.
     */
    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // A null name short-circuits before the map is touched. A name missing from LAYOUT_KEYS
        // gives a null Integer, and both cases return 0.
        if (str != null && (num = (Integer) LayoutIdMap.LAYOUT_KEYS.get(str)) != null) {
            return num.intValue();
        }
        return 0;
    }

    /**
     * Returns null for every localId, so this mapper supplies no names for binding ids.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}
