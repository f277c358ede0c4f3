/*
 * Picks how a dashboard's pages move from its page and widget lists: exactly one page gives
 * SINGLE_PAGE, any dynamic page or page-mode widget gives DYNAMIC, and everything else gives
 * CAROUSEL.
 */
package ui.transition.animation;

import pages.PageConfig;

import app.tabs.TabWidget;

import app.widget.WidgetBinding;

import app.widget2.PageMode;
import app.widget2.WidgetView;

import java.util.List;

import kotlin.Lazy;

public enum PageTransitionType {
    
	SINGLE_PAGE,
    CAROUSEL,  // slidable (no dynamic tab or dynamic widget pages)
    DYNAMIC;

    public static PageTransitionType getPageTransitionType
    			(List<PageConfig> bindingList, List<WidgetBinding> widgetList) {
        
    	int bl_size = bindingList.size();
        // Only a size of exactly one counts; an empty page list skips this and, with no qualifying
        // widgets, ends as CAROUSEL.
        if (bl_size == 1) {
            return SINGLE_PAGE;
        } else {
           
            for (int idx = 0; idx < bl_size; ++idx) {
                PageConfig page = bindingList.get(idx);
                if (page.dynamic) {
                    return DYNAMIC;
                }
            }

            int wl_size = widgetList.size();
            for (int idx = 0; idx < wl_size; ++idx) {
               WidgetBinding widget = widgetList.get(idx);
                // A tab widget always makes the result DYNAMIC; a WidgetView does so only when its
                // lazy page mode, computed here by getValue, is PAGE.
                if ( widget instanceof TabWidget
                        || (widget instanceof WidgetView
                        		&& ((PageMode)
                        				((Lazy) ((WidgetView) widget)
                        						.readValues().pageMode).getValue()) 
                        						== PageMode.PAGE)) {
                    return DYNAMIC;
                }
            }
        }
        return CAROUSEL;
    }
}
