/*
 * Menu view that lays its item views out in one row. onMeasure splits the available width among
 * the visible items, stores the shares in itemWidths and measures each child to its share;
 * onLayout then places the children side by side in that order. When labels are shifting and
 * horizontal translation is on, the selected item gets a wider share than the others. The
 * constructor reads the width limits from resources once.
 */
package app.navigation;

import navbar.NavigationMenuView;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

import menu.NavigationMenu;

import views.ViewAccessibilityUtils;

public final class NavigationBarView extends NavigationMenuView {
  public final int maxInactiveWidth;
  public final int maxItemWidth;
  public final int minActiveWidth;
  public final int minInactiveWidth;
  /**
   * Holds one entry per child, in child order, with 0 for gone children; it is rebuilt on every
   * measure.
   */
  public final ArrayList itemWidths = new ArrayList();
  public boolean horizontalTranslationEnabled;

  public NavigationBarView(Context context) {
    super(context);
    int i = -2;
    // Wrap content in both directions, centred in the parent.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i, i);
    layoutParams.gravity = 17;
    setLayoutParams(layoutParams);
    Resources resources = getResources();
    this.maxInactiveWidth = resources.getDimensionPixelSize(2131165351);
    this.minInactiveWidth = resources.getDimensionPixelSize(2131165352);
    this.maxItemWidth = resources.getDimensionPixelSize(2131165345);
    this.minActiveWidth = resources.getDimensionPixelSize(2131165346);
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int childCount = getChildCount();
    int i = right - left;
    int i2 = bottom - top;
    int i3 = 0;
    // Children with visibility GONE (8) take no space; the x offset grows by each placed child's
    // measured width.
    for (int i4 = 0; i4 < childCount; i4++) {
      View childAt = getChildAt(i4);
      if (childAt.getVisibility() != 8) {
        WeakHashMap weakHashMap = ViewAccessibilityUtils.tagMap;
        // Right-to-left layouts place items from the right edge.
        if (getLayoutDirection() == 1) {
          int measuredWidth = i - i3;
          childAt.layout(measuredWidth - childAt.getMeasuredWidth(), 0, measuredWidth, i2);
        } else {
          childAt.layout(i3, 0, childAt.getMeasuredWidth() + i3, i2);
        }
        i3 += childAt.getMeasuredWidth();
      }
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size;
    int max;
    NavigationMenu menu = getMenu();
    int size2 = View.MeasureSpec.getSize(widthMeasureSpec);
    int size3 = menu.getVisibleItems().size();
    int childCount = getChildCount();
    ArrayList arrayList = this.itemWidths;
    arrayList.clear();
    int size4 = View.MeasureSpec.getSize(heightMeasureSpec);
    // Every child gets exactly the parent's height.
    int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(size4, 1073741824);
    int labelVisibilityMode = getLabelVisibilityMode();
    // Shifting applies when the label mode is -1 and more than three items are visible, or when
    // the mode is 0.
    boolean z = labelVisibilityMode == -1 ? size3 > 3 : labelVisibilityMode == 0;
    int i = this.maxItemWidth;
    if (z && this.horizontalTranslationEnabled) {
      View childAt = getChildAt(getSelectedItemPosition());
      if (childAt.getVisibility() != 8) {
        // Measured at most maxItemWidth to find the selected item's natural width, which is then
        // raised to at least minActiveWidth.
        childAt.measure(View.MeasureSpec.makeMeasureSpec(i, Integer.MIN_VALUE), makeMeasureSpec);
        max = Math.max(this.minActiveWidth, childAt.getMeasuredWidth());
      } else {
        max = this.minActiveWidth;
      }
      int i2 = size3 - (childAt.getVisibility() != 8 ? 1 : 0);
      // The active share leaves minInactiveWidth for each other item. For example, with width 400,
      // four others at a minimum of 56, a natural width of 120 and a maximum of 168, the active
      // share is min(176, 120) = 120, and the others get min(280/4, maxInactiveWidth) = 70 each,
      // with 0 left over.
      int min = Math.min(size2 - (this.minInactiveWidth * i2), Math.min(max, i));
      int i3 = size2 - min;
      // The divisor is guarded so that a menu holding only the selected item does not divide by
      // zero.
      int min2 = Math.min(i3 / (i2 == 0 ? 1 : i2), this.maxInactiveWidth);
      int i4 = i3 - (i2 * min2);
      for (int i5 = 0; i5 < childCount; i5++) {
        if (getChildAt(i5).getVisibility() != 8) {
          size = i5 == getSelectedItemPosition() ? min : min2;
          // Leftover pixels go one each to the first visible children until none remain.
          if (i4 > 0) {
            size++;
            i4--;
          }
        } else {
          size = 0;
        }
        arrayList.add(Integer.valueOf(size));
      }
    } else {
      // Even split, capped at maxItemWidth; for example, 400 across 3 items gives 133 each with 1
      // pixel left, so the first visible child gets 134.
      int min3 = Math.min(size2 / (size3 == 0 ? 1 : size3), i);
      int i6 = size2 - (size3 * min3);
      for (int i7 = 0; i7 < childCount; i7++) {
        if (getChildAt(i7).getVisibility() != 8) {
          size = min3;
          if (i6 > 0) {
            size++;
            i6--;
          }
        } else {
          size = 0;
        }
        arrayList.add(Integer.valueOf(size));
      }
    }
    int i8 = 0;
    for (int i9 = 0; i9 < childCount; i9++) {
      View childAt2 = getChildAt(i9);
      if (childAt2.getVisibility() != 8) {
        childAt2.measure(
            View.MeasureSpec.makeMeasureSpec(((Integer) arrayList.get(i9)).intValue(), 1073741824),
            makeMeasureSpec);
        // Fixes the layout width to the measured width so that later passes keep it.
        childAt2.getLayoutParams().width = childAt2.getMeasuredWidth();
        i8 += childAt2.getMeasuredWidth();
      }
    }
    // The reported width is the sum of the child widths, which can be less than the width offered.
    setMeasuredDimension(i8, size4);
  }

  public void setItemHorizontalTranslationEnabled(boolean enabled) {
    this.horizontalTranslationEnabled = enabled;
  }
}
