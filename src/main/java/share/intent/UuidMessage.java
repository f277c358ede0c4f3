/*
 * A base for intent messages that holds an action and a uuid. It builds extras with the uuid under
 * the key uuid and wraps them in an Intent for that action. Subclasses may override
 * buildArguments, and buildIntent and toString then use the override.
 */
package share.intent;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.u_2;

public abstract class UuidMessage {
    public final String action;
    public final String uuid;

    public UuidMessage(String uuid, String action) {
        this.uuid = uuid;
        this.action = action;
    }

    public Bundle buildArguments() {
        Bundle extras = new Bundle();
        extras.putString("uuid", this.uuid);
        return extras;
    }

    public final Intent buildIntent() {
        Intent intent = new Intent(this.action);
        intent.putExtras(buildArguments());
        return intent;
    }

    @Override
    public final String toString() {
        return u_2.D("message for ", com.bumptech.glide.c_2.J(buildIntent()));
    }
}
