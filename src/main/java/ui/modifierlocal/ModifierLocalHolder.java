/*
 * AppUtils that accepts exactly one key, LocalKeys.key, and resolves it to the public provider
 * field, which holds null until assigned; resolving any other key fails through
 * FreeformSwitchMap.fail.
 */
package ui.modifierlocal;

import androidx.compose.ui.modifier.ModifierLocal;

import errors.FreeformSwitchMap;

import keys.LocalKeys;

public final class ModifierLocalHolder extends AppUtils {
public ModifierLocalMarker provider;
public ModifierLocalHolder(int i){
    super(i);
}
    @Override public final boolean accept(ModifierLocal key) {
        return key == LocalKeys.key;
    }
    @Override
    public final Object resolve(ModifierLocal key) {
        if (!(key == LocalKeys.key)) {
            FreeformSwitchMap.fail("Check failed.");
            throw null;
        }
        return this.provider;
    }
}
