package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One id maps to slot 1, but the constructor takes the RecyclerView directly and never reads the
 * map.
 */
public final class RecyclerOnlyBinding extends RecyclerBindingBase2 {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Starts at 0, so J reports clean until L sets bit 1.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(2131362207, 1);
   }

   public RecyclerOnlyBinding(I1.c_2 component, View root, RecyclerView recyclerView) {
      super(component, root, recyclerView);
   }

   @Override
   public final void G() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean J() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void L() {
      synchronized(this) {
         // Overwrites any pending bits with 1 before R runs.
         this.dirtyFlags = 1L;
      }

      this.R();
   }

   @Override
   public final boolean P(int fieldId, Object object) {
      return false;
   }
}
