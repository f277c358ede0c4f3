/*
 * Navigation bar variant that only supplies its own item layout and default item margin resource
 * ids to NavigationBarBase.
 */
package app.navigation;

import navbar.NavigationBarBase;

import android.content.Context;

public final class CompactNavigationBar extends NavigationBarBase {
  @Override
  public final int getItemDefaultMarginResId() {
    return 2131165354;
  }

  @Override
  public final int getItemLayoutResId() {
    return 2131558448;
  }

  public CompactNavigationBar(Context context) {
    super(context);
  }
}
