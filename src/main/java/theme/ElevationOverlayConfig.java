/*
 * Reads overlay settings and the display density from a Context once, then tints colors by
 * elevation. blendOverlay changes a color only when enabled is true and the color's opaque form
 * equals the configured backgroundColor; any other color comes back unchanged. A matching color is
 * passed to ColorResolver.blend with a fraction computed from the elevation and with surfaceColor,
 * overlayColor at alpha 5 is then composited with the result, and the original alpha is put back.
 */
package theme;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.media.session.a_2;

import color.ColorBlender;
import common.ColorResolver;

public final class ElevationOverlayConfig
{
    /**
     * Math.round(5.1000000000000005) gives 5, which is later used as overlayColor's alpha.
     */
    public static final int defaultElevation = (int) Math.round(5.1000000000000005);
    public final boolean enabled;
    public final int surfaceColor;
    public final int overlayColor;
    public final int backgroundColor;
    public final float density;

    public ElevationOverlayConfig(Context context)
    {
        this.enabled = a_2.G(context, 2130968997, false);
        this.surfaceColor = ColorResolver.resolveColor(context, 2130968996, 0);
        this.overlayColor = ColorResolver.resolveColor(context, 2130968995, 0);
        this.backgroundColor = ColorResolver.resolveColor(context, 2130968859, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int blendOverlay(float elevation, int backgroundColor)
    {
        if(enabled && ColorBlender.setAlpha(backgroundColor, 255) == this.backgroundColor)
        {
           // overlay strength grows logarithmically with elevation in dp, capped at 1
           float overlay;
           if(density <= 0f || elevation <= 0f)
               overlay = 0f;
           else
               overlay = (float) Math.log1p(elevation / density) * 4.5f + 2f;
           overlay = Math.min(overlay / 100f, 1f);

           int alpha = Color.alpha(backgroundColor);
           backgroundColor  = ColorResolver.blend(ColorBlender.setAlpha(backgroundColor, 255), overlay, surfaceColor);

           if(overlay > 0f && overlayColor != 0)
               backgroundColor = ColorBlender.composite(ColorBlender.setAlpha(overlayColor, defaultElevation), backgroundColor);

           return ColorBlender.setAlpha(backgroundColor, alpha);
        }
        return backgroundColor;
    }
}
