package app.widget;

import android.content.Context;
import android.support.v4.media.session.a_2;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Implementation of a popup window that is positioned next to a widget view
 */
public final class AnchoredPopup implements GestureDetector.OnGestureListener
{
    /**
     * Set by show() to the measured tooltip height, capped at 75% of the available screen height.
     */
    public int popupHeight;
    public GestureDetector gestureDetector;
    public final WidgetView anchorView;
    public final int screenHeight;
    public final int screenTop;
    public final int backgroundColor;
    public PopupWindow popupWindow;
    public final int anchorWidth;
    public final int anchorHeight;
    /**
     * Filled in the constructor with the anchor's on-screen x and y. Only y is used for placement.
     */
    public final int[] anchorLocation = new int[] {
        0, 0
    };

    /**
     * Anchor size and position are captured once here. show() uses these values, not the anchor's
     * later ones.
     */
    public AnchoredPopup(int screenHeight, int screenTop, WidgetView anchorView, int backgroundColor)
    {
        this.screenHeight = screenHeight;
        this.screenTop = screenTop;
        anchorHeight = anchorView.getHeight();
        // Forces full alpha. For example, 0x80336699 becomes 0xFF336699.
        this.backgroundColor = 0xff000000 | backgroundColor;
        anchorWidth = anchorView.getWidth();
        this.anchorView = anchorView;
        anchorView.getLocationOnScreen(anchorLocation);
    }

    /**
     * Helper utility to duplicate the style of a textview (for re-use in a different format.)
     */
    public static void copyTextStyle(TextView to, TextView from)
    {
        to.setText(from.getText());
        to.setTextColor(from.getCurrentTextColor());
        to.setGravity(from.getGravity());
        // COMPLEX_UNIT_PX matches getTextSize() returning pixels. The default sp unit would rescale
        // the size.
        to.setTextSize(TypedValue.COMPLEX_UNIT_PX, from.getTextSize());
    }

    /**
     * Initializes and displays a tooltip menu style popup
     * @param context context used by PopupWindow
     * @param tooltipView the tooltip popup view to display 
     * @param styleSourceView the view from which to apply a style to the popup
     */
    public final void show(Context context, View tooltipView, View styleSourceView)
    {
        // Available height. For example, screenHeight 2000 and screenTop 100 give 1900, so the
        // height cap below is 1425.
        int i = screenHeight - screenTop;
        int j = anchorWidth;
        // Width is fixed to the anchor width so that the measured height fits the popup's width.
        tooltipView.measure(View.MeasureSpec.makeMeasureSpec(j, View.MeasureSpec.EXACTLY), -2);
        int k = (int)((double)(i)*0.75D);
        popupHeight = Math.min(tooltipView.getMeasuredHeight(), k);
        tooltipView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, popupHeight));
        gestureDetector = new GestureDetector(context, this);
        popupWindow = new PopupWindow(tooltipView, j, popupHeight);

        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new TooltipDragListener(this, 1));
        tooltipView.setId(2131362729);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(styleSourceView.getBackground());
        popupWindow.setElevation(5F);
        tooltipView.setSystemUiVisibility(4098); // hide navigation bar, immersive

        try
        {
            PopupWindow popup = popupWindow;
            View anchorView = this.anchorView;
            int x = (int)anchorView.getX();
            int popupHeight = this.popupHeight;
            int halfPopupHeight = popupHeight / 2;
            int anchorYTop = screenTop;
            int anchorY = anchorLocation[1];
            int anchorHeight = this.anchorHeight;
            int anchorCenterHeight = anchorHeight / 2;
            int anchorCenterY = anchorY + anchorCenterHeight;
            // The popup is centered on the anchor only if it fits between screenTop and
            // screenHeight.
            if (anchorCenterY - halfPopupHeight < anchorYTop || anchorCenterY + halfPopupHeight > screenHeight)
            {
                // Example: anchorY 150, anchorHeight 100 and available height 1900 give 1650.
                // Since 150 - 100 = 50 is not larger, the popup aligns to screenTop.
                int hRemainingOffTopOfScreen = i - anchorY - anchorHeight;
                // does not fit centered on the anchor: align to the top or bottom of the available area
                anchorY = anchorY - anchorYTop > hRemainingOffTopOfScreen ? screenHeight - popupHeight : anchorYTop;
            } else
            {
                anchorY = anchorCenterY - halfPopupHeight;
            }

            // Gravity 0 places the popup by x and y measured from the top-left.
            popup.showAtLocation(anchorView, 0, x, anchorY);
        }
        catch (Throwable t) {
            // On any failure the popup is dismissed rather than left partly set up.
            a_2.w(this, "setupPopupWindow", t.getMessage());

            popupWindow.dismiss();
        }

    }

    /**
     * GestureDetector.OnGestureListener
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * GestureDetector.OnGestureListener
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * GestureDetector.OnGestureListener
     */
    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * GestureDetector.OnGestureListener
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * GestureDetector.OnGestureListener
     */
    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * GestureDetector.OnGestureListener
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A single tap closes the popup, and returning true consumes the tap.
        popupWindow.dismiss();
        return true;
    }
}
