/*
 * Fallback AppUtils, built with 2, that accepts no key: the shared DEFAULT instance answers false
 * from accept, and resolve throws IllegalStateException, so callers must check accept before
 * resolving.
 */
package ui.modifierlocal;

import androidx.compose.ui.modifier.ModifierLocal;

public final class DefaultModifierLocal extends AppUtils {
      public DefaultModifierLocal(int i){
          super(i);
      }
          public static final DefaultModifierLocal DEFAULT = new DefaultModifierLocal(2);

          @Override
          public final boolean accept(ModifierLocal key) {
              return false;
          }

          @Override
          public final Object resolve(ModifierLocal key) {
              throw new IllegalStateException("");
          }

      }
