/*
 * Click handler for dialog buttons whose behaviour is picked by kind: kind 0 dismisses the dialog,
 * and any other kind leaves it open.
 */
package globalfilter.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
   public final int kind;

   public DialogDismissListener(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
      case 0:
         dialog.dismiss();
         return;
      default:
         // This button needs no action of its own.
         return;
      }
   }
}
