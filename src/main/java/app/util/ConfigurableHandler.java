/*
 * Merges several unrelated callbacks into one class, with the kind field choosing the behavior:
 * forwarding to listener methods, formatting slider values, converting between sRGB and linear
 * light, creating Firebase components and returning a status code. Three methods ignore kind:
 * apply reads transport contexts from a SQLite events database, onApplyWindowInsets turns system
 * insets into margins, and d starts mobile services on a runtime. Instances hold no state besides
 * kind, fixed at construction, so one instance can be shared freely.
 */
package app.util;

import B4.r;

import U5.n_2;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.format.NumberFormatting;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import com.salesforce.easdk.impl.ui.widgets.input.SliderInputView;

import d4.f_2;

import java.util.ArrayList;
import java.util.Set;

import k5.x_2;

import kotlin.reflect.KProperty;

import o0.i_2;

import w2.o_2;
import w2.p_2;
import w2.q_2;


import y5.d_2;

public final class ConfigurableHandler implements
        d_2,
        OnApplyWindowInsetsListener,
        B4.a_2,
        n_2,
        f_2,
        com.google.firebase.components.ComponentFactory,
        x_2,
        i_2,
        p_2 {
    // Selects which of the merged callback bodies this instance runs.
    public final int kind;

    /**
     * Any int is accepted; a kind that a method's switch does not list falls to that method's
     * default branch.
     */
    public ConfigurableHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(o_2 listener, q_2 item) {
        // Kinds 24, 25, 26 and 27 call a(item), e(item), b(item) and c(); every other kind,
        // including those meant for other methods, calls d().
        int kind = this.kind;
        switch (kind) {
            case 24:
                listener.a(item);
                break;
            case 25:
                listener.e(item);
                break;
            case 26:
                listener.b(item);
                break;
            case 27:
                listener.c();
                break;
            default:
                listener.d();
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        // Joining events returns only contexts that have at least one stored event, each once
        // through distinct; column 0, the id, is selected but never read.
        Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (cursor.moveToNext()) {
                TransportContext.Builder builder = TransportContext.builder();
                builder.setBackendName(cursor.getString(1));
                builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                String string = cursor.getString(3);
                // Extras are held as Base64 text decoded with default flags; a null column gives
                // null extras.
                builder.setExtras(string == null ? null : Base64.decode(string, 0));
                arrayList.add(builder.build());
            }
            return arrayList;
        } finally {
            // The cursor is closed even if building a context throws; the database itself stays
            // open for the caller.
            cursor.close();
        }
    }

    @Override
    public String b(float value) {
        int kind = this.kind;
        // Kind 14 formats with no decimals, any other kind with two.
        switch (kind) {
            case 14: {
                KProperty[] properties = SliderInputView.listenerProperties;
                return NumberFormatting.formatDecimals(value, 0);
            }
            default: {
                KProperty[] properties = SliderInputView.listenerProperties;
                return NumberFormatting.formatDecimals(value, 2);
            }
        }
    }

    @Override
    public double c(double value) {
        int kind = this.kind;
        // The sign is split off and restored by copySign, so negative inputs mirror positive ones.
        switch (kind) {
            // Linear to sRGB encoding: (x^(1/2.4) - 0.0521) / 0.9479 equals 1.055·x^(1/2.4) -
            // 0.055, and below the threshold dividing by 0.0774 multiplies by 12.92, e.g. 0.002
            // gives 0.02584.
            case 17: {
                double dAbs = Math.abs(value);
                double divisor;
                if (dAbs >= 0.0031308049535603718d) {
                    dAbs = Math.pow(dAbs, 0.4166666666666667d) - 0.05213270142180095d;
                    divisor = 0.9478672985781991d;
                } else {
                    divisor = 0.07739938080495357d;
                }
                return Math.copySign(dAbs / divisor, value);
            }
            // sRGB to linear decoding, the inverse of kind 17: 0.5 gives (0.4739 + 0.0521)^2.4 ≈
            // 0.214, while values under 0.04045 are divided by 12.92.
            case 18: {
                double dAbs = Math.abs(value);
                return Math.copySign(dAbs >= 0.04045d ? Math.pow((0.9478672985781991d * dAbs) + 0.05213270142180095d, 2.4d)
                        : dAbs * 0.07739938080495357d, value);
            }
            default:
                return value;
        }
    }

    @Override
    public void d(app.scripting.V8Runtime runtime) {
        JSRuntime.startMobileServices(runtime);
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        int kind = this.kind;
        // Kinds 0 to 2 pick the transport registrar's component at that list position and 4 the
        // installations registrar's first; kind 3 and any other fall to the user-agent publisher,
        // and a new registrar is built on each call.
        switch (kind) {
            case 0:
                return new TransportRegistrar().getComponents().get(0).getFactory().create(container);
            case 1:
                return new TransportRegistrar().getComponents().get(1).getFactory().create(container);
            case 2:
                return new TransportRegistrar().getComponents().get(2).getFactory().create(container);
            case 4:
                return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(container);
            default:
                return com.google.firebase.platforminfo.DefaultUserAgentPublisher.component().getFactory().create(container);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Type mask 7 combines status bars, navigation bars and the caption bar, and the view's
        // layout params must be MarginLayoutParams or the cast throws.
        Insets insets = windowInsets.getInsets(7);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.leftMargin = insets.left;
        marginLayoutParams.bottomMargin = insets.bottom;
        marginLayoutParams.rightMargin = insets.right;
        marginLayoutParams.topMargin = insets.top;
        view.setLayoutParams(marginLayoutParams);
        // Returning CONSUMED stops these insets from reaching the view's children, since they are
        // already applied as margins.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public Object h(r input) {
        // Kind 5 returns 403 boxed as an Integer; every other kind returns -1.
        switch (this.kind) {
            case 5:
                return 403;
            default:
                return -1;
        }
    }
}
