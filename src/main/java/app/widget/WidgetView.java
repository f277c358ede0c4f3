package app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.events2.WidgetTypeCheck;
import sdk.bootstrap.AnalyticsSdk;

/**
 * The view a widget presenter puts on a dashboard page. The subclass inflates its binding and
 * names its content and border views; this class adds the content, the tile background and border,
 * and reports clicks to the dashboard.
 */
public abstract class WidgetView extends FrameLayout implements View.OnClickListener
{
    public final BaseWidgetView presenter;

    public WidgetView(Context context, BaseWidgetView presenter)
    {
        super(context);
        this.presenter = presenter;
        setOnClickListener(this);
    }

    public abstract View getBorderFromBinding();

    public abstract View getContentView();

    /**
     * Tells the dashboard that a widget was clicked; a click on a non-filter widget clears the
     * selection state.
     */
    @Override
    public void onClick(View v)
    {
        AnalyticsSdk.getAnalytics().post(new WidgetTypeCheck(this));
    }

    /** Fills the tile with the style's background colour, its corners rounded by borderRadius. */
    public void setRoundedBackground(TileStyle style)
    {
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(a_2.h(getContext(), style.borderRadius));
        setBackground(background);
    }

    /** A background filled with fillColor, with a borderWidth px border in borderColor and corners rounded by cornerRadius px. */
    public static GradientDrawable createBackground(int fillColor, int borderColor, int borderWidth, int cornerRadius)
    {
        GradientDrawable background = new GradientDrawable();
        background.setColor(fillColor);
        background.setStroke(borderWidth, borderColor);
        background.setCornerRadius(cornerRadius);
        return background;
    }

    /**
     * Shows view with a background filled with fillColor and bordered by the style's border colour,
     * width and corner radius.
     */
    public static void applyTileStyle(TileStyle style, View view, int fillColor)
    {
        view.setBackground(createBackground(fillColor, TileStyle.parseColorOr(0xFF000000, style.borderColorString),
            style.getBorderWidthPx(), (int) a_2.h(view.getContext(), style.borderRadius)));
        view.setVisibility(View.VISIBLE);
    }

    public void setBorder(TileStyle style)
    {
        applyBorder(style, getBorderFromBinding(), 0);
    }

    /** Detaches the content view so that the presenter can attach it again after a reset. */
    public void release()
    {
        View content = getContentView();
        if (content != null && content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
    }

    public boolean isVisibleIn(Rect rect)
    {
        Rect visible = new Rect();
        return isShown() && getGlobalVisibleRect(visible) && Rect.intersects(visible, rect);
    }

    /**
     * Draws the style's border edges on borderView, each inset px shorter at both ends; a style
     * without border edges hides the view.
     */
    public static void applyBorder(TileStyle style, View borderView, int inset)
    {
        if (borderView == null) return;
        if (style.borderEdges == null || style.borderEdges.isEmpty()) {
            borderView.setVisibility(View.GONE);
            return;
        }
        EdgeBorderDrawable border = new EdgeBorderDrawable();
        float width = style.getBorderWidthPx();
        border.color = TileStyle.parseColorOr(0xFF000000, style.borderColorString);
        border.leftWidth = style.hasLeftBorder() ? width : 0f;
        border.rightWidth = style.hasRightBorder() ? width : 0f;
        border.topWidth = style.hasTopBorder() ? width : 0f;
        border.bottomWidth = style.hasBottomBorder() ? width : 0f;
        border.inset = inset;
        border.cornerRadius = a_2.h(borderView.getContext(), style.borderRadius);
        borderView.setBackground(border);
        borderView.setVisibility(View.VISIBLE);
    }
}
