/*
 * Fills solid strips along any of a bounding box's four edges, each edge with its own width, all
 * in one color. The caller sets the public width, inset and corner fields, and every draw reads
 * them to rebuild one shared Path per edge from the current bounds and fill it. A positive inset
 * shortens each strip at both ends and adds arc-bounded pieces to fill those corners.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a border on the edges of a view
 */
public final class EdgeBorderDrawable extends Drawable
{
    /**
     * Fill color for every edge; opaque black until set.
     */
    public int color;
    /**
     * Edge widths are in canvas pixels, and an edge is drawn only when its width is above zero.
     */
    public float bottomWidth;
    public float topWidth;
    public final Paint paint;
    public float rightWidth;
    public float leftWidth;
    /**
     * Length cut from each end of every strip; zero gives plain rectangles and skips the corner
     * arcs.
     */
    public float inset;
    /**
     * Side length of the square oval bounds passed to addArc, so each arc's radius is half this
     * value.
     */
    public float cornerRadius;
    public android.graphics.Rect bounds;
    public final Path path;

    public EdgeBorderDrawable()
    {
        color = 0xFF000000;
        paint = new Paint();
        bounds = new Rect();
        path = new Path();
    }

    @Override
    public final void draw(Canvas canvas)
    {
        // Refreshed on each draw so the strips follow the latest bounds.
        bounds = getBounds();
        paint.setPathEffect(null);
        paint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        // A zero stroke width with FILL_AND_STROKE fills the shape and outlines it as a hairline.
        paint.setStrokeWidth(0.0F);
        paint.setColor(color);
        canvas.save();
        if(leftWidth > 0.0F)
        {
            path.reset();
            paint.setColor(color);
            // Left strip example: bounds (0,0,100,50), leftWidth 4 and inset 6 give a rectangle
            // from x 0 to 4 and y 6 to 44.
            path.moveTo(bounds.left, bounds.top + inset);
            path.lineTo(bounds.left, bounds.bottom - inset);
            path.lineTo(bounds.left + leftWidth, bounds.bottom - inset);
            path.lineTo(bounds.left + leftWidth, bounds.top + inset);
            path.close();
            if(inset > 0.0F)
            {
                // Each addArc starts its own contour. Two quarter arcs, one at the edge and one
                // shifted by the strip width, plus a short closing triangle fill the gap the inset
                // left at the top; the next group does the same at the bottom.
                path.addArc(bounds.left, bounds.top, bounds.left + cornerRadius, bounds.top + cornerRadius, 180F, 90F);
                path.addArc(bounds.left + leftWidth, bounds.top, leftWidth + (bounds.left + cornerRadius), bounds.top + cornerRadius, 180F, 90F);
                path.lineTo(bounds.left + inset, bounds.top);
                path.lineTo(bounds.left, bounds.top + inset);
                path.close();
                path.addArc(bounds.left, bounds.bottom - cornerRadius, bounds.left + cornerRadius, bounds.bottom, 180F, -90F);
                path.addArc(bounds.left + leftWidth, bounds.bottom - cornerRadius, leftWidth + (bounds.left + cornerRadius), bounds.bottom, 180F, -90F);
                path.lineTo(bounds.left + inset, bounds.bottom);
                path.lineTo(bounds.left, bounds.bottom - inset);
                path.close();
            }
            canvas.drawPath(path, paint);
        }
        if(rightWidth > 0.0F)
        {
            // Resetting the shared Path keeps the previous edge's contours from being filled
            // again.
            path.reset();
            path.moveTo(bounds.right, bounds.top + inset);
            path.lineTo(bounds.right, bounds.bottom - inset);
            path.lineTo(bounds.right - rightWidth, bounds.bottom - inset);
            path.lineTo(bounds.right - rightWidth, bounds.top + inset);
            path.close();
            if(inset > 0.0F)
            {
                // Mirror of the left side: the 270 to 360 degree quarter is the top-right corner,
                // and 0 to 90 covers the bottom-right.
                path.addArc(bounds.right - cornerRadius, bounds.top, bounds.right, bounds.top + cornerRadius, 270F, 90F);
                path.addArc(bounds.right - cornerRadius - rightWidth, bounds.top, bounds.right - rightWidth, bounds.top + cornerRadius, 270F, 90F);
                path.lineTo(bounds.right, bounds.top + inset);
                path.lineTo(bounds.right - inset, bounds.top);
                path.close();
                path.addArc(bounds.right - cornerRadius, bounds.bottom - cornerRadius, bounds.right, bounds.bottom, 0.0F, 90F);
                path.addArc(bounds.right - cornerRadius - rightWidth, bounds.bottom - cornerRadius, bounds.right - rightWidth, bounds.bottom, 0.0F, 90F);
                path.lineTo(bounds.right - inset, bounds.bottom);
                path.lineTo(bounds.right, bounds.bottom - inset);
                path.close();
            }
            canvas.drawPath(path, paint);
        }
        if(topWidth > 0.0F)
        {
            path.reset();
            path.moveTo(bounds.left + inset, bounds.top);
            path.lineTo(bounds.right - inset, bounds.top);
            path.lineTo(bounds.right - inset, bounds.top + topWidth);
            path.lineTo(bounds.left + inset, bounds.top + topWidth);
            path.close();
            if(inset > 0.0F)
            {
                path.addArc(bounds.left, bounds.top, bounds.left + cornerRadius, bounds.top + cornerRadius, 180F, 90F);
                // Here the second arc sits topWidth lower, where the side strips instead shift
                // their second arc sideways by the strip width.
                path.addArc(bounds.left, bounds.top + topWidth, bounds.left + cornerRadius, topWidth + (bounds.top + cornerRadius), 180F, 90F);
                path.lineTo(bounds.left + inset, bounds.top);
                path.lineTo(bounds.left, bounds.top + inset);
                path.close();
                path.addArc(bounds.right - cornerRadius, bounds.top, bounds.right, bounds.top + cornerRadius, 270F, 90F);
                path.addArc(bounds.right - cornerRadius, bounds.top + topWidth, bounds.right, bounds.top + cornerRadius + topWidth, 270F, 90F);
                path.lineTo(bounds.right, bounds.top + inset);
                path.lineTo(bounds.right - inset, bounds.top);
                path.close();
            }
            canvas.drawPath(path, paint);
        }
        if(bottomWidth > 0.0F)
        {
            path.reset();
            path.moveTo(bounds.left + inset, bounds.bottom);
            path.lineTo(bounds.right - inset, bounds.bottom);
            path.lineTo(bounds.right - inset, bounds.bottom - bottomWidth);
            path.lineTo(bounds.left + inset, bounds.bottom - bottomWidth);
            path.close();
            if(inset > 0.0F)
            {
                path.addArc(bounds.left, bounds.bottom - cornerRadius, bounds.left + cornerRadius, bounds.bottom, 180F, -90F);
                path.addArc(bounds.left, bounds.bottom - cornerRadius - bottomWidth, bounds.left + cornerRadius, bounds.bottom - bottomWidth, 180F, -90F);
                path.lineTo(bounds.left + inset, bounds.bottom);
                path.lineTo(bounds.left, bounds.bottom - inset);
                path.close();
                // Negative sweeps trace the bottom corners from 180 and 90 degrees back toward the
                // horizontal.
                path.addArc(bounds.right - cornerRadius, bounds.bottom - cornerRadius, bounds.right, bounds.bottom, 90F, -90F);
                path.addArc(bounds.right - cornerRadius, bounds.bottom - cornerRadius - bottomWidth, bounds.right, bounds.bottom - bottomWidth, 90F, -90F);
                path.lineTo(bounds.right, bounds.bottom - inset);
                path.lineTo(bounds.right - inset, bounds.bottom);
                path.close();
            }
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public final int getOpacity()
    {
        // Returns the PixelFormat.OPAQUE value, whatever the color or edge settings.
        return -1;
    }

    /**
     * draw reads only color, so an alpha passed here does not change output.
     */
    @Override
    public final void setAlpha(int i)
    {
    }

    /**
     * No filter is stored, and draw never sets one on paint.
     */
    @Override
    public final void setColorFilter(ColorFilter colorfilter)
    {
    }
}
