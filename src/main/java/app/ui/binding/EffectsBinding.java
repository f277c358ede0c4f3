/*
 * Binding for a layout of five alpha-effect text views inside a container layout, with no bound
 * variables. The id map lists five view ids, the constructor forwards the six views to
 * EffectsBindingBase, and each binding pass only clears dirtyFlags.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.salesforce.easdk.impl.ui.common.TextViewWithAlphaEffect;

public final class EffectsBinding extends EffectsBindingBase {
   /**
    * Five view ids, mapped to slots 1 to 5 in insertion order.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Nonzero while a pass is pending; guarded by this binding's monitor.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(2131361950, 1);
      viewIdMap.put(2131362159, 2);
      viewIdMap.put(2131362796, 3);
      viewIdMap.put(2131362360, 4);
      viewIdMap.put(2131361916, 5);
   }

   public EffectsBinding(DataBindingComponent component, View root, TextViewWithAlphaEffect firstText, TextViewWithAlphaEffect secondText, LinearLayout containerLayout, TextViewWithAlphaEffect thirdText, TextViewWithAlphaEffect fourthText, TextViewWithAlphaEffect fifthText) {
      super(component, root, firstText, secondText, containerLayout, thirdText, fourthText, fifthText);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // Nothing is bound, so a pass only resets the pending flag.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Any nonzero value counts as pending; 1 is the only value set here.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int fieldId, Object object) {
      // The layout declares no variables, so every id is refused.
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
